/*
 * Renders a start date and an end date as one Material text line. Both dates use the same
 * locale-aware pattern, so month abbreviations follow the device language.
 */
package daterange

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One line "start - end" for a challenge's date range, both dates as "d MMM yyyy" in the
 * device's locale.
 */
@Composable
fun DateRangeView(startDate: LocalDate, endDate: LocalDate, textStyle: TextStyle, modifier: Modifier = Modifier) {
    // The formatter is rebuilt on each recomposition from the current default locale, so a locale
    // change shows at the next recomposition.
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())
    Text(
        text = "${startDate.format(formatter)} - ${endDate.format(formatter)}",
        modifier = modifier,
        style = textStyle
    )
}
