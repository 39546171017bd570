package unnamed;

/**
 * The signed-in user's own details for the booking personal-details form ({@link SettingsRepository}),
 * read from UserSession: date of birth (getName), email (getTitle), mobile number with country code
 * (getSubtitle) and gender code (getDuration).
 */
public class SessionSettingsSource implements SettingsDataSource {

    @Override
    public String getName() {
        return UserSession.dob;
    }

    @Override
    public String getTitle() {
        return UserSession.email;
    }

    @Override
    public String getSubtitle() {
        return UserSession.getCountryCodeAndMobile();
    }

    @Override
    public int getDuration() {
        return UserSession.getGenderCode();
    }
}
