/*
 * Adapts a list of CustomGallery items to an image grid. Each item's selected flag is the only
 * selection state: getSelectedItems and hasSelection read it and toggle flips it. A tap on a cell
 * calls toggle, which refuses a new selection once maxCount items are selected, then redraws the
 * grid and reports the new count to the listener. setItems copies the given list into the
 * adapter's own list, and release empties that list and drops the listener.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hh.healthhub.utils.multiple_image_pick.CustomGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * The image grid of CustomGalleryActivity: square thumbnails of the device's images; a tap selects
 * or clears an image (at most maxCount at once) and the listener hears the new count.
 */
public class GallerySelection extends BaseAdapter {

    private final List<CustomGallery> items = new ArrayList<>();
    private SelectionListener selectionListener;
    /**
     * Integer.MAX_VALUE leaves selection unlimited until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Replaces the contents without notifying observers, so a grid already on screen only changes
     * after its next notifyDataSetChanged; a null list leaves the adapter empty.
     */
    public void setItems(List<CustomGallery> galleryList) {
        items.clear();
        if (galleryList != null) {
            items.addAll(galleryList);
        }
    }

    public ArrayList<CustomGallery> getSelectedItems() {
        ArrayList<CustomGallery> selected = new ArrayList<>();
        for (CustomGallery item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public boolean hasSelection() {
        for (CustomGallery item : items) {
            if (item.selected) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the images and the listener (the screen is going away). */
    public void release() {
        items.clear();
        selectionListener = null;
    }

    /** Selects or clears the image at position; a new selection beyond maxCount is refused. */
    public void toggle(int position) {
        CustomGallery item = items.get(position);
        // Example: with maxCount 3 and three images selected, tapping an unselected image returns
        // with no redraw and no callback, while tapping a selected one still clears it. The count
        // is recomputed by scanning every item.
        if (!item.selected && getSelectedItems().size() >= maxCount) {
            return;
        }
        item.selected = !item.selected;
        // Redraws first so the overlay matches the flags before the listener hears the new count.
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(getSelectedItems().size());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The image id serves as the row id.
        return items.get(position).imageId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        ImageView thumbnail;
        View selection;
        if (cell == null) {
            // Before the grid's first layout its width is 0, so the cell falls back to
            // WRAP_CONTENT height; with a width of 1080 px, each cell is 360 px tall.
            int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
            cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
            thumbnail = new ImageView(parent.getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            selection = new View(parent.getContext());
            // Alpha 120 of 255 gives a translucent black layer that darkens a selected thumbnail.
            selection.setBackgroundColor(Color.argb(120, 0, 0, 0));
            cell.addView(selection, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            // A recycled cell is one built above, so child 0 is the thumbnail and child 1 the
            // overlay, in the order they were added.
            thumbnail = (ImageView) cell.getChildAt(0);
            selection = cell.getChildAt(1);
        }
        CustomGallery item = items.get(position);
        // The content uri is used when present; otherwise the source path is turned into a file
        // scheme URI.
        ImageLoaderHelper.displayImage(item.uri != null ? item.uri.toString() : "file://" + item.sourcePath, thumbnail);
        selection.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // The click listener is set on each bind because a recycled cell may now stand for another
        // position.
        cell.setOnClickListener(v -> toggle(position));
        return cell;
    }
}
