/*
 * Lets code that passes a Composer and flag ints call VerificationTitle, VerificationSubtitle and
 * VerificationPrimaryButton. Each wrapper resolves the defaulted modifier, wraps the call in a
 * composable lambda and invokes that lambda with the given composer.
 */
package com.albelix.v2.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The lowered (composer-passing) calls of the verification composables in this file's package,
 * as hand-written Compose code makes them: each runs the composable with the caller's composer.
 * Bit 2 of defaults (4) marks the modifier of the title and subtitle as left out, bit 3 (8) that
 * of the primary button.
 */
object VerificationUiLowered {

    @JvmStatic
    fun VerificationTitle_3IgeMak(text: String, color: Long, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // color holds a Color's raw bits. toULong keeps those bits, so Color(ULong) rebuilds the
        // same colour, unlike Color(Long), which reads an ARGB value. A null modifier or bit 4
        // gives a plain Modifier, so defaults = 4 drops any passed modifier.
        val body: @Composable () -> Unit = {
            VerificationTitle(text, Color(color.toULong()), if ((defaults and 4) != 0 || modifier == null) Modifier else modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun VerificationSubtitle_3IgeMak(text: String, color: Long, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // Resolves the colour and modifier by the same rules as the title wrapper.
        val body: @Composable () -> Unit = {
            VerificationSubtitle(text, Color(color.toULong()), if ((defaults and 4) != 0 || modifier == null) Modifier else modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }

    @JvmStatic
    fun VerificationPrimaryButton(
        text: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // Only bit 8 matters here, so defaults = 4 keeps the caller's modifier. A null modifier
        // still becomes a plain Modifier.
        val body: @Composable () -> Unit = {
            VerificationPrimaryButton(text, onClick, enabled, if ((defaults and 8) != 0 || modifier == null) Modifier else modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** Kotlin cannot name this package's file facade; the lowered calls made through it go to [VerificationUiLowered]. */
typealias VerificationUiKt = VerificationUiLowered
