package unnamed;

/** The app's layout ids (R.layout) under the name ToastView and the device screens read. */
public final class Layouts {
    public static final int view_toast = R.layout.view_toast;
    public static final int activity_devices = R.layout.activity_devices;

    private Layouts() {
    }
}
