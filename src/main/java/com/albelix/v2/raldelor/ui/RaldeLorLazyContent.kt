/*
 * Appends the lead form's items to a lazy list in a fixed order: a subtitle, three section fields,
 * then the optional telephone, date of birth, gender and three address fields, and last a consent
 * checkbox and a combined item that takes the postcode state. Every text, state, color and lazy
 * state is captured in the constructor, and invoke reads only these fields. Every field item
 * except the subtitle, date of birth and consent items receives the shared view model.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.lazyListScopeStatics as LazyListScope
import androidx.compose.material3.ai_2
import androidx.compose.runtime.State
import androidx.compose.runtime.l2_2
import com.albelix.mfClass.spotbooking.MergedComposableLambda
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import app.trial.SlotPolicy
import app.trial.WelvaNorLeadDataConfig
import app.theme.ColorScheme
import com.albelix.v2.raldelor.ui.items.DobFieldItem
import com.albelix.v2.raldelor.ui.items.WelvaNorLeadFieldItem

/**
 * Lazy column content of the trial offer lead form. Telephone, date of birth, gender and address
 * items are only added when the matching mode of [config] is not [SlotPolicy.INACTIVE].
 */
class RaldeLorLazyContent(
    val config: WelvaNorLeadDataConfig?,
    val subtitleColor: Long,
    val viewModel: WelvaNorLeadViewModel,
    val sectionOneText: String,
    val sectionOneState: State<*>,
    val sectionTwoText: String,
    val sectionTwoState: State<*>,
    val sectionThreeText: String,
    val sectionThreeState: State<*>,
    val telephoneText: String,
    val telephoneState: State<*>,
    val dateOfBirthText: String,
    val dateOfBirthState: State<*>,
    val dateOfBirthLazyState: l2_2,
    val genderColor: Long,
    val genderText: String,
    val genderState: State<*>,
    val theme: ColorScheme,
    val addressLineOneText: String,
    val addressLineOneState: State<*>,
    val addressLineTwoText: String,
    val addressLineTwoState: State<*>,
    val addressLineThreeText: String,
    val addressLineThreeState: State<*>,
    val addressLazyState: l2_2,
    val postcodeState: State<*>,
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the order of the calls below. A skipped optional item leaves no gap, so the
     * positions of all later items depend on the config.
     */
    override fun invoke(scope: LazyListScope) {
        val textColor = subtitleColor
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(1319886037, true, WelvaNorSubtitleItem(textColor)), 3)
        val leadViewModel = viewModel
        // The three section fields are always added. The trailing integers 0 to 6 given to
        // WelvaNorLeadFieldItem are fixed per field, so they do not match list positions once the
        // subtitle or a skipped field is counted.
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(33229374, true, WelvaNorLeadFieldItem(leadViewModel, sectionOneText, sectionOneState, 0)), 3)
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(1183061661, true, WelvaNorLeadFieldItem(leadViewModel, sectionTwoText, sectionTwoState, 1)), 3)
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(-1962073348, true, WelvaNorLeadFieldItem(leadViewModel, sectionThreeText, sectionThreeState, 2)), 3)
        val leadConfig = config
        // A null config counts every optional mode as INACTIVE. The list then holds only the
        // subtitle, the three sections, consent and the combined item, six items in all.
        val telephoneMode = leadConfig?.telephoneMode ?: SlotPolicy.INACTIVE
        val inactive = SlotPolicy.INACTIVE
        if (telephoneMode != inactive) {
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(-1552982630, true, WelvaNorLeadFieldItem(leadViewModel, telephoneText, telephoneState, 3)), 3)
        }
        val dateOfBirthMode = leadConfig?.dateOfBirthMode ?: inactive
        if (dateOfBirthMode != inactive) {
            // The date of birth item takes no view model and reuses the subtitle color as its text
            // color.
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(870411715, true, DobFieldItem(dateOfBirthText, dateOfBirthState, textColor, dateOfBirthLazyState)), 3)
        }
        val genderMode = leadConfig?.genderMode ?: inactive
        val colorScheme = theme
        if (genderMode != inactive) {
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(2020244002, true, ai_2(genderColor, leadViewModel, genderText, genderState, colorScheme, 2)), 3)
        }
        val addressMode = leadConfig?.addressMode ?: inactive
        if (addressMode != inactive) {
            // An active address mode adds all three address lines together. They keep integers 4
            // to 6 even when the telephone field, which uses 3, is left out.
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(-1124891007, true, WelvaNorLeadFieldItem(leadViewModel, addressLineOneText, addressLineOneState, 4)), 3)
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(-844833174, true, WelvaNorLeadFieldItem(leadViewModel, addressLineTwoText, addressLineTwoState, 5)), 3)
            LazyListScope.a(scope, z0.l_2.composableLambdaInstance(865817673, true, WelvaNorLeadFieldItem(leadViewModel, addressLineThreeText, addressLineThreeState, 6)), 3)
        }
        val lazyState = addressLazyState
        // Consent and the combined item always close the list, and both receive addressLazyState,
        // which no address field item uses.
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(-812241061, true, a2.ConsentCheckBoxItemContent(4, colorScheme, lazyState)), 3)
        LazyListScope.a(scope, z0.l_2.composableLambdaInstance(337591226, true, MergedComposableLambda(leadViewModel, lazyState, postcodeState, 3)), 3)
    }
}
