/*
 * RecyclerView adapter that shows a list of text rows, each with a radio button, and tracks one
 * selected position. setItems replaces the rows and the selection and then rebinds everything. On
 * each bind, a checked-change listener stores the bound position as selected and notifies the
 * ItemClickListener. The selection field is read on each bind to set the row's checked state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.bpmonitor.pickers.views.ConditionsValueView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConditionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned list, filled by setItems; getItems returns this same instance rather than a copy.
     */
    @NotNull
    public final List<String> items;
    /**
     * -1 means no row is selected, and it matches no bound position.
     */
    public int selectedPosition;

    public static final class ConditionsViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ConditionsValueView view;

        public ConditionsViewHolder(@NotNull final ConditionsValueView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        @NotNull
        public final ConditionsValueView getView() {
            return this.view;
        }
    }

    /** Told when a row gets checked. */
    public interface ItemClickListener {
        void onItemClick();
    }

     @NotNull
    public ItemClickListener onItemClickListener;

    /**
     * Creates the adapter; the listener is notified when an item gets checked.
     *
     * @see ItemClickListener
     */
    public ConditionsAdapter(@NotNull ItemClickListener onItemClickListener) {
        super();
        this.items = new ArrayList<String>();
        // Starts with no selection, so no row shows as checked until setItems or a user check sets
        // one.
        this.selectedPosition = -1;
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NotNull
    public ConditionsViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // viewType is not read; every row gets a new ConditionsValueView built from the parent's
        // context.
        final ConditionsValueView view = new ConditionsValueView(context);
        return new ConditionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String item = this.items.get(position);
        ((ConditionsViewHolder) holder).getView().setValueText(item);
        RadioButton radioButton = ((ConditionsViewHolder) holder).getView().getConditionvalue();
        // The radio button may be null; such rows still get text and checked state but react to no
        // checks.
        if( radioButton!= null){
            // Setting a new listener replaces the one from any earlier bind of this recycled view,
            // so the lambda always holds the position of the current bind.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                // Unchecking is ignored; only a check moves the selection and fires onItemClick.
                if(isChecked) {
                    setSelectedPosition(position);
                    onItemClickListener.onItemClick();
                }
            });
        }

        ((ConditionsViewHolder) holder).getView().setCheck(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Clears first so old rows are dropped. selectedPosition is stored unchecked, so -1 or an
     * out-of-range value simply leaves every row unchecked.
     */
    public final void setItems(@NotNull List<String> items, int selectedPosition) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Changes only the field; rows already on screen keep their checked state until they are bound
     * again.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NotNull
    public final List<String> getItems() {
        return this.items;
    }
}
