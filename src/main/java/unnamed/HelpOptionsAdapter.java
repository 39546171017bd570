/*
 * Fills a RecyclerView with HelpOption rows, each inflated from help_option_item and given the
 * option's icon, title and subtitle. The adapter keeps its own list, which the constructor fills
 * through setItems. The listener passed to the constructor is fixed for the adapter's life.
 * setItems sends no change notification to the RecyclerView, so a caller that replaces the items
 * after the list is attached must notify the adapter itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the help and support options; a tapped row is passed to the listener.
 */
public class HelpOptionsAdapter extends RecyclerView.Adapter<HelpOptionsAdapter.OptionViewHolder> {

    public interface OptionClickListener {
        void onOptionClick(HelpOption data);
    }

    public final List<HelpOption> items = new ArrayList<>();
    public final OptionClickListener listener;

    public HelpOptionsAdapter(List<HelpOption> options, OptionClickListener listener) {
        this.listener = listener;
        setItems(options);
    }

    /**
     * The existing list's contents are replaced rather than the list object, so items can stay
     * final and later changes to the caller's list do not reach the adapter. A null options leaves
     * zero rows.
     */
    public void setItems(List<HelpOption> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_option_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        // The final local is captured by the click lambda, so a tap reports the option bound at
        // this moment. Rebinding a recycled holder replaces that lambda with one for its new
        // position.
        final HelpOption option = items.get(position);
        holder.icon.setImageDrawable(option.getIcon());
        holder.title.setText(option.getTitle());
        holder.subTitle.setText(option.getSubTitle());
        holder.itemView.setOnClickListener(v -> listener.onOptionClick(option));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subTitle;

        /**
         * The three child views are looked up once per inflated row, so binding only has to set
         * their content.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.help_option_icon);
            title = itemView.findViewById(R.id.help_option_title);
            subTitle = itemView.findViewById(R.id.help_option_sub_title);
        }
    }
}
