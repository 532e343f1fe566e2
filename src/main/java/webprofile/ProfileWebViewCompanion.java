package webprofile;

/**
 * The companion holder of ProfileWebViewActivity; the screen takes its page from the intent
 * extras, so it holds no state.
 */
public final class ProfileWebViewCompanion {
}
