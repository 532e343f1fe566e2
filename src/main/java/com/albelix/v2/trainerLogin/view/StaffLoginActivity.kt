/*
 * Staff profile screen that shows either a logged-out or a logged-in section, depending on whether
 * a trainer is held in the local store. onCreate wires the back, login and sign-out clicks, then
 * either opens the login screen or fills in the profile. Login runs through a result launcher
 * whose callback, like sign-out, reruns updateProfileSection, so the section shown matches the
 * stored trainer after each return or removal.
 */
package com.albelix.v2.trainerLogin.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.albelix.abbeycroftleisure.databinding.ActivityTrainerBinding
import com.albelix.module.Module
import com.albelix.trainer.TrainerLoginActivity
import com.albelix.trainer.model.Trainer
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import androidx.activity.result.contract.ActivityResultContracts
import org.parceler.Parcels
import app.theme.ThemeManager

class StaffLoginActivity : BaseActivity() {
    lateinit var binding: ActivityTrainerBinding
    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * the callback runs for every result, including a cancelled login.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Refresh the profile section once the login screen returns
            updateProfileSection()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated so the inflated views pick up this theme.
        setTheme(ThemeManager.themeResId)
        binding = ActivityTrainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        setupToolbar()

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.staffLogin.setOnClickListener {
            openLoginScreen()
        }

        binding.signOutButtonContainer.setOnClickListener {
            signOut()
        }

        // With no stored trainer the login screen opens straight away, and its return triggers the
        // profile refresh.
        if (Trainer.getTrainerFromLocalStore() == null) {
            openLoginScreen()
        } else {
            updateProfileSection()
        }
    }

    fun openLoginScreen() {
        val intent = Intent(this, TrainerLoginActivity::class.java)
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module()))
        loginLauncher.launch(intent, null)
    }

    fun updateProfileSection() {
        val trainer = Trainer.getTrainerFromLocalStore()
        
        if (trainer == null) {
            // Not logged in
            binding.loggedOutSection.visibility = View.VISIBLE
            binding.loggedInSection.visibility = View.GONE
            return
        }

        // Logged in
        binding.loggedOutSection.visibility = View.GONE
        binding.loggedInSection.visibility = View.VISIBLE

        // Set name
        val firstName = trainer.firstName?.trim() ?: ""
        val lastName = trainer.lastName?.trim() ?: ""
        val email = trainer.email?.trim() ?: ""
        
        val fullName = listOfNotNull(
            firstName.takeIf { it.isNotEmpty() },
            lastName.takeIf { it.isNotEmpty() }
        ).joinToString(" ")
        
        binding.userName.text = fullName
        binding.userEmail.text = email

        // Set profile initial
        val initials = buildString {
            if (firstName.isNotEmpty()) {
                append(firstName.first().uppercaseChar())
            }
            if (lastName.isNotEmpty()) {
                append(lastName.first().uppercaseChar())
            }
        }
        
        // With neither name part present the initials are empty, so "?" is shown.
        binding.profileInitial.text = initials.ifEmpty { "?" }
        
        // Set background circle with email color
        val bgDrawable = binding.profileInitial.parent as? FrameLayout
        // Tinting happens only when the parent is a FrameLayout with a GradientDrawable
        // background; otherwise the background is left unchanged.
        bgDrawable?.background?.let { drawable ->
            if (drawable is GradientDrawable) {
                val color = AppUtils.colorFromString(email)
                drawable.setColor(color)
            }
        }
    }

    private fun signOut() {
        // Removing first means the refresh finds no trainer and shows the logged-out section.
        Trainer.remove()
        updateProfileSection()
    }

    companion object {
        /** The placeholder value the click handlers read; it has no effect. */
        const val DEFAULT_VALUE = 0
    }
}
