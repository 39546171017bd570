package unnamed;

/**
 * Host of the booking's personal details step: receives the details the user submitted.
 */
public interface PersonalDetailPresenter {
    void onPersonalDetailsSubmitted(SettingsRepository.Settings2 settings);

    default void savePersonalDetails(SettingsRepository.Settings2 settings) {
        onPersonalDetailsSubmitted(settings);
    }
}
