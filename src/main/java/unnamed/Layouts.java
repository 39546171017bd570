package unnamed;

/** The app's layouts (R.layout) under the name the device screens read. */
public final class Layouts {
    public static final int activity_devices = R.layout.activity_devices;
}
