package unnamed;

/**
 * Profile values that {@link SettingsRepository} shows on the booking personal-details form: the
 * user's name, title, subtitle (used as the footer) and duration.
 */
public interface SettingsDataSource {
    String getName();

    String getTitle();

    String getSubtitle();

    int getDuration();
}
