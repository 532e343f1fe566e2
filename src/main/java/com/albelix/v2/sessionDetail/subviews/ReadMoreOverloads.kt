package com.albelix.v2.sessionDetail.subviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** [ReadMoreInline] under the detail screen's argument names. */
@Composable
fun ReadMoreInline(
    description: String,
    textColor: Color,
    onReadMoreToggle: () -> Unit,
    maxLines: Int = 3,
) = ReadMoreInline(text = description, color = textColor, maxLines = maxLines, onReadMore = onReadMoreToggle)

/** [MFAReadMorePopup] under the detail screen's argument names. */
@Composable
fun MFAReadMorePopup(title: String, description: String, onDismiss: (() -> Unit)? = null) =
    MFAReadMorePopup(title = title, text = description, onDismiss = onDismiss)
