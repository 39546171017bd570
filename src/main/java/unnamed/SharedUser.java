package unnamed;

import java.io.Serializable;

/** Someone a report is shared with: the name shown, the contact (number or id) and the initials of the avatar. */
public class SharedUser implements Serializable {

    private String name;
    private String contact;

    public SharedUser() {
    }

    public SharedUser(String name, String contact) {
        this.name = name;
        this.contact = contact;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }

    /** The initials of the name, or of the contact when there is no name. */
    public String getInitials() {
        return AppUtils2.getInitials(StringUtils.hasText(name) ? name : contact);
    }
}
