package androidx.compose.foundation.text

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.compose.foundation.gestures.d6_2
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One function object shared by several call sites: caseIndex picks which body runs, and argument
 * is the single captured Long each body reads.
 */
class b_2(
    val caseIndex: Int,
    val argument: Long,
) : Function1<Any?, Any> {
    /**
     * An unrecognized caseIndex falls through to returning argument itself, boxed, without
     * touching p1.
     */
    override public fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                var results = p1 as androidx.compose.ui.draw.m_2;
                // the width sits in the high 32 bits of the packed size
                var imageSize = Float.fromBits((results.b() shr 32).toInt()) / 2.0f;
                var handleImage = androidx.compose.foundation.text.selection.h_2.createHandleImage(results, imageSize);
                var color = androidx.compose.ui.graphics.e1_2.a(androidx.compose.ui.graphics.f1_2.Companion, argument);
                return results.onDrawWithContent(d6_2(imageSize, handleImage, color, 2));
            }
            1 -> {
                var results = p1 as androidx.compose.ui.semantics.e1_2;
                (results as androidx.compose.ui.semantics.r_2).set(androidx.compose.foundation.text.selection.h1_2.getSelectionHandleInfoKey(), androidx.compose.foundation.text.selection.g1_2(z1_2.Cursor, argument, androidx.compose.foundation.text.selection.f1_2.Middle, true));
                return Unit;
            }
            2 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(argument, p1 as SupportSQLiteDatabase);
            }
            3 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(argument, p1 as SupportSQLiteDatabase);
            }
            4 -> {
                var results = p1 as androidx.compose.ui.graphics.drawscope.c_2;
                var node = results as androidx.compose.ui.node.t1_2;
                node.g();
                var baseColor = androidx.compose.ui.graphics.Shape.h;
                // the height sits in the low 32 bits of the packed size
                androidx.compose.ui.graphics.drawscope.h_2.D(results, androidx.compose.ui.graphics.r0_2.b(androidx.compose.ui.graphics.s0_2.Companion, arrayOf(0.0f to androidx.compose.ui.graphics.Shape(baseColor), 0.5f to androidx.compose.ui.graphics.Shape(baseColor), 1.0f to androidx.compose.ui.graphics.Shape(argument)), Float.fromBits((node.b() and 0xffffffffL).toInt()), 8), 0L, 0L, 0.0f, null, null, 0, 126);
                return Unit;
            }
            5 -> {
                var results = p1 as androidx.compose.ui.graphics.drawscope.h_2;
                androidx.compose.ui.graphics.drawscope.h_2.s(results, argument, 0.0f, 0L, null, 126);
                return Unit;
            }
            6 -> {
                var context = p1 as Context;
                // This case builds and fully configures a chart view for the given Context. Only
                // the background color at the end depends on argument.
                var chart = f9.a_2(context);
                chart.a = false;
                chart.d = null;
                chart.e_3 = true;
                chart.g = true;
                chart.p = 0.9f;
                chart.q = i9.b_2(0);
                chart.u = true;
                chart.z = "No chart data available.";
                var viewPort = n9.g_2();
                chart.D = viewPort;
                chart.F = 0.0f;
                chart.G = 0.0f;
                chart.H = 0.0f;
                chart.I = 0.0f;
                chart.J = false;
                chart.L = 0.0f;
                chart.M = true;
                chart.O = ArrayList();
                chart.P = false;
                chart.setWillNotDraw(false);
                var animatorListener = f9.d_2(chart, 0);
                var animator = d9.a_2();
                animator.a = animatorListener;
                chart.E = animator;
                var chartContext = chart.getContext();
                // Without a Context only the unscaled fling limits are available, and n9.f_2.a
                // keeps whatever value it already held.
                if (chartContext == null) {
                    n9.f_2.b = ViewConfiguration.getMinimumFlingVelocity();
                    n9.f_2.c = ViewConfiguration.getMaximumFlingVelocity();
                } else {
                    var configuration = ViewConfiguration.get(chartContext);
                    n9.f_2.b = configuration.getScaledMinimumFlingVelocity();
                    n9.f_2.c = configuration.getScaledMaximumFlingVelocity();
                    n9.f_2.a = chartContext.getResources().getDisplayMetrics();
                }
                // Every n9.f_2.c conversion from here on runs after the block above has set
                // n9.f_2's fields, so that block must stay first.
                chart.L = n9.f_2.c(500.0f);
                var description = g9.c_2();
                description.f = "Description Label";
                description.g = Paint.Align.RIGHT;
                description.d = n9.f_2.c(8.0f);
                chart.v = description;
                var legend = g9.k();
                legend.f = emptyArray<g9.l_2>();
                legend.g = g9.h_2.LEFT;
                legend.h = g9.j_2.BOTTOM;
                legend.i = g9.i_2.HORIZONTAL;
                legend.j = g9.f_2.LEFT_TO_RIGHT;
                legend.k = g9.g_2.SQUARE;
                legend.l = 8.0f;
                legend.m = 3.0f;
                legend.n = 6.0f;
                legend.o = 5.0f;
                legend.p = 3.0f;
                legend.q = 0.95f;
                legend.r = 0.0f;
                legend.s = 0.0f;
                legend.t = ArrayList(16);
                legend.u = ArrayList(16);
                legend.v = ArrayList(16);
                legend.d = n9.f_2.c(10.0f);
                legend.b = n9.f_2.c(5.0f);
                legend.c = n9.f_2.c(3.0f);
                chart.w = legend;
                var legendRenderer = m9.e(viewPort, 1);
                legendRenderer.q = ArrayList(16);
                legendRenderer.r = Paint.FontMetrics();
                legendRenderer.s = Path();
                legendRenderer.p = legend;
                var labelPaint = Paint(1);
                legendRenderer.e = labelPaint;
                labelPaint.setTextSize(n9.f_2.c(9.0f));
                labelPaint.setTextAlign(Paint.Align.LEFT);
                var formPaint = Paint(1);
                legendRenderer.g = formPaint;
                var fill = Paint.Style.FILL;
                formPaint.setStyle(fill);
                chart.A = legendRenderer;
                var xAxis = g9.o_2();
                xAxis.D = 1;
                xAxis.E = g9.n_2.TOP;
                xAxis.c = n9.f_2.c(4.0f);
                chart.t = xAxis;
                chart.r = Paint(1);
                var infoPaint = Paint(1);
                chart.s = infoPaint;
                infoPaint.setColor(Color.rgb(247, 189, 51));
                var align = Paint.Align.CENTER;
                chart.s.setTextAlign(align);
                chart.s.setTextSize(n9.f_2.c(12.0f));
                // The left and right axes each get their own u_2 over the shared viewPort. Each
                // m9.g_2 renderer must receive the axis and u_2 of the same side.
                chart.j0 = g9.r_2(g9.p_2.LEFT);
                chart.k0 = g9.r_2(g9.p_2.RIGHT);
                chart.n0 = aj.u_2(viewPort);
                chart.o0 = aj.u_2(viewPort);
                chart.l0 = m9.g_2(viewPort, chart.j0, chart.n0);
                chart.m0 = m9.g_2(viewPort, chart.k0, chart.o0);
                var chartXAxis = chart.t;
                // The x axis renderer is given n0, the same u_2 the left axis uses.
                var xAxisRenderer = m9.f_2(viewPort, chart.n0, chartXAxis);
                xAxisRenderer.t = Path();
                xAxisRenderer.u = FloatArray(2);
                xAxisRenderer.v = RectF();
                xAxisRenderer.w = FloatArray(2);
                RectF();
                Path();
                xAxisRenderer.s = chartXAxis;
                var axisLabelPaint = xAxisRenderer.q;
                axisLabelPaint.setColor(-16777216);
                axisLabelPaint.setTextAlign(align);
                axisLabelPaint.setTextSize(n9.f_2.c(10.0f));
                chart.p0 = xAxisRenderer;
                chart.setHighlighter(j9.b_2(chart));
                var touchListener = l9.a_2();
                touchListener.a = 0;
                touchListener.g = chart;
                touchListener.e = GestureDetector(chart.getContext(), touchListener);
                touchListener.p = Matrix();
                touchListener.q = Matrix();
                touchListener.r = n9.c_2.b(0.0f, 0.0f);
                touchListener.s = n9.c_2.b(0.0f, 0.0f);
                touchListener.t = 1.0f;
                touchListener.u = 1.0f;
                touchListener.v = 1.0f;
                touchListener.y = 0L;
                touchListener.z = n9.c_2.b(0.0f, 0.0f);
                touchListener.A = n9.c_2.b(0.0f, 0.0f);
                touchListener.p = viewPort.a;
                touchListener.B = n9.f_2.c(3.0f);
                touchListener.C = n9.f_2.c(3.5f);
                chart.y = touchListener;
                var gridBackgroundPaint = Paint();
                chart.c0 = gridBackgroundPaint;
                gridBackgroundPaint.setStyle(fill);
                chart.c0.setColor(Color.rgb(240, 240, 240));
                var borderPaint = Paint();
                chart.d0 = borderPaint;
                var stroke = Paint.Style.STROKE;
                borderPaint.setStyle(stroke);
                chart.d0.setColor(-16777216);
                chart.d0.setStrokeWidth(n9.f_2.c(1.0f));
                var chartAnimator = chart.E;
                var barRenderer = m9.b_2(viewPort, 1);
                barRenderer.e = chartAnimator;
                var barPaint = Paint(1);
                barRenderer.g = barPaint;
                barPaint.setStyle(fill);
                Paint(4);
                var valuePaint = Paint(1);
                barRenderer.q = valuePaint;
                valuePaint.setColor(Color.rgb(63, 63, 63));
                valuePaint.setTextAlign(align);
                valuePaint.setTextSize(n9.f_2.c(9.0f));
                var highlightPaint = Paint(1);
                barRenderer.p = highlightPaint;
                highlightPaint.setStyle(stroke);
                barRenderer.p.setStrokeWidth(2.0f);
                barRenderer.p.setColor(Color.rgb(255, 187, 115));
                barRenderer.s = RectF();
                barRenderer.w = RectF();
                barRenderer.r = chart;
                var shadowPaint = Paint(1);
                barRenderer.p = shadowPaint;
                shadowPaint.setStyle(fill);
                barRenderer.p.setColor(Color.rgb(0, 0, 0));
                barRenderer.p.setAlpha(120);
                var fillPaint = Paint(1);
                barRenderer.u = fillPaint;
                fillPaint.setStyle(fill);
                var strokePaint = Paint(1);
                barRenderer.v = strokePaint;
                strokePaint.setStyle(stroke);
                chart.B = barRenderer;
                chart.setHighlighter(j9.a_2(chart));
                chart.getXAxis().w = 0.5f;
                chart.getXAxis().x = 0.5f;
                chart.Q = 100;
                chart.R = false;
                chart.S = false;
                chart.T = true;
                chart.U = true;
                chart.V = true;
                chart.W = true;
                chart.a0 = true;
                chart.b0 = true;
                chart.e0 = false;
                chart.f0 = false;
                chart.g0 = false;
                chart.h0 = 15.0f;
                chart.i0 = false;
                chart.q0 = RectF();
                chart.r0 = Matrix();
                Matrix();
                // Both points come from the shared pool and have their coordinates set to zero
                // before the chart keeps them.
                var pointPool = n9.b_2.d;
                var minPoint = pointPool.b() as n9.b_2;
                minPoint.b = 0.0;
                minPoint.c = 0.0;
                chart.s0 = minPoint;
                var maxPoint = pointPool.b() as n9.b_2;
                maxPoint.b = 0.0;
                maxPoint.c = 0.0;
                chart.t0 = maxPoint;
                chart.u0 = FloatArray(2);
                chart.v0 = false;
                chart.w0 = true;
                chart.x0 = false;
                chart.y0 = false;
                // The calls below run after every default above is in place and override it. The
                // description and legend are built but then switched off.
                chart.setLayoutDirection(0);
                chart.getDescription().a = false;
                chart.getLegend().a = false;
                chart.setDrawGridBackground(false);
                chart.setDrawBarShadow(false);
                chart.setDrawValueAboveBar(false);
                chart.setPinchZoom(false);
                chart.setDoubleTapToZoomEnabled(false);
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
                // setBackgroundColor takes an ARGB int, so argument is converted through g1_2.h
                // before being applied.
                chart.setBackgroundColor(androidx.compose.ui.graphics.g1_2.h(argument));
                return chart;
            }
            7 -> {
                var results = p1 as androidx.compose.ui.graphics.drawscope.h_2;
                androidx.compose.ui.graphics.drawscope.h_2.s(results, argument, 0.0f, 0L, null, 126);
                return Unit;
            }
            8 -> {
                var results = p1 as androidx.compose.ui.graphics.drawscope.c_2;
                var node = results as androidx.compose.ui.node.t1_2;
                node.g();
                var baseColor = androidx.compose.ui.graphics.Shape.h;
                // the height sits in the low 32 bits of the packed size
                androidx.compose.ui.graphics.drawscope.h_2.D(results, androidx.compose.ui.graphics.r0_2.b(androidx.compose.ui.graphics.s0_2.Companion, arrayOf(0.0f to androidx.compose.ui.graphics.Shape(baseColor), 0.5f to androidx.compose.ui.graphics.Shape(baseColor), 1.0f to androidx.compose.ui.graphics.Shape(argument)), Float.fromBits((node.b() and 0xffffffffL).toInt()), 8), 0L, 0L, 0.0f, null, null, 0, 126);
                return Unit;
            }
            else -> return argument;
        }
    }
}
