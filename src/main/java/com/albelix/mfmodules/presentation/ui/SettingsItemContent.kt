/*
 * Draws one row of a lazy list from a shared list of items, choosing between two layouts by kind.
 * Both layouts follow the same steps. They first work out which of scope and index changed, then
 * either compose or skip to the end of the group. Kind 0 casts the item to PushSettingsOption,
 * hands it to SettingsOptionItem and adds a divider after every option except the last one in the
 * payload's options. Any other kind casts the item to ProfileItem and draws a MemberRow with a
 * remembered click handler.
 */
package com.albelix.mfmodules.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import members.MemberRow
import app.compose.profile.MFAProfileSwitchItem as ProfileItem
import app.pushsettings.ClubViewMode
import app.pushsettings.PushSettingsInfo
import app.pushsettings.PushSettingsOption

/**
 * Content of one lazy list item. [kind] 0 renders a push settings option row followed by a divider,
 * any other kind renders a member row.
 */
class SettingsItemContent(
    val items: List<*>,
    val selected: Any?,
    val onClick: (Any?) -> Unit,
    val payload: Any?,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Renders items[index], so index must lie inside items and the element must fit the cast for
     * kind, or the call throws. This single object serves every index; only index and scope vary
     * between calls.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (this.kind) {
            0 -> {
                var dirty: Int
                // When none of the bits in 6 are set in changed, the composer is asked about
                // scope: 4 means it changed, 2 means it did not.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!composer.changed(scope)) {
                        2
                    } else {
                        4
                    })
                } else {
                    dirty = changed
                }
                if ((changed and 48) == 0) {
                    dirty = dirty or (if (!composer.changed(index)) {
                        16
                    } else {
                        32
                    })
                }
                // Worked example: with changed 0 and nothing changed, dirty is 2 or 16 = 18. Then
                // 18 and 147 = 18, which is not 146, so this branch still composes.
                val shouldCompose = (dirty and 147) != 146
                val composerImpl = composer
                if (shouldCompose || !composerImpl.skipping) {
                    val option = items[index] as PushSettingsOption
                    composerImpl.startReplaceGroup(-1057035350)
                    // A selected value of null matches an option whose value is null.
                    SettingsOptionItem(option, (selected as ClubViewMode?) == option.value, onClick, composerImpl, 0)
                    // The comparison uses equality with the last entry of the payload's options,
                    // so an option equal to that entry gets no divider. last() throws if those
                    // options are empty.
                    if (option != (payload as PushSettingsInfo).options.last()) {
                        composerImpl.startReplaceGroup(-1056807594)
                        val divider: @Composable () -> Unit = {
                            HorizontalDivider(
                                Modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                            )
                        }
                        @Suppress("UNCHECKED_CAST")
                        (divider as (Composer, Int) -> Unit)(composerImpl, 0)
                    } else {
                        // Opens an empty group, so the endReplaceGroup below always has a group to
                        // close, whichever branch ran.
                        composerImpl.startReplaceGroup(-1061244655)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    // Same checks as the kind 0 branch, with the two outcomes written in the
                    // opposite order.
                    dirty = changed or (if (composer.changed(scope)) {
                        4
                    } else {
                        2
                    })
                } else {
                    dirty = changed
                }
                if ((changed and 48) == 0) {
                    dirty = dirty or (if (composer.changed(index)) {
                        32
                    } else {
                        16
                    })
                }
                val shouldCompose = (dirty and 147) != 146
                val composerImpl = composer
                if (shouldCompose || !composerImpl.skipping) {
                    val item = items[index] as ProfileItem
                    composerImpl.startReplaceGroup(675956299)
                    // Compares the item's id with selected, read as a String.
                    val isSelected = item.id == selected as String?
                    val invalid = composerImpl.changed(onClick) or composerImpl.changed(item)
                    var click = composerImpl.rememberedValue()
                    if (invalid || click === Composer.Empty) {
                        click = { onClick(item) }
                        composerImpl.updateRememberedValue(click)
                    }
                    val row: @Composable () -> Unit = {
                        MemberRow(item, isSelected, click as () -> Unit, (payload as String?).orEmpty())
                    }
                    @Suppress("UNCHECKED_CAST")
                    (row as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
