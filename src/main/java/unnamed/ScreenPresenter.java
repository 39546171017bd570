package unnamed;

import android.content.Context;

/** Presenter of a dynamic module screen: the module's content, each component's data, pages. */
public interface ScreenPresenter {

    /** The answer of one component load. */
    interface Callback {
        void onComponentLoaded(CollectionItemData data);

        void onComplete();

        void onError(Exception error);
    }

    void loadModule(Context context, String moduleName);

    void loadComponent(Context context, BottomBarTab screen, CollectionItemData component, Callback callback);

    void handlePage(PageData page);
}
