package app.home;

import android.graphics.Color;

import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout settings parsed from the layoutAttr object; each field is read separately so a missing or
 * bad field keeps its default.
 */
public final class HomeLayoutAttributes {
    public int backgroundColor;
    public String backgroundImageUrl;
    public String backgroundImageMode;
    public double visibleContentHeight;
    public float statusBarBgCropPx;

    public HomeLayoutAttributes(JSONObject jsonObject) {
        try {
            String j = jsonObject.getString("bgColor");
            // Server sends the colour without the leading hash, e.g. ff0000 becomes #ff0000; a bad
            // value leaves the colour at 0.
            this.backgroundColor = Color.parseColor((String)("#"+j));
        }
        catch (JSONException | IllegalArgumentException runtimeException) {
        }
        try {
            String s = jsonObject.getString("bgImageUrl");
            // A JSON null comes back as the text null, so it is checked as a string.
            if (s == null || "null".equals(s)) {
                this.backgroundImageUrl = null;
            } else {
                // Relative image path is prefixed with the server URL.
                this.backgroundImageUrl = Preferences.getServerUrl(App.instance) + s;
            }
        }
        catch (JSONException jSONException) {
        }
        try {
            this.backgroundImageMode = jsonObject.getString("bgImageMode");
        }
        catch (JSONException jSONException) {
        }
        try {
            this.visibleContentHeight = jsonObject.getDouble("visibleContentHeight");
        }
        catch (JSONException jSONException) {
        }
        try {
            this.statusBarBgCropPx = (float)jsonObject.getDouble("statusBarBgCropPx");
            return;
        }
        catch (JSONException jSONException) {
            // Missing crop means no cropping of the status bar background.
            this.statusBarBgCropPx = 0.0f;
            return;
        }
    }
}
