/*
 * Keeps ChatMainFragment.isFirstItemVisible in step with the list's scroll position on every
 * scroll event.
 */
package org.galsavik.meet.chat.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener for detecting first item visible.
 */
internal class ChatMainFragmentScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ChatMainFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // True only when position 0 is the first visible item; an empty list yields NO_POSITION
        // (-1), so false.
        fragment.isFirstItemVisible = firstVisibleItemPosition == 0
    }
}
