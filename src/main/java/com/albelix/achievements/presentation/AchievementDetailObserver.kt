/*
 * Acts as one observer function for the achievement detail screen, with mode choosing what each
 * emitted value means: 0 switches the loading state, 1 shows the view model's error string in a
 * long snackbar when true, and any other mode treats the value as a BadgeConfig. A badge fills the
 * activity's title, description, achieved date, badge image, overall and split progress bars and
 * optional completion button. It then runs a timed sequence on the activity's lifecycle scope that
 * calls v() on the MotionLayout and drives the shimmer on binding.expiresInSecs. The upMotion
 * transition is disabled after the sequence's second pass, so later badges skip that pass.
 */
package com.albelix.achievements.presentation

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.v
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.albelix.abbeycroftleisure.R
import com.albelix.achievements.BadgeUtils
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.views.ViewUtils
import achievements.BadgeConfig
import theme.ActionHandler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AchievementDetailObserver(
    val activity: AchievementDetailActivity,
    val mode: Int
) : (Any?) -> Unit {
    // mode selects which observed value this instance handles
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val loading = o as Boolean
                if (!loading) {
                    activity.hideLoading()
                } else {
                    activity.showLoading()
                }
            }
            1 -> {
                // Only a true value reacts; false leaves the screen as it is.
                val failed = o as Boolean
                if (failed) {
                    val errorString = activity.viewModel.errorString
                    activity.hideLoading()
                    Snackbar.make(
                        activity.findViewById<View>(android.R.id.content),
                        errorString,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            else -> onChanged(o as BadgeConfig)
        }
    }

    private fun onChanged(badge: BadgeConfig) {
        activity.titleLabel.text = badge.name
        activity.descriptionLabel.text = badge.description
        // The status label is shown and filled only when achievedDate is non-null; otherwise it
        // keeps its earlier visibility and text.
        badge.achievedDate?.let { achievedDate ->
            val registrationStatus = activity.binding.registrationStatus as TextView
            registrationStatus.visibility = View.VISIBLE
            registrationStatus.text =
                try {
                    // The input is read as a UTC timestamp with milliseconds and a literal Z, and
                    // the output uses the device zone, so a value ending T14:07:00.000Z on a
                    // device at UTC+2 gets 04:07 PM as its time part.
                    val input =
                        SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.getDefault()
                        ).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                    // A parse failure is logged and yields null; any exception thrown while
                    // formatting then goes to the outer catch, which sets the label to an empty
                    // string.
                    val date = try {
                        input.parse(achievedDate)
                    } catch (e: ParseException) {
                        e.printStackTrace(); null
                    }
                    val datePart = SimpleDateFormat(
                        "dd-MMM-yyyy",
                        Locale.getDefault()
                    ).apply {
                        timeZone = TimeZone.getDefault()
                    }.format(date)
                    val timePart = SimpleDateFormat(
                        "hh:mm a"
                    ).apply {
                        timeZone = TimeZone.getDefault()
                    }.format(date)
                    "Achieved on $datePart at $timePart"
                } catch (e: Exception) {
                    ""
                }
        }
        // Runs on the main dispatcher so the image and shimmer views can be touched from the
        // coroutine; the shimmer starts only when setBadgeProgress returns a bitmap.
        CoroutineScope(Dispatchers.Main).launch {
            val drawable = BadgeUtils.setBadgeProgress(badge, activity.imageView.context)
            drawable?.let {
                activity.imageView.setImageBitmap(it)
                (activity.binding.expiresInSecs as ShimmerFrameLayout).showShimmer(true)
                (activity.binding.expiresInSecs as ShimmerFrameLayout).startShimmer()
            }
        }
        // The bar on binding.deviceId animates over one second from its current value to the new
        // one, and the label shows the same integer, so 40 gives "40%".
        badge.progress?.let { p ->
            val value = p.toInt()
            ObjectAnimator.ofInt(activity.binding.deviceId as ProgressBar, "progress", value).apply {
                duration = 1000
            }.start()
            activity.totalProgressContainer.visibility = View.VISIBLE
            activity.totalProgressLabel.text = "$value%"
        }
        badge.progressBarSubTitle?.let { subtitle ->
            activity.findViewById<TextView>(R.id.progressBarSubTitle).text = subtitle
        }
        // The split section appears only when both progressSplit and its progressBarDetail are
        // non-null.
        badge.progressSplit?.let { split ->
            split.progressBarDetail?.let { details ->
                activity.findViewById<LinearLayout>(R.id.splitProgressContainer).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.splitProgressTitleLabel).text = split.title
                val list = activity.findViewById<LinearLayout>(R.id.splitProgressList)
                // Converts 12dp to pixels for each row's top margin, e.g. 24px at density 2.0.
                val alignPx = (12 * activity.resources.displayMetrics.density).toInt()
                if (split.progressBarDetail != null) {
                    // Clearing first keeps repeated badge emissions from stacking duplicate rows.
                    list.removeAllViews()
                    for (item in details) {
                        val row = LinearLayout(activity).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, alignPx, 0, 0)
                            }
                            orientation = LinearLayout.HORIZONTAL
                        }
                        // Weights 2 and 1 give the label two thirds of the row width and the
                        // progress column the remaining third.
                        val label = TextView(activity).apply {
                            layoutParams =
                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
                            text = item.label
                            textSize = 16f
                        }
                        val progressCol = LinearLayout(activity).apply {
                            layoutParams =
                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                            orientation = LinearLayout.VERTICAL
                        }
                        val pb =
                            ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                                .apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    progressTintList =
                                        ColorStateList.valueOf(ThemePrefs.styleInstance.accentColor)
                                    // An item without progress leaves its bar at the default
                                    // value.
                                    item.progress?.let { ObjectAnimator.ofInt(this, "progress", it.toInt()).setDuration(1000).start() }
                                }
                        val pLabelTitle = TextView(activity).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            text = item.progressLabel
                            textSize = 12f
                            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                        }
                        progressCol.addView(pb)
                        progressCol.addView(pLabelTitle)
                        row.addView(label)
                        row.addView(progressCol)
                        list.addView(row)
                    }
                }
                list.visibility = View.VISIBLE
            }
        }
        // The button is shown only when it exists and both its trimmed label and its trimmed
        // action value are non-blank.
        val button = badge.onCompletionActionButton
        if (button == null) {
            activity.hideCompletionButton()
        } else {
            val label = button.content?.trim().orEmpty()
            val link = button.action?.actionValue?.trim().orEmpty()
            if (label.isBlank() || link.isBlank()) {
                activity.hideCompletionButton()
            } else {
                activity.completionActionButton.apply {
                    visibility = View.VISIBLE
                    text = label

                    // A colour that parseColor cannot read yields null and leaves the drawable's
                    // or the button's current colour in place.
                    val fillColor = button.fillColor
                    val textColor = button.textColor
                    // mutate() gives this button its own drawable state, so recolouring it does
                    // not change other drawables loaded from the same resource.
                    background = ContextCompat
                        .getDrawable(activity, R.drawable.in_app_button_round_bg)
                        ?.mutate()

                    (background as? GradientDrawable)?.let { gradient ->
                        AchievementDetailActivity.parseColor(fillColor)?.let { color ->
                            gradient.setColor(ColorStateList.valueOf(color.toInt()))
                        }
                    }

                    AchievementDetailActivity.parseColor(textColor)?.let { color ->
                        setTextColor(color.toInt())
                    }

                    typeface = ActionHandler.instance.getTypeface()

                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                    // Clearing the transformation method shows the label in the case it was given.
                    transformationMethod = null
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    minHeight = ViewUtils.dp(48)
                    setPadding(ViewUtils.dp(12), ViewUtils.dp(10), ViewUtils.dp(12), ViewUtils.dp(10))

                    // The 72dp bottom padding replaces any earlier bottom padding, while the other
                    // three sides are kept.
                    val rootScroll = activity.badgeDetailScrollView
                    rootScroll.setPadding(
                        rootScroll.paddingLeft,
                        rootScroll.paddingTop,
                        rootScroll.paddingRight,
                        ViewUtils.dp(72)
                    )

                    setOnClickListener(AchievementClickListener(activity, link, button, 0))
                }
            }
        }
        // Timeline: at 1.4s v() runs and the shimmer stops; at 1.8s, if upMotion is still enabled,
        // the shimmer runs for another 1.4s and upMotion is then disabled. Being on
        // lifecycleScope, the sequence is cancelled with the activity.
        activity.lifecycleScope.launch {
            delay(1400)
            (activity.binding.tokenSecret as MotionLayout).v()
            (activity.binding.expiresInSecs as ShimmerFrameLayout).stopShimmer()
            (activity.binding.expiresInSecs as ShimmerFrameLayout).hideShimmer()
            delay(400)
            // Because the transition is disabled at the end of this block and never re-enabled
            // here, later runs stop at this check.
            if (!(activity.binding.tokenSecret as MotionLayout).getTransition(R.id.upMotion).isEnabled) {
                return@launch
            }
            (activity.binding.expiresInSecs as ShimmerFrameLayout).showShimmer(true)
            (activity.binding.expiresInSecs as ShimmerFrameLayout).startShimmer()
            delay(1400)
            (activity.binding.expiresInSecs as ShimmerFrameLayout).stopShimmer()
            (activity.binding.expiresInSecs as ShimmerFrameLayout).hideShimmer()

            // Turn off the upMotion transition once the sequence has run
            (activity.binding.tokenSecret as MotionLayout).enableTransition(R.id.upMotion, false)
        }
    }

}
