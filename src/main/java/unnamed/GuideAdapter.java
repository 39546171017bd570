/*
 * Shows a list of guide strings in a RecyclerView, one numbered row per string. onCreateViewHolder
 * inflates a row binding and keeps it in the holder, and onBindViewHolder writes the number and
 * text into that binding. The list is held by reference, so the owner must notify the adapter
 * after changing it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
   @NotNull
   public final ArrayList<String> guideData;

   public GuideAdapter(@NotNull ArrayList<String> guideData) {
      super();
      this.guideData = guideData;
   }

   @Override
   @NotNull
   public GuideAdapter.GuideViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      // attachToParent is false because RecyclerView adds the row view itself.
      BgGuideLayoutBinding binding = BgGuideLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new GuideAdapter.GuideViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.guideData.size();
   }

   @Override
   public void onBindViewHolder(@NotNull GuideAdapter.GuideViewHolder holder, int position) {
      // Numbering starts at one, so position 0 shows "1. ".
      holder.getBinding().guideNumber.setText(String.valueOf(position + 1) + ". ");
      holder.getBinding().guideText.setText((CharSequence)this.guideData.get(position));
   }

   public static final class GuideViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      public final BgGuideLayoutBinding binding;

      @NotNull
      public final BgGuideLayoutBinding getBinding() {
         return this.binding;
      }

      public GuideViewHolder(@NotNull BgGuideLayoutBinding bgGuideLayoutBinding) {
         super(bgGuideLayoutBinding.getRoot());
         this.binding = bgGuideLayoutBinding;
      }
   }
}
