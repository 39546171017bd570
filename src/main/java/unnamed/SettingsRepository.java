/*
 * Presenter that drives a SettingsStore view through the ListingView contract and copies its form
 * fields into two Settings2 objects. Name, title, subtitle and duration come from the injected
 * data source. offlineSettings is filled from the self-user fields and marked enabled, while
 * currentSettings is filled from the other-user fields and marked disabled. setFilter must supply
 * the view before any method that reads it runs.
 */
package unnamed;

import javax.inject.Inject;

public class SettingsRepository implements ListingView {

    public final SettingsDataSource repository;

    /**
     * Filled by getNextPage. getFirstPage returns it as it stands, which means constructor
     * defaults until the first fill.
     */
    public final Settings2 currentSettings;

    /**
     * Filled by getSelection. getPreviousPage returns it without refilling, so it holds the last
     * selection or the defaults.
     */
    public final Settings2 offlineSettings;

    public SettingsStore view;

    @Inject
    public SettingsRepository(SettingsDataSource repository) {
        this.repository = repository;
        this.offlineSettings = new Settings2();
        this.currentSettings = new Settings2();
    }

    @Override
    public String getName() {
        return repository.getName();
    }

    @Override
    public void setFilter(SettingsStore view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // Next is enabled only when the self email text is neither empty nor null.
        view.setNextEnabled(!StringUtils.isEmptyOrNull(view.getSelfEmailText()));
    }

    @Override
    public void onStop() {
        view.showOtherUserForm();
    }

    @Override
    public String getTitle() {
        return repository.getTitle();
    }

    @Override
    public String getSubtitle() {
        return repository.getSubtitle();
    }

    @Override
    public int getDuration() {
        return repository.getDuration();
    }

    @Override
    public void refresh() {
        view.restoreForm();
    }

    @Override
    public void show() {
        view.reset();
    }

    @Override
    public void notifyChanged() {
        String firstInput = view.getOtherUserNameText();
        String secondInput = view.getOtherUserDobText();
        String thirdInput = view.getOtherUserEmailText();
        // Example: a filled name and date of birth, a blank email and a selected gender give
        // false, because blank counts as missing.
        boolean isValid = !StringUtils.isBlankOrNull(firstInput) && !StringUtils.isBlankOrNull(secondInput) &&
                !StringUtils.isBlankOrNull(thirdInput) && view.isGenderSelected();
        view.setNextEnabled(isValid);
    }

    @Override
    public Settings2 getFirstPage() {
        return currentSettings;
    }

    @Override
    public Settings2 getNextPage() {
        populateCurrent(currentSettings);
        return currentSettings;
    }

    @Override
    public Settings2 getPreviousPage() {
        return offlineSettings;
    }

    @Override
    public boolean isEmpty() {
        // Treats the self-user form as the empty case; the result comes straight from
        // view.isForSelf.
        return view.isForSelf();
    }

    @Override
    public void clearItems() {
        // Nothing to do;
    }

    @Override
    public void reset() {
        view.showSelfUserForm();
    }

    @Override
    public Settings2 getSelection() {
        populateOffline(offlineSettings);
        return offlineSettings;
    }

    /**
     * Fills the object from the view's current values and always marks it disabled. -1 is the
     * fallback given to JsonStrings.toInt for the duration text.
     */
    public final void populateCurrent(Settings2 settings2) {
        if (settings2 != null) {
            settings2.setSummary(view.getOtherUserEmail());
            settings2.setFooter(getSubtitle());
            settings2.setSubtitle(view.getOtherUserDob());
            // The duration field receives the other user's gender text, converted by
            // JsonStrings.toInt.
            settings2.setDuration(JsonStrings.toInt(view.getOtherUserGender(), -1));
            settings2.setTitle(view.getOtherUserName());
            settings2.setEnabled(false);
        }
    }

    /**
     * Mirrors populateCurrent for the self-user form and marks the object enabled; a null argument
     * is ignored.
     */
    public final void populateOffline(Settings2 settings2) {
        if (settings2 != null) {
            settings2.setSummary(view.getTextValue());
            settings2.setFooter(getSubtitle());
            settings2.setSubtitle(view.getSelfUserDob());
            // The data source's duration is passed as its decimal text, so 30 becomes "30", with
            // -1 as the fallback.
            settings2.setDuration(JsonStrings.toInt(getDuration() + "", -1));
            settings2.setTitle(view.getSelfUserName());
            settings2.setEnabled(true);
        }
    }

    /**
     * Mutable holder for one form snapshot. A new instance has empty strings, a duration of -1 and
     * enabled set to true.
     */
    public static class Settings2 {

        public String title;

        public String subtitle;

        public String summary;

        public String footer;

        public int duration;

        public boolean enabled;

        public Settings2() {
            this.title = "";
            this.subtitle = "";
            this.duration = -1;
            this.summary = "";
            this.enabled = true;
            this.footer = "";
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getSummary() {
            return this.summary;
        }

        public int getDuration() {
            return this.duration;
        }

        public String getFooter() {
            return this.footer;
        }

        public String getTitle() {
            return this.title;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
