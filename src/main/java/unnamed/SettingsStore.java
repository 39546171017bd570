package unnamed;

/**
 * The personal-details form of the book-a-test confirmation (self or another person), as its
 * SettingsRepository sees it: the entered texts, the self/other and gender choices, the Next state
 * and the three form switches.
 */
public interface SettingsStore {

    String getSelfEmailText();

    String getSelfUserName();

    boolean isForSelf();

    String getSelfUserDob();

    String getOtherUserGender();

    String getOtherUserDobText();

    String getOtherUserNameText();

    boolean isGenderSelected();

    void setNextEnabled(boolean nextState);

    String getOtherUserDob();

    void showSelfUserForm();

    void restoreForm();

    String getOtherUserEmail();

    String getOtherUserName();

    String getOtherUserEmailText();

    void showOtherUserForm();

    void reset();

    String getTextValue();
}
