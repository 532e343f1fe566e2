/*
 * Shows the club list screen. The activity applies the ThemeManager theme, inflates its layout,
 * shows the toolbar and status bar, and wires the back button. It then places a
 * ClubListNewFragment, with an empty argument bundle, into the fragment container using a fade
 * transition.
 */
package com.albelix.clubs

import android.os.Bundle
import android.widget.ImageView
import app.clubs.ActivityClickListener
import app.clubs.ClubListNewFragment
import com.albelix.abbeycroftleisure.R
import app.map.binder.BaseActivity
import app.theme.ThemeManager

class ClubListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setTheme runs after super.onCreate but before setContentView, so the chosen theme
        // applies to the inflated views.
        setTheme(ThemeManager.themeResId)

        setContentView(R.layout.activity_club_list)

        showToolBar()
        setUpStatusBar()

        findViewById<ImageView>(R.id.backButton).setOnClickListener(ActivityClickListener(this, 0))

        val args = Bundle()
        val fragment = ClubListNewFragment().apply {
            arguments = args
        }
        // Add the fragment to the activity
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.animator.fade_in,
            android.R.animator.fade_out)
        // The fragment is added only on first creation; on recreation the fragment manager restores it.
        if (savedInstanceState == null) transaction.add(R.id.fragment_container, fragment).commit()
    }

    companion object {
        const val ZERO = 0
    }
}
