/*
 * Starts the payment web page for a payment template, with its result coming back through the
 * caller's launcher; the JvmName makes Java see the function as LaunchPayment.launchPayment.
 */
@file:JvmName("LaunchPayment")
package com.albelix.v2.sessionDetail

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.albelix.mfClass.model.MFPaymentTemplate
import com.albelix.module.WebModule
import com.albelix.myfitapplib.SSOActivityWebView
import org.parceler.Parcels

/**
 * Opens the payment page of [template] through [launcher], so the screen hears the result; does
 * nothing without a context.
 */
fun launchPayment(context: Context?, launcher: ActivityResultLauncher<Intent>, template: MFPaymentTemplate) {
    if (context == null) return
    val intent = Intent(context, SSOActivityWebView::class.java)
    intent.putExtra("paymentTemplate", Parcels.wrap(template))
    intent.putExtra("isFromPayment", true)
    // The module is wrapped under its declared class WebModule, so Parceler uses that type's
    // adapter whatever the runtime class of webModule.
    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule::class.java, template.webModule))
    launcher.launch(intent)
}
