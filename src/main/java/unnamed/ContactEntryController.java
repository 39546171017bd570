package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.data.dto.UserDto;

/**
 * The record share screen's add-a-number form: the chosen country (name and code; tapping either
 * asks the screen to pick a country) and the phone number. addContact opens the form; a number
 * entered there joins the selected contacts. The screen's share button is shown while any contact
 * is selected.
 */
public class ContactEntryController implements UserRemovalListener.Observer {

    public interface Listener {
        void onCountryPickRequested();

        void setActionButtonVisible(boolean visible);
    }

    private final Activity activity;
    private final Listener listener;
    private final LinearLayout formView;
    public final TextView countryNameView;
    public final TextView countryCodeView;
    public final EditText phoneInput;
    private UserRemovalListener panel;

    public ContactEntryController(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        formView = new LinearLayout(activity);
        formView.setOrientation(LinearLayout.VERTICAL);
        ViewStyles.setPaddingDp(formView, 16, 8, 16, 0);
        LinearLayout countryRow = new LinearLayout(activity);
        countryRow.setOrientation(LinearLayout.HORIZONTAL);
        countryNameView = new TextView(activity);
        countryCodeView = new TextView(activity);
        ViewStyles.setPaddingDp(countryCodeView, 8, 0, 0, 0);
        countryRow.addView(countryNameView);
        countryRow.addView(countryCodeView);
        countryRow.setOnClickListener(v -> listener.onCountryPickRequested());
        phoneInput = new EditText(activity);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        formView.addView(countryRow);
        formView.addView(phoneInput);
    }

    /** Selection changes go to the form, which shows the share button while any is selected. */
    public void attachPanel(UserRemovalListener panel) {
        this.panel = panel;
        if (panel != null) {
            panel.setObserver(this);
        }
    }

    @Override
    public void onSelectionChanged(UserRemovalListener panel) {
        listener.setActionButtonVisible(!panel.selectedContacts.isEmpty());
    }

    /** Opens the form; Add with a number selects a contact of that number. */
    public void addContact() {
        if (formView.getParent() != null) {
            return;
        }
        phoneInput.setText("");
        new AlertDialog.Builder(activity)
                .setView(formView)
                .setPositiveButton(LocalizedStrings.getInstance().getString("ADD"), (dialog, which) -> addEnteredNumber())
                .setNegativeButton(LocalizedStrings.getInstance().getString("CANCEL"), null)
                .setOnDismissListener(dialog -> {
                    ViewGroup parent = (ViewGroup) formView.getParent();
                    if (parent != null) {
                        parent.removeView(formView);
                    }
                })
                .show();
    }

    private void addEnteredNumber() {
        String number = phoneInput.getText().toString().trim();
        if (panel != null && StringUtils.hasText(number)) {
            panel.addContact(UserDto.create("", number, ""));
        }
    }
}
