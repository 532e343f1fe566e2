/*
 * Asks the user to confirm account deletion. It shows an HTML message and an acknowledgement text
 * taken from the launching intent, and keeps the confirm button disabled until the checkbox is
 * ticked. On confirm it returns RESULT_OK with true under the key from getResultKey, while leaving
 * any other way sets no result. Opening the page records an analytics event.
 */
package com.albelix.v2.userProfile.view

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.albelix.abbeycroftleisure.R
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity

class DeleteAccountConfirmationActivity:BaseActivity() {
    lateinit var wvMessage:WebView
    lateinit var tvAckCheckBox: TextView
    lateinit var btnConfirm: MaterialButton
    lateinit var checkBox: CheckBox
    companion object{
        private val resultKey="confirmed"

        @JvmStatic
        fun getResultKey():String = resultKey

        /** The same key as getResultKey, under the name DeleteAccountResultKey reads. */
        @JvmStatic
        fun resultKey(): String = resultKey

    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.activity_delete_account_confirmation)
        wvMessage = findViewById(R.id.wvConfirmMessage)
        tvAckCheckBox = findViewById(R.id.confirmation_txt)
        btnConfirm = findViewById(R.id.btnConfirm)
        checkBox = findViewById(R.id.checkbox)
        initToolbar()
        AppUtils.updateToolbar(this, true)
        requireActionBar().setTitle(getString(R.string.delete_account))
        // A missing extra leaves the button with no text, while the two messages below fall back
        // to empty strings.
        val deleteTitle = intent.getStringExtra("delete_button_title")
        btnConfirm.text = deleteTitle
        val confirmationMessage = intent.getStringExtra("confirm_message")
        val ackConfirmationMessage = intent.getStringExtra("confirm_ack_message")

        wvMessage.loadData(confirmationMessage ?: "","text/html","UTF-8")
            tvAckCheckBox.setText(ackConfirmationMessage ?: "")


        btnConfirm.setOnClickListener {
            val resultIntent = Intent().apply {
                putExtra(resultKey, true)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        // The button starts disabled at half opacity. The checkbox click handler then copies the
        // checked state onto isEnabled and sets alpha to 1.0 when ticked.
        btnConfirm.alpha = 0.5f
        btnConfirm.isEnabled = false
        checkBox.setOnClickListener {
            val isChecked = checkBox.isChecked
            btnConfirm.isEnabled = isChecked
            btnConfirm.alpha = if (isChecked) 1.0f else 0.5f
        }

        // Tags the interaction with the page-opened event under "eventType" and null under
        // "sourceId", sends the event, then submits its records asynchronously.
        val ia = this.newInteraction()
        ia.putHeadParam(
            AnalyticsEvent.DELETE_ACCOUNT_PAGE_OPENED.value,
            "eventType"
        )
        ia.putHeadParam(null,"sourceId")

        ia.sendEvent()
        ia.submitRecordsAsync()


    }


}
