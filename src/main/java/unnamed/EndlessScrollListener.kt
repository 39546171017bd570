package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a paged list: when the user scrolls down to the last item it asks for the next
 * page through loadMore(). Subclasses say whether every page is in (isLastPage) and whether a page
 * is being fetched (isLoading), and check both before they load.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    abstract val isLastPage: Boolean

    abstract val isLoading: Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) {
            return
        }
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem >= 0 && visibleItemCount + firstVisibleItem >= totalItemCount) {
            loadMore()
        }
    }
}
