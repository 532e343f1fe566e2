/*
 * Lazy list item content for the lead form, written as plain function objects. Invoked with an
 * item scope, a composer and flags, each one builds a composable lambda that calls the real field
 * composable and runs it directly with that composer. The captured states are stored with wildcard
 * types and cast back inside invoke, so the creator must pass a State of String and, for the date
 * field, a MutableState of Boolean.
 */
package com.albelix.v2.raldelor.ui.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.raldelor.ui.DobFieldItem as DobFieldContent
import com.albelix.v2.raldelor.ui.WelvaNorLeadFieldItem as LeadFieldContent

/**
 * Lazy list item (item scope, composer, flags) of one lead form text field: hands on to the
 * WelvaNorLeadFieldItem composable. [testTag] names the field and [fieldIndex] picks it.
 */
class WelvaNorLeadFieldItem(
    val viewModel: WelvaNorLeadViewModel,
    val testTag: String,
    val valueState: State<*>,
    val fieldIndex: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: LazyItemScope, composer: Composer, flags: Int) {
        // The state cast is unchecked, so a state of the wrong type fails only when the field
        // reads or writes its value; only bit 0 of flags is passed on, so for example 7 becomes 1.
        val content: @Composable () -> Unit = {
            itemScope.LeadFieldContent(viewModel, testTag, valueState as State<String>, fieldIndex)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, flags and 1)
    }
}

/**
 * Lazy list item of the read-only date of birth field: hands on to the DobFieldItem composable.
 * [color] holds the packed bits of the icon's Compose colour; [showDatePicker] is raised on tap.
 */
class DobFieldItem(
    val testTag: String,
    val valueState: State<*>,
    val color: Long,
    val showDatePicker: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: LazyItemScope, composer: Composer, flags: Int) {
        // toULong keeps the Long's bits exactly as they are, so the packed colour is rebuilt
        // unchanged even when the Long is negative.
        val content: @Composable () -> Unit = {
            itemScope.DobFieldContent(
                testTag,
                valueState as State<String>,
                Color(color.toULong()),
                showDatePicker as MutableState<Boolean>,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, flags and 1)
    }
}
