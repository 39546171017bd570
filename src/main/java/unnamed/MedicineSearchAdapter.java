/*
 * Shows medicine search results in a RecyclerView using the platform's two-line list item, with
 * the name on the first line and the formulation type on the second. The constructor copies the
 * given results into its own list, so later changes to the caller's list do not show. results is
 * public, so its contents can still be changed directly, after which the adapter must be notified.
 * Each row's click hands the bound result's name to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.trackmymedicine.model.MedicineSearchResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists medicine search results (name and formulation); tapping one passes its name to the
 * listener.
 */
public class MedicineSearchAdapter extends RecyclerView.Adapter<MedicineSearchAdapter.ResultViewHolder> {

    /**
     * Receives only the tapped result's name, not the whole model.
     */
    public interface SelectionListener {
        void onMedicineSelected(String drugName);
    }

    public final SelectionListener listener;
    public final List<MedicineSearchResultModel> results = new ArrayList<>();

    public MedicineSearchAdapter(SelectionListener listener, List<MedicineSearchResultModel> results) {
        this.listener = listener;
        // A null list gives an adapter with zero rows instead of failing.
        if (results != null) {
            this.results.addAll(results);
        }
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        final MedicineSearchResultModel result = results.get(position);
        holder.name.setText(result.name);
        holder.formulation.setText(result.formulationType);
        // The lambda captures this position's result. A recycled holder rebound to another
        // position gets a new listener that carries that position's name.
        holder.itemView.setOnClickListener(v -> listener.onMedicineSelected(result.name));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView formulation;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            name = itemView.findViewById(android.R.id.text1);
            formulation = itemView.findViewById(android.R.id.text2);
        }
    }
}
