/*
 * Turns an OkHttp call outcome into one of three calls on the BaseRequest. Both callbacks first
 * record in deadline the time elapsed since requestTime. onResponse reads the whole body, closes
 * the response, and then chooses by status and by whether the body parses as JSON.
 */
package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.BaseRequest;

/**
 * Hands the HTTP outcome of a BaseRequest back to it: a JSON body of a successful response goes to
 * handleSuccessResponse (a top-level array arrives wrapped as {"data": [...]}); a failed call, a
 * status of 400 or more, or a body that is not JSON goes to handleIoException, with the status and
 * body kept on the request's error. Runs on the HTTP thread.
 */
public final class LogoutCallback implements Callback {
    public final BaseRequest request;
    public final int mode;

    public LogoutCallback(BaseRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // deadline holds elapsed milliseconds, not a point in time.
        this.request.deadline = System.currentTimeMillis() - this.request.requestTime;
        this.request.handleIoException(e, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseRequest request = this.request;
        request.deadline = System.currentTimeMillis() - request.requestTime;
        int status = response.code();
        String content = null;
        ResponseBody body = response.body();
        try {
            // A missing body leaves content null, which later counts as an empty body.
            if (body != null) {
                content = body.string();
            }
        } catch (IOException e) {
            // A body that cannot be read is reported as an I/O error, with the status kept.
            request.getError().setHttpStatusCode(status);
            request.handleIoException(e, response);
            return;
        } finally {
            // The response is closed on every path, including the early return above, after the
            // body has been read into a String.
            response.close();
        }

        if (status >= 400) {
            request.getError().setHttpStatusCode(status);
            request.getError().setResponseBody(content);
            request.handleIoException(null, response);
            return;
        }

        JSONObject json = null;
        // An empty or blank body counts as success and is passed on as an empty JSONObject.
        if (content == null || content.trim().isEmpty()) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(content);
            } catch (JSONException notObject) {
                // For example, "[1,2]" is not an object, so it is passed on as {"data":[1,2]}.
                try {
                    json = new JSONObject();
                    json.put("data", new JSONArray(content));
                } catch (JSONException notArray) {
                    json = null;
                }
            }
        }
        // Text that is neither a JSON object nor a JSON array goes to handleErrorResponse. Before
        // that, status, body and code 1004 are set on the request's error.
        if (json == null) {
            request.getError().setHttpStatusCode(status);
            request.getError().setResponseBody(content);
            request.getError().setCode(1004);
            request.handleErrorResponse(request.getError());
            return;
        }
        request.handleSuccessResponse(json);
    }
}
