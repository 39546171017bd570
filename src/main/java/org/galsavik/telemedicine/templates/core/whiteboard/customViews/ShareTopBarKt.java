/*
 * Builds the red screen-share top bar: a centred title, a bordered stop button and a clickable
 * action text. ShareScreenTopBar_FHprtrg first records whether each of its six parameters changed.
 * It then either skips the whole group, or resolves default values and passes three composable
 * lambdas to TopAppBar, two of them built from ShareStopButtonContent and ActionItemClickAction.
 * Both click handlers are wrapped in remembered StopScreenShareAction and ActionItemClickCallback
 * objects. When the group ends, it registers a restart lambda that calls this function again with
 * the resolved values and with bit 0 of the flags set.
 */
package org.galsavik.telemedicine.templates.core.whiteboard.customViews;

import unnamed.ColorValue;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppShape;
import org.galsavik.telemedicine.coreTemplate.ui.theme.AppTypography;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.BorderKt;
import unnamed.PaddingKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;

public final class ShareTopBarKt {
    /**
     * In changed and dirty, each parameter has three bits, starting at bit 1: title 14, textStyle
     * 112, stopScreenShare 896, actionItemTitle 7168, textColor 57344 and actionItemClick 458752.
     * Bit 0 marks a restart. Bits 1, 2, 4, 8, 16 and 32 of defaults mean that the caller left out
     * the matching parameter.
     */
    public static final void ShareScreenTopBar_FHprtrg(@Nullable String title, @Nullable TextStyle textStyle,
            @Nullable Function0<Unit> stopScreenShare, @Nullable String actionItemTitle, long textColor,
            @Nullable Function0<Unit> actionItemClick, @Nullable Composer composer, final int changed,
            final int defaults) {
        String title2;
        TextStyle txtStyle;
        Function0<Unit> stopScreenShare2;
        String actionTitle;
        long txtColor;
        Function0<Unit> actionItemClick2;
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-1210985599);
        // Collect which parameters changed or fall back to their defaults
        int titleDefault = defaults & 1;
        // A defaulted title is marked 6 in its slot. Otherwise, if the caller gave no flags for
        // it, the composer compares it with the last value and marks 4 when it differs or 2 when
        // it is the same.
        if (titleDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // A defaulted textStyle is marked 16 (same) instead of both low bits, and its slot is
        // cleared again later once the default style has been filled in.
        if ((changed & 112) == 0) {
            if ((defaults & 2) == 0) {
                txtStyle = textStyle;
                dirty |= restartComposer.changed(txtStyle) ? 32 : 16;
            } else {
                txtStyle = textStyle;
                dirty |= 16;
            }
        } else {
            txtStyle = textStyle;
        }
        int stopScreenShareDefault = defaults & 4;
        // The other four parameters follow the title's pattern in their own slots: both low bits
        // when defaulted, otherwise 2 or 4 scaled to the slot, for example 128 or 256 for
        // stopScreenShare.
        if (stopScreenShareDefault != 0) {
            dirty |= 384;
            stopScreenShare2 = stopScreenShare;
        } else if ((changed & 896) == 0) {
            stopScreenShare2 = stopScreenShare;
            dirty |= restartComposer.changed(stopScreenShare2) ? 256 : 128;
        } else {
            stopScreenShare2 = stopScreenShare;
        }
        int actionTitleDefault = defaults & 8;
        if (actionTitleDefault != 0) {
            dirty |= 3072;
            actionTitle = actionItemTitle;
        } else if ((changed & 7168) == 0) {
            actionTitle = actionItemTitle;
            dirty |= restartComposer.changed(actionTitle) ? 2048 : 1024;
        } else {
            actionTitle = actionItemTitle;
        }
        int textColorDefault = defaults & 16;
        if (textColorDefault != 0) {
            dirty |= 24576;
            txtColor = textColor;
        } else if ((57344 & changed) == 0) {
            txtColor = textColor;
            dirty |= restartComposer.changed(txtColor) ? 16384 : 8192;
        } else {
            txtColor = textColor;
        }
        int actionItemClickDefault = defaults & 32;
        if (actionItemClickDefault != 0) {
            dirty |= 196608;
            actionItemClick2 = actionItemClick;
        } else if ((458752 & changed) == 0) {
            actionItemClick2 = actionItemClick;
            dirty |= restartComposer.changed(actionItemClick2) ? 131072 : 65536;
        } else {
            actionItemClick2 = actionItemClick;
        }
        // 374491 selects bit 0 plus the 2 and 8 bits of each slot, and 74898 is the 2 bit of all
        // six slots. So the group is skipped only when no restart is forced and every parameter is
        // same or defaulted. A defaulted title gives 6, and 6 & 10 = 2 passes; a changed title
        // gives 4, and 4 & 10 = 0 forces a redraw.
        if ((374491 & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            title2 = title;
        } else {
            restartComposer.startDefaults();
            Function0<Unit> actionItemClick3 = null;
            // On a restart (bit 0 set) with valid defaults, the values passed back by the restart
            // lambda are already resolved, so they are reused and no defaults are computed.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    // -113 is ~112, so this clears textStyle's slot: a defaulted style was
                    // replaced, and its earlier flags no longer describe the value in use.
                    dirty &= -113;
                }
                title2 = title;
                actionItemClick3 = actionItemClick2;
            } else {
                // Defaults are an empty title, the body1 style from AppTypography, no stop
                // handler, an empty action title, the colour from ColorValue.white(), and no
                // action handler, because actionItemClick3 starts as null.
                title2 = titleDefault != 0 ? "" : title;
                if ((defaults & 2) != 0) {
                    txtStyle = new AppTypography().getBody1();
                    dirty &= -113;
                }
                if (stopScreenShareDefault != 0) {
                    stopScreenShare2 = null;
                }
                if (actionTitleDefault != 0) {
                    actionTitle = "";
                }
                if (textColorDefault != 0) {
                    txtColor = ColorValue.white();
                }
                if (actionItemClickDefault == 0) {
                    actionItemClick3 = actionItemClick2;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1210985599, dirty, -1, "org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareScreenTopBar (ShareTopBar.kt:21)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            long recordingRed = ColorKt.getRecording_red();
            long contentColor = ColorValue.white();
            // The bar colours come from the recording red value (given twice), white, and the
            // resolved text colour.
            TopAppBarColors colors = SurfaceKt.topAppBarColors(recordingRed, ColorKt.getRecording_red(), contentColor, txtColor, restartComposer, 0);
            // These final copies let the anonymous lambdas capture values whose source locals are
            // reassigned above, because Java only lets lambdas capture effectively final
            // variables.
            final String titleText = title2;
            final TextStyle style = txtStyle;
            final Function0<Unit> stopAction = stopScreenShare2;
            final int dirtyFlags = dirty;
            final long color = txtColor;
            // TopAppBar receives three composable lambdas: the centred title, the stop button, and
            // an ActionItemClickAction under key 982347826 that carries the resolved action title,
            // handler, flags and colour.
            SurfaceKt.TopAppBar((Function2) ComposableLambdaKt.composableLambda(restartComposer, -745981123, true, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer changed) {
                    invoke(innerComposer, changed.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-745981123, innerChanged, -1, "org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareScreenTopBar.<anonymous> (ShareTopBar.kt:30)");
                    }
                    String text = titleText;
                    if (text == null) {
                        text = "";
                    }
                    // A null title is shown as empty text, centred, and its style flags move from
                    // bits 112 into Text's style slot through << 12 & 458752.
                    TextKt.Text(text, null, 0L, 0L, null, null, null, 0L, null, TextAlign.box(TextAlign.center()), 0L, 0, false, 0, null, style, innerComposer, 0, (dirtyFlags << 12) & 458752, 32254);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }), null, (Function2) ComposableLambdaKt.composableLambda(restartComposer, -140206341, true, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer changed) {
                    invoke(innerComposer, changed.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-140206341, innerChanged, -1, "org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareScreenTopBar.<anonymous> (ShareTopBar.kt:37)");
                    }
                    // The stop button gets 12 dp of horizontal padding, the medium rounded shape,
                    // a 1 dp white border and recording-red button colours.
                    Modifier modifier = PaddingKt.paddingSymmetricDefault(Modifier.Companion, DpKt.getDp(12), 0.0f, 2, null);
                    CornerBasedShape mediumRoundedCornerShape = new AppShape().getMediumRoundedCornerShape();
                    BorderStroke border = BorderKt.BorderStroke(DpKt.getDp(1), ColorValue.white());
                    androidx.compose.material3.ButtonColors buttonColors = SurfaceKt.buttonColorsM3(ColorKt.getRecording_red(), 0L, 0L, 0L, innerComposer, 32774, 14);
                    Function0<Unit> onStop = stopAction;
                    // Keep the click handler across recompositions while the callback is unchanged
                    innerComposer.startReplaceableGroup(1157296644);
                    boolean stopChanged = innerComposer.changed(onStop);
                    Object remembered = innerComposer.rememberedValue();
                    // The stop wrapper is rebuilt only on the first run or when the stop handler
                    // changes, so in all other runs the button keeps the same click object.
                    if (stopChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new StopScreenShareAction(onStop);
                        innerComposer.updateRememberedValue(remembered);
                    }
                    innerComposer.endReplaceableGroup();
                    SurfaceKt.ButtonM3((Function0) remembered, modifier, false, mediumRoundedCornerShape, buttonColors, null, border, null, null, (Function3) ComposableLambdaKt.composableLambda(innerComposer, -574212853, true, new ShareStopButtonContent(color, style, dirtyFlags)), innerComposer, 806879280, 420);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }), (Function3) ComposableLambdaKt.composableLambda(restartComposer, 982347826, true, new ActionItemClickAction(actionTitle, actionItemClick3, dirty, txtColor)), null, colors, null, restartComposer, 3462, 82);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The restart lambda must receive the resolved action handler, which is null when the
            // caller left it out.
            actionItemClick2 = actionItemClick3;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A null scope means this group cannot be redrawn on its own, so no restart lambda is set.
        if (scope == null) {
            return;
        }
        final String recomposeTitle = title2;
        final TextStyle recomposeStyle = txtStyle;
        final Function0<Unit> recomposeStop = stopScreenShare2;
        final String recomposeActionTitle = actionTitle;
        final long recomposeColor = txtColor;
        final Function0<Unit> recomposeAction = actionItemClick2;
        scope.updateScope(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer innerComposer, Integer changed) {
                invoke(innerComposer, changed.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer innerComposer, int innerChanged) {
                // Re-runs the bar with the resolved values, the original defaults mask and bit 0
                // of changed set, so the defaults branch reuses these values instead of computing
                // them again.
                ShareTopBarKt.ShareScreenTopBar_FHprtrg(recomposeTitle, recomposeStyle, recomposeStop, recomposeActionTitle, recomposeColor, recomposeAction, innerComposer, changed | 1, defaults);
            }
        });
    }
}
