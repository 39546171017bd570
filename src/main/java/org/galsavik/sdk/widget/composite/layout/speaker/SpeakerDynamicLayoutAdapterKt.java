/*
 * Holds one private string constant with the same text as the adapter's log tags.
 */
package org.galsavik.sdk.widget.composite.layout.speaker;

import org.jetbrains.annotations.NotNull;

public final class SpeakerDynamicLayoutAdapterKt {
    @NotNull
    private static final String TAG = "SpeakerDynamicLayoutAdapter";
}
