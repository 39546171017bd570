package unnamed;

/** Outcome of asking the server to send a code again. */
public interface ResendListener {

    void onResend(String response);

    void onError(Throwable e);
}
