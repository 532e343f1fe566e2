/*
 * Base class for the app's API requests. It adds the external-token and time-format headers to
 * each request whose prepareRequest calls this one, and it pulls structured error details out of
 * failed responses. Subclasses call super.prepareRequest before adding their own parameters, so
 * overrideMethod is applied first; a subclass that assigns httpMethod afterwards replaces it. On
 * an error, handleErrorResponse parses responseBody and fills the public errorCode, errorTitle,
 * errorMessage, requestId and grantAction fields. Subclass handlers and callers read those fields
 * after super returns.
 */
package app.network;

import android.text.format.DateFormat;
import android.util.Base64;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.user.AppUserModel;

import com.albelix.mfClass.model.MFPaymentTemplate;
import com.albelix.myfitapplib.App;
import com.albelix.utils.PermissionResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import repository.UserRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import request.ApiError;

public abstract class AbstractApiRequest extends ApiRequest {

    public AbstractApiRequest(ApiCallback c) {
        super(c);
    }

    /**
     * These start as empty strings rather than null, so callers can compare them without null
     * checks. Each stays empty when the error body lacks its key.
     */
    public String errorCode = "";
    public String errorTitle = "";
    public String errorMessage = "";
    public String requestId = "";
    public MFPaymentTemplate paymentTemplate;
    public PermissionResponse grantAction;
   /**
    * When non-null, this replaces the inherited httpMethod at the start of prepareRequest.
    * DynamicPathRequest sets it from its constructor.
    */
   public String overrideMethod;

    @Override
    public void prepareRequest(){

        // This runs before subclass code, so a subclass that assigns httpMethod after calling
        // super wins over the override.
        if(this.overrideMethod!= null){
            httpMethod = this.overrideMethod;
        }

        /* Prepare external tokens */
        ArrayList<AppUserModel> externalUsers = UserRepository.getAllExternalUsers();
        // Each non-null external user becomes {"id": providerId, "t": token}. A user whose put
        // fails is skipped, and the rest still go in.
        JSONArray tokenArray = new JSONArray();
        String encodedExtTokens = null;

        for (AppUserModel eu : externalUsers) {
            if (eu != null) {
                try {
                    JSONObject extTokenObj = new JSONObject();
                    extTokenObj.put("id", eu.getProviderId());
                    extTokenObj.put("t", eu.getToken());
                    tokenArray.put(extTokenObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no external users the array is empty, encodedExtTokens stays null and the header is
        // left off rather than sent empty. Example: two users give a JSON array of two objects,
        // which is UTF-8 encoded and then Base64-encoded with NO_WRAP, so the value has no line
        // breaks.
        if (tokenArray.length() > 0) {
            try {
                encodedExtTokens = Base64.encodeToString(tokenArray.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (encodedExtTokens != null) addHeader("x-ext-token", encodedExtTokens);


        // Sends the clock format the device is set to, read through the application context.
        if(DateFormat.is24HourFormat(App.instance)){
            addHeader("timeFormat","24hour");
        }else{
            addHeader("timeFormat","12hour");
        }
    }

    @Override
    public void handleErrorResponse(final ApiError err) {
        // Each field is read in its own try, so a missing key only skips that field. If
        // responseBody is not JSON, the outer catch leaves every field at its previous value.
        try {
            JSONObject errJson = new JSONObject(responseBody);

            try {
                    String code = errJson.getString("code");

                    // For Unauthorized, a grantAction object turns the error into code 1007, or
                    // 1013 when its forceLogout flag is true. Without grantAction, getJSONObject
                    // throws, the inner catch swallows it, and the code stays as it was.
                    if (code.equals("Unauthorized")) {

                        try {
                            JSONObject grantActionJson = errJson.getJSONObject("grantAction");
                            if (grantActionJson != null) {
                                // Built from the whole error body, not only the grantAction
                                // object.
                                grantAction = new PermissionResponse(errJson);
                                getError().setCode(1007);
                                if (grantActionJson.getBoolean("forceLogout")) {
                                    getError().setCode(1013);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // errorCode is recorded for Unauthorized whether or not grantAction was
                        // present.
                        errorCode = code;
                    }

                if (code.equals("CartUnauthorizedError")) {
                    getError().setCode(ApiError.CartUnauthorizedError);
                    errorCode = code;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // title and message overwrite the error's text. Subclass fallbacks run only when
                // hasError or hasDescription is false, so server text set here is kept.
                errorTitle = errJson.getString("title");
                err.setError(errorTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                errorMessage = errJson.getString("message");
                err.setDescription(errorMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                requestId = errJson.getString("requestId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
