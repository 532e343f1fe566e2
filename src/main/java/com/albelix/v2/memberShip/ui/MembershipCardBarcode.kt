package com.albelix.v2.memberShip.ui

import android.graphics.Bitmap
import membership.MembershipCardModel

/** [MembershipCardModel.barCode] with the sizes named as pixels, as the card composable passes them. */
internal fun MembershipCardModel.barCode(widthPx: Int, heightPx: Int): Bitmap? =
    barCode(width = widthPx, height = heightPx)
