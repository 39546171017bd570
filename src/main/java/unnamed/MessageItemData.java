package unnamed;

/** A dismissible message component of a dynamic screen: the message's id (to remember a dismissal) and text. */
public class MessageItemData extends CollectionItemData {

    private String messageId;
    private String message;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
