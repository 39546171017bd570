/*
 * Displays disclaimer strings in a RecyclerView, one DisclaimerLayoutBinding row per string. The
 * adapter holds the list passed to its constructor as-is, so later changes to that list reach the
 * rows only when they are next bound. The Intrinsics calls throw when a parameter marked not-null
 * arrives as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class DisclaimerAdapter extends RecyclerView.Adapter<DisclaimerAdapter.DisclaimerViewHolder> {

    @NotNull
    public final ArrayList<String> disclaimers;

    @Override
    @NotNull
    public DisclaimerViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DisclaimerLayoutBinding disclaimerLayoutBinding = DisclaimerLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Fails if inflate returns null; the message text is only the label used in that error.
        Intrinsics.checkNotNullExpressionValue(disclaimerLayoutBinding, "inflate(\n               \u2026      false\n            )");
        return new DisclaimerViewHolder(disclaimerLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NotNull DisclaimerViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBinding().disclaimerText.setText(disclaimers.get(position));
    }

    @Override
    public int getItemCount() {

        return disclaimers.size();
    }

    public static final class DisclaimerViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final DisclaimerLayoutBinding binding;

        public DisclaimerViewHolder(@NotNull DisclaimerLayoutBinding disclaimerLayoutBinding) {

            // getRoot runs before the null check below, so a null binding fails here with a
            // NullPointerException instead.
            super(disclaimerLayoutBinding.getRoot());
            Intrinsics.checkNotNullParameter(disclaimerLayoutBinding, "disclaimerLayoutBinding");
            this.binding = disclaimerLayoutBinding;
        }

        @NotNull
        public final DisclaimerLayoutBinding getBinding() {

            return this.binding;
        }
    }

    public DisclaimerAdapter(@NotNull ArrayList<String> disclaimerData) {

        super();
        Intrinsics.checkNotNullParameter(disclaimerData, "disclaimerData");
        this.disclaimers = disclaimerData;
    }
}
