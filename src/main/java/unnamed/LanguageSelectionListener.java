/*
 * Callback interface whose single method receives a LanguageSelectionActivity when a language is
 * selected.
 */
package unnamed;

import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;

import org.jetbrains.annotations.NotNull;

public interface LanguageSelectionListener {
    void onLanguageSelected(@NotNull LanguageSelectionActivity languageSelectionActivity);
}
