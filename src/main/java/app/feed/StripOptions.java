/*
 * Builds a strip's display options from JSON. Every field starts at a default, and each key is
 * read in its own try block that overwrites only its field when the key is present with a usable
 * value. A missing key or wrong type throws JSONException, which is swallowed so the default
 * stands. The type field is never read here; VideoStrip fills it in afterwards.
 */
package app.feed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StripOptions {
    public ListLayoutType layout = ListLayoutType.HORIZONTAL;
    public ItemSize size = ItemSize.LARGE;
    public boolean roundedCorners = true;
    public int spacing = 10;
    public int margin = 20;
    public CellStyle type;
    public PreviewMode captionType = PreviewMode.NONE;
    public double aspectRatio = 0.65;
    public CropShape listLayout = CropShape.RECTANGLE;

    public StripOptions(JSONObject json) {
        try {
            String s = json.getString("layoutType");
            // Matches are exact and case-sensitive, so an unlisted value such as "Grid" keeps
            // HORIZONTAL.
            if (s.equals("horizontal")) {
                layout = ListLayoutType.HORIZONTAL;
            }
            else if (s.equals("vertical")) {
                layout = ListLayoutType.VERTICAL;
            }
            else if (s.equals("pager")) {
                layout = ListLayoutType.PAGER;
            }
            else if (s.equals("grid")) {
                layout = ListLayoutType.GRID;
            }
        } catch (JSONException e) {}

        try {
            String s = json.getString("size");
            if (s.equals("small")) {
                size = ItemSize.SMALL;
            }
            else if (s.equals("medium")) {
                size = ItemSize.MEDIUM;
            }
            else if (s.equals("large")) {
                size = ItemSize.LARGE;
            }
        } catch (JSONException e) {}

        try {
            String s = json.getString("listLayout");
            // These values are upper-case, unlike those for layoutType and size, so "round" leaves
            // RECTANGLE.
            if (s.equals("RECTANGLE")) {
                listLayout = CropShape.RECTANGLE;
            }
            else if (s.equals("ROUND")) {
                listLayout = CropShape.ROUND;
            }
            else if (s.equals("SQUARE")) {
                listLayout = CropShape.SQUARE;
            }
        } catch (JSONException e) {}

        try {
            // This key is read as a boolean, so a numeric value throws and keeps the default true.
            roundedCorners = json.getBoolean("imageCornerRadius");
        } catch (JSONException e) {}

        try {
            aspectRatio = json.getDouble("imageAspectRatio");
        } catch (JSONException e) {}

        try {
            // Spacing and margin are unscaled here; VideoStrip multiplies them by display density,
            // e.g. margin 20 at density 2.0 gives 40 px.
            spacing = json.getInt("spacing");
        } catch (JSONException e) {}

        try {
            margin = json.getInt("margin");
        } catch (JSONException e) {}

        try {
            boolean playOnFocus = json.getBoolean("playOnFocus");
        } catch (JSONException e) {}

        try {
            String s = json.getString("captionType");
            // Only OVERLAY and INLINE change the caption mode; anything else keeps NONE.
            if (s.equals("OVERLAY")) {
                captionType = PreviewMode.OVERLAY;
            }
            else if (s.equals("INLINE")) {
                captionType = PreviewMode.INLINE;
            }
        } catch (JSONException e) {}
    }
}
