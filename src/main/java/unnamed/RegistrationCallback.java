package unnamed;

/** Outcome of a PushRegistrar registration. */
public interface RegistrationCallback {
    void onSuccess();

    void onFailure(String exception);
}
