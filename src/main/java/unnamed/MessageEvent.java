package unnamed;

/** The message of a reply, as the unlink result hands it to the associated-ids list. */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }
}
