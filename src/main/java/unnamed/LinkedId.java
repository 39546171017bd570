package unnamed;

/** An id linked to the account (AssociateIdsFragment): its partner id code, name and email. */
public class LinkedId {

    private String id;
    private String name;
    private String email;

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String email() {
        return email;
    }
}
