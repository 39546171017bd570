package unnamed;

import android.content.Context;

import java.util.List;

/** The pick-a-number dialog of the service screens, as the detail screen names it. */
public class ContactListDialog extends ContactOptionsDialog {

    public ContactListDialog(Context context) {
        super(context);
    }

    public void setContacts(List<NamedToggle> contacts) {
        setOptions(contacts);
    }

    public void setOnContactSelectedListener(Listener listener) {
        setOnOptionSelectedListener(listener::onContactSelected);
    }

    public interface Listener {
        void onContactSelected(NamedToggle contact);
    }
}
