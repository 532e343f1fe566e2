/*
 * Decides whether a WebView feature is on, choosing the check by the feature number. 0 checks
 * multi-process support; any other value checks multi-profile support.
 */
package webview.feature

import kotlin.jvm.internal.z0_2
import webview.WebViewStartup

class WebViewFeatureFlag(@JvmField val feature: Int, s: String?, s2: String?) :
    WebViewFeature(2, s, s2) {
    // Variant 0 reports multi-process support; any other variant reports multi-profile support.
    override fun isEnabled(): Boolean {
        when (feature) {
            0 -> {
                var enabled = false
                // The framework is asked only when both the base check and the MULTI_PROCESS
                // lookup pass; otherwise the result is false.
                if (super.isEnabled() && z0_2.l("MULTI_PROCESS")) {
                    WebViewStartup.state
                    // When the installed WebView APK lacks support, this throws instead of
                    // returning false.
                    if (!WebViewApkSupport.checker.isSupported()) {
                        throw UnsupportedOperationException(
                            "This method is not supported by the current version of the framework and the current WebView APK"
                        )
                    }
                    enabled = ProviderFactoryHolder.factory.getStatics().isMultiProcessEnabled()
                }
                return enabled
            }
        }
        // Here the MULTI_PROFILE lookup runs before the base check.
        return z0_2.l("MULTI_PROFILE") && super.isEnabled()
    }
}
