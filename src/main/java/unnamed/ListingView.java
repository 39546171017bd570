/*
 * Declares a paged listing's operations. The page getters and getSelection return
 * SettingsRepository.Settings2 values, and setFilter takes a SettingsStore. The remaining methods
 * return names, text, a duration or a flag, or nothing.
 */
package unnamed;

public interface ListingView {

    String getName();

    int getDuration();

    String getTitle();

    String getSubtitle();

    void notifyChanged();

    void clearItems();

    SettingsRepository.Settings2 getFirstPage();

    SettingsRepository.Settings2 getNextPage();

    SettingsRepository.Settings2 getPreviousPage();

    SettingsRepository.Settings2 getSelection();

    void setFilter(SettingsStore filter);

    void show();

    void refresh();

    void reset();

    void onStart();

    void onStop();

    boolean isEmpty();
}
