package unnamed;

/** Actions a form page takes for the components rendered in it. */
public final class ViewActions {
    private ViewActions() {
    }

    /** A component's request failed with this code (1: the server could not be reached). */
    public interface ErrorListener {
        void onErrorCode(int errorCode);
    }
}
