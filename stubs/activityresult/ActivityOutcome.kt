// Stand-in for the R8-renamed androidx.activity class ActivityOutcome (ActivityResult): hands on to the real library.
package activityresult

/** The result code and data intent an activity-result launcher delivers. */
typealias ActivityOutcome = androidx.activity.result.ActivityResult
