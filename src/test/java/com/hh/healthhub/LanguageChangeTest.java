package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppPrefs;
import unnamed.LanguageAdapter;

/**
 * The language screen opened again from settings (changeLang): after the first-run choice its
 * texts come from the chosen language's strings, the current language is preselected, and saving
 * it again closes the screen with the choice kept (the config request's URL is hidden, so the
 * bundled list is shown).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChangeTest {

  @Test
  public void reopenedFromSettingsShowsTheChosenLanguageAndKeepsIt() throws Exception {
    LanguageSelectionActivity first = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
    RecyclerView firstList = first.findViewById(R.id.language_recycler);
    waitFor(() -> firstList.getAdapter() != null);
    first.findViewById(R.id.tv_next).performClick();
    waitFor(first::isFinishing);
    String chosen = AppPrefs.getLanguageString(first, "languageSet");

    Intent fromSettings = new Intent().putExtra("changeLang", true);
    LanguageSelectionActivity again =
        Robolectric.buildActivity(LanguageSelectionActivity.class, fromSettings).setup().get();
    assertEquals("Select language", ((TextView) again.findViewById(R.id.title_text)).getText().toString());
    assertEquals("Save", ((TextView) again.findViewById(R.id.tv_next)).getText().toString());
    RecyclerView list = again.findViewById(R.id.language_recycler);
    waitFor(() -> list.getAdapter() != null);
    assertEquals(0, ((LanguageAdapter) list.getAdapter()).selectedPosition);

    again.findViewById(R.id.tv_next).performClick();
    assertTrue(again.isFinishing());
    assertEquals(chosen, AppPrefs.getLanguageString(again, "languageSet"));
  }
}
