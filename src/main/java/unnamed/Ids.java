package unnamed;

/** The app's view ids (R.id) under the name the device screens read. */
public final class Ids {
    public static final int action_faqs = R.id.action_faqs;
    public static final int devicesFragmentContainer = R.id.devicesFragmentContainer;
    public static final int toolbar_actionbar = R.id.toolbar_actionbar;
    public static final int toolbar_title = R.id.toolbar_title;
}
