/*
 * Signs a user in by email and password in one of two modes held in mode. Mode 0 posts to baseUrl
 * + "/auth", builds a fresh user model from the reply and hands that model to the listener. Mode 1
 * uses the URL as given, merges the reply into the stored user for providerId, saves it and hands
 * back this call. Both modes turn a false Success into error 1007 and route failures through
 * handleErrorResponse, whose default texts differ by mode. providerId, email and password must be
 * set before the request body is built and before the reply is handled.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.myfitapplib.App;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import club.ClubModel;
import app.config.AppConfig;
import app.user.AppUserModel;
import repository.UserRepository;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class LoginCall extends BaseApiCall {
    private static final int MODE_WEB = 0;
    private static final int MODE_API = 1;

    /**
     * Converted to a decimal string to key both the new user model and the stored-user lookup.
     */
    public int providerId;
    public String password;
    public String email;
    public int mode;


    public LoginCall(String baseUrl, RequestCallback listener, int mode) {
        // Mode 1 passes the URL to the base class unchanged. Every other mode passes null and sets
        // the URL and method itself below.
        super(mode == MODE_API ? baseUrl : null,listener);

        this.mode = mode;

        // Any mode other than 1 takes this setup, while the switches below treat only 0 as web and
        // send other values down the API branches.
        if (mode != MODE_API) {
            this.baseUrl = baseUrl;

            // For a baseUrl "B" the request goes to "B/auth".
            super.url = this.baseUrl + "/auth";

            super.method = 1;
        }
    }

    @Override
    public final void addDefaultParams() {
        // Both branches build the same body: the shared header, body key and locale, plus the
        // password and email as they are at this moment.
        switch (mode) {
            case MODE_WEB:
                super.addDefaultParams();
                putString("password", password);
                putString("email", email);
                break;

            case MODE_API:
            default:
                super.addDefaultParams();
                putString("password", password);
                putString("email", email);
                break;
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        // Neither branch calls the base handleSuccessResponse, so the Success check and error
        // mapping happen here.
        switch (mode) {
            case MODE_WEB:
                AppUserModel userModel = null;
                try {
                    if (jsonObject.optBoolean("Success")) {
                        JSONObject userJo = jsonObject.getJSONObject("User");
                        // The model starts from the entered email and password, is tagged with
                        // provider type "bl" and is keyed by providerId.
                        userModel = new AppUserModel(Integer.toString(providerId)).withUserName(email).withProviderType("bl").withPassword(password);

                        userModel = UserRepository.readFromBlApiModel(userModel, Integer.toString(providerId), userJo);

                        ClubModel currentClub = AppConfig.getInstance().getCurrentClub();

                        // Without a current club or its account id, the model keeps whatever
                        // account id readFromBlApiModel left.
                        if (currentClub != null && currentClub.getAccountId() != null) {
                            userModel = userModel.withAccountId(currentClub.getAccountId());
                        }

                        BanInfo.l().n(jsonObject);
                    } else {
                        // Every false Success becomes 1007 whatever the server code is. If
                        // ErrorCode is missing, this line throws first and the error keeps its
                        // previous code.
                        String errorCode = jsonObject.getString("ErrorCode");
                        getError().setCode(1007);
                        getError().setError(jsonObject.optString("ErrorTitle"));
                        getError().setDescription(jsonObject.optString("ErrorDescription"));

                        // For INVALID_LOGIN, local texts are used when the error still reports no
                        // title or description.
                        if (errorCode.equals("INVALID_LOGIN")) {
                            if (!getError().hasError()) {
                                getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_INVALID_LOGIN));
                            }

                            if (!getError().hasDescription()) {
                                getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_INVALID_LOGIN));
                            }
                        }
                    }

                } catch (JSONException e1) {
                } catch (NullPointerException e) {
                }

                // userModel is assigned before readFromBlApiModel runs, so a throw there or later
                // still reports success with the model built so far. It stays null only when
                // Success is false or missing, or User is absent.
                if (userModel != null) {
                    listener.onRequestSucceeded(this,userModel);
                } else if(listener != null) {
                    handleErrorResponse(getError());
                }

                break;

            case MODE_API:
            default:
                boolean loginSuccess = false;
                AppUserModel loggedInUser = null;

                // The listener is read once, so the check and the callback below use the same
                // reference.
                RequestCallback listener = this.listener;

                // The reply's User object is merged into this stored user for the provider id.
                AppUserModel localUser = UserRepository.getUserByProviderId(Integer.toString(providerId));

                try {
                    if (jsonObject.optBoolean("Success")) {
                        JSONObject userJo = jsonObject.getJSONObject("User");

                        loggedInUser = UserRepository.readFromBlApiModel(localUser, Integer.toString(providerId), userJo);

                        ClubModel currentClub = AppConfig.getInstance().getCurrentClub();

                        if (currentClub != null && currentClub.getAccountId() != null) {
                            loggedInUser = loggedInUser.withAccountId(currentClub.getAccountId());
                        }
                        // Waits up to 10000 ms for the save. Interruption, failure or timeout is
                        // ignored, so the login still succeeds with an unsaved user.
                        try {
                            AppUserRepository.getInstance()
                                    .saveModelAsync(loggedInUser)
                                    .get(10000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e){

                        }catch (ExecutionException e){

                        }catch (TimeoutException e){

                        }

                        BanInfo.l().n(jsonObject);

                        // Set last, so an exception anywhere above leaves the login failed.
                        loginSuccess = true;
                    } else {
                        String errorCode = jsonObject.getString("ErrorCode");
                        getError().setCode(1007);
                        getError().setError(jsonObject.optString("ErrorTitle"));
                        getError().setDescription(jsonObject.optString("ErrorDescription"));


                        if (errorCode.equals("INVALID_LOGIN")) {
                            if (!getError().hasError()) {
                                getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_INVALID_LOGIN));
                            }

                            if (!getError().hasDescription()) {
                                getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_INVALID_LOGIN));
                            }
                        }
                    }

                } catch (JSONException e1) {
                } catch (NullPointerException e) {
                }

                if (loginSuccess == true) {
                    // Success reports this call rather than the user model, unlike web mode.
                    listener.onRequestSucceeded(this,this);
                } else if (listener != null) {
                    handleErrorResponse(getError());
                }
                break;
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        RequestCallback listener = this.listener;

        switch (mode) {
            case MODE_WEB:
                if (listener != null) {

                    // In web mode, code 1007 always takes the web invalid-credentials texts,
                    // replacing any server or INVALID_LOGIN texts set earlier.
                    if (!getError().hasError() || error.getCode() == 1007) {
                        getError().setError(getDefaultWebErrorTitle(getError().getCode()));
                    }

                    if (!getError().hasDescription() || error.getCode() == 1007) {
                        getError().setDescription(getDefaultWebErrorDescription(getError().getCode()));
                    }

                    listener.onRequestFailed(this, error);

                }

                break;

            case MODE_API:
            default:
                if (listener != null) {

                    // API mode keeps existing texts and fills only absent ones.
                    if (!getError().hasError()) {
                        getError().setError(getDefaultAPIErrorTitle(getError().getCode()));
                    }

                    if (!getError().hasDescription()) {
                        getError().setDescription(getDefaultAPIErrorDescription(getError().getCode()));
                    }

                    listener.onRequestFailed(this, error);

                }
                break;
        }

    }

    private static String getDefaultAPIErrorTitle(int code) {

        // API and web defaults differ only in the 1007 title: unauthorised request here, invalid
        // credentials in web mode.
        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_title);

            case 1007:

                return App.instance.getString(R.string.bl_unauthorised_request_title);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_title);
        }
    }

    private static String getDefaultAPIErrorDescription(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_message);

            case 1007:

                return App.instance.getString(R.string.bl_login_invalid_credentials_message);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_description);
        }
    }

    private static String getDefaultWebErrorTitle(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_title);

            case 1007:

                return App.instance.getString(R.string.bl_login_invalid_credentials_title);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_title);
        }
    }

    private static String getDefaultWebErrorDescription(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.default_no_networks_error_message);

            case 1007:

                return App.instance.getString(R.string.bl_login_invalid_credentials_message);

            default:

                return App.instance.getString(R.string.bl_api_unknown_error_description);
        }

    }}
