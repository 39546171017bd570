package unnamed;

public class ActivityHelperImpl {
}
