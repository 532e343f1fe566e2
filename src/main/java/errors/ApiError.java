/*
 * A checked Throwable carrying an MFAErrorContext, whose getCustomMessage picks user-facing text
 * by subtype.
 */
package errors;

import androidx.compose.material3.v6_2;

public abstract class ApiError extends Throwable {

    private final MFAErrorContext context;

    public ApiError(MFAErrorContext mFAErrorContext) {
        this.context = mFAErrorContext;
    }

    public MFAErrorContext getContext() {
        return this.context;
    }

    public final String getCustomMessage() {
        // Checked in this order. InvalidContentType returns its status message, or text built from
        // a prefix and the content type when that message is null. Unauthorized gives a session
        // message, and any other subtype gets a generic retry notice.
        if (this instanceof InvalidContentType) {
            InvalidContentType invalidContentType = (InvalidContentType) this;
            String statusMessage = invalidContentType.getStatusMessage();
            return statusMessage == null ? v6_2.j("Unexpected content type: ", invalidContentType.getContentType()) : statusMessage;
        }
        if (this instanceof Unauthorized) {
            return "Session expired";
        }
        return "We couldn\u2019t complete your request due to a technical issue. Please try again shortly.";
    }
}
