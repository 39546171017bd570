package unnamed;

/**
 * A share reminder kept for a shared folder: the person it is for (name, phone number, details).
 * ContactListView turns the first reminder of a folder into a suggested contact when the folder's
 * user is unknown.
 */
public class Reminder {
    private String name;
    private String phoneNumber;
    private String details;

    public Reminder(String name, String phoneNumber, String details) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDetails() {
        return details;
    }
}
