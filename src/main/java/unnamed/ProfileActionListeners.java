package unnamed;

/**
 * Actions offered on the profile panel of the home screen.
 */
public final class ProfileActionListeners {

    private ProfileActionListeners() {
    }

    public interface ProfileActionListener {

        void openTermsAndConditions();

        void openShareHealthProfile();

        void submitFeedback(String feedback);

    }
}
