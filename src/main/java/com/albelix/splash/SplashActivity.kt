/*
 * Runs app startup behind a splash screen: onCreate records a start event, starts a background
 * task and a data migration, and later code drives proceedWithStartup, which checks the stored
 * anonymous token and then advances through installation, user, licence, club, conversation,
 * identity, club-sync and profile-sync steps. Each call to proceedWithStartup starts at most one
 * request and returns, so a later step runs only on a later call. The shared JSONArray
 * tasksExecuted records which steps have started; hasExecutedTask reads it to make some steps run
 * once, and finishSplash sends it with the close event. retryCount caps how many passes are made
 * before the splash is closed. buildRequestTag and showErrorDialog are static helpers kept with
 * the activity.
 */
package com.albelix.splash

import accounts.AccountRequest
import accounts.CommonUtils
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import androidx.activity.compose.b_2
import app.api.ApiRequest
import app.clubs.ServiceRequest
import app.config.AppConfig
import app.config.ClubService
import app.login.IncentivesConversationRequest
import app.membership.PartnerProfileRequest
import app.user.AppUserModel as AppUser
import app.runnables.SplashAuthCallbacks
import app.runnables.SplashBackgroundTask
import app.runnables.SplashCallbacks
import app.runnables.SplashMigrationCallbacks
import app.runnables.SplashNavigationTask
import app.runnables.TaggedHolder
import com.albelix.abbeycroftleisure.R
import com.albelix.appUser.repository.AppUserRepository
import com.albelix.myfitapplib.App
import com.albelix.myfitapplib.Preferences
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.AnonymousAuthRequest
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.DataMigrator
import com.albelix.utils.FlashMessage
import com.albelix.utils.LoginFlowHandler
import repository.UserRepository
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * SplashActivity displays a splash screen and handles the steps for app startup.
 */
class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after the blocked check, so it stays uninitialized if the app is
     * blocked; showErrorDialog reads it and needs onCreate to have got past that check.
     */
    lateinit var flashMessage: FlashMessage
    /**
     * Raised by one at the start of every proceedWithStartup pass, including passes it makes on
     * itself, and never reset in this class.
     */
    var retryCount = 0
    lateinit var viewContainer: LinearLayout
    /**
     * Upper bound for retryCount: the 16th pass (16 > 15) closes the splash without running any
     * step.
     */
    val retryLimit = 15
    
    // Track pending identity processing chain
    @JvmField
    var pendingIdentityAttempts = 0
    /**
     * Caps pending-identity attempts per activity instance; once pendingIdentityAttempts reaches
     * 3, that step is skipped and startup moves on to the club re-sync.
     */
    val maxPendingIdentityAttempts = 3
    // Track executed tasks
    val tasksExecuted = JSONArray()
    
    /**
     * Only read in this class; while it is false and the EnableLicenceCheckOnAppStart preference
     * is on, every pass that gets that far starts the login flow instead of going on.
     */
    @JvmField
    var licenceCheckDone = false
    @JvmField
    var userClubsFetched = false

    var startupStep = StartupStep.LOAD_DEEP_LINK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Check if app is blocked
        if (AppUtils.isBlocked(this)) {
            // The return comes before setContentView, so no layout is set and no start event is
            // recorded for a blocked app.
            runOnUiThread(SplashNavigationTask(this, 1))
            return
        }

        // The background task is started before the layout is inflated, so it may run while the
        // views are not yet set.
        Thread(SplashBackgroundTask(this, 0)).start()
        setContentView(R.layout.splash_screen)
        
        // Initialize UI elements
        flashMessage = findViewById(R.id.flash_message)
        viewContainer = findViewById(R.id.view_container)

        /******* Handling Session Started *******/
        val splashStartedRecorder: AnalyticsEventRecorder = createRecorder()
        // The event type comes from the enum value and the source id is sent as null; the close
        // event in finishSplash follows the same pattern.
        splashStartedRecorder.putHeadParam(AnalyticsEvent.SPLASH_SCREE_STARTED.value, "eventType")
        splashStartedRecorder.putHeadParam(null, "sourceId")
        splashStartedRecorder.sendEvent()
        splashStartedRecorder.submitRecordsAsync()
        prepareSession();

        DataMigrator.migrate(this, b_2(this, 11))

        enableEdgeToEdge(viewContainer)
    }

    /**
     * Records the close event, including the list of steps that started, then posts navigation to
     * run one second later. The no-argument Handler binds to the calling thread's Looper, so this
     * needs a thread that has one.
     */
    fun finishSplash(){
        val splashCloseRecorder: AnalyticsEventRecorder = createRecorder()
        splashCloseRecorder.putHeadParam(AnalyticsEvent.SPLASH_SCREEN_CLOSED.value, "eventType")
        splashCloseRecorder.putHeadParam(null, "sourceId")
        splashCloseRecorder.putDetailParam("tasksExecuted", tasksExecuted)
        splashCloseRecorder.sendEvent()
        splashCloseRecorder.submitRecordsAsync()

        // Continue to next step after a delay
        Handler().postDelayed(SplashNavigationTask(this, 0), TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Re-entrant step machine: each branch starts one request, or closes the splash, and returns.
     * A pass recomputes its position from stored state (token, installation id, users,
     * preferences, club) plus the flags and the tasksExecuted entries.
     */
    fun proceedWithStartup(){

        // Cleared on every pass; the licence-check branch is the only one here that sets it back
        // to true before handing control to the login flow.
        AppConfig.getInstance().ready = false
        retryCount++

        if (retryCount > retryLimit){
            // Records why the splash closed, so the close event shows that the retry limit was
            // hit.
            tasksExecuted.put("retryCountExceeded")
            finishSplash()
            return
        }

        prepareSession()

        // A missing token skips all of the steps below and falls through to anonymous
        // authentication.
        if (AppConfig.getInstance().anonymousToken != null){
            //if anonymous exists, lets verify if AppConfig is populated

            var skipAnonymous = false
            // Check JWT token expiration safely
            try {
                // The exp and iat claims are in seconds and are turned into milliseconds. Any
                // parse or decode exception leaves skipAnonymous false, which leads to anonymous
                // authentication.
                val payload = AppUtils.decodePayload(AppConfig.getInstance().anonymousToken)
                if (payload != null) {
                    val jsonPayload = JSONObject(payload)
                    val exp = jsonPayload.optLong("exp", -1) * 1000L
                    val currentTime = System.currentTimeMillis()

                    if (exp != Long.MIN_VALUE) {
                         val iat = jsonPayload.optLong("iat", 0) * 1000L
                         val lifetimeMs = exp - iat
                         // A margin of one minute applies only to tokens that live longer than two
                         // minutes. Example: iat 1000 s and exp 4600 s give a lifetime of
                         // 3,600,000 ms, so the token counts as expired from 4540 s on. With a
                         // lifetime of 100 s there is no margin.
                         var bufferMs: Long = if (lifetimeMs > 120000) 60000 else 0
                         val tokenExpTimeWithBuffer = exp - bufferMs

                         if (currentTime < tokenExpTimeWithBuffer){
                             skipAnonymous = true
                         }
                    }
                }
            } catch (e: Exception) {
                // Token parsing error - will re-authenticate
                e.message
            }

            if (skipAnonymous) {

                // On the first pass retryCount is 1, so a valid token always loads app config
                // first, even when the config is not stale; later passes go on to the steps below.
                if (!AppConfig.getInstance().isConfigStale && retryCount != 1){

                    // Without an installation id, creating the installation comes before any user
                    // or club work.
                    if (AppConfig.getInstallationId() == null){

                        tasksExecuted.put("appInstallationCalled")
                        // Create app installation
                        val createOrUpdateAppInstallationRequest =
                            ApiRequest(SplashMigrationCallbacks(this, 0), 11, false)
                        createOrUpdateAppInstallationRequest.httpMethod = "POST"
                        createOrUpdateAppInstallationRequest.apiCode = "MFA1002"
                        createOrUpdateAppInstallationRequest.send()
                        return
                    }
                    else {

                        // 1. Get the FMS user for the current account
                        val fmsUser = UserRepository.getMFUserForCurrentAccount()

                        // Test if FMS User exists
                        if (fmsUser == null){
                            // With no user record for the current account, one is created before
                            // any licence or club step.
                            tasksExecuted.put("createAnonymousUserCalled")
                            val request = ApiRequest(SplashMigrationCallbacks(this, 3), 7)
                            request.send()
                            return
                        }

                        // Runs only while licenceCheckDone is false and the preference is on.
                        // AppConfig is marked ready first so the login flow runs against a ready
                        // config.
                        if (CommonUtils.getBooleanPreference("EnableLicenceCheckOnAppStart", false) && !licenceCheckDone){
                            AppConfig.getInstance().ready = true
                            LoginFlowHandler.getInstance().start(
                                    this,
                                    "app.open",
                                    AppConfig.getInstallationId(),
                                    null,
                                    SplashCallbacks(this, 3)
                            )
                            return
                        }

                        val firstClubID = AppConfig.getInstance().defaultClubId

                        // User clubs are fetched only when no default club is set (id 0), the
                        // preference is on and they have not yet been fetched.
                        if (CommonUtils.getBooleanPreference("enableFetchUserClubs", false) && !userClubsFetched && firstClubID == 0){

                            val request = ApiRequest(SplashCallbacks(this, 1), 5)
                            request.send()
                            return
                        }

                        // With no external users, the flag is set so the account request just
                        // below is skipped on this pass and on later ones.
                        if (UserRepository.getAllExternalUsers().size == 0){
                            val editor = AppConfig.getInstance().editor
                            editor.putBoolean("migrateLogoutIssue",true)
                            editor.apply()
                        }

                        // While the flag is false, an account request is sent for the current app
                        // user; if there is no app user, the splash simply closes.
                        if (!CommonUtils.getBooleanPreference("migrateLogoutIssue", false)){
                            val mfUser: AppUser? = AppConfig.getInstance().mfUser
                            // With no current app user there is no account request to send,
                            // so the splash is closed.
                            if (mfUser == null) {
                                finishSplash()
                                return
                            }

                            val req : AccountRequest =  AccountRequest(mfUser.memberId, 0   ,
                                SplashMigrationCallbacks(this, 2)
                            )
                            req.send ()

                            return
                        }
                        // 2. Get Club details
                        if(AppConfig.getInstance().lastConfigSync != 0L && firstClubID != 0){

                            // The branch needs both a past config sync (lastConfigSync not 0) and
                            // a default club; otherwise it ends at the clubSearch closing below.
                            val mfClub = AppConfig.getInstance().currentClub
                            // A club with a null or empty accountId first has it loaded, because
                            // the conversation request below takes the club's accountId.
                            if (mfClub != null && (mfClub.accountId == null || mfClub.accountId.length <= 0)){
                                tasksExecuted.put("getAccountIdCalled")
                                val serviceRequest = ServiceRequest(SplashCallbacks(this, 4), mfClub.id)
                                serviceRequest.execute()
                                return
                            }

                            // 3. Create missing conversations for authenticated user
                            if (mfClub != null && fmsUser.memberId?.isNotEmpty() == true && !AppConfig.hasCreatedMissingConversations(fmsUser.memberId)){
                                // Runs only for a user with a non-empty memberId whose missing
                                // conversations have not yet been marked as created for that
                                // member.
                                tasksExecuted.put("createConversationsCalled")
                                val request = IncentivesConversationRequest(
                                    mfClub.accountId,
                                    fmsUser.memberId,
                                    SplashAuthCallbacks(this, 3)
                                )
                                request.send()
                                return
                            }

                            var pendingExternalUsers: JSONObject? = null
                            val preferences = AppConfig.getInstance().preferences
                            // Pending external users are stored as a JSON object string; a null or
                            // malformed value is caught and leaves pendingExternalUsers null, so
                            // this step is skipped.
                            val StringPendingExternalUsers = preferences.getString(
                                "sl_external_user_login_pending_users",
                                null
                            )
                            try {
                                pendingExternalUsers = JSONObject(StringPendingExternalUsers)
                            } catch (t: Throwable) {
                                // No readable pending users
                            }
                            if (pendingExternalUsers != null && pendingExternalUsers!!.length() > 0) {
                                // 4. Pending identities process

                                if (pendingIdentityAttempts < maxPendingIdentityAttempts) {
                                    // The identity id comes from AppConfig's pendingExternalUsers
                                    // list, not from the JSON parsed just above; only the first
                                    // entry is handled on each pass.
                                    val identityId: String =
                                        AppConfig.getInstance().pendingExternalUsers[0]
                                    tasksExecuted.put("createPendingIdentity")
                                    // The count goes up before the lookup, so the recursive pass
                                    // below (which also raises retryCount) is bounded by
                                    // maxPendingIdentityAttempts and by retryLimit.
                                    pendingIdentityAttempts++

                                    // Process the pending identity using AccountRequest
                                    val externalUser = UserRepository.getUserByProviderId(identityId)
                                    // The request is sent with the external user's token and a
                                    // TaggedHolder that carries the identity id.
                                    if (externalUser != null) {

                                        val addIdentityRequest: AccountRequest =
                                            AccountRequest(
                                                externalUser.token,
                                                TaggedHolder(
                                                    0,
                                                    this,
                                                    identityId
                                                )
                                            )

                                        // Set reference identity id from the current member
                                        val mfUser = UserRepository.getMFUserForCurrentAccount()
                                        if (mfUser != null) {
                                            // With no current member the id param is left off and
                                            // the request is still sent.
                                            addIdentityRequest.addParam("id", mfUser.memberId)
                                        }

                                        // Add the external identity details
                                        try {
                                            // The external identity object holds the member id,
                                            // the provider id and a fixed type of 1; a
                                            // JSONException here just leaves that param off.
                                            val externalIdentity = JSONObject()
                                            externalIdentity.put("id", externalUser.memberId)
                                            if (identityId != null) {
                                                externalIdentity.put(
                                                    "providerId",
                                                    externalUser.providerId
                                                )
                                            }
                                            externalIdentity.put(
                                                "type",
                                                1
                                            )
                                            addIdentityRequest.addParam(
                                                "externalIdentity",
                                                externalIdentity
                                            )
                                        } catch (e: JSONException) {
                                        }


                                        // Add profile data
                                        try {
                                            val profile = JSONObject()
                                            profile.put("username", externalUser.userName)
                                            addIdentityRequest.addParam("profile", profile)
                                        } catch (e: JSONException) {
                                        }

                                        addIdentityRequest.send()

                                        return  // Complete first identity before proceeding
                                    } else {

                                        // With no stored user for the identity id, the pass
                                        // restarts at once; the attempt already counted stops this
                                        // from looping forever.
                                        proceedWithStartup()
                                        return
                                    }
                                }
                            }

                            // 5. Re-sync club configuration
                            if (!hasExecutedTask("clubsUpdated")) {
                                // Marked before the request is sent, so the club re-sync is tried
                                // once per activity instance even if it fails.
                                tasksExecuted.put("clubsUpdated")
                                // Every known club id goes into the request body; with no clubs an
                                // empty array is still sent.
                                val clubs = ClubService.all
                                val clubIds = JSONArray()
                                if (clubs.size > 0) {
                                    for (index in clubs.indices) {
                                        clubIds.put(clubs[index].id)
                                    }
                                }
                                // The request is set up as a POST-style call (method 1) to the
                                // club details proxy under the configured API base URL, tagged
                                // with the MFA1009 code.
                                val req = ServiceRequest(SplashCallbacks(this, 2), 1, '\u0000')
                                ArrayList<Any>()
                                val baseUrl = Preferences.getApiBaseUrl(App.instance)
                                req.method = 1
                                req.extraInfo = "MFA1009"
                                req.url = baseUrl + "/proxy/clubPub/details"
                                req.addParam("clubIds", clubIds)
                                req.execute()
                                return
                            }

                            // if external user available, then sync profile data
                            var externalUserExists = false
                            // Blocks the calling thread for up to 10 seconds; a timeout or any
                            // other exception leaves externalUserExists false, so profile sync is
                            // skipped.
                            try {
                                externalUserExists =
                                    AppUserRepository.getInstance().hasAnyExternalUsersForCurrentAccountAsync()
                                        .get(10000, TimeUnit.MILLISECONDS) as Boolean
                            } catch (e: Exception) {
                            }
                            // Runs at most once per activity instance and only when AppConfig
                            // reports that a sync is due; the task is recorded even if the user is
                            // then skipped.
                            if (externalUserExists && !hasExecutedTask("syncProfileOnAppOpen")) {
                                if (AppConfig.getInstance().shouldSyncAppUserProfile()) {
                                    tasksExecuted.put("syncProfileOnAppOpen")
                                    val externalUser = UserRepository.getFirstExternalUserForCurrentAccount()
                                    // Users whose provider type is bl or ES, in any case, get no
                                    // profile request, and the pass falls through to completion.
                                    if (externalUser != null && (!externalUser.providerType.equals(
                                            "bl",
                                            ignoreCase = true
                                        ) && !externalUser.providerType.equals("ES", ignoreCase = true))
                                    ) {
                                        val providerId = externalUser.providerId
                                        val clubId = AppConfig.getInstance().defaultClubId
                                        val request = PartnerProfileRequest(
                                            providerId,
                                            clubId,
                                            TaggedHolder(1, this, externalUser)
                                        )
                                        request.addParam("username", externalUser.userName)
                                        request.addParam("password", externalUser.password)
                                        request.addParam("providerId", externalUser.providerId)
                                        request.addParam(
                                            "clubId",
                                            AppConfig.getInstance().defaultClubId.toString()
                                        )
                                        request.send()
                                        return
                                    }
                                }
                            }

                            // Reached only after every step above has been skipped or already
                            // done; completion is recorded before the close event is sent.
                            completeInit()
                            tasksExecuted.put("completed")
                            finishSplash()
                            return
                        }
                        else {
                            // 6. Add new club to the app
                            tasksExecuted.put("clubSearch")
                            // With no config sync yet or no default club, startup ends here,
                            // marked as clubSearch.
                            finishSplash()
                            return
                        }
                    }
                }

                //Get App Config
                tasksExecuted.put("appConfigCalled")
                // Reached when the token is valid and the config is stale or this is the first
                // pass.
                val request = ServiceRequest(SplashAuthCallbacks(this, 0), 3, 0.toByte())
                request.execute()
                return
            }
        }

        //authenticate anonymously
        tasksExecuted.put("anonymousAuthentication")
        // START Anonymous authentication
        val anonymousAuthRequest = AnonymousAuthRequest(SplashCallbacks(this, 0))
        // Reached when there is no token, it has expired (allowing for the one-minute margin) or
        // it could not be parsed.
        anonymousAuthRequest.execute()
        return

    }

    /**
     * Linear scan of tasksExecuted; an entry that cannot be read as a string is logged and
     * skipped, and the method returns false when nothing matches.
     */
    fun hasExecutedTask(task: String): Boolean {
        for (i in 0 until tasksExecuted.length()) {
            try {
                if (tasksExecuted.getString(i) == task) {
                    return true
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return false
    }

    enum class StartupStep {
        LOAD_DEEP_LINK,
        LOAD_MODULE_INFO,
        LOAD_APP_CONFIG,
        CREATE_OR_UPDATE_APP_INSTALLATION,
        ADD_OR_UPDATE_USER,
        LOAD_PROFILE,
        SYNC_PROFILE,
        NONE
    }

    companion object {
        
        const val INITIAL_STATE = 0

        // Show error dialog with retry option
        @JvmStatic
        fun showErrorDialog(activity: SplashActivity, title: String, subtitle: String) {
            // The retry button is given SplashAuthCallbacks with index 1; flashMessage must have
            // been set in onCreate before this is called.
            activity.flashMessage.setTitleText(title)
            activity.flashMessage.setSubTitleText(subtitle)
            activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try))
            activity.flashMessage.setOnButtonClickListener(SplashAuthCallbacks(activity, 1))
            activity.flashMessage.show()
        }

        // Build a bracketed request tag
        @JvmStatic
        fun buildRequestTag(requestName: String, index: Int?, tag: String?): String {
            // Joins the parts with underscores inside brackets and leaves out a null index or tag,
            // and a tag equal to requestid. Example: ("login", 2, "x") gives [login_2_x];
            // ("login", null, "requestid") gives [login].
            val tagBuilder = StringBuilder("[")
            tagBuilder.append(requestName)
            if (index != null) {
                tagBuilder.append("_").append(index)
            }
            if (tag != null && tag != "requestid") {
                tagBuilder.append("_").append(tag)
            }
            tagBuilder.append("]")
            return tagBuilder.toString()
        }
    }
}
