/*
 * Binds a service listing's contacts as a single comma-joined line of their names. A tap sends the
 * choice to the ContactListDialog.Listener, directly when there is exactly one contact, otherwise
 * through a ContactListDialog built on the tapped view's context.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The listing's phone numbers; a tap calls the only number, or lets the user pick one of several.
 */
public class ContactDetailItem extends ServiceDetailItem {

    public final ContactListDialog.Listener listener;

    public ContactDetailItem(View view, ContactListDialog.Listener listener) {
        super(view);
        this.listener = listener;
        // The click handler is attached once; each tap reads the listing set by the latest bind.
        view.setOnClickListener(this::onClick);
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        List<String> numbers = new ArrayList<>();
        for (NamedToggle contact : serviceListing.getContacts()) {
            // Each toggle's name is the text shown, so two contacts appear as two names separated
            // by a comma and a space.
            numbers.add(contact.getName());
        }
        setText(TextUtils.join(", ", numbers));
    }

    private void onClick(View clicked) {
        List<NamedToggle> contacts = serviceListing.getContacts();
        // An empty list also goes to the dialog, which then shows no rows.
        if (contacts.size() == 1) {
            listener.onContactSelected(contacts.get(0));
        } else {
            ContactListDialog dialog = new ContactListDialog(clicked.getContext());
            dialog.setContacts(contacts);
            dialog.setOnContactSelectedListener(listener);
            dialog.show();
        }
    }
}
