package unnamed;

/** The text and subject of a doctor's profile as the backend words it for sharing. */
public class ShareContent {
    public final String text;
    public final String subject;

    public ShareContent(String text, String subject) {
        this.text = text;
        this.subject = subject;
    }
}
