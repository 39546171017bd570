package unnamed;

/** The app's view ids (R.id) under the name the parameter screens read. */
public final class ParametersLayoutIds {
    /** The editor's Update button, addBtn in fragment_edit_parameters. */
    public static final int update_btn = R.id.addBtn;
}
