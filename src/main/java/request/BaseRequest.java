/*
 * Base for HTTP calls sent with OkHttp. Subclasses fill params and headers through the put and add
 * methods. execute shapes these into a request according to method and bodyType, then enqueues it
 * on one client kept on the App. Headers is a map, so a later entry with the same name replaces an
 * earlier one. The three standard headers go in before addDefaultParams runs. Failures all land on
 * one lazily built ApiError, whose code handleIoException sets from the exception and the HTTP
 * status.
 */
package request;

import android.net.Uri;
import android.os.Build;

import callback.LogoutCallback;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import javax.net.ssl.SSLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.chuckerteam.chucker.api.RetentionManager;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.ChuckerCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Created on the first getError call and then reused, so codes and texts set by different
     * steps land on one object.
     */
    public ApiError error;
    public final RequestCallback listener;
    public String bodyKey;
    /**
     * json unless a subclass changes it; only xWwwFormUrlencoded changes how a POST is encoded.
     */
    public BodyType bodyType;
    /**
     * When true, the request carries a no-cache directive.
     */
    public boolean cacheEnabled;
    public long deadline;
    /**
     * One value per name: a later addHeader with the same name replaces the earlier value.
     */
    public final HashMap headers = new HashMap();
    /**
     * 0 is GET with the params as a query, 1 is POST, 3 is DELETE and 4 is PATCH. Any other value
     * goes out as a GET without the params.
     */
    public int method;
    /**
     * For a JSON POST or PATCH with bodyKey set, execute replaces this with the wrapped object.
     */
    public JSONObject params;
    public long requestTime;
    public String requestName;
    public Object tag;
    public String url;
    public String extraInfo = "";
    public BaseRequest(String url, RequestCallback requestCallback) {
        super();
        this.params = new JSONObject();
        this.cacheEnabled = false;
        this.method = 0;
        this.bodyKey = null;
        this.bodyType = BodyType.json;
        this.url = url;
        this.listener = requestCallback;
    }

    public final void addHeader(String name, String value) {
        try {
            this.headers.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the value before the key, unlike putString2.
     */
    public final void putInt2(int v, String s) {
        try {
            this.params.put(s, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putObject(Object obj, String s) {
        try {
            this.params.put(s, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putLong(String s, Long l) {
        try {
            this.params.put(s, l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putString2(String s, String s2) {
        try {
            this.params.put(s, s2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putArray(String s, JSONArray jsonArray) {
        try {
            this.params.put(s, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putJsonObject(String s, JSONObject jsonObject) {
        try {
            this.params.put(s, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putBoolean2(String s, boolean z) {
        try {
            this.params.put(s, z);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void putString(String s, String s2) {
        this.putString2(s, s2);
    }

    public final void putParam(String s, Object obj) {
        this.addParam(s, obj);
    }

    public final void addParam(String s, Object obj) {
        try {
            this.params.put(s, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void addDefaultParams();

    public abstract void handleErrorResponse(ApiError apiError);

    public abstract void handleSuccessResponse(JSONObject jsonObject);

    /**
     * The HTTP status is checked after the exception, so a 401, 403 or 404 response overrides the
     * code taken from the exception.
     */
    public void handleIoException(IOException exception, Response response) {
        if(exception != null) {
            if(exception instanceof SocketTimeoutException) {
                this.getError().setCode(1006);
            } else if(exception instanceof SSLException) {
                this.getError().setCode(1009);
            } else {
                // Any other IOException, such as an unknown host, counts as no network (1002),
                // unless its message names an SSL protocol or handshake failure.
                String message = exception.getMessage();
                if(message != null && (message.contains("SSLProtocolException") || message.contains("SSLHandshakeException"))) {
                    this.getError().setCode(1009);
                }
                else {
                    this.getError().setCode(1002);
                }
            }
        }

        if(response != null) {
            int status = response.code();
            if(status == 404) {
                this.getError().setCode(1008);
            }
            else if(status != 403) {
                if(status == 401) {
                    this.getError().setCode(1007);
                }
            }
            else {
                this.getError().setCode(1007);
            }
        }
    }

    public void execute() {
        this.requestTime = System.currentTimeMillis();
        App app = App.instance;
        // Built once and stored on the App, so every request shares its 20-second connect and read
        // timeouts and the Chucker interceptor, which keeps captured calls for one hour.
        if(app.secondaryHttpClient == null) {
            ChuckerCollector cache = new ChuckerCollector(app.getApplicationContext(), true, RetentionManager.Period.ONE_HOUR);
            ChuckerInterceptor cacheInterceptor = new ChuckerInterceptor.Builder(app.getApplicationContext())
                    .collector(cache).build();

            app.secondaryHttpClient = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .addInterceptor(cacheInterceptor)
                    .build();
        }

        OkHttpClient client = app.secondaryHttpClient;
        Request.Builder builder = new Request.Builder();
        // The standard headers are put before addDefaultParams runs, and all headers are in the
        // map before the Headers object is built.
        this.addHeader("User-Agent",
                App.instance.getString(R.string.app_user_agent) + "/" +
                        App.instance.getVersionCode() + " Android " + Build.VERSION.RELEASE +
                        " " + Build.MODEL);
        this.addHeader("Content-Type", "application/json");
        this.addHeader("Accept", "application/json");
        this.addDefaultParams();

        Headers.Builder headBuilder = new Headers.Builder();
        for(Object entry: this.headers.entrySet()) {
            // addUnsafeNonAscii accepts non-ASCII names and values, such as a device model or
            // language name, which Headers.Builder.add would reject.
            headBuilder.addUnsafeNonAscii(
                    (String) ((Map.Entry) entry).getKey(),
                    (String) ((Map.Entry) entry).getValue());
        }

        builder.headers(headBuilder.build());
        if(this.cacheEnabled) {
            builder.cacheControl(new CacheControl.Builder().noCache().build());
        }

        if(this.method == 1) {
            if(this.bodyType == BodyType.xWwwFormUrlencoded) {
                // Each param value is sent in its toString form.
                FormBody.Builder formBuilder = new FormBody.Builder(null);
                if (this.params.keys() != null) {
                    Iterator<String> iter = this.params.keys();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        try {
                            Object value = this.params.get(key);
                            formBuilder.add(key, value.toString());
                        } catch (JSONException e) {
                        }
                    }
                }
                builder.post(formBuilder.build());
            }

            else {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                if (this.bodyKey != null) {
                    JSONObject jsonData = new JSONObject();
                    try {
                        // With bodyKey "data" and params {"a":1}, the body is {"data":{"a":1}},
                        // and params then holds the wrapped object.
                        jsonData.put(bodyKey, this.params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.params = jsonData;
                }

                builder.post(RequestBody.create(mediaType, this.params.toString()));
            }
        }
        else if (this.method == 0 && this.params.keys() != null) {
            // Only a GET puts the params in the URL; the url field is overwritten with the query
            // attached.
            Uri.Builder builderUri = Uri.parse(url).buildUpon();
            Iterator<String> iter = this.params.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                try {
                    Object value = this.params.get(key);
                    builderUri.appendQueryParameter(key, value.toString());
                } catch (JSONException e) {
                }
            }
            url = builderUri.build().toString();
        }

        int requestMethod = this.method;
        // DELETE sends no body and ignores params.
        if(requestMethod == 3) {
            builder.method("DELETE", null);
        }
        else if(requestMethod == 4) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            if(this.bodyKey != null) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(bodyKey, this.params);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.params = jsonData;
            }

            // PATCH wraps the body the same way as a JSON POST.
            builder.method("PATCH", RequestBody.create(mediaType, this.params.toString()));
        }

        builder.url(url);
        // The call runs asynchronously; its outcome goes to a LogoutCallback built around this
        // request.
        client.newCall(builder.build()).enqueue(new LogoutCallback(this,25));
    }

    public final ApiError getError() {
        if(this.error == null) {
            this.error = new ApiError();
        }

        return this.error;
    }
}
