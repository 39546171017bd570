package org.galsavik.sdk.widget.composite.layout.speaker

import org.galsavik.sdk.widget.composite.CompositeAdapter
import org.galsavik.sdk.widget.composite.CompositeView
import org.galsavik.sdk.widget.composite.layout.CompositeLayout

/**
 * CompositeView's speaker mode: one SpeakerDynamicLayout filling the view, its tiles placed by a
 * SpeakerDynamicLayoutAdapter over the view's CompositeAdapter. isClient is the view's own flag.
 */
class SpeakerCompositeLayout(
    private val view: CompositeView,
    adapter: CompositeAdapter,
    val isClient: Boolean
) : CompositeLayout() {
    private val dynamicLayout = SpeakerDynamicLayout(view.context).also {
        it.adapter = SpeakerDynamicLayoutAdapter(adapter, it)
        view.addView(it)
    }

    override fun onLayout() = updateChildBounds(dynamicLayout, 0, 0, view.width, view.height)

    /** Removing the layout detaches it, which lets its adapter drop the tiles. */
    override fun onDestroy() = view.removeView(dynamicLayout)
}
