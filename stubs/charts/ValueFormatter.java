// Stand-in for MPAndroidChart's value formatter under the package name the app's chart code uses (library not on Maven Central).
package charts;

/** Turns an axis value into its label text; usable wherever the chart takes a formatter. */
public class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
}
