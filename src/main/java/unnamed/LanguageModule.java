package unnamed;

/**
 * Module of the language selection screen (used by DaggerLanguageComponent): the backend config source and the view model
 * factory.
 */
public class LanguageModule {

    public LanguageConfigSource provideLanguageConfigSource() {
        return new ConfigApiClient();
    }

    public LanguageSelectionViewModelFactory provideViewModelFactory(LanguageConfigSource source) {
        return new LanguageSelectionViewModelFactory(source);
    }
}
