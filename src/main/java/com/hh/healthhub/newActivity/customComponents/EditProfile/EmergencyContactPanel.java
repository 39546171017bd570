/*
 * A name field and a contact-number field are inflated into this RelativeLayout, with the number
 * field's left edge aligned to the name panel's input. Getters and setters pass values through to
 * the two child panels. The constructor does all the setup, and getContact and getName read the
 * children's current values.
 */
package com.hh.healthhub.newActivity.customComponents.EditProfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.ContactNumberView;

import unnamed.LocalizedStrings;

// to display a LargeTextPanel for name and a ContactNumberView to update contact no
public class EmergencyContactPanel extends RelativeLayout {

    public LargeTextPanel namePanel;
    public ContactNumberView contactPanel;

    public EmergencyContactPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.edit_profile_emergency_contact_panel, this, true);

        // The child order in the layout matters: index 0 must be the LargeTextPanel and index 1
        // the ContactNumberView, or these casts throw.
        namePanel = (LargeTextPanel) this.getChildAt(0);
        contactPanel = (ContactNumberView) this.getChildAt(1);
        // The length limit is applied before setupListeners runs on the contact panel.
        contactPanel.setMaxLength(17);
        contactPanel.setupListeners();
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) contactPanel.getLayoutParams();
        // The number field is aligned to the name panel's second child, so that child needs an id
        // in its layout.
        param.addRule(ALIGN_LEFT, namePanel.getChildAt(1).getId());
        contactPanel.setLayoutParams(param);

        namePanel.setPanelEditTextHint(LocalizedStrings.getInstance().getString("NAME"));
        contactPanel.setPanelEditTextHint(LocalizedStrings.getInstance().getString("CONTACT"));
    }

    public String getContact() {
        // The number comes back with its country code, as ContactNumberView assembles it.
        String number = contactPanel.getContactNoWithCountryCode();
        return number;
    }

    public ContactNumberView getContactNoPanel() {
        return contactPanel;
    }

    public String getName() {
        String name = namePanel.getValue();
        return name;
    }

    public LargeTextPanel getNamePanel() {
        return namePanel;
    }

    public void setContactNo(String contactNo) {
        contactPanel.setPanelEditText(contactNo);
    }

    public void setName(String name) {
        namePanel.setPanelEditText(name);
    }

    public void setTitle(String title) {
        namePanel.setPanelTextView(title);
    }
}
