package unnamed;

/** The app's menus (R.menu) under the name the trends and health-report screens read. */
public final class MenuIds {
    public static final int index_menu = R.menu.index_menu;
    public static final int menu_health_trends = R.menu.menu_health_trends;
    public static final int menu_set_goals = R.menu.menu_set_goals;
}
