/*
 * Layout settings for the composite video widget: self-view size and margins, page sizes,
 * speaker-gallery side, gallery paging direction, and device form flags.
 */
package org.galsavik.sdk.widget.composite

import androidx.recyclerview.widget.RecyclerView

data class CompositeConfig(
    val selfViewportWidth: Int = 100,
    val selfViewportHeight: Int = 100,
    val selfViewportMargins: Int = 10,
    val speakerPageSize: Int = 3,
    val speakerGallerySide: SpeakerGallerySide = SpeakerGallerySide.Bottom,
    val galleryPageSize: Int = 4,
    val galleryPageOrientation: GalleryPageOrientation = GalleryPageOrientation.Horizontal,
    val isTablet: Boolean = false,
    val isPortrait: Boolean = true
) {

    /**
     * Each side maps to a RecyclerView orientation: Left scrolls vertically and Bottom scrolls
     * horizontally.
     */
    enum class SpeakerGallerySide(val recyclerOrientation: Int) {
        Left(RecyclerView.VERTICAL),
        Bottom(RecyclerView.HORIZONTAL)
    }

    enum class GalleryPageOrientation {
        Vertical, Horizontal
    }
}
