/*
 * Feeds an Android list with two row kinds: each JSONObject entry becomes an AddressItemView row,
 * and any other entry becomes an inflated "add new address" row whose click goes to the hosting
 * Context. One field, selectedPosition, drives both isEnabled and row drawing, with -1 meaning
 * nothing is chosen. Once a position is set, every other row is disabled, and the add-new row gets
 * a transparent foreground overlay. setSelectedPosition redraws the list, but clearSelection and
 * setSelectedAddressId do not, so callers must call notifyDataSetChanged for those to show.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.List;

import org.json.JSONObject;

public class AddressBookAdapter extends BaseAdapter {
    private static final int TYPE_ADD_NEW = 1;
    private static final int TYPE_ITEM = 0;
    public final boolean defaultAddressEditable;
    public final boolean editable;
    public final List<Object> addresses;
    public final AddAddressListener listener;
    public final Context context;
    /**
     * Passed unchanged to every address row each time it is bound.
     */
    public String selectedAddressId;
    /**
     * Index of the chosen row, or -1 for none; changing the list does not reset it.
     */
    public int selectedPosition = -1;

    public AddressBookAdapter(Context context, List<Object> list, boolean editable, boolean defaultAddressEditable) {
        this.addresses = list;
        this.context = context;
        // The cast throws ClassCastException unless the Context implements AddAddressListener, so
        // only such a host can build this adapter.
        this.listener = (AddAddressListener) context;
        this.editable = editable;
        this.defaultAddressEditable = defaultAddressEditable;
    }

    private void onAddClicked(View view) {
        this.listener.onAddNewRequested();
    }

    /**
     * Resets without notifying the list, so rows keep their disabled look until the next redraw.
     */
    public void clearSelection() {
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list is edited.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a JSONObject, including null, is drawn as the add-new row.
        return (addresses.get(position) instanceof JSONObject) ? TYPE_ITEM : TYPE_ADD_NEW;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, so recycled views are only handed back to rows of the
        // same kind.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // With -1 every row is clickable; with 2, only position 2 is.
        int selected = this.selectedPosition;
        return selected == -1 || selected == position;
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View addNewItemLayout;
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM) {
            if (view == null) {
                addNewItemLayout = new AddressItemView(context);
            } else {
                addNewItemLayout = view;
            }
            // The cast is valid because a recycled view always comes from a row of the same view
            // type.
            AddressItemView addressItemView = (AddressItemView) addNewItemLayout;
            addressItemView.setAddressDetails((JSONObject) addresses.get(position));
            addressItemView.updateSelection(selectedPosition, position);
            addressItemView.setAddressEditable(editable);
            addressItemView.setDefaultAddressCheckEditable(defaultAddressEditable);
            addressItemView.setSelectedAddressId(selectedAddressId);
            return addNewItemLayout;
        } else if (itemViewType != TYPE_ADD_NEW) {
            return null;
        } else {
            if (view == null) {
                // Inflating with a null parent means the layout params on the XML root are not
                // applied.
                addNewItemLayout = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.address_book_add_new_list_item, null);
            } else {
                addNewItemLayout = view;
            }
            TextView newAddressView = (TextView) addNewItemLayout.findViewById(R.id.new_address);
            newAddressView.setText(LocalizedStrings.getInstance().getString("ADD_NEW_ADDRESS"));
            // The listener is set on every bind because the view may be a recycled one.
            newAddressView.setOnClickListener(this::onAddClicked);
            int selectedPosition = this.selectedPosition;
            // Disables this row when another row is chosen, e.g. selectedPosition 0 and this row
            // at position 3.
            if (selectedPosition != -1 && position != selectedPosition) {
                newAddressView.setEnabled(false);
                if (addNewItemLayout instanceof FrameLayout) {
                    ((FrameLayout) addNewItemLayout).setForeground(ContextCompat.getDrawable(context, R.drawable.all_rounded_corner_transparent));
                }
                return addNewItemLayout;
            }
            // Enables the row and removes the overlay on purpose, because a recycled view may
            // still carry the disabled state from an earlier bind.
            newAddressView.setEnabled(true);
            if (addNewItemLayout instanceof FrameLayout) {
                ((FrameLayout) addNewItemLayout).setForeground(null);
            }
            return addNewItemLayout;
        }
    }

    /**
     * Implemented by the Context given to the constructor; it is called when the add-new text is
     * tapped.
     */
    public interface AddAddressListener {
        void onAddNewRequested();
    }
}
