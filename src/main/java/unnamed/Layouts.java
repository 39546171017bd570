package unnamed;

/** The app's layout ids (R.layout) under the name ToastView reads. */
public final class Layouts {
    public static final int view_toast = R.layout.view_toast;

    private Layouts() {
    }
}
