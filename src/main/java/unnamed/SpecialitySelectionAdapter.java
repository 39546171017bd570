/*
 * Shows SpecialityModel rows as single-choice checked items and holds the tapped choice in
 * selected. A tap on a different row clears the earlier choice's flag and reports it through
 * deselectSpeciality. It then flags and stores the tapped item and redraws every row. setSelected
 * and getSelected let the owner preset or read the choice without touching any flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.mycareteam.model.SpecialityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The speciality picker's rows (SpecialityDialog): one speciality can be chosen; choosing another
 * tells the listener to deselect the one chosen before.
 */
public class SpecialitySelectionAdapter extends RecyclerView.Adapter<SpecialitySelectionAdapter.Holder> {

    public interface SpecialityListener {
        void deselectSpeciality(SpecialityModel item);
    }

    private final LayoutInflater inflater;
    private final SpecialityListener listener;
    /**
     * The adapter's own list: setItems clears and refills it, so adding to or removing from the
     * caller's list later does not change the rows, and null gives no rows.
     */
    private final List<SpecialityModel> items = new ArrayList<>();
    private SpecialityModel selected;

    public SpecialitySelectionAdapter(Context context, List<SpecialityModel> items, SpecialityListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        setItems(items);
    }

    public void setItems(List<SpecialityModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public SpecialityModel getSelected() {
        return selected;
    }

    public void setSelected(SpecialityModel item) {
        selected = item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SpecialityModel item = items.get(position);
        holder.text.setText(item.speciality);
        // A row is checked when it is the held choice (the same object) or carries its own flag,
        // so flags preset in the given list still show.
        holder.text.setChecked(item == selected || item.isSelected);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row that is already chosen skips this, so the listener is told nothing.
            // Example: with A chosen, a tap on B unflags A and reports it, then flags B.
            if (selected != null && selected != item) {
                selected.setSelected(false);
                listener.deselectSpeciality(selected);
            }
            item.setSelected(true);
            selected = item;
            notifyDataSetChanged();
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        Holder(View view) {
            super(view);
            text = (CheckedTextView) view;
        }
    }
}
