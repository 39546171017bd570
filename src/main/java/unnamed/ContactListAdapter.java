package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hh.healthhub.data.dto.UserDto;

import java.util.List;

/**
 * List rows for contacts: the record share screen's phone-book/care-team contacts (UserDto: name,
 * with the number below) and the search screen's tags (Contact: name). The adapter shows the list
 * it holds in items; callers refill that list, or set items, then notify.
 */
public class ContactListAdapter<T> extends BaseAdapter {

    private final Context context;
    public List<T> items;

    public ContactListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView nameView = row.findViewById(android.R.id.text1);
        TextView detailView = row.findViewById(android.R.id.text2);
        T item = getItem(position);
        if (item instanceof UserDto) {
            UserDto user = (UserDto) item;
            nameView.setText(user.getName());
            // The contact's number is kept in its email field.
            detailView.setText(user.getEmail());
            detailView.setVisibility(View.VISIBLE);
        } else if (item instanceof Contact) {
            nameView.setText(((Contact) item).getName());
            detailView.setVisibility(View.GONE);
        }
        return row;
    }
}
