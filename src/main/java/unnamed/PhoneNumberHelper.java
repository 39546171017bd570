package unnamed;

public class PhoneNumberHelper {
}
