/*
 * Tiles are built in code: a FrameLayout holding an image and a corner delete icon, half as tall
 * as the parent is wide. A position below images.size() is that image. The one extra position is
 * the add tile, so an empty record still shows one tile. selectedPath links the long press, the
 * tile highlight, the selection observer and the host callback. moveImage reorders the list step
 * by step during a drag, and onDragFinished hands the final order to the host.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.LinkedList;

/**
 * The image grid of the shuffle screen: one tile per image of the record (tap to edit, the corner
 * icon to delete, long press to select it for dragging) and a last tile that adds an image. The
 * host that is also an ImageSelectionListener.ImagePickerCallback hears of the selection, and one
 * that is a ShuffleView of a new order after a drag.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.TileHolder> {

    /**
     * View types: image tiles get a delete icon and cropped scaling, and the add tile gets
     * neither.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final LayoutInflater inflater;
    private final ImageEditListener editListener;
    private final ImageDeleteListener deleteListener;
    /**
     * The adapter's own list. getImages returns this live list, not a copy.
     */
    private final LinkedList<ImageItem> images = new LinkedList<>();
    private String selectedPath;
    private Runnable selectionObserver;

    public ImageAdapter(LayoutInflater inflater, ImageEditListener editListener, ImageDeleteListener deleteListener) {
        this.inflater = inflater;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    /**
     * Copies the entries, treats null as empty and redraws every tile.
     */
    public void setImages(LinkedList<ImageItem> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public LinkedList<ImageItem> getImages() {
        return images;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    /** Selects the image with this path (null clears the selection). */
    public void setSelectedPath(String path) {
        // The order matters: the path is stored before the redraw, the observer and the host
        // callback run, so all of them see the new selection through getSelectedPath.
        selectedPath = path;
        notifyDataSetChanged();
        if (selectionObserver != null) {
            selectionObserver.run();
        }
        // Only a listener that also implements ImagePickerCallback hears about the selection; any
        // other listener leaves only the observer to be told.
        if (editListener instanceof ImageSelectionListener.ImagePickerCallback) {
            ImageSelectionListener.ImagePickerCallback callback = (ImageSelectionListener.ImagePickerCallback) editListener;
            if (path != null) {
                callback.onImageSelected(path);
            } else {
                callback.onSelectionCleared();
            }
        }
    }

    void setSelectionObserver(Runnable observer) {
        selectionObserver = observer;
    }

    /** Moves an image tile (the add tile stays last). */
    public boolean moveImage(int from, int to) {
        // A target equal to images.size() would be the add tile, so the move is refused and the
        // add tile stays last. For example, with 3 images, moving 1 to 3 returns false.
        if (from >= images.size() || to >= images.size()) {
            return false;
        }
        // Adjacent swaps move the item while shifting each item in between by one place. For
        // example, moving 0 to 2 on [A,B,C] gives [B,A,C] and then [B,C,A], which is the single
        // move reported by notifyItemMoved.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        return true;
    }

    /** Tells a ShuffleView host the order the user left the images in. */
    public void onDragFinished() {
        if (editListener instanceof ShuffleView) {
            ((ShuffleView) editListener).onImagesReordered(new LinkedList<>(images));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add tile.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(parent.getContext());
        // Before layout the parent can have zero width, and the height then falls back to
        // wrap-content. With a width of 1080, tiles are 540 tall.
        int side = parent.getWidth() > 0 ? parent.getWidth() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(parent.getContext());
        // CENTER keeps the add icon at its own size, while CENTER_CROP makes photos fill the tile.
        image.setScaleType(viewType == TYPE_ADD ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        tile.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A holder keeps its view type, so the delete icon's visibility is settled here once
        // rather than on each bind.
        delete.setVisibility(viewType == TYPE_ADD ? View.GONE : View.VISIBLE);
        if (viewType == TYPE_ADD) {
            image.setImageResource(android.R.drawable.ic_input_add);
        }
        return new TileHolder(tile, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> editListener.onAddImageClicked());
            // The add tile never takes part in selection.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        final ImageItem item = images.get(position);
        // The item's path is a local file path, so it is given to the image loader as a file URI.
        ImageLoaderHelper.displayImage("file://" + item.getPath(), holder.image);
        // Each bind sets the background again, so a recycled tile cannot keep an earlier
        // highlight.
        holder.itemView.setBackgroundColor(item.getPath().equals(selectedPath) ? Color.DKGRAY : Color.TRANSPARENT);
        // The position is read when the tap happens, so it reflects moves made after this bind.
        holder.itemView.setOnClickListener(v -> editListener.onImageClicked(item.getUri(), holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            // A long press selects the image, which redraws every tile and runs the observer and
            // the callback. Returning true consumes the press.
            setSelectedPath(item.getPath());
            return true;
        });
        holder.delete.setOnClickListener(v -> deleteListener.onImageDeleteClicked(item.getUri()));
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        TileHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
