/*
 * RecyclerView adapter over a caller-supplied list of CartItem. An item whose id is -100 is shown
 * as a footer view; every other item is shown in a PackageView. Ids are stable and built from each
 * item's id, offer id and lab id. Only addNewPackage notifies the RecyclerView. The other list
 * edits change the shared list and leave notifying to the caller.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.PackageView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.BaseViewHolder> {
   public final Context context;
   public final List<CartItem> packages;
   /**
    * These match the literals 0 and 1 that getItemViewType returns and onCreateViewHolder checks.
    */
   public final int TYPE_ITEM = 0;
   public final int TYPE_FOOTER = 1;
   /**
    * May be null. Binding then skips both the listener and the selected state.
    */
   public PackageView.OfferClickListener offerClickListener;

   public PackageAdapter(Context context, List<CartItem> packages) {
      this.context = context;
      this.packages = packages;
      // Stable ids require getItemId to give the same value for the same item across changes.
      this.setHasStableIds(true);
   }

   // Stable id built from the item's three ids, negatives counted as 0.
   public final long getPackageId(CartItem item) {
      int id = Math.max(item.getId(), 0);
      int offerId = Math.max(item.getOfferId(), 0);
      int labId = Math.max(item.getLabId(), 0);
      long key = ((long) id << 32) | offerId;
      // Example: id 2, offerId 5 and labId 7 give key 8589934597, then 8589934597 × 1000003 + 7 =
      // 8589960366803798.
      return key * 1000003L + labId;
   }

   @Override
   public long getItemId(int position) {
      long itemId;
      // Positions past the end, or null entries, fall back to the base adapter's default id,
      // RecyclerView.NO_ID.
      if(position <= this.packages.size() - 1 && this.packages.get(position) != null) {
         itemId = this.getPackageId(this.packages.get(position));
      } else {
         itemId = super.getItemId(position);
      }

      return itemId;
   }

   public void setOfferClickListener(PackageView.OfferClickListener listener) {
      this.offerClickListener = listener;
   }

   public void addNewPackage() {
      // The footer marker item is appended, and its last index is reported as inserted.
      this.packages.add(CartItem.createFooterItem());
      this.notifyItemInserted(this.packages.size() - 1);
   }

   @Override
   public int getItemCount() {
      return this.packages.size();
   }

   @Override
   public int getItemViewType(int position) {
      PackageInfo2 item = this.packages.get(position);
      // The -100 id marks the footer. A null entry is treated as a regular item.
      return item != null && item.getId() == -100?1:0;
   }

   @Override
   public PackageAdapter.BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      PackageAdapter.BaseViewHolder holder;
      if(viewType == 0) {
         holder = new PackageAdapter.PackageViewHolder(new PackageView(this.context));
      } else if(viewType == 1) {
         View footer = LayoutInflater.from(this.context).inflate(R.layout.offers_page_list_footer, parent, false);
         footer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
         // The footer starts hidden and is made visible when it is bound.
         footer.setVisibility(View.GONE);
         holder = new PackageAdapter.FooterViewHolder(footer);
      } else {
         // An unknown view type yields a null holder.
         holder = null;
      }

      return holder;
   }

   @Override
   public void onBindViewHolder(PackageAdapter.BaseViewHolder holder, int position) {
      if(this.getItemViewType(position) == 0) {
         PackageView packageView = ((PackageAdapter.PackageViewHolder)holder).packageView;
         CartItem item = this.packages.get(position);
         packageView.setPosition(position);
         packageView.setData(item);
         PackageView.OfferClickListener listener = this.offerClickListener;
         if(listener != null) {
            packageView.setOfferClickListener(listener);
            // The selected state is computed only when a listener exists to answer
            // isOfferSelectable.
            packageView.setSelectedState(this.offerClickListener.isOfferSelectable(item));
         }
      } else {
         ((PackageAdapter.FooterViewHolder)holder).footerView.setVisibility(View.VISIBLE);
      }

   }

   public void removeFooter() {
      // Removes only the first footer found and does not notify the RecyclerView.
      Iterator<CartItem> iterator = this.packages.iterator();

      while(iterator.hasNext()) {
         if(iterator.next().getId() == -100) {
            iterator.remove();
            break;
         }
      }

   }

   public void replacePackages(List<CartItem> items) {
      if(items != null) {
         // A null list leaves the contents unchanged. An empty list clears everything. Null
         // elements are skipped.
         this.packages.clear();

         for(CartItem item : items) {
            if(item != null) {
               this.packages.add(item);
            }
         }
      }

   }

   public void addPackages(List<CartItem> items) {
      // Appends non-null items without notifying the RecyclerView.
      if(items != null) {
         for(CartItem item : items) {
            if(item != null) {
               this.packages.add(item);
            }
         }
      }

   }

   public List<CartItem> getPackages() {
      // Returns the live backing list; edits made through it bypass adapter notifications.
      return this.packages;
   }

   /**
    * Common holder type so that one adapter can return both footer and package holders.
    */
   public static class BaseViewHolder extends RecyclerView.ViewHolder {
      public BaseViewHolder(@NotNull View view) {
         super(view);
      }
   }

   public static class FooterViewHolder extends PackageAdapter.BaseViewHolder {
      public final View footerView;

      public FooterViewHolder(View footerView) {
         super(footerView);
         this.footerView = footerView;
      }
   }

   public static class PackageViewHolder extends PackageAdapter.BaseViewHolder {
      public final PackageView packageView;

      public PackageViewHolder(PackageView packageView) {
         super(packageView);
         this.packageView = packageView;
      }
   }
}
