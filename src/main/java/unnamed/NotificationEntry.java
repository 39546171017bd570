package unnamed;

public class NotificationEntry {
}
