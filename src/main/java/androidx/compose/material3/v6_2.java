/*
 * Groups static helpers that callers use in place of repeated inline code. The analytics helpers
 * fill an AnalyticsEventRecorder, and x and w finish with sendEvent followed by
 * submitRecordsAsync. The coroutine helpers resume a continuation with a failed Result. The string
 * helpers concatenate using Java's string conversion, so null arguments appear as the text "null".
 */
package androidx.compose.material3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.ComposerImpl;

import app.auth2.ApiRequest;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Small helpers shared by many screens: view inflation, string building, analytics recording and
 * coroutine failure.
 */
public final class v6_2 {

    private v6_2() {
    }

    /** Inflates layoutId with the context of view into root. */
    public static View e(View view, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Sets the event type under typeKey and source under sourceKey. */
    public static void v(AnalyticsEvent event, AnalyticsEventRecorder recorder, String typeKey, String sourceKey, Object source) {
        // putHeadParam takes the value first and the key second, so the event's value is stored
        // under typeKey and the source under sourceKey.
        recorder.putHeadParam(event.getValue(), typeKey);
        recorder.putHeadParam(source, sourceKey);
    }

    /** Adds the request outcome, then records the event and starts the upload. */
    public static void x(AnalyticsEventRecorder recorder, ApiRequest request, boolean success) {
        recorder.putResponseInfo(request, success);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /** Adds one detail value, then records the event and starts the upload. */
    public static void w(AnalyticsEventRecorder recorder, String key, Object value) {
        recorder.putDetailParam(key, value);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /** Resumes continuation with the given failure. */
    public static void y(Throwable error, Continuation continuation) {
        // createFailure wraps the error, so resumeWith makes the suspended caller throw it when it
        // resumes.
        continuation.resumeWith(ResultKt.createFailure(error));
    }

    /** Resumes continuation with a failure carrying message. */
    public static void z(String message, Continuation continuation) {
        y(new RuntimeException(message), continuation);
    }

    /**
     * Closes the replace group opened for an unmatched when branch and returns the exception to
     * throw. Callers pass isNode false: a replace group holds no node.
     */
    public static NoWhenBranchMatchedException t(ComposerImpl composer, int key, boolean isNode) {
        // An empty start and end pair keeps the composer's group structure balanced for key before
        // the exception is returned to be thrown.
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    public static String D(Object first, String second) {
        return first + second;
    }

    public static String j(String first, Object second) {
        return first + second;
    }

    public static String f(Object value, String prefix, String suffix) {
        // The value goes between prefix and suffix even though it comes first in the argument
        // list: f(5, "[", "]") gives "[5]".
        return prefix + value + suffix;
    }

    public static String k(Object first, Object second, Object third, Object fourth) {
        // The leading empty string makes the first + a string concatenation. For example, the
        // arguments 1, 2, "a" and null give "12anull".
        return "" + first + second + third + fourth;
    }

    public static String l(Object start, Object value, String suffix) {
        return "" + start + value + suffix;
    }

    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }
}
