/*
 * RecyclerView adapter that shows a list of languages and tracks one selected row by its index.
 * Each bind styles a row by comparing selectedPosition with the row's adapter position. A click on
 * a different row stores the new index, passes the language to the listener and redraws every row,
 * so the old selection loses its highlight. A selectedPosition of -1 means nothing is selected,
 * and getSelectedLanguage maps the index back to the list.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    @NotNull
    public final Context context;

    @NotNull
    public final LanguageSelectedListener listener;

    @NotNull

    public ArrayList<SupportedLanguageModel> languages;

    /**
     * Starts at 0, the Java default, so the first row counts as selected until setSelectedPosition
     * stores -1 or another index. Any value other than -1 must stay inside languages, because
     * getSelectedLanguage indexes the list with it.
     */
    public int selectedPosition;

    public interface LanguageSelectedListener {
        void onLanguageSelected(@NotNull SupportedLanguageModel supportedLanguageModel);
    }

    @Nullable
    public final SupportedLanguageModel getSelectedLanguage() {
        // Example: with three languages and selectedPosition 2, this returns the third entry.
        if (this.selectedPosition != -1) {
            return this.languages.get(this.selectedPosition);
        }
        return null;
    }

    public LanguageAdapter(@NotNull Context context, @NotNull LanguageSelectedListener listener, @NotNull ArrayList<SupportedLanguageModel> languages) {
        this.context = context;
        this.listener = listener;
        this.languages = languages;
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public ServiceListBinding binding;

        public final void bind(@NotNull final SupportedLanguageModel language, @NotNull final LanguageSelectedListener listener) {
            // With no selection, every row gets the plain background, a hidden icon and white
            // text, which is the same look as the final branch.
            if (LanguageAdapter.this.selectedPosition == -1) {
                this.binding.container.setBackground(ContextCompat.getDrawable(LanguageAdapter.this.context, R.drawable.round_corner_language_drawable));
                // INVISIBLE keeps the icon's space, so the row height stays the same.
                this.binding.icon.setVisibility(View.INVISIBLE);
                this.binding.subtitleView.setTextColor(Color.WHITE);
                this.binding.titleView.setTextColor(Color.WHITE);
            } else if (LanguageAdapter.this.selectedPosition == getBindingAdapterPosition()) {
                this.binding.container.setBackground(ContextCompat.getDrawable(LanguageAdapter.this.context, R.drawable.rounded_corner_language_white_drawable));
                this.binding.icon.setVisibility(View.VISIBLE);
                this.binding.subtitleView.setTextColor(ContextCompat.getColor(LanguageAdapter.this.context, R.color.language_item_text_color));
                this.binding.titleView.setTextColor(ContextCompat.getColor(LanguageAdapter.this.context, R.color.language_item_text_color));
            } else {
                this.binding.container.setBackground(ContextCompat.getDrawable(LanguageAdapter.this.context, R.drawable.round_corner_language_drawable));
                this.binding.icon.setVisibility(View.INVISIBLE);
                this.binding.subtitleView.setTextColor(Color.WHITE);
                this.binding.titleView.setTextColor(Color.WHITE);
            }
            this.binding.subtitleView.setText(language.getName());
            this.binding.titleView.setText(language.getDisplay_name());
            View view = this.itemView;
            // The click listener is replaced on each bind, so it captures the language from the
            // latest bind of this holder.
            view.setOnClickListener(view2 -> {
                // The analytics event is sent on every click, including a click on the row that is
                // already selected.
                Analytics2.trackEvent("Select a language", "Select a language");
                Logger3.log("........GA+..componentName..Select a language..+..Select a language");
                if (LanguageAdapter.this.selectedPosition != getBindingAdapterPosition()) {
                    LanguageAdapter.this.selectedPosition = getBindingAdapterPosition();
                    listener.onLanguageSelected(language);
                    // A full refresh rebinds all rows, so both the previously selected row and the
                    // newly selected row are restyled.
                    LanguageAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public LanguageViewHolder(@NotNull ServiceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public LanguageViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_language_card, viewGroup, false);
        return new LanguageViewHolder((ServiceListBinding) binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.languages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull LanguageViewHolder langViewHolder, int position) {
        SupportedLanguageModel supportedLanguageModel = this.languages.get(position);
        langViewHolder.bind(supportedLanguageModel, this.listener);
    }

    /**
     * Only stores the index; rows keep their old look until the adapter is notified of a change.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
