/*
 * Draws one row of the appointment types list as a rounded card that can be tapped. The whole row
 * is the tap target, announced to accessibility services as a button. The chevron has no content
 * description, so only the type's name is read out.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appointment.AppointmentTypeItem as AppointmentType

/**
 * One appointment type in the types list: its name on a card of [cardColor], with a chevron in
 * [accentColor]. Tapping the card books that type through [onClick].
 */
@Composable
internal fun AppointmentTypeItem(
    type: AppointmentType,
    onClick: (AppointmentType) -> Unit,
    cardColor: Color,
    accentColor: Color,
    headerColor: Color,
) {
    // The modifier order builds the card. The outer padding spaces the rows, and the clip rounds
    // the corners so the background and ripple stay inside them. The tap area covers only the
    // card, and the inner padding sets its height and text inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .clickable(role = Role.Button) { onClick(type) }
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the icon leaves free, so a long name wraps to
        // two lines and ends in an ellipsis instead of pushing the chevron out.
        Text(
            text = type.displayName,
            modifier = Modifier.weight(1f),
            color = headerColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = accentColor,
        )
    }
}
