package unnamed;

public class UserConsentItem {
}
