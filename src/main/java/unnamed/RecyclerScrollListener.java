/*
 * Drives paging from scroll events: on each downward scroll onScrolled reads the layout manager,
 * and the subclass supplies the loading flag, the query and the loadMore action. loadMore fires
 * again on every further downward scroll in range until isLoading returns true.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down gets near its end (within VISIBLE_THRESHOLD
 * rows) and nothing is loading.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener implements PaginationPresenter {
    public static final int VISIBLE_THRESHOLD = 5;

    public final LinearLayoutManager layoutManager;

    public RecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoading()) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With 20 items, a last visible position of 15 loads more (15 + 5 >= 20) and 14 does not.
        // The total check keeps an empty list from loading.
        if (total > 0 && lastVisible + VISIBLE_THRESHOLD >= total) {
            loadMore();
        }
    }

    public abstract void loadMore();

    public abstract boolean isQueryEmpty();

    public abstract boolean isLoading();

    public abstract void setLoading(boolean loading);

    public abstract void setQuery(String query);
}
