package unnamed;

public class Notification2 {
}
