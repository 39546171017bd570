/*
 * Holds one shared, observable list of six bottom-control entries. Each entry is keyed by a
 * WatchPartyImageName name() string and carries two image ids, a boolean, two transparent colors
 * and a null last argument. The list is a SnapshotStateList built once when the class initializes.
 * The getter hands out that same instance, so an edit made through it is seen by every reader, and
 * Compose code reading it is notified of the change.
 */
package org.galsavik.telemedicine.coreTemplate.model;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.R;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.SnapshotStateKt;

public final class CoreConferenceBottomControlImagesKt {
    /**
     * Entry order is Audio, Video, FlipCamera, Chat, Participants, Leave, which differs from the
     * enum's declaration order, so a list index must not be treated as an ordinal. Keys are name()
     * strings, so renaming a constant changes its key. Leave is the only entry built with false.
     * Chat, Participants and Leave pass the same image in both image slots.
     */
    @NotNull
    private static final SnapshotStateList<CoreConferenceBottomControlImages> bottomControlList = SnapshotStateKt.mutableStateListOf(new CoreConferenceBottomControlImages[]{
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.Audio.name(),
                    R.drawable.wp_mic_on_jiocinema,
                    R.drawable.baseline_mic_off_24,
                    true,
                    ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null
            ),
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.Video.name(),
                    R.drawable.wp_video_on_jiocinema,
                    R.drawable.baseline_videocam_off_24,
                    true,
                    ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null
            ),
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.FlipCamera.name(),
                    R.drawable.ic_flip_camera,
                    R.drawable.ic_flip_camera_disable,
                    true, ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null
            ),
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.Chat.name(),
                    R.drawable.ic_chat_icon,
                    R.drawable.ic_chat_icon,
                    true,
                    ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null
            ),
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.Participants.name(),
                    R.drawable.ic_participants,
                    R.drawable.ic_participants, true,
                    ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null),
            new CoreConferenceBottomControlImages(
                    WatchPartyImageName.Leave.name(),
                    R.drawable.ic_phone_horizontal,
                    R.drawable.ic_phone_horizontal,
                    false,
                    ColorKt.getTransparent(),
                    ColorKt.getTransparent(),
                    null)
    });

    /**
     * Returns the shared mutable list itself rather than a copy.
     */
    @NotNull
    public static final SnapshotStateList<CoreConferenceBottomControlImages> getBottomControlList() {
        return bottomControlList;
    }
}
