/*
 * List adapter for filter rows such as price, provider and conditions. Each row shows a localized
 * label, the highlighted row gets the accent color, and a check mark appears when the row's id is
 * in the selected set. Callers fill rows with setItems, move the highlight with setHighlighted,
 * and toggle checks with the select and deselect methods, which each notify the list. hideOptions
 * and showOptions make the list look empty or full without dropping any rows. setItems, clearAll,
 * clearAppliedFilters, setHighlighted, resetSelection, addSelection and removeSelection do not
 * notify, so the caller must call notifyDataSetChanged afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterListAdapter extends BaseAdapter
{

    public final Context context;

    /**
     * Rows in display order; a list position indexes into this list.
     */
    public final List<ProviderType> items =
            new ArrayList<ProviderType>();

    /**
     * Holds filter ids, not list positions, so a check mark follows its item wherever that item
     * sits in the list.
     */
    public final Set<Integer> selectedSet =
            new HashSet<Integer>();

    /**
     * A list position, where -1 means no row is highlighted.
     */
    public int highlighted = -1;

    /** While false the list shows no rows (the rows themselves are kept). */
    public boolean optionsShown = true;

    public FilterListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Matches ignoring case against the three known type labels; for example, "price" returns the
     * localized "PRICE". A label without text, or one that matches none of them, gives "".
     */
    public final String labelFor(String label)
    {
        if (StringUtils.hasText(label))
        {
            if (label.equalsIgnoreCase(ProviderType.PRICE.getLabel()))
            {
                return LocalizedStrings.getInstance().get("PRICE");
            }
            if (label.equalsIgnoreCase(ProviderType.PROVIDER.getLabel()))
            {
                return LocalizedStrings.getInstance().get("PROVIDER");
            }
            if (label.equalsIgnoreCase(ProviderType.CONDITIONS.getLabel()))
            {
                return LocalizedStrings.getInstance().get("CONDITION");
            }
        }
        return "";
    }

    public void selectConditions()
    {
        addSelection(ProviderType.CONDITIONS.getId());
        notifyDataSetChanged();
    }

    public void selectProvider()
    {
        addSelection(ProviderType.PROVIDER.getId());
        notifyDataSetChanged();
    }

    public void selectPrice()
    {
        addSelection(ProviderType.PRICE.getId());
        notifyDataSetChanged();
    }

    /**
     * Empties the rows, the checks and the highlight, but does not notify the list.
     */
    public void clearAll()
    {
        if (selectedSet != null) selectedSet.clear();
        items.clear();
        highlighted = -1;
    }

    public void setItems(List<ProviderType> list)
    {
        items.clear();
        // A null list leaves the adapter with no rows.
        if (list != null)
            items.addAll(list);
    }

    public void setHighlighted(int pos)
    {
        highlighted = pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // New rows are inflated once and their holder is stored in the view's tag; recycled rows
        // reuse that holder.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.text_with_check, parent, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(butterknife.R.id.text);
            holder.label.setTag(Integer.valueOf(position));
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
            // The check starts hidden; the selection test below sets it for every bind.
            holder.check.setVisibility(View.GONE);
        } else holder = (ViewHolder) convertView.getTag();
        ProviderType item = items.get(position);
        holder.label.setText(labelFor(item.getLabel()));
        // The highlight is matched by position, so it stays on the same row index when items
        // change.
        if (highlighted == position)
        {
            holder.label.setTextColor(
                    context.getResources().getColor(
                            R.color.action_bar_color));
        } else
        {
            holder.label.setTextColor(
                    context.getResources().getColor(
                            R.color.default_text_color));
        }

        // The check is matched by item id, so it follows the item and not the position.
        if (isSelected(item.getId()))
        {
            holder.check.setVisibility(View.VISIBLE);
        } else
        {
            holder.check.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void addSelection(int id)
    {
        selectedSet.add(id);
    }

    public final boolean isSelected(int id)
    {
        return selectedSet.contains(id);
    }

    public void deselectConditions()
    {
        removeSelection(ProviderType.CONDITIONS.getId());
        notifyDataSetChanged();
    }

    public void deselectProvider()
    {
        removeSelection(ProviderType.PROVIDER.getId());
        notifyDataSetChanged();
    }

    public void deselectPrice()
    {
        removeSelection(ProviderType.PRICE.getId());
        notifyDataSetChanged();
    }

    /**
     * Drops every check mark; the rows and the highlighted row stay.
     */
    public void clearAppliedFilters()
    {
        selectedSet.clear();
    }

    public void reset()
    {
        selectedSet.clear();
        highlighted = -1;
        notifyDataSetChanged();
    }

    public void resetSelection()
    {
        setHighlighted(-1);
    }

    /**
     * Triggers three separate notifyDataSetChanged calls, one for each filter.
     */
    public void selectAll()
    {
        selectPrice();
        selectProvider();
        selectConditions();
    }

    public final void removeSelection(int id)
    {
        // Set has no index-based remove, so id is boxed and removed by value; an id that is absent
        // is ignored.
        selectedSet.remove(id);
    }

    public void showOptions()
    {
        optionsShown = true;
        notifyDataSetChanged();
    }

    public void hideOptions()
    {
        optionsShown = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // While hidden, the list reports no rows, but getItem still reads from the stored rows.
        return optionsShown ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    public static class ViewHolder
    {
        public TextView label;
        public ImageView check;
    }
}
