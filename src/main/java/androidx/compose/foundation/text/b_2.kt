/*
 * Packs several unrelated small functions into one Function1, chosen at invoke time by caseIndex,
 * with the single Long argument as each case's only input. The drawing cases and the chart case
 * read argument as packed Compose colour bits, the semantics case reads it as a packed Offset, and
 * the two database cases use it as a size for the SupportSQLiteDatabase passed in p1. The caller
 * must pass a p1 of the type the chosen case casts to, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.text

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.toArgb
import com.github.mikephil.charting.charts.BarChart
import androidx.sqlite.db.SupportSQLiteDatabase

class b_2(
    val caseIndex: Int,
    val argument: Long,
) : Function1<Any?, Any> {
    /**
     * Branches that only draw or set state return Unit, which still satisfies the non-null Any
     * return type.
     */
    override public fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                var results = p1 as androidx.compose.ui.draw.CacheDrawScope;
                // Half the cache width is both the image size and the shift. For example, a
                // 48px-wide scope gives a 24px image drawn after moving 24px right.
                var imageSize = results.size.width / 2.0f;
                // The image is built once here in the cache scope and reused on every draw until
                // the cache is rebuilt.
                var handleImage = results.createHandleImage(imageSize);
                // toULong keeps the bits unchanged, so argument must already hold a packed Color
                // value.
                var color = ColorFilter.tint(androidx.compose.ui.graphics.Color(argument.toULong()));
                // The cursor handle is the selection handle image turned 45 degrees clockwise.
                return results.onDrawWithContent {
                    drawContent()
                    translate(left = imageSize) {
                        rotate(degrees = 45f, pivot = Offset.Zero) {
                            drawImage(handleImage, colorFilter = color)
                        }
                    }
                };
            }
            1 -> {
                var results = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver;
                // argument is the packed form of the handle's Offset, and the entry marks a
                // visible cursor handle anchored at its middle.
                results[SelectionHandleInfoKey] = SelectionHandleInfo(Handle.Cursor, Offset(argument), SelectionHandleAnchor.Middle, true);
                return Unit;
            }
            2 -> {
                // Returns the maximum size the database reports after the change, which the caller
                // receives as Any.
                return (p1 as SupportSQLiteDatabase).setMaximumSize(argument);
            }
            3 -> {
                (p1 as SupportSQLiteDatabase).pageSize = argument;
                return Unit;
            }
            4 -> {
                var results = p1 as ContentDrawScope;
                // The content is drawn before the rect so the fade lies on top of it.
                results.drawContent();
                var baseColor = androidx.compose.ui.graphics.Color.Transparent;
                // A vertical fade over the content: clear down to the middle, then to the argument
                // colour at the bottom edge.
                results.drawRect(Brush.verticalGradient(0.0f to baseColor, 0.5f to baseColor, 1.0f to androidx.compose.ui.graphics.Color(argument.toULong()), endY = results.size.height));
                return Unit;
            }
            5 -> {
                var results = p1 as DrawScope;
                // With no radius or centre given, the circle sits at the scope's centre with
                // radius half the smaller side. For example, a 40×60 scope gives radius 20.
                results.drawCircle(androidx.compose.ui.graphics.Color(argument.toULong()));
                return Unit;
            }
            6 -> {
                var context = p1 as Context;
                // A bar chart for the given Context with the description and legend switched off;
                // only the background color depends on argument.
                var chart = BarChart(context);
                // 0 is View.LAYOUT_DIRECTION_LTR, which fixes left-to-right layout whatever the
                // locale.
                chart.setLayoutDirection(0);
                chart.getDescription().isEnabled = false;
                chart.getLegend().isEnabled = false;
                chart.setDrawGridBackground(false);
                chart.setDrawBarShadow(false);
                chart.setDrawValueAboveBar(false);
                chart.setPinchZoom(false);
                chart.setDoubleTapToZoomEnabled(false);
                // Zoom and scaling are off while tap highlighting stays on, so taps select bars
                // instead of resizing the chart.
                chart.setScaleEnabled(false);
                chart.setHighlightFullBarEnabled(true);
                chart.setHighlightPerTapEnabled(true);
                chart.setDrawMarkers(true);
                chart.setFitBars(true);
                chart.setExtraLeftOffset(8.0f);
                chart.setExtraTopOffset(8.0f);
                chart.setExtraRightOffset(8.0f);
                chart.setExtraBottomOffset(8.0f);
                chart.setNoDataText("");
                // setBackgroundColor takes an ARGB int, so argument is converted before being applied.
                chart.setBackgroundColor(androidx.compose.ui.graphics.Color(argument.toULong()).toArgb());
                return chart;
            }
            7 -> {
                var results = p1 as DrawScope;
                // Same circle as case 5, filling the scope's centre in the argument colour.
                results.drawCircle(androidx.compose.ui.graphics.Color(argument.toULong()));
                return Unit;
            }
            8 -> {
                var results = p1 as ContentDrawScope;
                results.drawContent();
                var baseColor = androidx.compose.ui.graphics.Color.Transparent;
                // A vertical fade over the content: clear down to the middle, then to the argument
                // colour at the bottom edge.
                results.drawRect(Brush.verticalGradient(0.0f to baseColor, 0.5f to baseColor, 1.0f to androidx.compose.ui.graphics.Color(argument.toULong()), endY = results.size.height));
                return Unit;
            }
            else -> return argument;
        }
    }
}
