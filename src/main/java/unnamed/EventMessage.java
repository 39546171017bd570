package unnamed;

/** An event a dynamic tab's presenter passes on to the tab (its name and an optional payload). */
public class EventMessage {

    private final String name;
    private final Object payload;

    public EventMessage(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }

    public String getName() { return name; }
    public Object getPayload() { return payload; }
}
