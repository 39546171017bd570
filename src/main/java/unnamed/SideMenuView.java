package unnamed;

/**
 * The side menu, given the menu data to show.
 */
public interface SideMenuView {

    void renderMenu(SideMenuData menuData);

}
