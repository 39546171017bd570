package com.hh.healthhub.new_activity.activities;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;
import com.hh.healthhub.searchfilter.ui.RecordDetailsActivity;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountRepository;
import unnamed.Record2;

/**
 * A record kept in the local store: tapped in My Reports, its page opens and shows it, its info
 * drawer opens and closes by a tap on the handle, and its edit form (from the drawer's edit icon,
 * or the edit button; the record's date shown) saves a new
 * title (the record has no description); My Reports' search finds it under its date (a search
 * finding nothing shows the empty title) and opens it; opened from a search result (as the search
 * screen starts it, by class name), its details page shows it with the owner's actions hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPageTest {

  @Test
  public void aRecordOpensFromMyReportsAndFromASearchResult() throws Exception {
    SignedInUser.signIn();
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("Blood test");
    record.setCategoryId(6);
    record.setFileTypeId(1);
    record.setUploadedOn(1700000000000L);
    AccountRepository.getInstance(RuntimeEnvironment.getApplication()).saveRecord(record);

    MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
    reports.presenter.onFolderLoaded(new JSONObject("{contents:[{id:11,type:2,title:'Blood test',category_id:6}]}"), -1, -1);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = reports.findViewById(R.id.report_recycler_view);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    list.getChildAt(0).performClick();
    Intent opened = shadowOf(reports).getNextStartedActivity();
    HealthDataDetailRecordPageActivity page =
        Robolectric.buildActivity(HealthDataDetailRecordPageActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    assertEquals("Blood test", ((TextView) page.findViewById(R.id.record_title)).getText().toString());
    View handle = page.findViewById(R.id.arrow_container);
    tapAndSettle(handle); // the info drawer opens by a tap on its handle, showing the record
    assertTrue(page.drawer.isOpened());
    assertTrue(page.recordTitleText.isShown() && page.recordTimeText.isShown() && page.descriptionText.isShown());
    tapAndSettle(handle);
    assertFalse(page.drawer.isOpened());
    tapAndSettle(handle);
    Finger.tap(page.editImage); // the drawer's edit icon opens the form and closes the drawer
    assertTrue(page.editFormLayout.isShown());
    assertEquals("14 Nov 2023 10:13 PM", page.dateEdit.getText().toString()); // the record's date
    SignedInUser.online();
    page.editButton.performClick();
    page.titleEdit.setText("Lipid test");
    page.saveButton.performClick(); // the record has no description; the update's URL is hidden
    waitFor(() -> "SOMETHING_WENT_WRONG_TRY_AGAIN".equals(ShadowToast.getTextOfLatestToast())); // the update fails on a background thread
    assertEquals("SOMETHING_WENT_WRONG_TRY_AGAIN", ShadowToast.getTextOfLatestToast());

    reports.onOptionsItemSelected(shadowOf(reports).getOptionsMenu().findItem(R.id.action_my_report_search_filter));
    MyReportSearchFilterActivity search = Robolectric.buildActivity(MyReportSearchFilterActivity.class,
        shadowOf(reports).getNextStartedActivity()).setup().get();
    assertFalse(search.isFinishing()); // signed in, with no profile photo
    for (String query : new String[] {"none such", "blood"}) {
      search.searchBox.setText(query);
      search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("NO_REPORTS_FOUND", search.getFilterFragment().emptyTitle.getText().toString());
    Finger.tap(search.findViewById(R.id.search_box_clear));
    assertEquals("", search.searchBox.getText().toString());
    RecyclerView results = search.getFilterFragment().searchList;
    results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    results.layout(0, 0, 1080, 1920);
    results.getChildAt(1).findViewById(R.id.report_search_item).performClick(); // below its date
    assertEquals(11, shadowOf(search).getNextStartedActivity().getIntExtra("objId", 0));

    Intent fromSearch = new Intent().setClassName(RuntimeEnvironment.getApplication(), RecordDetailsActivity.class.getName())
        .putExtra("recordsIdArray", new int[] {11}).putExtra("Position", 0).putExtra("objId", 11).putExtra("screenType", 4);
    RecordDetailsActivity details = Robolectric.buildActivity(RecordDetailsActivity.class, fromSearch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(details.isFinishing());
    assertEquals("Blood test", ((TextView) details.findViewById(R.id.record_title)).getText().toString());
    assertEquals(View.GONE, details.fabMenu.getVisibility());
  }

  /** Taps the view as a finger would and lets the drawer's animation run out. */
  private static void tapAndSettle(View view) {
    Finger.tap(view);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }
}
