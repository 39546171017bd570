package unnamed;

/**
 * Uses the repository instance that is current at each call.
 */
public class PinStore implements PreferenceStore {
    @Override
    public void save(FetchResult result) {
        // A null result is skipped without saving.
        if (result != null) {
            AccountRepository.getCurrentInstance().savePreference(result);
        }
    }

    // Always loads the PIN settings; the key is not used.
    @Override
    public FetchResult load(String key) {
        return AccountRepository.getCurrentInstance().getPreferenceModel(PreferenceKey.PIN_SETTINGS.getKey());
    }
}
