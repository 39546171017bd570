/*
 * Holds a private string constant matching the adapter's log tag.
 */
package org.galsavik.sdk.widget.composite.layout.gallery;

import org.jetbrains.annotations.NotNull;

public final class GalleryDynamicLayoutAdapterKt {
    @NotNull
    private static final String TAG = "GalleryDynamicLayoutAdapter";
}
