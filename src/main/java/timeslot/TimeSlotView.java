/*
 * Abstract Android view that sizes its layout at construction by measuring sample text. The
 * constructor resolves the hour pattern from the device's 12/24-hour setting, measures the time
 * and any am/pm marker, adds padding dimensions into width, and prepares the price and
 * selected-background paints for subclasses.
 */
package timeslot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.text.SimpleDateFormat;
import java.util.Date;

import theme.ActionHandler;
import com.devspark.robototextview.RobotoTypefaces;

abstract public class TimeSlotView extends View {
    public boolean is24Hour = false;
    public String hourFormat = null;
    /**
     * Accumulated measured width: time text plus twice a padding dimension, plus the am/pm width
     * in 12-hour mode.
     */
    public float width = 0;
    public int padding = 4;
    public final float textHeight;
    public final float timeWidth;
    public final Paint priceTextPaint;
    public final float priceTextHeight;
    public final Paint selectedBgPaint;
    public final PointF origin = new PointF(0f,0f);
    public float ampmWidth;

    public int offsetX = 0, offsetY = 0;
    public final float gapWidth;

    public TimeSlotView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Rect timeBounds = new Rect();

        // Must run before the is24Hour check, since getHourFormat is what sets is24Hour;
        // formatting the current date gives a realistic sample string.
        String hourText = new SimpleDateFormat(getHourFormat()).format(new Date());

        if(!is24Hour){
            // With pattern hh:mm-a, a time like 09:30-PM splits into 09:30 and PM; the marker is
            // measured with its own paint and size.
            String[] textArray = hourText.split("-");
            hourText = textArray[0];
            Paint ampmPaint = new Paint();
            ampmPaint.setTextAlign(Paint.Align.CENTER);
            ampmPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_am_pm_size));
            ampmPaint.getTextBounds(textArray[1],0,textArray[1].length(),timeBounds);
            ampmWidth = timeBounds.width();
            width += ampmWidth;
        }

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_size));
        textPaint.getTextBounds(hourText,0,hourText.length(),timeBounds);

        //We calculate text bounds on a default text value at first
        textHeight = timeBounds.height();
        timeWidth = timeBounds.width();
        gapWidth = App.instance.getResources().getDimension(2131166084);
        width += timeWidth + App.instance.getResources().getDimension(2131166140)*2;

        //Some initializers for price text
        priceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        priceTextPaint.setColor(Color.WHITE);
        priceTextPaint.setTextAlign(Paint.Align.CENTER);
        priceTextPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_price_text_size));
        ActionHandler actionHandler = ActionHandler.getInstance();
        // The typeface is cached on the shared ActionHandler, so it is loaded once and reused by
        // later views.
        if(actionHandler.typeface == null){
            actionHandler.typeface = RobotoTypefaces.obtainTypeface(App.instance,2);
        }
        priceTextPaint.setTypeface((Typeface) actionHandler.typeface);
        // Measures a fixed sample price so the price text height is known before any real price is
        // drawn; 6 is the string's length.
        priceTextPaint.getTextBounds("£10.00",0,6,timeBounds);
        priceTextHeight = timeBounds.height();

        selectedBgPaint = new Paint();
        selectedBgPaint.setColor(App.instance.getResources().getColor(R.color.slot_picker_slot_bg_selected));
        float priceSystemHeight = App.instance.getResources().getDimension(R.dimen.slot_space_between_time_and_price);
    }

    public String getHourFormat(){
            if (hourFormat == null) {
                // Caches the pattern, so the device setting is read only on the first call.
                if (!DateFormat.is24HourFormat(App.instance)) hourFormat = "hh:mm-a";
                else{
                    hourFormat = "HH:mm";
                    this.is24Hour = true;
                }
            }
            return hourFormat;
    }
}
