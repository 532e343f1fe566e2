/*
 * Holds one shared instance that lends Roboto typefaces to custom-drawn views. Each getter asks
 * RobotoTypefaces for a weight, using App.instance as the context, so the app object must already
 * exist. The text, body and regular getters all return the regular weight, and getTypeface returns
 * medium, the same as the title getter. The two Object slots are filled in by the views
 * themselves.
 */
package theme;

import android.graphics.Typeface;

import com.albelix.myfitapplib.App;
import com.devspark.robototextview.RobotoTypefaces;

/**
 * Shared Roboto typefaces for the views that draw their own text. The two open slots are filled
 * by the views themselves the first time they need them, and then shared by every instance.
 */
public final class ActionHandler {

    /** The shared holder; Kotlin callers read it directly. */
    public static ActionHandler instance = new ActionHandler();

    /** Price text typeface, set by the time slot view on first use. */
    public Object typeface;
    /** Header label typeface, set by the single-day slot picker on first use. */
    public Object headerTypeface;

    /**
     * instance is public and can be changed, so a null value is replaced with a new holder.
     * synchronized stops two threads from each creating one.
     */
    public static synchronized ActionHandler getInstance() {
        if (instance == null) {
            instance = new ActionHandler();
        }
        return instance;
    }

    public Typeface getTitleTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_MEDIUM);
    }

    public Typeface getTextTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_REGULAR);
    }

    public Typeface getBodyTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_REGULAR);
    }

    public Typeface getRegularTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_REGULAR);
    }

    public Typeface getBoldTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_BOLD);
    }

    public Typeface getTypeface() {
        return RobotoTypefaces.obtainTypeface(App.instance, RobotoTypefaces.TYPEFACE_ROBOTO_MEDIUM);
    }
}
