/*
 * RecyclerView adapter that shows one row per SymptomEntry from the list given at construction.
 * onCreateViewHolder inflates a data-bound row through the holder's shared Factory, and
 * onBindViewHolder passes the entry and its position to bind. bind writes the formatted header,
 * joins the symptoms with commas and shades even rows. The adapter keeps the caller's list rather
 * than a copy, so later changes to that list are seen on the next bind.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SymptomsSummaryAdapter extends RecyclerView.Adapter<SymptomsSummaryAdapter.SymptomViewHolder> {
    @NotNull
    public final List<SymptomEntry> rows;

    public SymptomsSummaryAdapter(@NotNull List<SymptomEntry> listRowData) {
        super();
        Intrinsics.checkNotNullParameter(listRowData, "listRowData");
        this.rows = listRowData;
    }

    @Override
    public void onBindViewHolder(@NotNull SymptomsSummaryAdapter.SymptomViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must lie in [0, rows.size()); get throws IndexOutOfBoundsException otherwise.
        SymptomEntry currentItem = this.rows.get(position);
        holder.bind(currentItem, position);

    }

    @Override
    @NotNull
    public SymptomsSummaryAdapter.SymptomViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // viewType is ignored because every row uses the same layout.
        return SymptomsSummaryAdapter.SymptomViewHolder.FACTORY.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    /**
     * Holds one row binding plus the parent's Context, which bind uses to resolve the stripe
     * drawable.
     */
    public static final class SymptomViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final SymptomsSummaryRowItemBinding binding;
        @NotNull
        public final Context context;
        @NotNull
        public static final SymptomsSummaryAdapter.SymptomViewHolder.Factory FACTORY = new SymptomsSummaryAdapter.SymptomViewHolder.Factory(null);

        public SymptomViewHolder(@NotNull SymptomsSummaryRowItemBinding binding, @NotNull Context context) {
            // Java requires the super call first, so a null binding fails here with a
            // NullPointerException from getRoot() before the explicit null checks can run.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(context, "context");
            this.binding = binding;
            this.context = context;
        }

        public final void bind(@NotNull SymptomEntry currentItem, int position) {

            Intrinsics.checkNotNullParameter(currentItem, "currentItem");
            this.binding.headerText.setText(ToastUtils.format(currentItem.getHeader()));

            // Example: symptoms [a, b, c] give "a, b, c". The loop appends every symptom except
            // the last with ", " after it, and the following statement appends the last one alone.
            int listSize = currentItem.getSymptoms().size();
            String symptomText = "";
            // Get list of symptoms and add a comma in between
            for (int i = 0; i < listSize-1; i++) {
                symptomText = symptomText + currentItem.getSymptoms().get(i) + ", ";
            }
            // With an empty symptoms list this calls get(-1) and throws IndexOutOfBoundsException,
            // so each entry needs at least one symptom.
            symptomText = symptomText + currentItem.getSymptoms().get(currentItem.getSymptoms().size() - 1);
            this.binding.symptomsText.setText(symptomText);

            // Positions 0, 2, 4 and so on get the color_F4F4F4 drawable. Odd positions clear the
            // background explicitly, because a recycled holder may still carry a previous row's
            // stripe.
            if (position % 2 == 0) {
                this.binding.rowLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, ColorResources3.color_F4F4F4));
            } else {
                this.binding.rowLayout.setBackground(null);
            }
        }

        public static final class Factory {
            public Factory() {
            }

            @NotNull
            public final SymptomsSummaryAdapter.SymptomViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the row's layout params are built for it.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.symptoms_summary_row_item, parent, false);

                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, …           parent, false)");

                // The cast relies on the row layout's generated binding class being
                // SymptomsSummaryRowItemBinding.
                return new SymptomsSummaryAdapter.SymptomViewHolder((SymptomsSummaryRowItemBinding)binding, parent.getContext());
            }

            public Factory(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }
}
