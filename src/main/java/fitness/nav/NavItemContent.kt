/*
 * Renders one slot of a bottom bar tab, chosen by the branch argument. The icon and the label
 * share the same pair of colours, one for selected and one for unselected. NavBarContent calls
 * this twice per item, passing 0 for the icon slot and 1 for the label slot.
 */
package fitness.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R

// branch 0 draws the tab icon, any other value draws the tab label.
@Composable
fun NavItemContent(
    item:     BottomNavItem,
    selected: Boolean,
    branch: Int,
) {
    when(branch){
        0-> {
            // The icon is fixed at 24 dp, and the tint colour filter replaces the drawable's own
            // colours.
            Image(
                painter           = painterResource(id = item.icon),
                contentDescription = item.label,
                modifier          = Modifier.size(24.dp),
                colorFilter       = ColorFilter.tint(
                    if (selected) Color(0xFF4338CA) else Color(0xFF374151)
                )
            )
        }
        else ->{

            // The font family and text style are rebuilt on every composition of the label instead
            // of being remembered.
            val tabFontFamily = FontFamily(Font(R.font.manrope_semibold_file))
            val tabTypo = androidx.compose.ui.text.TextStyle(fontFamily = tabFontFamily, fontSize = 10.sp)
            // The text is limited to one line at 10 sp, so a long label is clipped instead of
            // wrapping.
            Text(
                text  = item.label,
                style = tabTypo,
                color = if (selected) Color(0xFF4338CA) else Color(0xFF374151),
                maxLines = 1
            )
        }
    }
}
