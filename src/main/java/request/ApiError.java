/*
 * An exception carrying a numeric error code plus an optional title (the error field),
 * description, HTTP status, response body, server-side code and client-side detail. When no title
 * or description was set, each is filled lazily from a localized string resource chosen by the
 * code. The chosen text is cached in its field, so changing the code afterwards does not change
 * text already resolved, though a setter still replaces it. Many methods are aliases: Title maps
 * to error, Message to description, and ErrorCode to code.
 */
package request;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

public final class ApiError extends Exception {
    /**
     * The API codes (3 to 6) and the client codes from 1002 up share one int space with 0,
     * MF_ERROR_CODE_NULL, which stands for no code, as hasCode tests.
     */
    public static final int API_400 = 1011;
    public static final int API_404 = 1008;
    public static final int API_ERR_ACCOUNT_NOT_ACTIVE = 4;
    public static final int API_ERR_CLUB_NOT_ACTIVE = 6;
    public static final int API_ERR_CLUB_NOT_FOUND = 3;
    public static final int API_ERR_CLUB_NO_HOMESCREEN_CONFIGURED = 5;
    public static final int AUTHENTICATION_ERROR = 1007;
    public static int CartUnauthorizedError = 1016;
    public static final int FORCE_LOGOUT = 1013;
    public static final int MAX_RETRY_COUNT_EXCEEDED = 1015;
    public static final int MF_ERROR_CODE_NULL = 0;
    public static final int MF_REQUEST_NETWORK_NOT_REACHABLE = 1003;
    public static final int MF_REQUEST_NO_NETWORK = 1002;
    public static final int MF_REQUEST_TIME_OUT = 1006;
    public static final int MF_RESPONSE_NO_DATA_FOUND = 1005;
    public static final int MF_RESPONSE_UNKNOWN_ERROR = 1004;
    public static final int PRIVATE_API_ACCESS_DENIED = 1014;
    public static final String SERVER_REQUEST_NOT_CALLED = "SERVER_REQUEST_NOT_CALLED";
    public static final int SERVER_SIDE_ERROR = 1010;
    public static final int SSL_HANDSHAKE_EXCEPTION = 1009;
    public static final int TOKEN_RETRY_COUNT_EXCEEDED = 1012;
    /**
     * Set to FALSE by the constructor, so it is not null on a new instance.
     */
    public Boolean isForceLogoutFailed;
    private String description;
    private String error;
    private String errorDescriptionClient;
    private Integer httpStatusCode;
    private String responseBody;
    private String serverSideErrorCode;

    public final int getCode() {
        return this.code;
    }

    public final String getDescription() {
        String desc = this.description;
        // Null and empty both count as unset here, while hasDescription counts only null, so an
        // empty description reports as present yet is replaced on the first read.
        if(desc == null || desc.length() == 0) {
            // Generic text goes in first; the switch below overwrites it in every branch, default
            // included.
            this.description = App.getAppContext().getString(R.string.default_unknown_error_message);
            switch(this.code) {
                case 1002: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_no_networks);
                    return this.description;
                }
                case 1003: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_not_reachable);
                    return this.description;
                }
                case 1004: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_unknown);
                    return this.description;
                }
                case 1005: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_no_data);
                    return this.description;
                }
                case 1006: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_time_out);
                    return this.description;
                }
                // 1008 (a 404) reuses the no-data text of 1005.
                case 1008: {
                    this.description = App.getAppContext().getString(R.string.default_error_description_no_data);
                    return this.description;
                }
                // 1009 is the SSL handshake failure code.
                case 1009: {
                    this.description = App.getAppContext().getString(R.string.ssl_api_handshake_error_message);
                    return this.description;
                }
                default: {
                    this.description = App.getAppContext().getString(R.string.default_unknown_error_message);
                    return this.description;
                }
            }
        }
        // A description that was set is returned as is, whatever the code.
        return this.description;
    }

    public final String getErrorDescriptionClient() {
        return this.errorDescriptionClient;
    }

    public final Integer getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public final String getResponseBody() {
        return this.responseBody;
    }

    public final String getServerSideErrorCode() {
        return this.serverSideErrorCode;
    }

    public final String getError() {
        String err = this.error;
        // Same rule as getDescription: null or empty counts as unset and is replaced from the
        // code.
        if(err == null || err.length() == 0) {
            this.error = App.getAppContext().getString(R.string.default_unknown_error_title);
            switch(this.code) {
                case 1002: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_no_networks);
                    return this.error;
                }
                case 1003: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_not_reachable);
                    return this.error;
                }
                case 1004: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_unknown);
                    return this.error;
                }
                case 1005: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_no_data);
                    return this.error;
                }
                case 1006: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_time_out);
                    return this.error;
                }
                // 1008 shares the 1005 title.
                case 1008: {
                    this.error = App.getAppContext().getString(R.string.default_error_title_no_data);
                    return this.error;
                }
                case 1009: {
                    this.error = App.getAppContext().getString(R.string.ssl_api_handshake_error_title);
                    return this.error;
                }
                default: {
                    this.error = App.getAppContext().getString(R.string.default_unknown_error_title);
                    return this.error;
                }
            }
        }

        return this.error;
    }

    /**
     * Starts at 0, the no-code value, for which getDescription and getError fall through to the
     * generic texts.
     */
    private int code = 0;
    public ApiError() {
        super();
        this.isForceLogoutFailed = Boolean.FALSE;
        this.httpStatusCode = null;
        this.responseBody = null;
    }

    public final boolean hasDescription() {
        // True after any getDescription call, since that call always stores a text.
        return this.description != null;
    }

    public final boolean hasError() {
        // True after any getError call, for the same reason.
        return this.error != null;
    }

    public final boolean isNetworkError() {
        int code = this.code;
        // A timeout counts as a network error; the SSL failure (1009) and the HTTP-derived codes
        // such as 1007 do not.
        return code == 1002 || code == 1003 || code == 1006;
    }

    public final void setCode(int val) {
        this.code = val;
    }

    public final void setDescriptionResId(int resourceId) {
        // Resolved once, when set, through the app context.
        this.description = App.getAppContext().getString(resourceId);
    }

    public final void setDescription(String s) {
        this.description = s;
    }

    public final void setTokenRetryExceededDescription() {
        // Only this method sets errorDescriptionClient here; getTechnicalMessage returns null
        // until it is called.
        this.errorDescriptionClient = "Token Retry Count Exceeded";
    }

    public final void setHttpStatusCode(Integer v) {
        this.httpStatusCode = v;
    }

    public final void setResponseBody(String s) {
        this.responseBody = s;
    }

    public final void setServerSideErrorCode(String s) {
        this.serverSideErrorCode = s;
    }

    public final void setErrorResId(int resourceId) {
        this.error = App.instance.getString(resourceId);
    }

    public final void setError(String s) {
        this.error = s;
    }

    // The text meant for the user.
    public final String getUserMessage() {
        return getDescription();
    }

    // The developer-facing detail, when the client recorded one.
    public final String getTechnicalMessage() {
        return this.errorDescriptionClient;
    }

    public final boolean hasCode() {
        // Any code other than 0 counts, API codes 3 to 6 included.
        return this.code != 0;
    }

    public final int getErrorCode() {
        // Same field as getCode, just as setErrorCode matches setCode.
        return this.code;
    }

    public final void setErrorCode(int val) {
        this.code = val;
    }

    public final boolean hasTitle() {
        // Title is the error field, so the title aliases below go to getError and setError.
        return hasError();
    }

    public final String getTitle() {
        return getError();
    }

    public final void setTitle(String s) {
        setError(s);
    }

    public final boolean hasMessage() {
        return hasDescription();
    }

    public final void setMessage(String s) {
        setDescription(s);
    }

    // The message is the description, as setMessage and hasMessage have it.
    @Override
    public String getMessage() {
        // The constructor passes Throwable no message, so this override supplies one. Any call,
        // including Throwable.toString through getLocalizedMessage, caches the default
        // description.
        return getDescription();
    }

    // Fills the title from the code when none was set.
    public final void setDefaultError() {
        // Called only for its side effect; the returned text is dropped.
        getError();
    }

    public final void loadTitle() {
        // Same effect as setDefaultError.
        getError();
    }

    // Fills the description from the code when none was set.
    public final void setDefaultDescription() {
        getDescription();
    }

    public final void loadMessage() {
        // Same effect as setDefaultDescription.
        getDescription();
    }
}
