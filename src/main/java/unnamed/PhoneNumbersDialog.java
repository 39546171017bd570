/*
 * Bottom-sheet dialog that lists phone numbers and reports the one the user taps. The constructor
 * inflates the layout, adds a state callback to the sheet's behavior and connects a ListView to
 * the nested PhoneNumberAdapter. setPhoneNumbers later passes a list into the adapter, and
 * onItemClick sends the tapped entry to the optional PhoneNumberSelectListener. Hiding the sheet
 * dismisses the dialog, and expanding it redraws the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hh.healthhub.R;

import java.util.List;

public class PhoneNumbersDialog extends BottomSheetDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ListView listView;
    public PhoneNumberAdapter adapter;
    public PhoneNumberSelectListener listener;

    public List<PhoneNumber> phoneNumbers;

    public PhoneNumbersDialog(Context context) {
        super(context);
        // All view setup runs in the constructor, so the adapter already exists by the time
        // setPhoneNumbers can be called.
        init(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, and nothing here dismisses the dialog after
        // a selection.
        PhoneNumber selectedPhoneNumber = adapter.getItem(position);

        if (listener != null) {
            listener.onPhoneNumberSelected(selectedPhoneNumber);
        }
    }

    public void setListener(PhoneNumberSelectListener listener) {
        this.listener = listener;
    }

    public final void setupBehavior(View rootView) {
        // The behavior is looked up on the content view's parent, so this only works after
        // setContentView has attached rootView.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Expanding redraws the rows, and reaching the hidden state dismisses the
                    // dialog so it is not left open with no sheet visible.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            adapter.notifyDataSetChanged();
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Order matters: the content view is set first so that setupBehavior can find its parent, and
     * the list is wired after that.
     */
    public final void init(Context context) {
        View rootView = View.inflate(context, R.layout.phone_numbers_dialog, null);
        setContentView(rootView);
        setupBehavior(rootView);
        setupListView(rootView);
    }

    public final void setupListView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.phone_numbers_listview);
        adapter = new PhoneNumberAdapter(getLayoutInflater());
        listView.setAdapter(adapter);
        // phoneNumbers is still null during construction, so the list starts with zero rows.
        adapter.setItems(phoneNumbers);
        listView.setOnItemClickListener(this);
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        // Replaces the dialog's list and the adapter's list with the same reference and refreshes
        // the rows.
        adapter.setItems(phoneNumbers);
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog for any view that has this registered as its click listener.
        dismiss();
    }

    public interface PhoneNumberSelectListener {
        void onPhoneNumberSelected(PhoneNumber phoneNumber);
    }

    public static class PhoneNumberAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public List<PhoneNumber> phoneNumbers;

        public PhoneNumberAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Keeps the caller's list by reference and tells the ListView to redraw; a null list is
         * allowed and shows as empty.
         */
        public void setItems(List<PhoneNumber> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return phoneNumbers == null ? 0 : phoneNumbers.size();
        }

        @Override
        public PhoneNumber getItem(int position) {
            // Throws if the list is null or position is out of range; the ListView asks only for
            // positions below getCount.
            return phoneNumbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row is inflated, with its ViewHolder stored as the tag, only when there is no
            // recycled view; otherwise the cached holder is reused and findViewById is skipped.
            if (convertView == null) {
                holder = new ViewHolder(convertView = inflater.inflate(R.layout.phone_number_item, parent, false));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(getItem(position).getNumber());

            return convertView;
        }

        public static class ViewHolder {
            public final TextView textView;

            public ViewHolder(View rootView) {
                textView = (TextView) rootView.findViewById(R.id.phone_number_textview);
            }
        }
    }
}
