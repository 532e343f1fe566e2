/*
 * Parses one tag group from JSON into final string fields plus a list of videos. Each string key
 * is read in its own try block, so a missing or non-string key nulls just that field instead of
 * aborting the object. The thumbnail URL is taken from the high entry of the nested thumbnail
 * object, and the videos array is converted through VideoStrip.parseVideos.
 */
package app.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TagGroup {
    public final String tagGroupId;

    public final String tagId;
    public final String title;
    public final String subTitle;
    public final String description;
    public final String filterUrl;
    public final String thumbnailUrl;

    public ArrayList videos = new ArrayList();

    public TagGroup(JSONObject json) {
        // One temporary serves every final field: each catch assigns it null, so the field below
        // is set exactly once on both paths.
        String value;
        try {
            json.getString("accountId");
        } catch (JSONException e) {}

        try {
            value = json.getString("tagGroupId");
        } catch (JSONException e) {
            value = null;
        }
        tagGroupId = value;

        try {
            json.getString("name");
        } catch (JSONException e) {}

        try {
            value = json.getString("id");
        } catch (JSONException e) {
            value = null;
        }
        tagId = value;

        try {
            value = json.getString("title");
        } catch (JSONException e) {
            value = null;
        }
        title = value;

        try {
            value = json.getString("subTitle");
        } catch (JSONException e) {
            value = null;
        }
        subTitle = value;

        try {
            value = json.getString("description");
        } catch (JSONException e) {
            value = null;
        }
        description = value;

        try {
            value = json.getString("filterUrl");
        } catch (JSONException e) {
            value = null;
        }
        filterUrl = value;

        try {
            json.getString("createdAt");
        } catch (JSONException e) {}

        try {
            json.getString("updatedAt");
        } catch (JSONException e) {}

        // A missing thumbnail object and a missing high key inside it both give null.
        String thumb;
        try {
            JSONObject o = json.getJSONObject("thumbnail");
            thumb = o.getString("high");
        } catch (JSONException e) {
            thumb = null;
        }
        thumbnailUrl = thumb;


        // If videos is absent, the stack trace is printed and videos keeps the empty list it was
        // declared with.
        try {
            JSONArray array = json.getJSONArray("videos");
            videos = VideoStrip.parseVideos(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
