/*
 * A bottom sheet offering confirm and cancel for deleting the account. It opens fully expanded
 * through BottomSheetShowListener and clears the background behind its layout. On confirm it
 * closes itself, then runs the listener it was given, while cancel only closes it.
 */
package com.albelix.v2.userProfile.view

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.albelix.abbeycroftleisure.R

/**
 * The listener is a constructor argument; a sheet recreated by the system gets the no-argument
 * constructor, and its confirm option then only closes it.
 */
class DeleteAccountBottomSheet(private val confirmListener: View.OnClickListener) : BottomSheetDialogFragment() {

    constructor() : this(View.OnClickListener { })


    lateinit var confirmElement: LinearLayout
    lateinit var cancelElement: LinearLayout

    /**
     * This passes the fragment's own tag, which is null until the fragment has been added, so a
     * first show registers the sheet without a tag.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    /**
     * The dialog's container exists once the dialog has started, and making it transparent lets
     * only the inflated layout's own background show.
     */
    override fun onStart() {
        super.onStart()
        val bsDialog = this.view
        val parent = bsDialog?.parent
        if (parent is View) {
            parent.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * confirmElement and cancelElement are assigned here, so reading them before the view is
     * created throws. Confirm dismisses first, then calls the listener with the tapped view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val roundLayout = view.findViewById<LinearLayout>(R.id.roundView)
        confirmElement = view.findViewById(R.id.bottom_sheet_delete)
        cancelElement = view.findViewById(R.id.bottom_sheet_cancel)

        confirmElement.setOnClickListener {
            dismiss()
            this.confirmListener.onClick(it)
        }
        cancelElement.setOnClickListener {
            dismiss()
        }
    }

    /** The cancel tap (UserProfileClickListener other kinds): only closes the sheet. */
    fun onSecondaryClick() {
        dismiss()
    }

    companion object {
        /** The confirm tap (UserProfileClickListener kind 0): closes the sheet, then forwards the click. */
        @JvmStatic
        @JvmName("onInitData\$lambda\$1")
        fun onConfirmClick(sheet: DeleteAccountBottomSheet, view: View) {
            sheet.dismiss()
            sheet.confirmListener.onClick(view)
        }
    }

    /**
     * attachToRoot is false because the dialog fragment adds the returned view to the dialog
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.delete_account_bottom_sheet,
            container,
            false
        )
    }
}
