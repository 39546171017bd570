/*
 * Shows a list of guide strings as numbered rows. The constructor copies the strings into items,
 * and onCreateViewHolder inflates one row and caches its two text views in GuideViewHolder.
 * onBindViewHolder then writes a 1-based number and the string at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the numbered guide instructions of the blood pressure intro screen.
 */
public class ImpGuideAdapter extends RecyclerView.Adapter<ImpGuideAdapter.GuideViewHolder> {
    public final List<String> items = new ArrayList<>();

    /**
     * A null list gives an empty adapter; the strings are copied, so later changes to the caller's
     * list are not shown.
     */
    public ImpGuideAdapter(List<String> guides) {
        if (guides != null) {
            items.addAll(guides);
        }
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imp_guide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        // Positions start at 0, so the row at position 2 reads "3.".
        holder.index.setText((position + 1) + ".");
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder {
        public final TextView index;
        public final TextView text;

        public GuideViewHolder(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.imp_guide_index);
            text = itemView.findViewById(R.id.imp_guide_text);
        }
    }
}
