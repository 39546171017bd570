/*
 * These tests follow the app's start path under Robolectric: the splash starts the language list
 * and finishes, then a choice there is stored and StartUpActivity starts. Each screen is built
 * from the intent that the previous one started. Lists that fill off the main thread are awaited
 * with waitFor. Backend.replies is a static map shared by all tests, so @After empties it.
 */
package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.localization.resstrings.ui.view.SplashActivity;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPrefs;

/** The app's start: splash, then the language list (the bundled one, as no server answers), then a choice. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

  @Test
  public void splashHandsOnToLanguageSelectionWhereAChoiceIsKept() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Advances the main looper's clock by 300 ms, which is enough here for the splash to start the
    // language screen and finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    LanguageSelectionActivity languages =
        Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
    RecyclerView list = languages.findViewById(R.id.language_recycler);
    // The list fills asynchronously from the bundled languages, so the test polls until the
    // adapter has rows.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

    // Next is tapped without tapping a row, yet the check below shows that a language still gets
    // stored.
    languages.findViewById(R.id.tv_next).performClick();
    waitFor(() -> languages.isFinishing());
    assertFalse(AppPrefs.getLanguageString(languages, "languageSet").isEmpty());
    Intent startUp = shadowOf(languages).getNextStartedActivity();
    assertEquals(StartUpActivity.class.getName(), startUp.getComponent().getClassName());
    // The start-up screen stays open once it is set up.
    assertFalse(Robolectric.buildActivity(StartUpActivity.class, startUp).setup().get().isFinishing());
  }

  /** A kept language that the server's list no longer offers: the list is shown to choose again. */
  @Test
  public void aKeptLanguageNoLongerOfferedShowsTheList() throws Exception {
    // The stored language "xx" at version "1" is not in the reply below, which offers only "en"
    // under list version "2".
    AppPrefs.putLanguageString(RuntimeEnvironment.getApplication(), "languageSet",
        "{\"code\":\"xx\",\"language_version\":\"1\"}");
    Backend.replies.put("", "{\"status\":\"success\",\"version\":\"2\",\"supported_languages\":"
        + "[{\"name\":\"English\",\"code\":\"en\",\"display_name\":\"English\",\"language_version\":\"1\"}]}");
    LanguageSelectionActivity languages = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
    RecyclerView list = languages.findViewById(R.id.language_recycler);
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    // Because the kept language is not offered, the screen stays open to show the list instead of
    // moving on.
    assertFalse(languages.isFinishing());
  }

  @After
  public void clearReplies() {
    // Clears the shared static map after each test, so a reply set here cannot answer another
    // test's request.
    Backend.replies.clear();
  }
}
