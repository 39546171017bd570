package unnamed;

/** The app's view ids (R.id) under the name the parameter screens read. */
public final class ParametersLayoutIds {
    public static final int update_btn = R.id.update_btn;
}
