/*
 * Draws one cell of the bottom control row. Given the index supplied by the lazy list, it looks up
 * that control in the filtered list it captured, draws it through ShowRowItems, and makes it
 * clickable with a callback that carries the view model, the item and the options listener. The
 * filtered list, view model and listener are fixed when the row builder creates this lambda, so
 * all cells of one build share them. A cell's recomposition is skipped when its index is reported
 * unchanged and the composer allows skipping.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImages;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;


/**
 * Item content for the LazyRow: renders the control at the given index of the filtered list and attaches
 * its click handler.
 */
final class BottomControlPanelKt$BottomControlPanel$1$1$1 extends Lambda implements Function4 {
    public final List<CoreConferenceBottomControlImages> $filteredList;
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final ConferenceOptionsListener $conferenceOptionsListener;

    public BottomControlPanelKt$BottomControlPanel$1$1$1(List<CoreConferenceBottomControlImages> filteredList, CoreTemplateViewModel coreTemplateViewModel, ConferenceOptionsListener conferenceOptionsListener) {
        super(4);
        this.$filteredList = filteredList;
        this.$coreTemplateViewModel = coreTemplateViewModel;
        this.$conferenceOptionsListener = conferenceOptionsListener;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // Unboxes the four generic arguments (item scope, index, composer, change flags) and
        // forwards them to the typed overload.
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull LazyItemScope lazyItemScope, int index, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // Skip recomposition when the item index is unchanged and the composer allows skipping.
        int dirty = changed;
        // When the bits under mask 112 are clear, the caller gave no change information for index,
        // so the composer is asked directly: 32 marks the index as changed and 16 marks it as
        // unchanged.
        if ((changed & 112) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Mask 721 keeps bits 0, 4, 6, 7 and 9. A result of exactly 144 (16 + 128), together with
        // getSkipping(), lets the cell reuse its previous output.
        if ((dirty & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-420382550, changed, -1, "org.galsavik.telemedicine.coreTemplate.conference.composables.BottomControlPanel.<anonymous>.<anonymous>.<anonymous> (BottomControlPanel.kt:60)");
        }
        // index stays below the filtered list's size because items() was given that size as its count.
        CoreConferenceBottomControlImages coreConferenceBottomControlImages = this.$filteredList.get(index);
        // A new click callback is built on each composition of the cell and bound to this exact
        // item, so a tap acts on the control drawn here.
        BottomControlPanelKt.ShowRowItems(coreConferenceBottomControlImages, ClickableKt.clickableDefault(Modifier.Companion, false, null, null, new BottomControlPanelKt$BottomControlPanel$1$1$1$1(this.$coreTemplateViewModel, coreConferenceBottomControlImages, this.$conferenceOptionsListener), 7, null), composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
