/*
 * Sends an authenticated request with the app id added and parses the JSON reply into a
 * TrainerSchedule summary, CourseDay banners keyed by weekday index, and a list of CourseItem
 * entries, in that order. Only a missing or unreadable course item array turns the reply into
 * error 1004, which goes through handleErrorResponse to CoursesRequestErrorHandler. Otherwise the
 * listener's success callback fires after all three steps.
 */
package com.albelix.courses;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import app.config.AppConfig;
import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;
import model.TrainerSchedule;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseListRequest extends AuthenticatedRequest {
    public ArrayList courseItems;
    public JSONObject bannersByIndex;
    public TrainerSchedule summary;

    @Override
    public final void addDefaultParams() {
        super.addDefaultParams();
        this.putString2("appid", AppConfig.getAppId());
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        CoursesRequestErrorHandler.handle(this, error);
    }

    @Override
    public final void handleSuccessResponse(JSONObject object) {
        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // A JSONException is ignored, which leaves summary unchanged, and parsing goes on to
            // the banners.
            this.summary = new TrainerSchedule(object);

        } catch (JSONException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONArray daysArray;
        try {
            // A missing banners array, or a failure while reading any element, quietly ends this
            // loop; banners stored before the failure stay in the map.
            daysArray = object.getJSONArray("banners");
            int count = daysArray.length();

            for(int i = 0; i < count; ++i) {
                JSONObject jsonDay = daysArray.getJSONObject(i);
                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    CourseDay day = new CourseDay(jsonDay);
                    // Example: dowInt 1 gives key "0" and dowInt 7 gives "6", while dowInt 0 gives
                    // -1, which the check below wraps to "6"; keys are stored as strings.
                    int idx = day.dowInt - 1;
                    // day 0 wraps around to the last index
                    if (idx == -1) {
                        idx = 6;
                    }

                    this.bannersByIndex.put(String.valueOf(idx), day);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
        }

        try {
            // This array is required: if it is missing or an element can't be read, the catch
            // below reports an error instead of calling the listener.
            daysArray = object.getJSONArray("courseItemJSONDTOList");
            int count = daysArray.length();

            for(int i = 0; i < count; ++i) {
                JSONObject jsonDay = daysArray.getJSONObject(i);

                try {
                    // An item whose constructor throws IOException is skipped, and the remaining
                    // items are still added.
                    CourseItem courseItem = new CourseItem(jsonDay);
                    this.courseItems.add(courseItem);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (listener!= null) {
                listener.onRequestSucceeded(this,this);
            }

        } catch (JSONException e) {
            ApiError newApiError = this.getError();
            newApiError.setCode(1004);
            newApiError.setError(App.instance.getString(R.string.club_search_default_error_message_title));
            newApiError.setDescription(App.instance.getString(R.string.default_unknown_error_message));
            this.handleErrorResponse(newApiError);
        }

    }

    public CourseListRequest(RequestCallback listener) {
        super(listener);
    }

}
