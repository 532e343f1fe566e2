/*
 * Collects error details through chained setters, each returning this; build then creates an
 * MFAErrorContext from whatever was set, passing null for fields never set.
 */
package errors;

public final class ErrorBuilder {
    private Integer clientErrorCode;

    private String clientErrorMessage;

    private Integer httpStatusCode;

    private String message;

    private String responseBody;

    private String serverSideErrorCode;

    private String title;

    private String url;

    public final MFAErrorContext build() {
        // Arguments follow the constructor's order: url, client code, client message, HTTP status,
        // server code, title, message, body. Build can be called again and reads the current
        // fields each time; setUrl(u).setHttpStatusCode(401).build() yields a context with only
        // url and 401 set.
        return new MFAErrorContext(this.url, this.clientErrorCode, this.clientErrorMessage, this.httpStatusCode, this.serverSideErrorCode, this.title, this.message, this.responseBody);
    }

    public final ErrorBuilder setClientErrorCode(Integer num) {
        this.clientErrorCode = num;
        return this;
    }

    public final ErrorBuilder setClientErrorMessage(String str) {
        this.clientErrorMessage = str;
        return this;
    }

    public final ErrorBuilder setHttpStatusCode(Integer num) {
        this.httpStatusCode = num;
        return this;
    }

    public final ErrorBuilder setMessage(String str) {
        this.message = str;
        return this;
    }

    public final ErrorBuilder setResponseBody(String str) {
        this.responseBody = str;
        return this;
    }

    public final ErrorBuilder setServerSideErrorCode(String str) {
        this.serverSideErrorCode = str;
        return this;
    }

    public final ErrorBuilder setTitle(String str) {
        this.title = str;
        return this;
    }

    public final ErrorBuilder setUrl(String str) {
        this.url = str;
        return this;
    }
}
