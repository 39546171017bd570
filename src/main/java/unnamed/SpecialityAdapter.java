/*
 * Shows SpecialityBean items in a RecyclerView, each row holding the speciality's initials and
 * full name, and reports row clicks to an optional listener. The adapter keeps the list it is
 * given, and setItems refills that same list in place, so the list must be mutable. setItems does
 * not notify the RecyclerView, so callers must call a notify method after it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.List;

public class SpecialityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final List<SpecialityBean> items;

    public OnItemClickListener clickListener;

    public SpecialityAdapter(Context context, List<SpecialityBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<SpecialityBean> city) {
        // The list is cleared first, so passing null to setItems leaves it empty.
        items.clear();
        if (city != null) {
            items.addAll(city);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the constructor was given a null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpecialityViewHolder holder = (SpecialityViewHolder) viewHolder;
        SpecialityBean currentItem = items.get(position);
        // When the item or its name is null, the row's text views are left as they are.
        if (currentItem != null && currentItem.getSpecialityName() != null) {
            holder.fullNameView.setText(currentItem.getSpecialityName());
            // The initials are derived from the same name by AppUtils2.getInitials.
            holder.initialsView.setText(AppUtils2.getInitials(currentItem.getSpecialityName()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.book_a_test_rounded_initial_and_name_text , parent, false);
        return new SpecialityAdapter.SpecialityViewHolder(rootView);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SpecialityBean item);
    }

    /**
     * Declared as an inner class so onClick can read the adapter's clickListener and items.
     */
    public class SpecialityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView initialsView;
        public final TextView fullNameView;
        public final View parentView;

        public SpecialityViewHolder(View itemView) {
            super(itemView);
            initialsView = itemView.findViewById(R.id.book_test_name_initial_text_view);
            fullNameView = itemView.findViewById(R.id.book_test_full_name_text_view);
            // Marking the view selected lets marquee scrolling run if the layout sets marquee
            // ellipsizing.
            fullNameView.setSelected(true);
            parentView = itemView.findViewById(R.id.popular_rounded_name_parent_view);

            // Only the parent view receives clicks, so it is the view passed to onItemClick.
            parentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while a row is being removed or its data is changing, and
            // skipping that case avoids calling items.get(-1). The item is looked up at click
            // time, so it matches the row's current position.
            if (clickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(view, items.get(getBindingAdapterPosition()));
            }
        }
    }
}
