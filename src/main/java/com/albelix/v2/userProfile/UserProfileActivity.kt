/*
 * Hosts the user profile screen: it applies the current theme before inflating the layout through
 * TaggedHolder, closes when the image held in owner is tapped, and places a UserProfileFragment
 * into fragment_container. The repository is built only on its first access.
 */
package com.albelix.v2.userProfile

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.albelix.abbeycroftleisure.R
import app.map.binder.BaseActivity
import com.albelix.v2.userProfile.view.UserProfileFragment
import kl.UserProfileRepository
import app.runnables.TaggedHolder
import app.theme.ThemeManager

class UserProfileActivity : BaseActivity() {
    lateinit var binding: TaggedHolder

    val userProfileRepository:UserProfileRepository by lazy{
        UserProfileRepository()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ThemeManager.themeResId)
        binding = TaggedHolder.inflateAccounts(layoutInflater)
        val view = binding.payload as LinearLayout
        setContentView(view)
        initWindow()
        initHeader()

        (binding.owner as ImageView).setOnClickListener { finish() }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState==null){
            supportFragmentManager.beginTransaction().also {
                it.add(R.id.fragment_container,UserProfileFragment(), null)
                it.commit()
            }
        }


    }
    companion object{
        const val REQUEST_CODE=0
    }


}
