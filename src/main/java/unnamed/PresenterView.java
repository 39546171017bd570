package unnamed;

public interface PresenterView<T> {

    void showLoading();

    void hideLoading();

    boolean isActive();

    void showData(T data);
}
