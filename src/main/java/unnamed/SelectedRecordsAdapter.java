/*
 * Shows each Record2 of the given list as a one-line title row and reports a tap by the record's
 * id. getRecordIds gives the same ids as an array, in list order. The list is kept as passed
 * rather than copied, so the caller's later changes show after a notify call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The records picked to share with an offer's partner (SelectedRecordsSharingIntentActivity):
 * one row per record with its title; a tap hands on the record's id.
 */
public class SelectedRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecordClickListener {
        void onRecordClicked(int objId);
    }

    private final List<Record2> records;
    private final OnRecordClickListener listener;

    public SelectedRecordsAdapter(Context context, List<Record2> records, OnRecordClickListener listener) {
        this.records = records;
        this.listener = listener;
    }

    /** The ids in the list's order. */
    public int[] getRecordIds() {
        int[] ids = new int[records.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = records.get(i).getId().intValue();
        }
        return ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 row is a single TextView, which is why
        // onBindViewHolder casts itemView directly.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Record2 record = records.get(position);
        ((TextView) holder.itemView).setText(record.getTitle());
        // Set again on every bind, so a recycled row reports the record it now shows, not the one
        // it held before.
        holder.itemView.setOnClickListener(v -> listener.onRecordClicked(record.getId().intValue()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
