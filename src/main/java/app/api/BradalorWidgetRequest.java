/*
 * Builds and handles three read requests chosen by the final kind field: the livestreams of a
 * bradalor widget, the widget itself, or a tag, each addressed by identifier. getPath turns kind
 * and identifier into the endpoint path. handleSuccessResponse parses the JSON body into result, a
 * VideoStrip for kinds 0 and 1 or a TagGroup otherwise. A parse that yields nothing usable becomes
 * an error with code 1005 and goes through handleErrorResponse, so a set callback gets exactly one
 * of onSuccess or onFailure per response.
 */
package app.api;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.feed.StreamList;
import app.feed.TagGroup;
import app.alert.style.ThemeColors;
import app.feed.VideoStrip;

import request.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bradalor and tag requests:
 * kind 0: livestreams of a bradalor widget.
 * kind 1: a bradalor widget.
 * any other kind: a tag by its identifier.
 */
public final class BradalorWidgetRequest extends ApiRequest {

    /**
     * Selects both the path and the parsing, and is final, so one instance always parses the same
     * shape and result, once set, always holds the same type.
     */
    public final int kind;
    /**
     * Must be set before the path is built; string concatenation turns a null identifier into the
     * text null, so kind 1 would give bradalor-widget/null.
     */
    public String identifier;
    /**
     * Holds the last successfully parsed VideoStrip or TagGroup and is only overwritten by a parse
     * that succeeds, so after a failed parse an earlier value stays and is what gets checked.
     */
    public Object result;

    public BradalorWidgetRequest(ApiCallback callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    @Override
    public final String getPath() {
        // Example with identifier abc: kind 0 gives bradalor-widget/abc/livestreams, kind 1 gives
        // bradalor-widget/abc, and any other kind gives tag/abc.
        switch (this.kind) {
            case 0:
                // Builds "bradalor-widget/" + identifier + "/livestreams".
                return ThemeColors.appendTwo(new StringBuilder("bradalor-widget/"), this.identifier, "/livestreams");
            case 1:
                return "bradalor-widget/" + this.identifier;
            default:
                return "tag/" + this.identifier;
        }
    }

    @Override
    public final void addHeaders() {
        switch (this.kind) {
            case 0:
                this.addHeader("Content-Type", "application/json");
                break;
            case 1:
                this.addHeader("Content-Type", "application/json");
                break;
            default:
                this.addHeader("Content-Type", "application/json");
                break;
        }
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        // All three kinds forward the error the same way, to onFailure when a callback is set;
        // with no callback the error is dropped.
        switch (this.kind) {
            case 0: {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    if (!apiError.hasError()) {
                        apiError.getError();
                    }
                    if (!apiError.hasDescription()) {
                        apiError.getDescription();
                    }
                    callback.onFailure(this, apiError);
                    break;
                }
                break;
            }
            case 1: {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    if (!apiError.hasError()) {
                        apiError.getError();
                    }
                    if (!apiError.hasDescription()) {
                        apiError.getDescription();
                    }
                    callback.onFailure(this, apiError);
                    break;
                }
                break;
            }
            default: {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    if (!apiError.hasError()) {
                        apiError.getError();
                    }
                    if (!apiError.hasDescription()) {
                        apiError.getDescription();
                    }
                    callback.onFailure(this, apiError);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        switch (this.kind) {
            case 0: {
                VideoStrip strip;
                super.handleSuccessResponse(response);
                try {
                    // Only checks that items is present and is an array; if not, the JSONException
                    // skips the VideoStrip parse entirely.
                    response.getJSONArray("items");
                    try {
                        VideoStrip parsed = new VideoStrip(response, true, true);
                        // A strip with no rows is discarded, so result keeps its earlier value,
                        // which is null on the first response.
                        if (parsed.rows.size() > 0) {
                            this.result = parsed;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strip = (VideoStrip) this.result;
                ApiCallback callback = this.callback;
                // Success needs a strip whose first row, cast to StreamList, has at least one
                // item; rows sized [0, 3] still fail because only the first row is checked, and a
                // first row of another type throws ClassCastException.
                if (strip != null && strip.rows.size() > 0 && ((StreamList) ((VideoStrip) this.result).rows.get(0)).items.size() > 0 && callback != null) {
                    callback.onSuccess(this, (VideoStrip) this.result);
                    break;
                } else if (callback != null) {
                    // With a callback present, any other outcome becomes error 1005, which reaches
                    // onFailure through handleErrorResponse.
                    this.createError().setCode(1005);
                    this.handleErrorResponse(this.createError());
                    break;
                }
                break;
            }
            // Kind 1 parses and validates exactly as kind 0; only the path differs.
            case 1: {
                VideoStrip strip;
                super.handleSuccessResponse(response);
                try {
                    response.getJSONArray("items");
                    try {
                        VideoStrip parsed = new VideoStrip(response, true, true);
                        if (parsed.rows.size() > 0) {
                            this.result = parsed;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strip = (VideoStrip) this.result;
                ApiCallback callback = this.callback;
                if (strip != null && strip.rows.size() > 0 && ((StreamList) ((VideoStrip) this.result).rows.get(0)).items.size() > 0 && callback != null) {
                    callback.onSuccess(this, (VideoStrip) this.result);
                    break;
                } else if (callback != null) {
                    this.createError().setCode(1005);
                    this.handleErrorResponse(this.createError());
                    break;
                }
                break;
            }
            default: {
                super.handleSuccessResponse(response);
                try {
                    // A NullPointerException from the TagGroup constructor is printed and leaves
                    // result unchanged.
                    this.result = new TagGroup(response);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                TagGroup tagGroup = (TagGroup) this.result;
                ApiCallback callback = this.callback;
                // Unlike the strip kinds, any non-null TagGroup counts as success; its contents
                // are not checked.
                if (tagGroup != null && callback != null) {
                    callback.onSuccess(this, tagGroup);
                    break;
                } else if (callback != null) {
                    this.createError().setCode(1005);
                    this.handleErrorResponse(this.createError());
                    break;
                }
                break;
            }
        }
    }

}
