package unnamed;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the language selection screen: the backend config source and the view model
 * factory.
 */
@Module
public class LanguageModule {

    @Provides
    public LanguageConfigSource provideLanguageConfigSource() {
        return new ConfigApiClient();
    }

    @Provides
    public LanguageSelectionViewModelFactory provideViewModelFactory(LanguageConfigSource source) {
        return new LanguageSelectionViewModelFactory(source);
    }
}
