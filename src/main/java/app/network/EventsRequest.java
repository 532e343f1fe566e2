/*
 * Loads a list of scheduled events from the events endpoint. It sends a POST, or, when fromUrl is
 * set, a GET whose query is copied from a caller-supplied URL. In URL mode, prepareRequest also
 * records the program, include types and until-midnight values found in that URL.
 * handleSuccessResponse parses the meta block, then the result array into scheduleItems, then the
 * tag filter widgets. Only the result step decides between onRequestSuccess and error 1004. The
 * lists are final and never cleared here, so a second response on the same instance appends to
 * earlier items.
 */
package app.network;

import android.net.Uri;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.mfClass.model.MFMetaItems;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import app.auth2.ApiCallback;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

public final class EventsRequest extends AbstractApiRequest {

    public final ArrayList<MFScheduleItem> scheduleItems = new ArrayList<>();

    public String url;

    /**
     * When false, the request uses POST and no query parameters are added here. When true, it uses
     * GET with the query built from url.
     */
    public Boolean fromUrl = false;

    public String programId;

    public String untilMidnightDays;

    public final ArrayList<MFFilterSection> tagFilters = new ArrayList<>();

    /**
     * Filled only from an includeTypes query parameter in URL mode. Each call to prepareRequest
     * appends again.
     */
    public final JSONArray includeTypes = new JSONArray();

    public JSONObject extraParams;

    public MFMetaItems metaItems;

    /** Page of the schedule (days ahead) this request loads. */
    public int index;

    @Override
    public final void prepareRequest() {
        super.prepareRequest();

        if (!fromUrl) {
            httpMethod = "POST";
        } else {
            try {
                // Building a URL throws for a malformed or null url. That skips every query
                // parameter below, and GET is still set afterwards.
                URL mUrl = new URL(url);
                Uri uri = Uri.parse(url);
                JSONObject j = new JSONObject();
                // Each distinct name is copied as a query parameter. getQueryParameter returns
                // only the first value, so "includeTypes=a&includeTypes=b" copies and records only
                // "a".
                for (String key: uri.getQueryParameterNames()) {
                    if (key != null) {
                        String paramString = uri.getQueryParameter(key);
                        if (paramString != null) {
                            addQueryParam(paramString, key);
                            if (key.equals("program")) {
                                programId = paramString;
                            }
                            if (key.equals("includeTypes")) {
                                includeTypes.put(paramString);
                            }
                            if (key.equals("untilMidnightInDays")) {
                                untilMidnightDays = paramString;
                            }
                        }
                    }
                }
            } catch (Exception ignored){
            }
            httpMethod = "GET";
        }
    }

    @Override
    public final String getPath() {
        return "events";
    }

    @Override
    public final void handleSuccessResponse(JSONObject js) {
        super.handleSuccessResponse(js);

        boolean error = false;

        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // meta is optional. When it is absent, getJSONObject throws and metaItems is left as
            // it was.
            JSONObject metaJson = js.getJSONObject("meta");
            if (metaJson != null) {
                metaItems = new MFMetaItems(metaJson);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        try{
            // A missing result array sets the error flag. Items parsed before a later failure stay
            // in scheduleItems.
            JSONArray a = js.getJSONArray("result");
            int len = a.length();

            for(int i = 0; i<len; i++){
                JSONObject o = a.getJSONObject(i);
                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    MFScheduleItem mScheduleItem = new MFScheduleItem(o);
                    // Each item takes eventDetailsAvailable from the meta block. Without meta,
                    // metaItems is null, the first item throws NullPointerException, and the catch
                    // below marks the response as error 1004.
                    mScheduleItem.isDetailsAvailable = metaItems.eventDetailsAvailable;
                    scheduleItems.add(mScheduleItem);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e){
            error = true;
            e.printStackTrace();
        } catch (NullPointerException e) {
            error = true;
            e.printStackTrace();
        }

        try {
            // Filters are optional. A missing uiFilter or widget array is logged and leaves
            // tagFilters as already filled, without touching the error flag.
            JSONObject uiFilterJson = js.getJSONObject("uiFilter");
            JSONArray f = uiFilterJson.getJSONArray("tagFilterConfigWidgets");
            int len = f.length();
            for (int i = 0; i < len; i++) {
                JSONObject o = f.getJSONObject(i);
                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    MFFilterSection mFilterSection = new MFFilterSection(o);
                    tagFilters.add(mFilterSection);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Example: a body with meta and result but no uiFilter still succeeds. A body with
        // uiFilter but no result reports 1004. An empty result array with no meta also succeeds,
        // since no item reads metaItems.
        if(error) {
            getError().setCode(1004);
            handleErrorResponse(getError());
        } else if (callback != null){
            callback.onRequestSuccess(this, this);
        }
    }

    @Override
    public final void handleErrorResponse(ApiError err) {
        // The base parse runs first, so the code-based fallbacks below only fill what the server
        // body left empty.
        super.handleErrorResponse(err);

        if (callback != null){
            if(!err.hasError()){
                int errCode = err.getCode();
                switch (errCode){
                    case 1007:
                        err.setError(App.instance.getString(R.string.bl_unauthorised_request_title));
                        break;
                    case 1002:
                        err.setError(App.instance.getString(R.string.default_no_networks_error_title));
                        break;
                    default:
                        err.setError(App.instance.getString(R.string.bl_api_unknown_error_title));
                        break;
                }

            }
            if(!err.hasDescription()){
                int errCode = err.getCode();
                switch (errCode){
                    case 1007:
                        err.setDescription(App.instance.getString(R.string.bl_unauthorised_request_description));
                        break;
                    case 1002:
                        err.setDescription(App.instance.getString(R.string.default_no_networks_error_message));
                        break;
                    default:
                        err.setDescription(App.instance.getString(R.string.bl_api_unknown_error_description));
                        break;
                }
            }

            callback.onRequestError(this, err);
        }
    }

    public EventsRequest(ApiCallback c) {
        super(c);
        new GSGlobalInfo();
    }
}
