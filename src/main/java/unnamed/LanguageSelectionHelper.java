/*
 * Injects the given view-model factory by assigning the activity's field directly.
 */
package unnamed;

import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;

public final class LanguageSelectionHelper {

	public static void attach(LanguageSelectionActivity instance, ViewModelFactory factory) {
		instance.viewModelFactory = factory;
	}
}
