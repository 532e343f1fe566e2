package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.a0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.compose.navbar.MFANavigationBarButtonKt
import app.activitygrid.MFAButtonLambda

import com.albelix.abbeycroftleisure.R

/**
 * Back navigation button built on the shared navigation bar button.
 */
object BackButtonKt {
    @JvmStatic
    fun MFABackButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var modifier = modifier
        var enabled = enabled
        val restartComposer = composer.startRestartGroup(805319389)
        val composerImpl = restartComposer as ComposerImpl
        // Slot layout here: onClick in 6, modifier in 0x30, enabled in 0x180; 0x93 tests their low
        // bits plus bit 0 for skipping.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        val defaultModifier = defaults and 2
        if (defaultModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (restartComposer.changed(modifier)) 32 else 16
        }
        val defaultEnabled = defaults and 4
        if (defaultEnabled != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or
                if (composerImpl.h(enabled)) 256 else 128
        }
        if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion
            }
            if (defaultEnabled != 0) {
                // Unlike BaseButton, enabled defaults to false when omitted.
                enabled = false
            }
            val runtimeFlag = a0_2.a
            val icon: Painter = r1.f_2.painterResource(
                R.drawable.mfa_ui_back,
                composerImpl, 0
            )
            // Shifting by 6 moves the modifier and enabled slots to 0x1c00 and 0xe000, where the
            // callee expects its fourth and fifth parameters; onClick keeps slot 0xe.
            val shifted = dirty shl 6
            MFANavigationBarButtonKt.MFANavigationBarButton_au3_HiA(
                onClick,
                icon,
                "Back. Double tap to go back",
                modifier,
                enabled,
                null,
                20,
                composerImpl,
                (dirty and 0xe) or 0x180180 or (shifted and 0x1c00) or (shifted and 0xe000),
                32
            )
        } else {
            composerImpl.U()
        }
        composerImpl.endRestartGroup()?.updateScope(
            MFAButtonLambda(onClick, modifier, enabled, changed, defaults, 1)
        )
    }
}
