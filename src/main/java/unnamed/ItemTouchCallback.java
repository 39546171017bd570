package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and drop of the shuffle screen's image tiles: dragging works only while an image is
 * selected (setup ties it to the adapter's selection); the add tile neither moves nor takes a
 * drop. The new order goes to the adapter's host when the drag ends.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final ImageAdapter adapter;
    private boolean dragEnabled;
    private boolean moved;

    public ItemTouchCallback(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drag follows the adapter's selection from now on. */
    public void setup() {
        adapter.setSelectionObserver(() -> setDragEnabled(adapter.getSelectedPath() != null));
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() >= adapter.getImages().size()) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        boolean done = adapter.moveImage(source.getAdapterPosition(), target.getAdapterPosition());
        moved |= done;
        return done;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            adapter.onDragFinished();
        }
    }
}
