/*
 * Shows History entries in a RecyclerView, one history_item row each, with the user name,
 * authenticated status and time set as text straight from the model. The list is copied once in
 * the constructor. No method here replaces it, so showing newer history means building a new
 * adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.authenticatorhistory.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the authenticator's pass checks: who, the result and when.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public final List<History> items = new ArrayList<>();

    public HistoryAdapter(List<History> history) {
        // A null history gives an empty list and zero rows instead of an exception.
        if (history != null) {
            items.addAll(history);
        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        History history = items.get(position);
        holder.userName.setText(history.getUserName());
        holder.status.setText(history.getAuthenticatedStatus());
        // The time text is shown exactly as the model returns it; nothing here formats it.
        holder.time.setText(history.getAuthenticatedAt());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView status;
        public final TextView time;

        /**
         * The row's three TextViews are resolved once per inflated view.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.history_user_name);
            status = itemView.findViewById(R.id.history_status);
            time = itemView.findViewById(R.id.history_time);
        }
    }
}
