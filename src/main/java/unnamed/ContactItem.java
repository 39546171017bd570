package unnamed;

/** An entry of the list LoginActivity loads after sign-in and keeps in DataStore. */
public class ContactItem {
    public String name;
    public String value;
}
