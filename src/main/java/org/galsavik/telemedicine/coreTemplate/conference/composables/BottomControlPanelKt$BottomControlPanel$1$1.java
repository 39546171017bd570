/*
 * Supplies the content of the bottom LazyRow. It reads the full bottom control list, drops each
 * control whose feature flag is off, and registers one lazy item for each control that remains.
 * Each item is drawn by the item-content lambda, which receives this filtered list along with the
 * captured view model and options listener. The flags are read again each time this builder runs,
 * so a flag change shows up the next time the row content is rebuilt.
 */
package org.galsavik.telemedicine.coreTemplate.conference.composables;

import kotlin.jvm.functions.Function4;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.config.LorlaNiaCoreTemplateUiConfig;
import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImages;
import org.galsavik.telemedicine.coreTemplate.model.CoreConferenceBottomControlImagesKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.conference.listener.ConferenceOptionsListener;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.Unit;

final class BottomControlPanelKt$BottomControlPanel$1$1 extends Lambda implements Function1 {
    public final CoreTemplateViewModel $coreTemplateViewModel;
    public final ConferenceOptionsListener $conferenceOptionsListener;

    public BottomControlPanelKt$BottomControlPanel$1$1(CoreTemplateViewModel coreTemplateViewModel, ConferenceOptionsListener conferenceOptionsListener) {
        super(1);
        this.$coreTemplateViewModel = coreTemplateViewModel;
        this.$conferenceOptionsListener = conferenceOptionsListener;
    }

    @Override
    public Object invoke(Object lazyListScope) {
        invoke((LazyListScope) lazyListScope);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull LazyListScope lazyListScope) {
        // The receiver is the LazyRow's list scope, and a null fails at once with that parameter
        // name.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        Iterable bottomControlList = CoreConferenceBottomControlImagesKt.getBottomControlList();
        CoreTemplateViewModel coreTemplateViewModel = this.$coreTemplateViewModel;
        ConferenceOptionsListener conferenceOptionsListener = this.$conferenceOptionsListener;
        // Collects the visible controls in their original order. The size of this list becomes the
        // item count below.
        ArrayList arrayList = new ArrayList();
        Iterator it = bottomControlList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String imageName = ((CoreConferenceBottomControlImages) next).getImageName();
            // Controls not tied to a feature flag are always shown.
            boolean visible;
            // The switch tests hashCode first and then confirms with equals, so only the exact
            // names FlipCamera, Participants and Chat are gated. A different name that shares a
            // hash falls through to visible = true.
            switch (imageName.hashCode()) {
                case -1863858670:
                    if (imageName.equals("FlipCamera")) {
                        // Flip camera is kept only while the feature manager enables it.
                        // Participants and Chat follow the same pattern with their own flags.
                        visible = LorlaNiaCoreTemplateUiConfig.FeatureManager.INSTANCE.getEnableFlipCamera();
                        break;
                    }
                    visible = true;
                    break;
                case -1815393344:
                    if (imageName.equals("Participants")) {
                        visible = LorlaNiaCoreTemplateUiConfig.FeatureManager.INSTANCE.isParticipantPanelEnabled();
                        break;
                    }
                    visible = true;
                    break;
                case 2099064:
                    if (imageName.equals("Chat")) {
                        visible = LorlaNiaCoreTemplateUiConfig.FeatureManager.INSTANCE.isChatEnabled();
                        break;
                    }
                    visible = true;
                    break;
                default:
                    visible = true;
                    break;
            }
            if (visible) {
                arrayList.add(next);
            }
        }
        // items() gets the filtered count, a null key (so items are identified by position) and a
        // null content type for every index. The content lambda is wrapped under the same key,
        // -420382550, that it uses for its trace.
        lazyListScope.items(arrayList.size(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-420382550, true, new BottomControlPanelKt$BottomControlPanel$1$1$1(arrayList, coreTemplateViewModel, conferenceOptionsListener)));
    }
}
