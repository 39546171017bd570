package unnamed;

/**
 * Read access to stored texts and two flags. setFlag and the reset methods are the only writes.
 */
public interface SettingsStore {

    String getFirstText();

    String getSecondText();

    boolean isFirstFlagSet();

    String getThirdText();

    String getFourthText();

    String getFifthText();

    String getSixthText();

    boolean isSecondFlagSet();

    void setFlag(boolean value);

    String getSeventhText();

    void resetFirst();

    void resetSecond();

    String getEighthText();

    String getNinthText();

    String getTenthText();

    void resetThird();

    void reset();

    String getTextValue();
}
