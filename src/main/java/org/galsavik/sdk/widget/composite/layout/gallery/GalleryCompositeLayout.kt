package org.galsavik.sdk.widget.composite.layout.gallery

import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import org.galsavik.sdk.widget.composite.layout.CompositeLayout

/**
 * CompositeView's gallery mode: one GalleryDynamicLayout filling the view, its tiles placed by a
 * GalleryDynamicLayoutAdapter over the view's CompositeAdapter. isClient is the view's own flag.
 */
class GalleryCompositeLayout(
    private val view: CompositeView,
    adapter: CompositeAdapter,
    val isClient: Boolean
) : CompositeLayout() {
    private val dynamicLayout = GalleryDynamicLayout(view.context).also {
        it.adapter = GalleryDynamicLayoutAdapter(adapter, it)
        view.addView(it)
    }

    override fun onLayout() = updateChildBounds(dynamicLayout, 0, 0, view.width, view.height)

    /** Removing the layout detaches it, which lets its adapter drop the tiles. */
    override fun onDestroy() = view.removeView(dynamicLayout)
}
