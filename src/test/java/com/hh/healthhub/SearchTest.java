package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppPrefs;

/**
 * The records search, opened as the marked-records screen opens it: its search box sits in the
 * action bar; once the records' tags are organized, a search over no stored records shows the
 * empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  @Test
  public void searchOverNoRecordsShowsTheEmptyState() {
    SearchFilterActivity search = Robolectric.buildActivity(SearchFilterActivity.class,
        SearchFilterActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
    assertTrue(search.searchBox.isShown());
    // the records' tags are organized first; the tags service ends with this broadcast
    LocalBroadcastManager.getInstance(search).sendBroadcast(new Intent("action_populate_tags"));
    shadowOf(Looper.getMainLooper()).idle();

    search.searchBox.setText("blood");
    search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("NO_REPORTS_FOUND", ((TextView) search.findViewById(R.id.empty_screen_title)).getText().toString());
    assertTrue(search.findViewById(R.id.empty_screen).isShown());
    Finger.tap(search.findViewById(R.id.search_box_clear));
    assertEquals("", search.searchBox.getText().toString());
  }

  @Test
  public void theOrganizingDialogClosesWhenTheTagsWereOrganizedBeforeItOpened() {
    ActivityController<SearchFilterActivity> opening = Robolectric.buildActivity(SearchFilterActivity.class,
        SearchFilterActivity.createIntent(RuntimeEnvironment.getApplication(), null)).create();
    AppPrefs.setCompleted(true); // the tags service ends while the screen opens, before the dialog
    SearchFilterActivity search = opening.start().resume().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(search.getSupportFragmentManager().findFragmentByTag("tag_dialog"));
  }
}
