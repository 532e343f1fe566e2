/*
 * Formats the app_version string resource with the installed package's version name and long
 * version code; a failed package lookup yields an empty string.
 */
package com.albelix.v2.profile

import android.content.Context
import android.content.pm.PackageManager
import com.albelix.abbeycroftleisure.R

class AppVersionProvider(private val context: Context) {

    fun getAppVersionText(): String {
        return try {
            // Flags 0 asks for no extra package details.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            String.format(
                getString(R.string.app_version),
                packageInfo.versionName, packageInfo.longVersionCode
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
