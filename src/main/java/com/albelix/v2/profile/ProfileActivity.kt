/*
 * Shows the profile screen: a header with the signed-in user's details or a logged-out prompt, a
 * list of profile entries fed by ProfileViewModel, and the bottom navigation bar with the profile
 * tab selected. User details come from per-account JSON strings in AppConfig preferences.
 * bindUserDetails parses them into loggedUser or masterIdentityUser; onCreate calls it, and the
 * accountsLauncher result callback calls it again whenever a screen launched through that launcher
 * returns. List taps arrive in onProfileItemClick, which branches on the item type into analytics
 * recording plus navigation. onCreate must finish its setup before anything reads binding,
 * customBottomNavigationView or accountsLauncher.
 */
package com.albelix.v2.profile

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import accounts.DisplayInfo
import accounts.UserProfile

import app.profilelist.ProfileAdapter
import app.profilelist.ProfileItemClickListener

import com.albelix.abbeycroftleisure.databinding.ActivityProfileBinding

import app.dispatch.ActionDispatcher

import com.albelix.abbeycroftleisure.R
import com.albelix.accounts.AccountsActivity
import com.albelix.clubs.ClubListActivity
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.home.HomeTile
import com.albelix.module.Module
import com.albelix.module.NativeAppModule
import com.albelix.module.ScreenModule
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.utils.LoginFlowHandler
import com.albelix.v2.preferences.PreferencesActivity
import com.albelix.v2.userProfile.UserProfileActivity
import com.albelix.views.BottomNavEvent
import com.albelix.views.CustomBottomNavigationBar

import app.config.AppConfig

import androidx.activity.result.contract.ActivityResultContracts

import app.home.PasswordDialogFragment

import app.profile.ProfileItem
import app.profile.ProfileItemType

import kotlinx.coroutines.launch

import com.albelix.views.AlertDialogBuilder

import org.json.JSONException
import org.json.JSONObject

import androidx.activity.result.ActivityResultLauncher

import app.theme.ThemeManager

import viewmodel.ProfileViewModel

class ProfileActivity : BaseActivity(), ProfileItemClickListener {
    /**
     * Assigned in onCreate before any method reads a view from it, so bindUserDetails must not run
     * earlier.
     */
    private lateinit var binding: ActivityProfileBinding
    /**
     * Created in onCreate and fed by the LiveData observer through updateProfileList.
     */
    private var profileAdapter: ProfileAdapter? = null

    /** The profile list's adapter, null until onCreate has set up the list. */
    fun profileListAdapter(): ProfileAdapter? = profileAdapter
    /**
     * Time in milliseconds of the last VERSION-row tap; it starts at 0, so the first tap always
     * falls outside the 1000 ms window and resets the count.
     */
    private var lastVersionTapTime: Long = 0
    /**
     * Consecutive quick taps on the VERSION row, compared against versionTapLimit.
     */
    private var versionTapCount: Int = 0
    /**
     * Assigned in onCreate; onResume reads it, so it is always set by the time onResume runs.
     */
    lateinit var customBottomNavigationView: CustomBottomNavigationBar
    /**
     * Screens opened through this launcher re-run bindUserDetails when they return, so the header
     * reflects any login or account change.
     */
    private var accountsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Built from the web-user JSON; when present it takes priority over masterIdentityUser in the
     * header.
     */
    private var loggedUser: UserProfile? = null
    /**
     * Fallback identity shown when no web user could be parsed.
     */
    private var masterIdentityUser: DisplayInfo? = null

    /**
     * Scoped to this activity via viewModels, created lazily on first access and kept across
     * configuration changes.
     */
    val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Does nothing unless a user is parsed or unified login is on. With stored web-user info it
     * logs a profile-open event and opens UserProfileActivity through accountsLauncher; otherwise
     * it starts the unified login flow instead.
     */
    fun openUserProfile() {
        if (loggedUser != null || AppConfig.getInstance().isUnifiedLoginEnabled) {
            val accountId = AppConfig.getCurrentAccountId()
            val webUserInfo = AppConfig.getInstance().preferences.getString("SHARED_PREFERENCE_WEB_USER_INFO_$accountId", "")
            if (webUserInfo!!.isNotEmpty()) {
                val analyticsEventRecorder = AnalyticsEventRecorder()
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                analyticsEventRecorder.putDetailParam("bottomNavBarEvent", BottomNavEvent.PROFILE_DETAILS_OPEN.value)
                analyticsEventRecorder.sendEvent()
                analyticsEventRecorder.submitRecordsAsync()
                val intent = Intent(this, UserProfileActivity::class.java)
                // Goes through the launcher rather than startActivity, so returning from the
                // profile screen rebinds the header.
                accountsLauncher?.launch(intent, null)
            } else {
                LoginFlowHandler.getInstance().start(this, "unified.login", null, null,
                    ActionDispatcher(
                        this@ProfileActivity, 29
                    )
                )
            }
        }
    }

    /**
     * Rebuilds both identities from preferences on every call and then picks one of three header
     * states: logged-in details, a refresh prompt, or a login/sign-up prompt (hidden when unified
     * login is off).
     */
    fun bindUserDetails() {
        val tvInitials: TextView = binding.subtitleText as TextView
        val tvName: TextView = binding.detailText as TextView
        val tvExternalId: TextView = binding.footerText as TextView
        val tvEmail: TextView = binding.captionText as TextView

        val accountId = AppConfig.getCurrentAccountId()
        val webUserInfo = AppConfig.getInstance().preferences.getString("SHARED_PREFERENCE_WEB_USER_INFO_$accountId", "")
        // Defaults to true when the key is absent, so a missing status counts as logged in and
        // never reaches the refresh branch.
        val isLoggedIn = AppConfig.getInstance().preferences.getBoolean("SHARED_PREFERENCE_LOGGED_IN_STATUS_$accountId", true)

        // Cleared first so a stale user from an earlier call cannot survive a failed parse or a
        // removed preference.
        loggedUser = null
        masterIdentityUser = null
        if (webUserInfo!!.isNotEmpty()) {
            try {
                val infoJson = JSONObject(webUserInfo)
                val user = UserProfile()
                user.accounts = arrayListOf()
                user.userName = infoJson.optString("userName")
                user.email = infoJson.optString("email")
                user.initials = infoJson.optString("initials")
                // The name field holds the externalId value, which the logged-in branch below
                // shows and uses as the colour seed.
                user.name = infoJson.optString("externalId")
                loggedUser = user
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val mi = AppConfig.getCurrentAccountId()
        masterIdentityUser = if (mi != null) {
            val masterIdentityInfoKey = "SHARED_PREFERENCE_MASTER_IDENTITY_OBJECT_ACCOUNT_ID_$mi"
            val masterIdentityInfo = AppConfig.getInstance().preferences.getString(masterIdentityInfoKey, "")
            // The null-safe comparison treats both a null and an empty stored string as "no master
            // identity".
            if (masterIdentityInfo?.isNotEmpty() == true) {
                val jsonObject: DisplayInfo?
                try {
                    val jObject = JSONObject(masterIdentityInfo)
                    jsonObject = DisplayInfo(jObject)
                    jsonObject

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        // If a logged-in user or a master identity exists, show the logged-in view.
        if(loggedUser != null || masterIdentityUser != null) {
            // Populate the logged-in section if a user exists.
            val userName = if (loggedUser != null) {
                // Text views are filled from loggedUser's fields as listed here, and the fourth
                // view is shown only in this branch.
                tvInitials.text = loggedUser!!.initials
                tvName.text = loggedUser!!.userName
                tvExternalId.text = loggedUser!!.email
                tvEmail.text = loggedUser!!.name
                tvEmail.visibility = View.VISIBLE
                loggedUser!!.name
            } else {
                tvInitials.text = masterIdentityUser?.initials
                tvName.text = masterIdentityUser?.primary
                tvExternalId.text = masterIdentityUser?.secondary
                tvEmail.visibility = View.GONE
                // For a master identity the secondary text seeds the avatar colour, matching the
                // name seed used for loggedUser.
                masterIdentityUser?.secondary
            }
            // Tints the initials' background only when its parent is a FrameLayout with a
            // GradientDrawable; otherwise the tint is skipped silently.
            if (userName != null) {
                (tvInitials.parent as? FrameLayout)?.let { frame ->
                    (frame.background as? GradientDrawable)?.setColor(
                        AppUtils.getColorForString(userName)
                    )
                }
            }

            binding.secondSection.visibility = View.GONE
            binding.firstSection.visibility = View.VISIBLE

        } else {
            if (!isLoggedIn) {
                // Fires at most once per activity instance, because the flag is cleared here and
                // onResume also clears it. It returns before hideLoading, so the loading state
                // stays up while the delayed refresh runs.
                if(shouldAutoRefresh){
                    showLoading()
                    shouldAutoRefresh = false
                    lifecycleScope.launch {
                        ProfileDelayedRefresh(this@ProfileActivity).refresh()
                    }

                    return
                }

                // After the one automatic attempt, the user gets a manual refresh button instead.
                binding.primaryButton.setText(getString(R.string.refresh_profile))
                binding.primaryButton.visibility = View.VISIBLE
                binding.secondSection.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.firstSection.visibility = View.GONE
            } else {
                // With unified login on, the logged-out view offers login/sign-up; with it off,
                // the button and title are hidden and only the empty second section shows.
                if(AppConfig.getInstance().isUnifiedLoginEnabled){
                    binding.primaryButton.setText(getString(R.string.login_signup))
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.secondSection.visibility = View.VISIBLE
                    binding.firstSection.visibility = View.GONE
                }else{
                    binding.primaryButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.secondSection.visibility = View.VISIBLE
                    binding.firstSection.visibility = View.GONE
                }
            }
        }
        hideLoading()
    }


    /**
     * True only until the first onResume or the first automatic refresh in bindUserDetails,
     * whichever comes first.
     */
    var shouldAutoRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated so the inflated views pick up the chosen theme.
        setTheme(ThemeManager.themeResId);


        val inflater = layoutInflater
        binding = ActivityProfileBinding.inflate(inflater)
        setContentView(binding.root)
        initWindow()
        initViews()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        profileAdapter = ProfileAdapter(this)
        binding.recyclerView.adapter = profileAdapter

        // Observe the profile list LiveData and update the adapter.
        profileViewModel.getProfileList().observe(this, ::updateProfileList)


        // Bottom Navigation Setup
        customBottomNavigationView = binding.bottomNavigationBar
        customBottomNavigationView.visibility = View.VISIBLE
        customBottomNavigationView.initWithActivity(this)
        // The same profile-tab index (3 with personal comm enabled, else 2) is also used in
        // onProfileItemClick and onResume, and all three must stay in step.
        customBottomNavigationView.setupTabs(if(AppConfig.getInstance().isPersonalCommEnabled) 3 else 2) // Index of the profile tab
        customBottomNavigationView.setOnTabSelectedListener { tabIndex ->
            initWindow()
        }
        // header
        binding.header.let { header ->
            header.layoutParams?.let {
                // Reads the platform's navigation-mode setting; a value of 2 is treated as gesture
                // navigation, and a missing resource leaves gesture false.
                val resourceId: Int = this.getResources().getIdentifier("config_navBarInteractionMode",
                    "integer", "android");
                var gesture = false;
                if (resourceId > 0) {
                    if (this.getResources().getInteger(resourceId) == 2)
                        gesture = true;
                }
                // Below SDK 35 the header collapses to 0 px. From 35 on it is 25 dp with gestures
                // or 50 dp otherwise, converted by density and truncated: at density 2.75, 25 dp
                // gives 68 px and 50 dp gives 137 px.
                if(android.os.Build.VERSION.SDK_INT < 35) {
                    it.height = (0f * resources.displayMetrics.density).toInt()
                }else{
                    if(gesture){
                        it.height = (25f * resources.displayMetrics.density).toInt()
                    }else{
                        it.height = (50f * resources.displayMetrics.density).toInt()
                    }
                }
                header.layoutParams = it
                // Uses the bottom-nav theme colour when set, otherwise the general theme colour.
                val theme = ThemePrefs.getStyleInstance().bottomNavThemeColor?:ThemePrefs.getStyleInstance().themeColor
                header.setBackgroundColor(theme)
            }
        }
        // Bind user details data.
        bindUserDetails()

        val launcher=ActivityResultContracts.StartActivityForResult()

        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity reaches STARTED.
        accountsLauncher = registerForActivityResult(launcher) {
            bindUserDetails()
        }
        // Click listeners for the profile header and the login/signup button.
        binding.contentFrame.setOnClickListener(ProfileClickListener(this, 0))
        binding.primaryButton.setOnClickListener(ProfileClickListener(this, 1))
    }


    private fun updateProfileList(profileItems: List<ProfileItem>?) {
        // A null list is passed straight to the adapter.
        profileAdapter?.setItems(profileItems)
    }



    companion object {
        const val DEFAULT_CODE = 0


    }

    /**
     * Only ACCOUNT, LOCATIONS, PREFERENCES and VERSION rows react; any other type is ignored.
     */
    override fun onProfileItemClick(item: ProfileItem, position: Int) {
        when (item.type) {
            ProfileItemType.ACCOUNT -> {
                var jsonObject: JSONObject? = null
                // The accounts tile is looked up in the bottom-navigation config of the default
                // club, not of the current account.
                val key = AppConfig.getInstance().defaultClubId.toString()
                val bottomNav = AppConfig.getInstance().getBottomNavigation(key)
                try {
                    if (bottomNav != null) {
                        jsonObject = bottomNav.getJSONObject("accounts")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val analyticsEventRecorder = AnalyticsEventRecorder()

                var homeTileClass: HomeTile? = null
                if (jsonObject != null) {
                    try {
                        homeTileClass = HomeTile(jsonObject)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                if (homeTileClass != null && homeTileClass.linkedModule != null) {
                    val module: Module = homeTileClass.linkedModule
                    if (module is ScreenModule) {
                        val screenModule = module as ScreenModule
                        // Marks the screen as pushed rather than a tab root and keeps the profile
                        // tab highlighted while it is open.
                        screenModule.setIsTabRoot(false)
                        screenModule.setSelectedTabIndex(if(AppConfig.getInstance().isPersonalCommEnabled) 3 else 2)
                    }

                    analyticsEventRecorder.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                    analyticsEventRecorder.putDetailParam("bottomNavBarEvent", BottomNavEvent.ACCOUNTS_OPEN.value)
                    analyticsEventRecorder.putDetailParam("moduleTypeID", if (module.id != null) module.id else "")
                    analyticsEventRecorder.putDetailParam("moduleName", module.name)
                    analyticsEventRecorder.sendEvent()
                    analyticsEventRecorder.submitRecordsAsync()

                    val alertDialogBuilder = AlertDialogBuilder(this)
                    if (module is NativeAppModule) {
                        (module as NativeAppModule).ssoExtraParams.clear()
                    }
                    alertDialogBuilder.openModule(module)
                } else {
                    // Without a configured module, the tap logs the same event minus the module
                    // fields and opens AccountsActivity through the launcher, so the header
                    // rebinds on return.
                    analyticsEventRecorder.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                    analyticsEventRecorder.putDetailParam("bottomNavBarEvent", BottomNavEvent.ACCOUNTS_OPEN.value)
                    analyticsEventRecorder.sendEvent()
                    analyticsEventRecorder.submitRecordsAsync()

                    val intent = Intent(this, AccountsActivity::class.java)
                    accountsLauncher?.launch(intent, null)

                }
            }
            ProfileItemType.LOCATIONS -> {
                val analyticsEventRecorder = AnalyticsEventRecorder()

                analyticsEventRecorder.putHeadParam(AnalyticsEvent.BOTTOM_NAVIGATION_GENERIC.value, "eventType")
                analyticsEventRecorder.putDetailParam("bottomNavBarEvent", BottomNavEvent.LOCATIONS_OPEN.value)
                analyticsEventRecorder.sendEvent()
                analyticsEventRecorder.submitRecordsAsync()
                // Open clubs list screen (ClubListActivity)
                val intent = Intent(this, ClubListActivity::class.java)
                startActivity(intent)
            }
            ProfileItemType.PREFERENCES -> {
                startActivity(Intent(this, PreferencesActivity::class.java))
            }
            ProfileItemType.VERSION -> {
                val now = System.currentTimeMillis()
                // Any gap over 1000 ms restarts counting. Taps at 0, 400, 900 and 1300 ms reach
                // the limit of 4 and open the dialog; a 1001 ms pause instead drops the count back
                // to 1.
                if (now - lastVersionTapTime > 1000) {
                    versionTapCount = 0
                }
                versionTapCount++
                lastVersionTapTime = now
                if (versionTapCount == versionTapLimit) {
                    // Both counters are reset, so the next run of taps has to start over from
                    // zero.
                    lastVersionTapTime = 0L
                    versionTapCount = 0
                    val passwordDialogFragment = PasswordDialogFragment()
                    passwordDialogFragment.show(fragmentManager, "password")
                }
            }
            else -> {
            }

        }
    }

    /**
     * Number of quick VERSION taps needed to open the password dialog.
     */
    val versionTapLimit:Int = 4
    override fun onResume() {
        super.onResume()
        // Cleared before the delayed refresh so a later bindUserDetails shows the manual refresh
        // button rather than starting another automatic refresh.
        shouldAutoRefresh = false

        lifecycleScope.launch {
            ProfileDelayedRefresh(this@ProfileActivity).refresh()
        }

        // Reselects the profile tab each time the screen comes back, since another screen may have
        // changed the bar's selection.
        customBottomNavigationView.selectedTab = if(AppConfig.getInstance().isPersonalCommEnabled) 3 else 2
        customBottomNavigationView.refreshTabs()
    }

}
