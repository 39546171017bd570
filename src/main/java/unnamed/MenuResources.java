package unnamed;

/** The app's menus (R.menu) under the name the older meeting stacks read. */
public final class MenuResources {
    private MenuResources() {
    }
    public static final int menu_chat_attachment_options = R.menu.menu_chat_attachment_options;
}
