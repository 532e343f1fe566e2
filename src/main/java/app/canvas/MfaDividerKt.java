/*
 * Draws a full-width dashed horizontal line as a Compose element, filling any parameter the caller
 * leaves out with a default, the colour coming from the current theme. MFADivider_rH6VFVk packs
 * per-parameter change flags and skips its body when nothing changed and the composer allows it.
 * Otherwise it remembers a draw callback built from colour, stroke width and dash effect. After
 * each pass it registers an MfaDividerUpdater holding the resolved arguments, so recomposition
 * calls the same function again.
 */
package app.canvas;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.PathEffect;

import app.alert.style.ThemeColors;
import app.theme.ColorScheme;
import app.theme.ThemeManager;

public abstract class MfaDividerKt {
    /**
     * Bit n of defaults marks argument n as omitted, from modifier at bit 0 through strokeWidth at
     * bit 5; an omitted argument gets Modifier.Companion, a theme colour, a 6 on/8 off dash,
     * height 1 or stroke width 1.
     */
    public static final void MFADivider_rH6VFVk(Modifier modifier, long color, float dashLength, float dashGap, float height, float strokeWidth, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier currentModifier;
        ColorScheme colorScheme;
        Composer startRestartGroup = composer.startRestartGroup(-1731669524);
        int modifierDefault = defaults & 1;
        // Change flags: each parameter takes its own group of bits.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (startRestartGroup.changed(currentModifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Colour never reports static: an omitted colour is marked unchanged (16) here, and
            // its group is cleared later once the theme value is known.
            dirty |= (defaults & 2) == 0 && ((ComposerImpl) startRestartGroup).changed(color) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= ((ComposerImpl) startRestartGroup).changed(dashLength) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= ((ComposerImpl) startRestartGroup).changed(dashGap) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= ((ComposerImpl) startRestartGroup).changed(height) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= ((ComposerImpl) startRestartGroup).changed(strokeWidth) ? 131072 : 65536;
        }
        ComposerImpl composerImpl = (ComposerImpl) startRestartGroup;
        // The mask keeps bit 0 and the low flag of each group, so it equals 74898 only when every
        // group reads unchanged or static, e.g. 2|16|128|1024|8192|65536; only then may the body
        // be skipped.
        if ((dirty & 74899) != 74898 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            // Defaults are computed on a fresh call or when the composer invalidates them;
            // otherwise the values are used as passed.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    int ignored = a0_2.a;
                    colorScheme = ThemeManager.getTheme();
                    color = ThemeManager.darkEnabled ? ThemeColors.tintAndShadeOverlay(colorScheme) : ThemeColors.tintAndShadeA(colorScheme);
                    // Clearing bits 16 to 64 leaves the colour's change state unknown, so it is
                    // settled later by asking the composer.
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    dashLength = 6.0f;
                }
                if ((defaults & 8) != 0) {
                    dashGap = 8.0f;
                }
                if ((defaults & 16) != 0) {
                    height = 1;
                }
                if ((defaults & 32) != 0) {
                    strokeWidth = 1;
                }
            } else {
                composerImpl.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            }
            composerImpl.endDefaults();
            int ignored = a0_2.a;
            // The interval array is {on, off} with phase 0, so the defaults repeat every 14 units.
            final PathEffect dashPathEffect = PathEffect.Companion.dashPathEffect(new float[]{dashLength, dashGap}, 0.0f);
            Modifier sizedModifier = androidx.compose.foundation.layout.g_2.height_3ABfNKs(SizeKt.fillMaxWidth(currentModifier, 1.0f), height);
            boolean strokeWidthChanged = true;
            // With colour flags 32 the value changed; with 0 the composer compares it; 16
            // (unchanged) and 48 (static) give false.
            boolean colorChanged = ((dirty & 112) ^ 48) > 32 && composerImpl.changed(color) || (dirty & 48) == 32;
            if ((dirty & 458752) != 131072) {
                strokeWidthChanged = false;
            }
            boolean changedInstance = colorChanged | strokeWidthChanged | composerImpl.changedInstance(dashPathEffect);
            Object rememberedValue = composerImpl.rememberedValue();
            // The draw callback is rebuilt when the slot is still empty or when colour, stroke
            // width or the path effect instance changes.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = BadgeCanvasDrawer.create(color, strokeWidth, dashPathEffect);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            CanvasKt.Canvas(sizedModifier, (kotlin.jvm.functions.Function1) rememberedValue, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing can recompose this group, so no updater is kept.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MfaDividerUpdater(currentModifier, color, dashLength, dashGap, height, strokeWidth, changed, defaults));
        }
    }
}
