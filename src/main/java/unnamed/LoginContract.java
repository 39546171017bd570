package unnamed;

import android.util.Pair;

/** Presenter contract of LoginPresenter (ActivityModule2 binds it). */
public interface LoginContract {
    void loadData(LoadRequest request);

    void setView(LoginView view);

    void saveCredentials(String userId, String emailAddress);

    Pair<String, String> splitIdsAndNames(StringModel stringModel);
}
