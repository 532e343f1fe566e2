/*
 * Holds one feed strip parsed from JSON: its card type, header, options and items grouped into
 * StreamList rows, plus pixel sizes for its cells. The JSON constructor maps the type string to a
 * CellStyle, builds StripOptions and copies the type into it. Then, if asked, it reads the items
 * and splits them into pairs for grid layouts. The sizing methods read type and options, while the
 * no-argument constructor leaves options null.
 */
package app.feed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoStrip {
    /**
     * Stays null when the JSON has no header object.
     */
    public SectionData header;

    public boolean enabled = false;

    /**
     * Holds StreamList rows: pairs in grid layout without fullLineGrid, otherwise one row with
     * every item.
     */
    public final ArrayList rows = new ArrayList();
    public StripOptions options;
    public CellStyle type;

    public boolean expanded = false;

    public VideoStrip() {
    }

    /**
     * Converts each element with StreamItem.fromJsonLite. An element that throws
     * NullPointerException is logged and skipped. A JSONException, such as one from a non-object
     * element, ends the loop and returns the items gathered so far.
     */
    public static ArrayList parseVideos(JSONArray array) {
        ArrayList result = new ArrayList();
        try {
            int n = array.length();
            for (int i = 0; i < n; ++i) {
                JSONObject jo = array.getJSONObject(i);
                try {
                    result.add(StreamItem.fromJsonLite(jo));
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {}

        return result;
    }

    /**
     * Returns one cell's width in pixels for the strip's type, converting margin and spacing by
     * display density. With feedWidth 1080, density 3, margin 20 and spacing 10, marginPx is 60
     * and spacingPx 30. A large strip then gets 960, a medium one (1080 − 90) × 0.7 = 693, and a
     * grid cell (1080 − 150) × 0.5 = 465.
     */
    public final int getItemWidth(Context ctx, int feedWidth) {
        float density = ctx.getResources().getDisplayMetrics().density;
        int spacingPx = (int) ((float) options.spacing * density);
        int marginPx = getMarginPx(ctx);

        if (type == CellStyle.livestream_strip_large || type == CellStyle.video_strip_large) {
            return feedWidth - marginPx * 2;
        }
        else if (type == CellStyle.livestream_strip_medium || type == CellStyle.video_strip_medium) {
            return (int) ((double)(feedWidth - (marginPx + spacingPx)) * 0.7);
        }
        else if (type == CellStyle.video_grid_large || type == CellStyle.tag_strip_grid) {
            return (int) ((double)(feedWidth - (marginPx * 2 + spacingPx)) * 0.5);
        }
        else if (type == CellStyle.video_strip_small) {
            // The same inputs give (1080 − 120) × 0.39, truncated to 374.
            return (int) ((double)(feedWidth - (marginPx + spacingPx + spacingPx)) * 0.39);
        }
        else if (type == CellStyle.tag_strip_list_round) {
            // The same inputs give (1080 − 240) / 3.5 = 240.
            return (int) ((double)(feedWidth - marginPx * 4) / 3.5);
        }
        else if (type == CellStyle.video_strip_list_portrait) {
            return (int) ((double)(feedWidth) * 0.3);
        }
        else if (type == CellStyle.video_strip_large_portrait) {
            return (int) ((double)(feedWidth) * 0.44);
        }
        else if (type == CellStyle.livestream_strip_blur) {
            return (int) ((double)(feedWidth) * 0.85);
        }
        else {
            return feedWidth;
        }
    }

    /**
     * Derives height from aspectRatio. Grid types scale getGridCellWidth, round tag strips return
     * feedWidth unchanged, and all others scale feedWidth itself rather than the item width, e.g.
     * 1080 × 0.65 = 702.
     */
    public final int getItemHeight(Context ctx, int feedWidth) {
        if (type == CellStyle.video_grid_large || type == CellStyle.tag_strip_grid) {
            return (int) ((double)getGridCellWidth(ctx, feedWidth) * options.aspectRatio);
        }
        if (type == CellStyle.tag_strip_list_round) {
            return feedWidth;
        }

        return (int) ((double)feedWidth  * options.aspectRatio);
    }

    public final int getGridCellWidth(Context ctx, int feedWidth) {
        if (type == CellStyle.video_grid_large || type == CellStyle.tag_strip_grid) {
            float density = ctx.getResources().getDisplayMetrics().density;
            int spacing = options.spacing;
            getMarginPx(ctx);
            return feedWidth;
        }

        return (int) ((double)feedWidth  * options.aspectRatio);
    }


    /**
     * Multiplies options.margin by density and truncates, so 20 at density 2.75 gives 55.
     */
    public final int getMarginPx(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) ((float) options.margin * density);
    }

    /**
     * Truncates as well: spacing 10 at density 2.75 gives 27, not 28.
     */
    public final int getSpacingPx(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) ((float) options.spacing * density);
    }

    /**
     * With parseVideos false, the constructor returns after header and options and leaves rows
     * empty. With fullLineGrid true, every grid item stays in a single row.
     */
    public VideoStrip(JSONObject jo, boolean parseVideos, boolean fullLineGrid) {
        try {
            String name = jo.getString("name");
        } catch (JSONException e) { }

        try {
            String id = jo.getString("id");
        } catch (JSONException e) { }
        try {
            String cardType = jo.getString("type");
            // This check stands apart from the else-if chain below. "livestream.strip.large1"
            // matches nothing there and keeps livestream_strip_large, while plain
            // "livestream.strip.large" becomes livestream_strip_blur. An unlisted string leaves
            // type null.
            if (cardType.equals("livestream.strip.large1")) {
                type = CellStyle.livestream_strip_large;
            }

            if (cardType.equals("livestream.strip.large")) {
                type = CellStyle.livestream_strip_blur;
            }
            else if (cardType.equals("livestream.strip.medium")) {
                type = CellStyle.livestream_strip_medium;
            }
            else if (cardType.equals("video.strip.large")) {
                type = CellStyle.video_strip_large;
            }
            else if (cardType.equals("video.strip.medium")) {
                type = CellStyle.video_strip_medium;
            }
            else if (cardType.equals("video.strip.small")) {
                type = CellStyle.video_strip_small;
            }
            else if (cardType.equals("video.banner.large")) {
                type = CellStyle.video_banner_large;
            }
            else if (cardType.equals("video.strip.grid")) {
                type = CellStyle.video_grid_large;
            }
            else if (cardType.equals("tag.strip.list.text")) {
                type = CellStyle.tag_strip_list_text;
            }
            else if (cardType.equals("tag.strip.grid")) {
                type = CellStyle.tag_strip_grid;
            }
            else if (cardType.equals("tag.strip.list.round")) {
                type = CellStyle.tag_strip_list_round;
            }
            else if (cardType.equals("video.slider.manual")) {
                type = CellStyle.video_slider_manual;
            }
            else if (cardType.equals("video.slider.auto")) {
                type = CellStyle.video_slider_auto;
            }
            else if (cardType.equals("video.slider.preview")) {
                type = CellStyle.video_slider_preview;
            }
            else if (cardType.equals("video.strip.list.portrait")) {
                type = CellStyle.video_strip_list_portrait;
            }
            else if (cardType.equals("video.strip.large.portrait")) {
                type = CellStyle.video_strip_large_portrait;
            }
        } catch (JSONException e) {

        }
        try {
            JSONObject obj = jo.getJSONObject("header");
            header = new SectionData(obj);
        } catch (JSONException e) {

        }

        try {
            // Without an options object, options stays null, and getItemWidth and getMarginPx then
            // throw NullPointerException.
            JSONObject obj = jo.getJSONObject("options");
            options = new StripOptions(obj);
            options.type = type;

            // Grid card types force GRID whatever layoutType said, which is what lets the loop
            // below pair items.
            if (type == CellStyle.tag_strip_grid || type == CellStyle.video_grid_large) {
                options.layout = ListLayoutType.GRID;
            }
        } catch (JSONException e) {

        }

        if (!parseVideos) {
            return;
        }

        try {
            JSONArray videos = jo.getJSONArray("items");
            StreamList row = new StreamList();
            int count = videos.length();
            for (int i = 0; i < count; ++i) {
                JSONObject j = videos.getJSONObject(i);
                try {
                    // If new StreamItem throws NullPointerException, the element is logged and
                    // skipped. With options null, the layout test throws after the add, so the
                    // item stays but no row ever splits.
                    row.items.add(new StreamItem(j));

                    // In grid layout, items are grouped two per row unless full-line grid is requested
                    if (options.layout == ListLayoutType.GRID && row.items.size() == 2 && !fullLineGrid) {
                        // Five grid items with fullLineGrid false give rows of 2, 2 and 1, the
                        // last added after the loop.
                        rows.add(row);
                        row = new StreamList();
                    }
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // An empty trailing row is not added, so an empty items array leaves rows empty. A
            // JSONException mid-array jumps past this step and drops the partial row.
            if (row.items.size() > 0) {
                rows.add(row);
            }
        } catch (JSONException e) {}
    }
}
