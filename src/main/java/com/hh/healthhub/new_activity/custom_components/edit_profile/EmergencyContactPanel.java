/*
 * Pairs a name field with a contact-number field for the edit-profile screen. It takes both views
 * from an inflated layout by their child position. Its getters and setters forward to those two
 * children.
 */
package com.hh.healthhub.new_activity.custom_components.edit_profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.ContactNumberView;

import unnamed.LocalizedStrings;

public class EmergencyContactPanel extends RelativeLayout {
    public final LargeTextPanel namePanel;
    public final ContactNumberView contactNoPanel;

    public EmergencyContactPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot set to true makes the layout's views direct children of this
        // panel. The getChildAt(0) and getChildAt(1) casts below depend on the XML keeping the
        // name panel first and the number view second.
        inflater.inflate(R.layout.edit_profile_emergency_contact_panel, this, true);
        this.namePanel = (LargeTextPanel) getChildAt(0);
        this.contactNoPanel = (ContactNumberView) getChildAt(1);
        // Caps the number at 17 characters and asks for a numeric keyboard before the alignment
        // and hint are applied.
        contactNoPanel.setMaxLength(17);
        contactNoPanel.setNumericInputType();
        LayoutParams params = (LayoutParams) contactNoPanel.getLayoutParams();
        // Child 1 of a LargeTextPanel is its edit box, as its constructor shows. Aligning to that
        // box's id lines up the left edges of the two input boxes. The params are set back on the
        // view so the new rule takes effect.
        params.addRule(RelativeLayout.ALIGN_LEFT, namePanel.getChildAt(1).getId());
        contactNoPanel.setLayoutParams(params);
        this.namePanel.setPanelEditTextHint(LocalizedStrings.getInstance().get("NAME"));
        this.contactNoPanel.setPanelEditTextHint(LocalizedStrings.getInstance().get("CONTACT"));
    }

    /**
     * The number comes back with its country code. setContactNo, by contrast, writes the raw text
     * into the edit box.
     */
    public String getContact() {
        return contactNoPanel.getContactNoWithCountryCode();
    }

    public ContactNumberView getContactNoPanel() {
        return contactNoPanel;
    }

    public String getName() {
        return namePanel.getValue();
    }

    public LargeTextPanel getNamePanel() {
        return namePanel;
    }

    public void setContactNo(String contactNo) {
        contactNoPanel.setPanelEditText(contactNo);
    }

    public void setName(String name) {
        namePanel.setPanelEditText(name);
    }

    public void setTitle(String title) {
        namePanel.setPanelTextView(title);
    }
}
