package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of a list when the user scrolls down to its last item, unless a page is
 * loading or the last page is reached. Subclasses load the page in loadMore (or onLoadMore: the
 * same hook under its other name; a subclass overrides one of them).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int visible = layoutManager.getChildCount();
        int total = layoutManager.getItemCount();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (!isLoading() && !isLastPage() && first >= 0 && visible + first >= total) {
            loadMore();
            onLoadMore();
        }
    }

    public void loadMore() {
    }

    public void onLoadMore() {
    }

    /** Whether no further page exists; subclasses that know it override this. */
    public boolean isLastPage() {
        return false;
    }

    /** Whether a page is being loaded now; subclasses that know it override this. */
    public boolean isLoading() {
        return false;
    }
}
