/*
 * Renders one of two card bodies inside a Compose column, as an object that can itself be called
 * with a column scope, a composer and change flags. Each public constructor sets a kind tag and
 * stores its arguments in the untyped primary and secondary slots. invoke reads the tag, casts the
 * slots back to the types that constructor stored, builds a composable lambda and runs it on the
 * given composer. Kind 0 shows either a name or a date, depending on the joined flag. Kind 1 lays
 * out a participants header with an add button, and a footer with an optional count and a joined
 * label.
 */
package app.booking.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import androidx.compose.ui.text.TextStyle

// Card content in two forms: kind 0 shows a single text line, kind 1 the participants summary.
class ParticipantsCardContent private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any?,
    val joined: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Builds kind 0 and puts the date in secondary, so invoke's cast of secondary to String holds
     * on this path.
     */
    constructor(
        name: String,
        date: String,
        isParticipating: Boolean,
    ) : this(0, name, date, isParticipating)

    /**
     * Builds kind 1 and keeps a null count as it is, which later leaves out the icon and the
     * number.
     */
    constructor(
        addClick: () -> Unit,
        count: Long?,
        isParticipating: Boolean,
    ) : this(1, addClick, count, isParticipating)

    /**
     * The ColumnScope receiver is not used by either layout; only the composer and the changed
     * flags reach the content.
     */
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped when nothing changed since the last composition.
        val parametersChanged = (changed and 0x11) != 16
        val content: @Composable () -> Unit = if (this.kind == 0) {
            // These casts depend on the kind set by the constructor, which always stores a String
            // name and date for kind 0.
            val name = this.primary as String
            val date = this.secondary as String
            {
                Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), Arrangement.Start, Alignment.CenterVertically) {
                    // The joined flag picks the single line: a participant sees the name in the
                    // semibold font, anyone else sees the date in the theme's bodyMedium style.
                    // Both are drawn in the same green.
                    if (joined) {
                        Text(
                            name, color = Color(0xFF036600), fontSize = 14.sp, fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.manrope_semibold_file)), lineHeight = 22.sp
                        )
                    } else {
                        Text(
                            date, color = Color(0xFF036600),
                            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
        } else {
            // The cast to a function type is unchecked, so a wrong value would only fail when
            // called; the kind-1 constructor always stores the click lambda here.
            val addClick = this.primary as () -> Unit
            val count = this.secondary as Long?
            {
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                    Arrangement.spacedBy(14.dp),
                    Alignment.Start
                ) {
                    // Header row: title and add button; SpaceBetween pushes the title to the start
                    // and the button to the end of the full-width row.
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        Text(
                            "Participants",
                            style = TextStyle(color = Color(0xFF374151), fontSize = 16.sp, fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file)))
                        )
                        // Tapping the button calls addClick. Its icon is the lambda held by
                        // CloseIconLambdaCache, run with the current composer and a changed value
                        // of 0.
                        IconButton(addClick, Modifier.size(18.dp)) {
                            @Suppress("UNCHECKED_CAST")
                            (CloseIconLambdaCache.INSTANCE.`getLambda$1254935978$app_release`() as Function2<Composer, Int, Unit>)
                                .invoke(currentComposer, 0)
                        }
                    }
                    // Footer row: participant count and joined state.
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        // The count group packs icon and number 3 apart.
                        Row(Modifier, Arrangement.spacedBy(3.dp), Alignment.CenterVertically) {
                            // With a null count this inner row stays empty, yet SpaceBetween still
                            // places the joined label at the end of the footer.
                            if (count != null) {
                                Icon(
                                    painterResource(R.drawable.ic_fitness_participants), "Participants",
                                    Modifier.size(15.dp), Color(0xFF048000)
                                )
                                // The count is shown as plain digits; zero is shown as "0", not hidden.
                                Text(
                                    count.toString(),
                                    style = TextStyle(color = Color(0xFF048000), fontSize = 14.sp, fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)))
                                )
                            }
                        }
                        // The label does not depend on count, so a joined user with a null count
                        // sees only this text, aligned to the end.
                        if (joined) {
                            Text(
                                "You joined", Modifier.padding(start = 4.dp),
                                style = TextStyle(color = Color(0xFF048000), fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)))
                            )
                        }
                    }
                }
            }
        }
        // A composable lambda is, at run time, a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as Function2<Composer, Int, Unit>).invoke(composer, if (parametersChanged) 0 else 2)
    }
}
