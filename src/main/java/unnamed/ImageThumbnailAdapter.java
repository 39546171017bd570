/*
 * Keeps each page's Uri and the selected index. setItems replaces both and redraws every row,
 * updateItem moves the selection and redraws only the two affected rows, and updateImage swaps the
 * Uri of the selected page. Rows are built in code as a 64dp square frame holding one
 * centre-cropped image.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The strip of page thumbnails under the image editor; the selected page is drawn opaque, the
 * others faded, and a tap tells the listener which page was picked.
 */
public class ImageThumbnailAdapter extends RecyclerView.Adapter<ImageItemHolder> {

    public interface ThumbnailListener {
        void onItemSelected(int position);
    }

    private final LayoutInflater inflater;
    private final ThumbnailListener listener;
    private final List<Uri> images = new ArrayList<>();
    /**
     * Zero-based; setItems does not range-check it, so an index outside the list leaves every row
     * faded.
     */
    private int selectedIndex;

    public ImageThumbnailAdapter(LayoutInflater inflater, ThumbnailListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    public void setItems(LinkedList<ImageItem> items, int selectedIndex) {
        images.clear();
        if (items != null) {
            for (ImageItem item : items) {
                images.add(item.getUri());
            }
        }
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /** Moves the selection from the previous page to the new one. */
    public void updateItem(int position, int previousPosition, String tag) {
        selectedIndex = position;
        // Both rows are redrawn, so the old one fades to half alpha and the new one becomes
        // opaque.
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
    }

    /** The selected page's image was replaced (after an edit was saved). */
    public void updateImage(Uri uri) {
        // Out-of-range indexes, such as any index on an empty list, are ignored.
        if (selectedIndex >= 0 && selectedIndex < images.size()) {
            images.set(selectedIndex, uri);
            notifyItemChanged(selectedIndex);
        }
    }

    @NonNull
    @Override
    public ImageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        int size = (int) ViewStyleUtils.parseDimension("64", "dp");
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(size, size));
        return new ImageItemHolder(frame, image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageItemHolder holder, int position) {
        holder.setImageUri(images.get(position));
        // Alpha is set on every bind, so reused rows do not keep a previous selection state.
        holder.itemView.setAlpha(position == selectedIndex ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read at tap time, so it reflects moves since binding; RecyclerView returns
                // NO_POSITION (-1) for a row being removed.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
