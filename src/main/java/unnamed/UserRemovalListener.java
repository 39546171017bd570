package unnamed;

import com.hh.healthhub.data.dto.UserDto;

import java.util.ArrayList;

/**
 * The selected-contacts panel of the record share screen: the contacts picked so far, in the
 * order picked. ContactListView moves a tapped contact here (addContact) and hides the contacts it
 * holds (containsContact); UserSelectionView reports a removed chip (onUserRemoved). The observer
 * (ContactEntryController) hears of every change.
 */
public class UserRemovalListener {

    public interface Observer {
        void onSelectionChanged(UserRemovalListener panel);
    }

    public final ArrayList<UserDto> selectedContacts = new ArrayList<>();
    private Observer observer;

    public void setObserver(Observer observer) {
        this.observer = observer;
        notifyChanged();
    }

    /** Two contacts are the same when their numbers (kept in the email field) are equal. */
    public boolean containsContact(UserDto contact) {
        for (UserDto selected : selectedContacts) {
            if (selected == contact || (selected.getEmail() != null && selected.getEmail().equals(contact.getEmail()))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the contact unless an equal one is already selected. */
    public void addContact(UserDto contact) {
        if (!containsContact(contact)) {
            selectedContacts.add(contact);
            notifyChanged();
        }
    }

    public void onUserRemoved(UserDto contact) {
        if (selectedContacts.remove(contact)) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (observer != null) {
            observer.onSelectionChanged(this);
        }
    }
}
