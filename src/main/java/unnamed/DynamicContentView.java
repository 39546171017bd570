package unnamed;

import android.content.Context;

/** A dynamic module screen (DynamicScreenFragment) as its presenter drives it. */
public interface DynamicContentView {

    void showProgress(Context context);

    void hideProgress(Context context);

    void openUrl(Context context, String url);

    void onContentLoaded(BottomBarTab data);
}
