/*
 * Hosts a web page for a WebModule inside a CustomWebView. onCreate configures the view, its
 * JavaScript bridges and its clients, then passes the module URL to loadUrl unless the intent asks
 * for a provider login. loadUrl first fetches any injected JS or CSS and ends that call early,
 * fills in the member token, and either hands special URLs to other apps and finishes, or loads
 * the page with extra headers. If a token is needed but missing, it starts a stored-credential
 * login, a service request or the GS login screen. The GS login result on request code 111 and
 * file-chooser results on request code 1 come back through onActivityResult, and the companion
 * functions save base64 downloads to the Downloads folder under timestamped names.
 */
package com.albelix.myfitapplib

import app.clubs.ServiceRequest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.billing.MultiPageWebClient
import app.config.AppConfig
import com.albelix.abbeycroftleisure.R
import com.albelix.gsActivity.GSLoginActivity
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.mfClass.model.MFPaymentTemplate
import com.albelix.module.Module
import com.albelix.module.WebModule
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.FlashMessage
import androidx.webkit.internal.WebSettingsAdapter
import app.map.binder.BlobDownloadListener
import app.map.binder.BlobReceiver
import app.map.binder.FileChooserChromeClient
import app.map.binder.NativeActionBridge
import app.map.binder.NativeJsInterface
import app.map.binder.NavigationClickListener
import app.map.binder.ProgressChromeClient
import app.map.binder.WebViewListener
import app.map.binder.WebViewTask
import app.map.binder.WebViewCallbacks
import app.map.binder.FileDownloadCallback
import androidx.webkit.WebViewFeature
import org.json.JSONException
import org.parceler.Parcels
import app.clerk.ClerkAuthCoordinator
import app.clerk.LoginPresenter
import app.auth2.ApiRequest
import app.api.ApiRequest as ProviderLoginRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import app.user.AppUserModel
import session.SessionRef
import app.runnables.DispatchRunnable
import tasks.UiTask
import callback.ActivityCallback
import club.ClubModel as Club
import repository.UserRepository
import response.LoginResponseHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.browser.customtabs.CustomTabsIntent
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import androidx.webkit.internal.WebSettingsNoOpAdapter
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

open class ActivityWebView : app.map.binder.BaseActivity() {

    /**
     * Created once for this activity and passed as the callback target of the LoginResponseHandler
     * that loadUrl starts.
     */
    @JvmField val bridgeHandler: WebViewListener = WebViewListener(this)
    /**
     * Starts false and is set on the first loadUrl that reaches the page load, so the
     * AndroidBlobDownloader interface is registered once even when loadUrl runs many times.
     */
    @JvmField var blobBridgeAdded: Boolean = false
    /**
     * Pending file-chooser callback. onActivityResult answers it for request code 1 and then
     * clears it.
     */
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Filled from the "title" extra, then overwritten in onCreate by the module name before it is
     * shown.
     */
    @JvmField var pageTitle: String? = null
    /**
     * The module URL read in onCreate. It is reloaded through loadUrl after a successful GS login
     * result.
     */
    @JvmField var webUrl: String? = null
    /**
     * Injected script text. While it is null and the module has a valid inject JS URL, loadUrl
     * downloads the script instead of loading the page. replacePlaceholders rewrites it in place.
     */
    @JvmField var jsContent: String? = null
    /**
     * Injected CSS text. While it is null and the module has a valid inject CSS URL, loadUrl
     * downloads it first. injectCssWithDelay base64-encodes it.
     */
    @JvmField var cssContent: String? = null
    /**
     * Read from the intent first, then replaced by the module's bottom-bar setting in onCreate.
     */
    @JvmField var allowBottomBar: Boolean = false
    @JvmField var webView: CustomWebView? = null
    @JvmField var webViewOverlay: LinearLayout? = null
    /**
     * Module id handed to the NativeJsInterface bridge in onCreate.
     */
    @JvmField var moduleId: Long? = null
    /**
     * Name of the current club, if any, handed to the bridge as clubName.
     */
    @JvmField var memberName: String? = null
    @JvmField var flashMessage: FlashMessage? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Stays null when the "paymentTemplate" extra is missing or cannot be unwrapped.
     */
    @JvmField var paymentTemplate: MFPaymentTemplate? = null
    /**
     * Reset to false each time a load or reload starts.
     */
    @JvmField var isLoading: Boolean = false
    /**
     * Replaces --MEMBERTOKEN-- in the URL and is passed to runJsFunction. After a GS login that
     * returns no token, it holds the placeholder text itself, so the replace leaves the URL
     * unchanged and the login branch is not taken again.
     */
    @JvmField var memberToken: String? = null
    @JvmField var isHandled: Boolean = false
    /**
     * When true, onCreateOptionsMenu does not add the reload menu.
     */
    @JvmField var isFromPayment: Boolean = false
    /**
     * Sent with every in-page load. The "locale" entry is overwritten on each loadUrl.
     */
    @JvmField val extraHeaders: HashMap<String, String> = HashMap()
    /**
     * Copied verbatim from the hideReload query parameter. The reload menu appears only while it
     * is exactly "false", so any other value, such as "1", hides it.
     */
    @JvmField var hideReload: String = "false"
    /**
     * Set from the isBelroLor query parameter. Only a change in its value touches the action bar.
     */
    @JvmField var isBelroLor: Boolean? = false
    @JvmField val isEnabled: Boolean = true
    /**
     * Used by the file-chooser result only when the returned intent carries neither clip data nor
     * a data string.
     */
    @JvmField var pendingImageUri: String? = null
    /** True on single sign-on pages ([SSOActivityWebView]); their page loads and failures are logged as SSO events. */
    @JvmField var isRetryPending: Boolean = false

    /** An app link the page navigates to opens the screen it names instead of loading in the page. */
    fun handleAppUrl(url: String) = handleDeepLink(url)

    /**
     * Registers NativeActionBridge under the name "Interface". It runs on every loadUrl that
     * reaches the page load, and subclasses may override it to register other bridges.
     */
    open fun addJsInterface() {
        webView!!.addJavascriptInterface(
            NativeActionBridge(this),
            "Interface"
        )
    }

    /**
     * Runs the page's JavaScript function [functionName], an action the page asked for through
     * the native bridge; [withMemberToken] hands it the member token as its argument.
     */
    fun runJsFunction(functionName: String, withMemberToken: Boolean) {
        // Example: runJsFunction("init", true) with the token abc evaluates init('abc'). Without a
        // token, or with withMemberToken false, it evaluates init().
        val argument = if (withMemberToken && memberToken != null) "'" + memberToken + "'" else ""
        webView?.evaluateJavascript("$functionName($argument)", null)
    }

    /**
     * Starts an asynchronous fetch on a new OkHttpClient. The response goes to
     * FileDownloadCallback, tagged with INJECT_TYPE ("js" or "css" in loadUrl).
     */
    fun downloadInjection(INJECT_TYPE: String, url: String) {
        var client = OkHttpClient()
        val request: Request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(FileDownloadCallback(this, INJECT_TYPE))

    }

    /**
     * Does nothing when jsContent is null. Otherwise it substitutes the user id, club id,
     * installation id and module-defined keys into the script in that order.
     */
    open fun replacePlaceholders() {
        if (jsContent != null) {

            // A missing user or a null memberId (which makes the !! throw) skips only the user id
            // substitution; the remaining replacements still run.
            try {
                val user = AppConfig.getInstance().getMfUser()
                if (user != null){
                    var memberId = user.memberId
                    jsContent = jsContent!!.replace("##USERID_ID##", memberId!!)
                }
            }catch (e:Exception){}

            // The club id becomes text; for example, defaultClubId 42 replaces every ##CLUB_ID##
            // with "42".
            jsContent = jsContent!!.replace("##CLUB_ID##",""+AppConfig.getInstance().defaultClubId)
                .replace("##APP_INSTALLATIONID##",AppConfig.getInstanceInstallationId())

            // Each key of injectJsParams is replaced literally by its string value; for example,
            // {"##COUPON##":"SAVE10"} turns every ##COUPON## into SAVE10. A failing key stops the
            // loop, but earlier replacements are kept.
            try {
                var jsParams = this.getWebModule().injectJsParams()
                if(jsParams != null){
                    val keys = jsParams.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val couponCode = jsParams.getString(key)
                        jsContent = jsContent!!.replace(key, couponCode)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * Throws ClassCastException when the module is not a WebModule, because getModule performs the
     * same cast.
     */
    fun getWebModule(): WebModule {
       return  this.getModule() as WebModule
    }



    /**
     * Runs through these steps in order: query flags, injection downloads, offline check, token
     * substitution or login, URLs handled outside the page, and finally the in-page load with
     * headers and bridges. Every early return leaves the page unloaded for this call.
     */
    open fun loadUrl(url: String) {
        try {

            // Parse or query errors are swallowed here so they never stop the load.
            var uri = Uri.parse(url)
            if (uri.getQueryParameter("hideReload") != null){
                this.hideReload = uri.getQueryParameter("hideReload")!!
            }
        }catch (ex:Exception){ex.localizedMessage}



        try {

            var uri = Uri.parse(url)
            if (uri.getQueryParameter("isBelroLor") != null){
                // The value "true" hides the up arrow and any other value shows it. The action bar
                // is shown in both cases.
                var isBelroLor: Boolean = Objects.equals(uri.getQueryParameter("isBelroLor"), "true");
                if (this.isBelroLor != isBelroLor){
                    this.isBelroLor = isBelroLor
                    var actionHost = this.actionBarHost()
                    actionHost.show()
                        actionHost.setDisplayHomeAsUpEnabled(isBelroLor!!.not())
                 }
            }
        }catch (ex:Exception){ex.localizedMessage}





        // The JS download is checked before CSS, and each returns without loading the page. The
        // CSS check is reached only once jsContent is set or no valid JS URL exists.
        if (getWebModule().getInjectJsUrl() != null && URLUtil.isValidUrl(getWebModule().getInjectJsUrl()) && jsContent == null) {
            downloadInjection("js", getWebModule().getInjectJsUrl())
            return
        }
        if (getWebModule().getInjectCssUrl() != null && URLUtil.isValidUrl(getWebModule().getInjectCssUrl()) && cssContent == null) {
            downloadInjection("css", getWebModule().getInjectCssUrl())
            return
        }

        val extrasJson: String = extraHeaders.toString()

        // Each attempt clears any earlier message and raises the white overlay before deciding
        // what to do.
        flashMessage!!.hide(true)
        isLoading = false
        webViewOverlay!!.visibility = View.VISIBLE
        // When offline, only the retry message is shown and nothing is loaded; its button listener
        // is a new WebViewListener.
        if (AppUtils.isOnline().not()) {
            flashMessage!!.setTitleText(getString(R.string.default_error_title_no_networks))
            flashMessage!!.setSubTitleText(getString(R.string.default_error_description_no_networks))
            flashMessage!!.setReTryButtonText(getString(R.string.re_try))
            flashMessage!!.setOnButtonClickListener(WebViewListener(this))
            flashMessage!!.show()
        } else {
            var newUrl = if (url.contains("--MEMBERTOKEN--") && ( memberToken != null)) url.replace("--MEMBERTOKEN--",memberToken!!) else url
            // A token is needed but missing. Every branch below returns, so the page waits for the
            // login or request to finish.
            if (url.contains("--MEMBERTOKEN--") && memberToken == null){
                try {
                    // With a non-zero identity provider, the stored user for that provider
                    // supplies credentials.
                    if (getWebModule().getIdentityProviderId() != 0) {
                        var user: AppUserModel? = UserRepository.getUserByProviderId(getWebModule().getProviderIdAsString())
                        if (user != null) {
                            val handler: LoginResponseHandler = LoginResponseHandler(bridgeHandler, 0)
                            // Credentials are sent in one of three ways: the stored token when
                            // Clerk is enabled, addParam when the ACCEPT_AUTH_VIA_HEAGDER
                            // preference is true, and putParam otherwise.
                            if (AppConfig.getInstance().isClerkEnabled()) {
                                handler.addParam("token", user.token)
                            }else if (ThemePrefs.getGsInstance().getPrefs()
                                    .getBoolean("ACCEPT_AUTH_VIA_HEAGDER", false)) {
                                handler.addParam("user", user.userName)
                                handler.addParam("pw", user.password)
                            } else {
                                handler.putParam("user", user.userName)
                                handler.putParam("pw", user.password)
                            }
                            handler.providerId = getWebModule().getProviderIdAsString()
                            handler.execute()
                            // resetState runs after the request has been started.
                            resetState()
                            return
                        }else{
                            // With no stored user, the GS login screen opens, and its result
                            // returns on request code 111.
                            startGSLogin()
                            return
                        }

                    }else {
                        // An identity provider id of 0 uses a ServiceRequest instead of stored
                        // credentials.
                        val request = ServiceRequest(WebViewCallbacks(this), 14, 0)
                        request.execute()
                        return
                    }

                }catch (ex:Exception){}
            }
            // Checks the original url. The PDF opens through a chooser and the activity finishes
            // even when no app can open it, because ActivityNotFoundException is ignored.
            if (url.endsWith(".pdf")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), "application/pdf")
                val sharingIntent = Intent.createChooser(intent, "Open File")
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(sharingIntent)
                } catch (ex: ActivityNotFoundException) {

                }
                finish()
                return

            }
            // Opens newUrl, which includes the substituted token, in another app and then closes
            // this screen.
            if (url.contains("#openexternal")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
                finish()
                return
            }
            // Download URLs are passed to openDownload, and this screen closes.
            if(AppUtils.isDownloadUrl(url)){
                openDownload(url)
                finish()
                return
            }
            try {
                // A player.vimeo host opens in a Chrome Custom Tab with a black toolbar. A
                // malformed URL only prints its stack trace, and the page then loads in the
                // WebView.
                if(URL(url).host.contains("player.vimeo")){
                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(Color.BLACK)
                    val customTabsIntent: CustomTabsIntent = builder.build()
                    (customTabsIntent.intent as Intent).setPackage("com.android.chrome")
                    (customTabsIntent.intent as Intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    val launchIntent = customTabsIntent.intent as Intent
                    launchIntent.data = Uri.parse(url)
                    startActivity(launchIntent, customTabsIntent.startAnimationBundle as Bundle?)
                    finish()
                    return
                }
            }catch (ex:MalformedURLException){ex.printStackTrace()}

            // Default locale string, for example "en_GB", sent as a header with the page request.
            extraHeaders.put("locale", Locale.getDefault().toString())
            addJsInterface()
            webView!!.loadUrl(newUrl,extraHeaders)

            // Handle blob downloads
            webView!!.setDownloadListener(BlobDownloadListener(this))

            // BlobDownloadListener handles downloads, and the AndroidBlobDownloader bridge is
            // added only once per activity.
            if (!blobBridgeAdded) {
                webView!!.addJavascriptInterface(
                    BlobReceiver(this),
                    "AndroidBlobDownloader"
                )
                blobBridgeAdded = true
            }
        }
    }

    /**
     * Reads forceLogout from the app link's query; for example, "...?forceLogout=true" gives true
     * and a missing parameter gives false. After resetState, it POSTs providerId through
     * ProviderLoginRequest.
     */
    fun loginWithProvider(providerId: String?) {
        var uri = Uri.parse(deepLinkInfo.getAppLinkToParse())
        this.resetState()
        var forceLogout: Boolean = uri.getBooleanQueryParameter("forceLogout", false)
        val apiRequest: ApiRequest = ProviderLoginRequest(SessionRef(this, forceLogout, providerId, 6), 3, false)
        apiRequest.addParam("providerId", providerId)
        apiRequest.method = "POST"
        apiRequest.execute()
    }

    /**
     * Takes the provider id from the module when there is one and passes the module parcel to
     * GSLoginActivity. Request code 111 is the one onActivityResult checks for.
     */
    fun startGSLogin() {
        var providerId: String? = null
        if (this.module as WebModule? != null) {
            providerId = (this.module as WebModule).getProviderIdAsString()
        }
        val loginIntent = Intent(this, GSLoginActivity::class.java)
        loginIntent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule::class.java, this.module as WebModule?))
        LoginPresenter.presentClerkOrGSLogin(this, providerId, loginIntent, 111, ActivityCallback(this, 24))
    }


     /**
      * Publishes true on eventSubject only when the intent has LICENCE_CHECK_ACTION, then posts
      * DispatchRunnable after 2000 ms on the current thread's looper.
      */
     fun startLicenceCheck() {
        if(intent.getBooleanExtra("LICENCE_CHECK_ACTION", false)) {
            AppConfig.getInstance().eventSubject.onNext(true)
        }
        Handler().postDelayed( DispatchRunnable(this, 10), 2000)
    }

    /**
     * Narrows the base module to WebModule?, so every getModule call throws if the module is of
     * any other type.
     */
    final override fun getModule(): Module? {
        return super.getModule() as WebModule?
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 4 reloads webUrl with the returned GS_TOKEN, or with the placeholder when
        // none is returned. Any other result closes the screen.
        if (requestCode == 111) {
            if (resultCode == 4) {
                isLoading = false
                webViewOverlay!!.visibility = View.VISIBLE
                memberToken = data!!.getStringExtra("GS_TOKEN")
                if (memberToken == null){
                    memberToken = "--MEMBERTOKEN--"
                }
                loadUrl(webUrl!!)
            } else {
                finish()
            }
        }

        // File-chooser result. filePathCallback receives either an array of URIs or null.
        if (requestCode == 1) {

            // A cancel still answers the callback, with null, so the WebView's pending chooser
            // request is completed.
            if (resultCode == RESULT_CANCELED) {
                filePathCallback!!.onReceiveValue(null)
                return
            }

            // Result codes other than OK and CANCELED leave results null, and null is then
            // delivered.
            var results: Array<Uri>? = null
            if (resultCode == RESULT_OK) {
                var result: String? = null
                if (filePathCallback == null) {
                    return
                }
                var clipData: ClipData?
                try {
                    clipData = data!!.clipData
                    result = data.dataString
                } catch (ex: java.lang.Exception) {
                    clipData = null
                }
                // Sources are tried in this order: the pending camera URI when the intent is
                // empty, then every clip item (three picked files give three URIs), then the
                // thumbnail bitmap in the "data" extra.
                if (clipData == null && result == null && pendingImageUri != null) {
                    results = arrayOf(Uri.parse(pendingImageUri))
                } else if (clipData != null) {
                    results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                } else {
                    try {
                        val extras = data!!.extras
                        val imageBitmap = extras!!["data"] as Bitmap?
                        val bytes = ByteArrayOutputStream()
                        imageBitmap!!.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            bytes
                        )
                        // insertImage returns a content URI string or null. A null, or any
                        // exception in this block, delivers null results.
                        result = MediaStore.Images.Media.insertImage(
                            this.getContentResolver(),
                            imageBitmap,
                            null,
                            null
                        )
                    } catch (ex: java.lang.Exception) {
                    }
                    results = if (result != null) arrayOf(Uri.parse(result)) else null
                }
            }
            // Answers the callback exactly once and then clears it, so a later result does not
            // reuse it.
            filePathCallback!!.onReceiveValue(results)
            filePathCallback = null
        }
    }

    final override fun onBackPressed() {
        // Back publishes false on eventSubject when this screen was opened for a licence check.
        if (intent.getBooleanExtra("LICENCE_CHECK_ACTION", false)) {
            AppConfig.getInstance().eventSubject.onNext(false)
        }
        super.onBackPressed()
    }

    /**
     * Module values override the intent's title and bottom-bar setting. Views are bound and
     * configured, and all bridges and clients are attached, before the first loadUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        pageTitle = intent.getStringExtra("title")
        try { paymentTemplate = Parcels.unwrap<MFPaymentTemplate?>(intent.getParcelableExtra("paymentTemplate"))
        } catch (e: Exception) { e.printStackTrace() }

        try { isFromPayment = intent.getBooleanExtra("isFromPayment", false)
        } catch (e: Exception) { e.printStackTrace() }

        // Defaults to shown unless the extra is something other than 1. Module settings replace
        // this value a few lines below.
        allowBottomBar = intent.getIntExtra("allowShowingBottomBar", 1) == 1
        val selectedClub: Club? = AppConfig.getInstance().currentClub
        if (selectedClub != null) {
            memberName = selectedClub.name
        }
        pageTitle = getWebModule().getName()
        webUrl = getWebModule().getWebViewUrl()
        allowBottomBar = getWebModule().isWebViewAllowBottomBar()

        AppUtils.setStatusBar(this, AppConfig.getInstance().isReady.not());
        setTitle(pageTitle)
        setupToolbar()
        // The back and forward title-bar buttons start hidden, with NavigationClickListener modes
        // 0 and 1.
        val backButton: View = findViewById(R.id.titlebar_btn_back)
        backButton.visibility = View.GONE
        backButton.setOnClickListener(
            NavigationClickListener(
                this,
                0
            )
        )
        val forwardButton: View = findViewById(R.id.titlebar_btn_forward)
        forwardButton.visibility = View.GONE
        forwardButton.setOnClickListener(
            NavigationClickListener(
                this,
                1
            )
        )
        findViewById<View?>(R.id.bottom_navigation_bar).visibility = View.GONE
        moduleId = (this.module as WebModule).id
        flashMessage = findViewById<View?>(R.id.flash_message) as FlashMessage
        progressBar = findViewById<View?>(R.id.prgrass_bar) as ProgressBar
        webView = findViewById<CustomWebView?>(R.id.webview)
        webViewOverlay = findViewById<LinearLayout?>(R.id.webViewWhiteOverLay)
        // Enables JavaScript, file and content access, pinch zoom without on-screen controls, the
        // wide viewport, and database and DOM storage.
        webView!!.getSettings().setJavaScriptEnabled(true)
        webView!!.getSettings().setAllowFileAccess(true)
        webView!!.getSettings().setAllowContentAccess(true)
        webView!!.getSettings().setSupportZoom(true)
        webView!!.getSettings().setBuiltInZoomControls(true)
        webView!!.getSettings().setDisplayZoomControls(false)
        webView!!.getSettings().setLoadWithOverviewMode(true)
        webView!!.getSettings().setUseWideViewPort(true)
        webView!!.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webView!!.isScrollbarFadingEnabled = false
        webView!!.getSettings().setDatabaseEnabled(true)
        webView!!.getSettings().setDomStorageEnabled(true)
        val webSettings = webView!!.getSettings()
        // When PAYMENT_REQUEST is reported as supported, reflection reads the compat converter's
        // private mImpl field to get a WebSettings boundary object, then enables payment requests
        // on it.
        if (WebViewFeature.isFeatureSupported("PAYMENT_REQUEST")) {
            // The public feature check and the internal flag must agree; otherwise onCreate
            // throws.
            if (!WebViewFeatureInternal.PAYMENT_REQUEST.isSupported()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
            }
            var settingsAdapter: WebSettingsAdapter
            try {
                val asDynamic: org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface =
                    WebViewGlueCommunicator.getCompatConverter().let { c -> c.javaClass.getDeclaredField("mImpl").apply { isAccessible = true }.get(c) } as org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
                val converted: Any = asDynamic.convertSettings(webSettings)
                val wsbi = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    org.chromium.support_lib_boundary.WebSettingsBoundaryInterface::class.java,
                    converted as java.lang.reflect.InvocationHandler
                ) as org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
                settingsAdapter = WebSettingsAdapter(wsbi)
            } catch (ex: kotlin.ClassCastException) {
                // A failed cast is tolerated only on API 30 when the settings class is
                // android.webkit.WebSettingsWrapper, where a no-op adapter is used. Any other
                // ClassCastException is rethrown.
                if (Build.VERSION.SDK_INT != 30 || "android.webkit.WebSettingsWrapper" != webSettings.javaClass.canonicalName) {
                    throw ex
                }
                settingsAdapter = WebSettingsNoOpAdapter()
            }
            settingsAdapter.setPaymentRequestEnabled(true)
        }
        // Exposes NativeJsInterface to the page as "NativeBridge", carrying the module id and club
        // name gathered above.
        val nativeInterface = NativeJsInterface()
        nativeInterface.webView = this
        nativeInterface.moduleId = this.moduleId
        nativeInterface.clubName = this.memberName
        webView!!.addJavascriptInterface(
            nativeInterface,
            "NativeBridge"
        )
        // Allows mixed content in compatibility mode and accepts third-party cookies for this
        // WebView.
        webView!!.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // A WebView keeps one chrome client, so the FileChooserChromeClient assigned below is the
        // one in effect.
        webView!!.setWebChromeClient(ProgressChromeClient())
        webView!!.webViewClient = MultiPageWebClient(this, 1)
        webView!!.webChromeClient = FileChooserChromeClient(this).apply {
            hostWebView = this@ActivityWebView
        }
        // Unless the WebViewSendUserAgent preference is false, appends an app tag to the user
        // agent. For package com.example.app, the tag is "app", giving " myFitApp/<version> (app)
        // GOOGLE_PAY_SUPPORTED".
        if (AppConfig.getInstance().preferences.getBoolean("WebViewSendUserAgent", true)) {
            val packageTokens = Arrays.asList(
                *packageName.split("\\.".toRegex()).toTypedArray()
            )
            if (packageTokens != null && !packageTokens.isEmpty()) {
                val storeTag = packageTokens[packageTokens.size - 1]
                webView!!.getSettings().setUserAgentString(
                    webView!!.getSettings().getUserAgentString() + " myFitApp/" + App.instance.getVersionName() + " (" + storeTag + ") " + "GOOGLE_PAY_SUPPORTED"
                )
            }
        }

        try {
            // A login intent starts the provider login instead of loading the module URL.
            if (intent.getBooleanExtra("login", false)) {
                loginWithProvider(intent.getStringExtra("providerId"))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadUrl(webUrl!!)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // The reload menu is added only when the app is not ready, the screen is not from a
        // payment, and hideReload is exactly "false".
        if (!AppConfig.getInstance().isReady && !isFromPayment && hideReload == "false"
        ) {
            menuInflater.inflate(R.menu.webview_nav, menu)

        }
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onDestroy() {
        try {
            // A NullPointerException, raised when webView was never bound, is ignored so
            // super.onDestroy still runs.
            webView!!.destroy()
        } catch (ignore: NullPointerException) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reloads the current page directly rather than through loadUrl, so injection, token
            // and login steps are not repeated.
            R.id.refresh -> {
                isLoading = false
                webViewOverlay!!.visibility = View.VISIBLE
                progressBar!!.visibility = View.VISIBLE
                webView!!.reload()
                return true
            }
        }
        // Home publishes false for licence checks, just as back does.
        if (item.itemId == android.R.id.home && intent.getBooleanExtra("LICENCE_CHECK_ACTION", false)) {
            AppConfig.getInstance().eventSubject.onNext(false)
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        super.onPause()
        // Forwards pause and resume to the WebView; a null webView is ignored.
        try { webView!!.onPause()
        } catch (ignore: NullPointerException) {}
    }

    final override fun onResume() {
        super.onResume()
        try { webView!!.onResume()
        } catch (ignore: NullPointerException) {}
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
         fun injectCssWithDelay(activity: ActivityWebView) {
            if (activity.cssContent != null) {
                var delay = 0
                try {
                    var jsParams = activity.getModule() as WebModule
                    delay = jsParams.injectCssParams().getInt("delay")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    delay = 0
                }
                val hashMap = Base64.encodeToString(activity.cssContent!!.toByteArray(), Base64.NO_WRAP)
                val handler = Handler()
                val runnable: Runnable =
                    WebViewTask(activity, hashMap, 1)
                handler.postDelayed(runnable, delay.toLong())
            }
        }

        @JvmStatic
        fun loadAfterLicenceCheck(key: ActivityWebView, url: String) {
            if (java.lang.Boolean.TRUE == AppConfig.getInstance().isClerkEnabled()) {
                val module = key.getModule() as WebModule?
                val needsLicenceCheck = key.intent.getBooleanExtra(
                    "LICENCE_CHECK_ACTION",
                    false
                )
                ClerkAuthCoordinator.shared.startLogin(
                    key,
                    Uri.parse(url),
                    needsLicenceCheck,
                    module,
                    null
                )
                key.finish()
            } else {
                key.loadUrl(url)
            }
        }

        @JvmStatic
        fun saveBase64Download(activity: ActivityWebView, base64String: String?, mimeType: String?) {
            try { // Validate input
                if (base64String == null || base64String.isEmpty()) {
                    throw Exception("Base64 data is null or empty")
                }

                // Remove data:*/*;base64, prefix if present
                val base64Data: String
                // Example: "data:image/png;base64,AAAA" keeps "AAAA". A comma in the last
                // position, as in "AAAA,", keeps the whole trimmed string.
                val commaIndex: Int = base64String.indexOf(",")
                if (commaIndex >= 0 && commaIndex < base64String.length - 1) {
                    base64Data = base64String.substring(commaIndex + 1).trim()
                } else { // If no comma found or comma is at the end, use entire string
                    base64Data = base64String.trim()
                }
                if (base64Data.isEmpty()) {
                    throw Exception("Base64 data is empty after extraction")
                }

                // Decode base64
                val fileBytes: ByteArray = Base64.decode(base64Data, Base64.NO_WRAP)
                if (fileBytes.isEmpty()) {
                    throw Exception("Failed to decode base64 data")
                }

                // Determine MIME type
                val fileType: String = if ((mimeType != null) && !mimeType.isEmpty()) mimeType else "application/pdf"

                // The name comes from the current page URL, not from the downloaded data.
                val originalName = deriveFileName(mimeType, activity.webUrl)
                // Android 10 and later write through a MediaStore Downloads entry, with no storage
                // path or permission handling in this code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+ → MediaStore API
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, originalName)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, fileType)
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val resolver =
                        activity.getContentResolver()
                    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    if (uri == null) {
                        throw Exception("Failed to create MediaStore entry")
                    }
                    val out = resolver.openOutputStream(uri)
                        ?: throw Exception("Unable to open output stream")
                    out.write(fileBytes)
                    out.close()
                    Toast.makeText(
                        activity,
                        "File saved to Downloads: $originalName",
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else { // Android ≤9 → old file API
                    // Before Android 10, the file is written directly into the public Downloads
                    // directory, which is created if missing.
                    val dir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // Handle duplicate filenames
                    var finalName = originalName
                    var file: File = File(dir, finalName)
                    var count = 1

                    // Find available filename
                    val lastDot: Int = finalName.lastIndexOf(".")
                    var baseName: String = finalName
                    var extension: String = ""
                    // lastDot > 0 keeps a leading-dot name whole, so ".pdf" becomes ".pdf_1"
                    // rather than "_1.pdf".
                    if (lastDot > 0) {
                        baseName = finalName.substring(0, lastDot)
                        extension = finalName.substring(lastDot)
                    }
                    // Example: if "report_17.pdf" exists, the name tries "report_17_1.pdf", then
                    // "report_17_2.pdf", until a free name is found.
                    while (file.exists()) {
                        finalName = baseName + "_" + count + extension
                        file = File(dir, finalName)
                        count++
                    }
                    val fos = FileOutputStream(file)
                    fos.write(fileBytes)
                    fos.close()
                    // Notify media scanner
                    val scanIntent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanIntent.setData(Uri.fromFile(file))
                    activity.sendBroadcast(scanIntent)
                    Toast.makeText(
                        activity,
                        "File saved to Downloads: $finalName",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            } catch (e: Exception) {
                activity.runOnUiThread(
                    UiTask(12, activity,
                        e
                    )
                )
            }
        }

        @JvmStatic
        fun addTimestampToName(name: String): String {
            val lastDot: Int = name.lastIndexOf(".")
            val timestamp: Long = System.currentTimeMillis()
            // Only a dot after the first character counts as an extension, so ".env" becomes
            // ".env_<millis>".
            if (lastDot > 0) { // Has extension: interactive_1234567890.pdf
                return name.substring(0, lastDot) + "_" + timestamp + name.substring(lastDot)
            } else { // No extension: interactive_1234567890
                return name + "_" + timestamp
            }
        }

        @JvmStatic
        fun deriveFileName(mimeType: String?, pageUrl: String?): String {
            if (pageUrl != null) {
                try {
                    val uri: Uri = Uri.parse(pageUrl)
                    val seg = uri.lastPathSegment
                    if (seg != null && !seg.trim { it <= ' ' }.isEmpty()) {
                        return addTimestampToName(seg.replace("[\\\\/:*?\"<>|]".toRegex(), "_"))
                    }
                } catch (ignore: Exception) {
                }
            }
            val ext: String
            // A null mimeType, or one containing "pdf", gives ".pdf". For example, "video/mp4"
            // gives ".mp4" and "text/plain" gives ".bin".
            if ((mimeType != null) && !mimeType.contains("pdf")) {
                if (mimeType.contains("jpg")) {
                    ext = ".jpg"
                } else if (mimeType.contains("png")) {
                    ext = ".png"
                } else if (mimeType.contains("mp4")) {
                    ext = ".mp4"
                } else {
                    ext = ".bin"
                }
            } else {
                ext = ".pdf"
            }
            return "download_" + System.currentTimeMillis() + ext
        }
    }
}
