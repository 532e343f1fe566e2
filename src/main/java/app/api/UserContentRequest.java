/*
 * Fetches one of several user content lists, chosen by kind, and delivers it to the callback.
 * getPath builds the endpoint and inserts the signed-in user's member id from AppConfig where
 * needed. For the video kinds, handleSuccessResponse reads the array under a kind-specific key,
 * parses it with VideoStrip.parseVideos into items, and notifyItems hands that on or reports 1005.
 * The agreements kind instead appends MFAgreement objects to the existing items list and reports
 * parse failures as error 1004.
 */
package app.api;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import app.feed.VideoStrip;
import app.user.AppUserModel;

import com.albelix.agreements.MFAgreement;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

/**
 * Requests for user content lists:
 * kind 0: the user's workout history.
 * kind 1: favourite videos.
 * kind 2: tag filter content.
 * kind 3: the user's video history.
 * any other kind: the user's agreements (requires a signed-in user).
 */
public final class UserContentRequest extends ApiRequest {

    public final int kind;
    /**
     * Shared result: the video kinds replace it with the parsed list, while the agreements kind
     * appends to the list it already holds, so a null list there makes the append throw
     * NullPointerException and ends in error 1004.
     */
    public ArrayList items;

    public UserContentRequest(ApiCallback callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    /**
     * Shortcut for the tag filter content request, which is sent as POST.
     */
    public UserContentRequest(ApiCallback callback) {
        super(callback);
        this.kind = 2;
        this.requestMethod = "POST";
    }

    @Override
    public final String getPath() {
        switch (this.kind) {
            case 1:
                return "favorite-videos";
            case 0:
                AppUserModel user = AppConfig.getInstance().getMfUser();
                // For member id 42 this gives user/42/workoutHistory; with no signed-in user the
                // member id segment is left out.
                return user != null ? "user/" + user.getMemberId() + "/workoutHistory" : "user/workoutHistory";
            case 2:
                return "tag-filter-content";
            case 3:
                AppUserModel user2 = AppConfig.getInstance().getMfUser();
                return user2 != null ? "user/" + user2.getMemberId() + "/videoHistory" : "user/videoHistory";
            default:
                // With no signed-in user the path is empty.
                return AppConfig.getInstance().getMfUser() != null ? "user/agreements" : "";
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
            case 2:
                this.addHeader("Content-Type", "application/json");
                break;
            case 3:
                this.addHeader("Content-Type", "application/json");
                break;
            default:
                // The agreements kind sets the method to POST here instead of adding a
                // Content-Type header.
                this.requestMethod = "POST";
                break;
        }
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3: {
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
            // The agreements kind passes the error straight to onFailure without the getError and
            // getDescription calls.
            default: {
                ApiCallback callback = this.callback;
                if (callback != null) {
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
            case 0:
            case 3: {
                super.handleSuccessResponse(response);
                try {
                    // Workout and video history both read their list from videos; a missing array
                    // leaves items unchanged.
                    JSONArray jsonArray = response.getJSONArray("videos");
                    try {
                        this.items = VideoStrip.parseVideos(jsonArray);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyItems();
                break;
            }
            case 1: {
                super.handleSuccessResponse(response);
                try {
                    // Favourite videos are read from results instead.
                    JSONArray jsonArray = response.getJSONArray("results");
                    try {
                        this.items = VideoStrip.parseVideos(jsonArray);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyItems();
                break;
            }
            case 2: {
                super.handleSuccessResponse(response);
                try {
                    // Tag filter content is nested as video.items; a missing video object or items
                    // array throws JSONException and skips parsing.
                    JSONArray jsonArray = response.getJSONObject("video").getJSONArray("items");
                    try {
                        this.items = VideoStrip.parseVideos(jsonArray);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyItems();
                break;
            }
            default: {
                // Captured before parsing; agreements are appended to this list in place, and this
                // same list object is what onSuccess receives.
                ArrayList agreements = this.items;
                super.handleSuccessResponse(response);
                try {
                    JSONArray jsonArray = response.getJSONArray("agreements");
                    int length = jsonArray.length();
                    // A failing getJSONObject(i) or a null list aborts the loop through the outer
                    // catch, and entries added before that stay in the list.
                    for (int i = 0; i < length; ++i) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        try {
                            // keeps the IOException handler below legal
                            if (false) {
                                throw (IOException) null;
                            }
                            agreements.add(new MFAgreement(item));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    this.createError().setCode(1004);
                    this.handleErrorResponse(this.createError());
                    break;
                }
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(this, agreements);
                }
                break;
            }
        }
    }

    /** Passes the parsed video list to the callback, or reports error 1005 when nothing was parsed. */
    private void notifyItems() {
        ArrayList results = this.items;
        ApiCallback callback = this.callback;
        // Only null counts as missing, so an empty list, or an earlier list left in items by a
        // failed parse, is still passed to onSuccess.
        if (results != null && callback != null) {
            callback.onSuccess(this, results);
        } else if (callback != null) {
            this.createError().setCode(1005);
            this.handleErrorResponse(this.createError());
        }
    }

}
