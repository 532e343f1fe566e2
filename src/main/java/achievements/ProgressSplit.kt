/*
 * Groups progress bar segments under an optional title, and the segment list itself may be null.
 */
package achievements

data class ProgressSplit(
    val progressBarDetail: List<ProgressBarDetail>?,
    val title: String?
)
