/*
 * RecyclerView adapter for prescriptions. setPrescriptions copies the given list into the
 * adapter's own list and refreshes every row. Each row is inflated from my_medicine_child_layout
 * and bound by a PrescriptionViewHolder that shares the adapter's check listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   @NotNull
   public List<PrescriptionModel> prescriptions = new ArrayList<>();
   @Nullable
   public PrescriptionViewHolder.CheckListener listener;

   public PrescriptionAdapter(@NotNull PrescriptionViewHolder.CheckListener listener) {
      super();
      this.listener = listener;
   }

   /**
    * The list replaces the prescriptions shown; an empty list clears them.
    */
   public final void setPrescriptions(@NotNull List<PrescriptionModel> mutableList) {
      this.prescriptions.clear();
      // Copies the elements, so later changes to the caller's list do not reach the adapter until
      // the next call.
      this.prescriptions.addAll(mutableList);

      // Signals a full data change, so every visible row is rebound.
      this.notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      PrescriptionModel prescription = this.prescriptions.get(position);
      ((PrescriptionViewHolder)holder).bind(prescription, position);
   }

   @Override
   @NotNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_medicine_child_layout, parent, false);
      // The listener is read when each holder is created, so replacing the field later affects
      // only holders created afterwards.
      PrescriptionViewHolder.CheckListener listener = this.listener;
      return new PrescriptionViewHolder(view, listener);
   }

   @Override
   public int getItemCount() {
      return this.prescriptions.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Each position is its own view type, so a holder is reused only for the same position.
      return position;
   }
}
