package unnamed;

import android.content.Context;

/** Presenter of the side menu (SideNavigation): loads the menu the view renders. */
public interface SideMenuPresenter {

    void loadMenu(Context context);
}
