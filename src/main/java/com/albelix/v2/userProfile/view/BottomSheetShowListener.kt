/*
 * When a BottomSheetDialog is shown, this forces its sheet to the expanded state so it opens at
 * full height. The dialog must be a BottomSheetDialog that contains design_bottom_sheet, or the
 * cast or the !! fails.
 */
package com.albelix.v2.userProfile.view

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.albelix.abbeycroftleisure.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
