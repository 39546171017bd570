/*
 * A list adapter that shows each AllergyItem's name in a row, drawn in the typeface loaded from
 * that item's font path asset. getView inflates a row layout only when no recycled view is given
 * and caches its TextView in a ViewHolder stored as the view's tag. applyLightFont clears every
 * item's selection and points each one at a light font file, which rows show when they are next
 * bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Held by reference, so changes made by the caller or by applyLightFont show up in the rows.
     */
    public final List<AllergyItem> categories;
    public CategoryAdapter(Context context, List<AllergyItem> myList) {
        this.context = context;
        this.categories = myList;
    }

    @Override public int getCount() {
        return categories.size();
    }

    @Override public Object getItem(int position) {
        return categories.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.categories_row_item, parent,
                    false);
            holder = new ViewHolder();
            holder.categoryName = (TextView) convertView.findViewById(R.id.categoryName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.categoryName.setText(categories.get(position).getName());
        // A new Typeface is created from assets on every bind, including recycled rows.
        Typeface currentFont = Typeface.createFromAsset(context.getAssets(),categories.get(position).getFontPath());
        holder.categoryName.setTypeface(currentFont);
        return convertView;
    }

    public void applyLightFont(){
        for(AllergyItem item : categories){
            item.setSelected(false);
            item.setFontPath("fonts/JioType-Light.ttf");
        }
    }

    public static class ViewHolder {
        public TextView categoryName;
    }
}
