/*
 * A dialog with no title that stacks a heading above a list of phone numbers. setContacts copies
 * the contacts and puts each one's phoneNumber into the adapter in the same order, so a tapped row
 * position maps back to its Contact for the listener. The dialog stays open after a tap; the
 * listener decides whether to dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hh.healthhub.mycareteam.model.Contact;

import java.util.ArrayList;
import java.util.List;

/** Lets the user pick one of a doctor's numbers: a heading over one row per number. */
public class ContactPickerDialog extends Dialog {

    public interface OnContactSelectedListener {
        void onContactSelected(Contact contact);
    }

    /**
     * Kept in step with the adapter's strings, so a position in one is the same position in the
     * other.
     */
    private final List<Contact> contacts = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView heading;
    private OnContactSelectedListener listener;

    public ContactPickerDialog(Context context) {
        super(context);
        // Dialog requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        heading = new TextView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps made before a listener is set are ignored.
            if (listener != null) {
                listener.onContactSelected(contacts.get(position));
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(heading);
        layout.addView(listView);
        setContentView(layout);
    }

    public void setHeading(String text) {
        heading.setText(text);
    }

    public void setContacts(List<Contact> list) {
        contacts.clear();
        // list must not be null, because addAll throws on null.
        contacts.addAll(list);
        adapter.clear();
        for (Contact contact : list) {
            // ArrayAdapter.add refreshes the list itself, since notifyOnChange is on by default.
            adapter.add(contact.phoneNumber);
        }
    }

    public void setOnContactSelectedListener(OnContactSelectedListener listener) {
        this.listener = listener;
    }
}
