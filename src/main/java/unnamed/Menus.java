package unnamed;

/** The app's menus (R.menu) under the name the device screens read. */
public final class Menus {
    public static final int menu_manage_devices = R.menu.menu_manage_devices;
}
