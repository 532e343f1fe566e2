/*
 * Themes the screen, inflates the accounts layout, sets up the screen and its views, hooks a click
 * listener to the owner image, and attaches AccountsFragment to the fragment container on first
 * creation.
 */
package com.albelix.accounts

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.clubs.ActivityClickListener
import app.runnables.TaggedHolder
import app.theme.ThemeManager
import app.map.binder.BaseActivity
import com.albelix.abbeycroftleisure.R
import accounts.AccountsFragment

class AccountsActivity : BaseActivity() {

    lateinit var binding: TaggedHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated so the inflated views pick up its
        // attributes.
        setTheme(ThemeManager.themeResId)
        binding = TaggedHolder.inflateAccounts(layoutInflater)
        setContentView(binding.payload as LinearLayout)

        initScreen()
        initViews()

        (binding.owner as ImageView).setOnClickListener(ActivityClickListener(this, 5))

        // On recreation the fragment manager restores the existing fragment itself, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AccountsFragment(), null)
                .commit()
        }
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
