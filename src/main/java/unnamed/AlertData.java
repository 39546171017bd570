package unnamed;

/** The text of the alert card on the dashboard home (for instance a health-patri reminder). */
public class AlertData {

    private String message;

    public AlertData() {
    }

    public AlertData(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
