/*
 * Draws the trial offer lead screen: a top bar over a body from ai_2, the lead form, the gender
 * chips and a plain heading, plus static entry points that run three of these composables on a
 * caller's Composer. The form reads each field from WelvaNorLeadViewModel's state flows and shows
 * optional fields only for modes other than SlotPolicy.INACTIVE. Some rows arrive as ready content
 * objects, the subtitle and the gender row among them, cast to the composable type their slot
 * takes.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.ai_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeManager
import app.trial.SlotPolicy
import app.trial.WelvaNorConfig
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.raldelor.viewmodel.Gender
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel

/** The trial offer lead screen composables as the decompiled callers call them (lowered form). */
object RaldeLorLeadScreenKt {

    /** WelvaNorLeadForm(viewModel, config). */
    @JvmStatic
    fun WelvaNorLeadForm(viewModel: WelvaNorLeadViewModel, config: WelvaNorConfig, composer: Composer, changed: Int) {
        // Wraps the call in a @Composable lambda and invokes it through its (Composer, Int) form
        // on the caller's composer; changed is not read and 1 is passed as the flags every time.
        val body: @Composable () -> Unit = { WelvaNorLeadForm(viewModel, config) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** LeadScreenContent(modifier). */
    @JvmStatic
    fun LeadScreenContent(modifier: Modifier?, composer: Composer, changed: Int) {
        // A null modifier becomes the empty Modifier, so callers may pass null.
        val body: @Composable () -> Unit = { LeadScreenContent(modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    /** GenderSelector(selected, onSelect). */
    @JvmStatic
    fun GenderSelector(selected: Gender?, onSelect: (Gender) -> Unit, composer: Composer, changed: Int) {
        // Same wrapping; onSelect is handed on unchanged, so a chip tap still reaches the caller's
        // callback.
        val body: @Composable () -> Unit = { GenderSelector(selected, onSelect) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * The lead form of a trial offer: subtitle, first and last name and email, then telephone, date of birth,
 * gender and address when the offer's lead data config asks for them (a missing config asks for none), and
 * the continue button, which validates the form.
 */
@Composable
fun WelvaNorLeadForm(viewModel: WelvaNorLeadViewModel, config: WelvaNorConfig) {
    // The theme is read on each composition; textColor, its onBackground colour, goes to the
    // subtitle, date and gender rows.
    val theme = ThemeManager.getTheme()
    val textColor = Color(theme.primary.onBackground())
    val leadConfig = config.leadDataConfig
    val inactive = SlotPolicy.INACTIVE
    // Each flow is collected on its own, so a change to any field recomposes the form; the State
    // objects, not their values, go to the field rows.
    val firstName = viewModel.firstName.collectAsState()
    val lastName = viewModel.lastName.collectAsState()
    val email = viewModel.email.collectAsState()
    val phone = viewModel.phone.collectAsState()
    val dateOfBirth = viewModel.dateOfBirth.collectAsState()
    val gender = viewModel.gender.collectAsState()
    // The error is an optional string resource id, resolved to text only when set.
    val genderError = viewModel.genderError.collectAsState().value
    val street = viewModel.street.collectAsState()
    val city = viewModel.city.collectAsState()
    val pincode = viewModel.pincode.collectAsState()
    // remember keeps the date picker flag across recompositions; the date row gets the
    // MutableState itself.
    val showDatePicker = remember { mutableStateOf(false) }
    val genderErrorText = genderError?.let { stringResource(it) }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Color.value is the packed colour as a ULong, turned into the Long that the subtitle item
        // takes.
        @Suppress("UNCHECKED_CAST")
        item(content = WelvaNorSubtitleItem(textColor.value.toLong()) as @Composable LazyItemScope.() -> Unit)
        // Each field keeps a fixed index by field, not by position: with phone hidden, street
        // still gets 4.
        item { WelvaNorLeadFieldItem(viewModel, "firstName", firstName, 0) }
        item { WelvaNorLeadFieldItem(viewModel, "lastName", lastName, 1) }
        item { WelvaNorLeadFieldItem(viewModel, "email", email, 2) }
        // Each mode is tested on its own, a null mode counting as INACTIVE: telephoneMode null
        // with addressMode set hides phone but still adds street, city and pincode.
        if ((leadConfig?.telephoneMode ?: inactive) != inactive) {
            item { WelvaNorLeadFieldItem(viewModel, "phone", phone, 3) }
        }
        if ((leadConfig?.dateOfBirthMode ?: inactive) != inactive) {
            item { DobFieldItem("dateOfBirth", dateOfBirth, textColor, showDatePicker) }
        }
        if ((leadConfig?.genderMode ?: inactive) != inactive) {
            // ai_2 gets kind 2 here for the gender row, with the error text, the gender state and
            // the theme; RaldeLorLeadScreen calls it with kind 1 for the scaffold body.
            @Suppress("UNCHECKED_CAST")
            item(content = ai_2(textColor.value.toLong(), viewModel, genderErrorText, gender, theme, 2)
                as @Composable LazyItemScope.() -> Unit)
        }
        if ((leadConfig?.addressMode ?: inactive) != inactive) {
            item { WelvaNorLeadFieldItem(viewModel, "street", street, 4) }
            item { WelvaNorLeadFieldItem(viewModel, "city", city, 5) }
            item { WelvaNorLeadFieldItem(viewModel, "pincode", pincode, 6) }
        }
        item {
            // The button only calls validateForm; WelvaNorLeadRoute does the navigation, on the
            // view model's pending OTP e-mail and lead-create flows.
            Button(onClick = viewModel::validateForm, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.trial_offer_lead_continue))
            }
        }
    }
}

/** One chip per gender; the selected one is marked and a tap reports the tapped gender. */
@Composable
fun GenderSelector(selected: Gender?, onSelect: (Gender) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips follow the enum's declared order and none is marked when selected is null; a label
        // is the constant name in lower case with only its first letter upper case.
        Gender.values().forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option.name.lowercase().replaceFirstChar { it.uppercase() }) },
            )
        }
    }
}

/**
 * The trial offer lead screen: a top bar with the title and a back button that calls [onRegister] (the
 * caller hands in its navigate-up action), over the config's loading state, error or form and the
 * continue request's spinner or error (see ai_2, arity 1).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RaldeLorLeadScreen(viewModel: WelvaNorLeadViewModel, onRegister: () -> Any?) {
    // Both API states are collected here and handed, with the background colour, to the ai_2 body.
    val theme = ThemeManager.getTheme()
    val background = Color(theme.primary.background())
    val textColor = Color(theme.primary.onBackground())
    val configState = viewModel.configApiState.collectAsState()
    val continueState = viewModel.continueApiState.collectAsState()
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(stringResource(R.string.trial_offer_lead_title), color = textColor) },
                navigationIcon = {
                    IconButton(onClick = { onRegister() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textColor)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = background),
            )
        },
        containerColor = background,
    ) { padding ->
        @Suppress("UNCHECKED_CAST")
        val content = ai_2(background.value.toLong(), viewModel, theme, configState, continueState, 1)
            as @Composable (PaddingValues) -> Unit
        // The body gets the Scaffold's inner padding so it clears the top bar.
        content(padding)
    }
}

/** The lead screen's heading on its own: the title and the subtitle. */
@Composable
fun LeadScreenContent(modifier: Modifier) {
    // This heading uses the default text colour, not the theme's onBackground as the form does.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.trial_offer_lead_title))
        Text(stringResource(R.string.trial_offer_lead_subtitle))
    }
}
