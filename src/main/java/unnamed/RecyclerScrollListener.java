package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down to its last item; loadMore decides whether a
 * page is due (query, loading state).
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener implements PaginationPresenter {
    public final LinearLayoutManager layoutManager;

    public RecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void loadMore();

    public abstract boolean isQueryEmpty();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadMore();
        }
    }
}
