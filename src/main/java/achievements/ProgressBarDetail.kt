/*
 * One segment of a progress bar, with a progress label, a label and a nullable progress value.
 */
package achievements

data class ProgressBarDetail(
    val progressLabel: String?,
    val label: String?,
    val progress: Double?
)
