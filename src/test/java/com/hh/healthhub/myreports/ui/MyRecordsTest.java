package com.hh.healthhub.myreports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myreports.ui.bottomsheet.RecordEditBottomSheet;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterListAdapter;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import java.util.Arrays;
import java.util.Date;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;
import unnamed.CategoryManager;
import unnamed.ErrorMessages;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;

/**
 * My Reports, opened as the vaccination screens open it (a category picked): the folder request's
 * URL is hidden, so its own error path shows the empty state; given the folder's contents as that
 * reply carries them, the grid shows the folder and the category's record (the cells bound by their
 * ButterKnife bindings), the menu switches to list rows (a folder's row with its count), a tapped
 * folder opens in a new page, and the marked-records note (a bound click) opens the marked records.
 * The record's item sheet moves
 * it (the move screen lists the folders of its reply), edits it (the date of its reply shown; Save
 * refuses an empty title and sends a new one with that date, whose URL is hidden; the record has no
 * description), then another record in the same sheet (its own fields shown and sent), shares it
 * with two numbers picked in the share screen (hidden URL: the error message) and shows its details (the reply's dates); the folder's sheet
 * renames it (hidden URL), and the sort sheet asks for the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

  @Test
  public void foldersAndRecordsShowAsGridAndListAndOpen() throws Exception {
    Context app = SignedInUser.signIn();
    AppPrefs.saveEncrypted(app, "report_category_config",
        "{status:'success',contents:[{app_config:{mappings:[{category_id:'6',title:'Vaccination'}]}}]}");
    CategoryManager.registry.loadCategories();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

    Intent opener = new Intent(RuntimeEnvironment.getApplication(), MyReportsActivity.class)
        .putExtra("CATEGORY_ID", 6);
    MyReportsActivity screen = Robolectric.buildActivity(MyReportsActivity.class, opener).setup().get();
    for (int i = 0; i < 50 && screen.mEmptyScreen.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      idle();
    }
    assertEquals(View.VISIBLE, screen.mEmptyScreen.getVisibility());

    screen.presenter.onFolderLoaded(new JSONObject("{contents:["
        + "{id:3,type:1,name:'Lab reports',title:'Lab reports',count:2,"
        + "created_at:'2024-03-01T18:00:00.000+05:30',updated_at:'2024-03-02T18:00:00.000+05:30'},"
        + "{id:11,type:2,title:'Certificate',category_id:6,uploaded_on:'2024-02-04T20:00:00.000+05:30',"
        + "created_at:'2024-02-05T10:00:00.000+05:30',updated_at:'2024-02-06T10:00:00.000+05:30'},"
        + "{id:12,type:2,title:'X-ray',description:'',category_id:2},"
        + "{id:13,type:2,title:'Wrist MRI',description:'Left wrist',category_id:6,uploaded_on:'2024-01-10T15:30:00.000+05:30'}]}"), -1, -1);
    RecyclerView list = shown(screen);
    assertEquals(3, list.getChildCount());
    View folder = list.getChildAt(0);
    assertTrue(folder instanceof MyReportGridFolderView);
    assertEquals("Lab reports", text(folder, R.id.report_grid_title));
    assertEquals("Certificate", text(list.getChildAt(1), R.id.report_grid_title));

    screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_my_report_gird_to_list));
    list = shown(screen);
    assertTrue(list.getChildAt(1) instanceof MyReportLinearRecordView);
    assertEquals("Certificate", text(list.getChildAt(1), R.id.report_linear_title));
    assertEquals("2 REPORTS, ", text(list.getChildAt(0), R.id.report_linear_desc));

    tapAction(screen, "MOVE");
    ShadowToast.reset();
    MoveRecordActivity move = Robolectric.buildActivity(MoveRecordActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    awaitToast(ErrorMessages.GENERIC); // the folders' request (hidden URL)
    move.presenter.onFoldersLoaded(new JSONObject(
        "{contents:[{id:31,name:'Scans',count:2,updated_at:'2024-03-01T18:00:00.000+05:30'},{id:12,type:2}]}"));
    RecyclerView folders = laidOut(move.fragment.mRecyclerView);
    assertEquals(1, folders.getChildCount()); // the folders only
    assertEquals("Scans", text(folders.getChildAt(0), R.id.report_search_title));
    assertEquals("2 REPORTS, 01 Mar 2024", text(folders.getChildAt(0), R.id.report_search_details));

    tapAction(screen, "EDIT");
    RecordEditBottomSheet edit = screen.recordEditSheet;
    assertEquals("Certificate", edit.titleEditText.getText().toString());
    assertEquals("Vaccination", edit.categoryName.getText().toString());
    assertEquals("04 Feb 2024 02:30 PM", edit.dateEditText.getText().toString());
    edit.titleEditText.setText("");
    edit.saveButtonTextView.performClick();
    assertEquals("ENTER_TITLE", ShadowToast.getTextOfLatestToast());
    assertEquals("Certificate", edit.titleEditText.getText().toString());
    edit.titleEditText.setText("Vaccine certificate");
    ShadowToast.reset();
    edit.saveButtonTextView.performClick(); // the record has no description
    awaitToast(ErrorMessages.GENERIC);
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("uploaded_on=04 Feb 2024 02:30 PM")));
    edit.cancelButtonTextView.performClick();
    idle();
    tapAction(screen, 2, "EDIT"); // the same sheet, another record
    assertEquals("Wrist MRI", edit.titleEditText.getText().toString());
    assertEquals("Left wrist", edit.descriptionEditText.getText().toString());
    assertEquals("10 Jan 2024 10:00 AM", edit.dateEditText.getText().toString());
    edit.titleEditText.setText("Left wrist MRI");
    ShadowToast.reset();
    edit.saveButtonTextView.performClick();
    awaitToast(ErrorMessages.GENERIC);
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("title=Left wrist MRI")
        && log.msg.contains("id=13") && log.msg.contains("description=Left wrist") && !log.msg.contains("uploaded_on=0")));
    edit.cancelButtonTextView.performClick();
    idle();

    tapAction(screen, "SHARE");
    screen.shareSheet.getView().findViewById(R.id.tvSelectContact).performClick();
    Intent pick = shadowOf(screen).getNextStartedActivity();
    RecordShareActivity contacts = Robolectric.buildActivity(RecordShareActivity.class, pick).setup().get();
    for (String number : new String[] {"9876543210", "9123456780"}) {
      contacts.shareForm.addContact();
      contacts.shareForm.phoneInput.setText(number);
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
    }
    contacts.shareActionButton.performClick();
    ShadowToast.reset();
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
    awaitToast(ErrorMessages.GENERIC);

    tapAction(screen, "DETAILS");
    ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    assertEquals("05 Feb 2024", details.reportCreatedDate.getText().toString());
    assertEquals("06 Feb 2024", details.reportModifiedDate.getText().toString());
    tapAction(screen, 0, "DETAILS");
    details = Robolectric.buildActivity(ReportDetailsActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    assertFalse(details.descriptionLabel.isShown()); // a folder's details have no description

    tapAction(screen, 0, "RENAME");
    assertEquals("Lab reports", screen.folderDialog.mEditTextView.getText().toString());
    screen.folderDialog.mEditTextView.setText("Lab reports 2024");
    ShadowToast.reset();
    screen.folderDialog.mSaveButton.performClick();
    awaitToast(ErrorMessages.GENERIC); // the rename's request (hidden URL)

    MyReportsFragment top = screen.reportsFragment;
    list = shown(screen);
    list.getChildAt(0).findViewById(R.id.report_card).performClick();
    idle();
    assertNotSame(top, screen.reportsFragment);

    screen.markToastLayout.performClick();
    assertEquals(MyReportMarkedRecordActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

    screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_my_report_sort_by));
    idle();
    ShadowToast.reset();
    ShadowDialog.getLatestDialog().findViewById(R.id.tvSortByAtoZ).performClick();
    awaitToast(ErrorMessages.GENERIC); // the list asked again in the new order (hidden URL)
    Finger.tap(screen.categoryView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_layout));
    assertTrue(screen.categoryAdapter.getItems().get(0).isSelected()); // "All"
  }

  /** A record's category and date edited and saved (the save's reply at the network layer): its sheet shows them again. */
  @Test
  public void anEditedRecordKeepsItsNewCategoryAndDate() throws Exception {
    Context app = SignedInUser.signIn();
    AppPrefs.saveEncrypted(app, "report_category_config", "{status:'success',contents:[{app_config:{mappings:["
        + "{category_id:'6',title:'Vaccination'},{category_id:'2',title:'Prescription'}]}}]}");
    CategoryManager.registry.loadCategories();
    MyReportsActivity screen = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
    for (int i = 0; i < 50 && screen.mEmptyScreen.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      idle();
    }
    screen.presenter.onFolderLoaded(new JSONObject("{contents:[{id:11,type:2,title:'Certificate',category_id:6,"
        + "uploaded_on:'2024-02-04T20:00:00.000+05:30'}]}"), -1, -1);
    screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_my_report_gird_to_list));
    tapAction(screen, 0, "EDIT");
    screen.recordEditSheet.onCategorySelected("Prescription");
    screen.recordEditSheet.dateEditText.setText("05 Mar 2024 10:15 AM");
    Backend.replies.put("?uploaded_on", "{'status':'success'}");
    try {
      ShadowToast.reset();
      screen.recordEditSheet.saveButtonTextView.performClick();
      awaitToast(LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UPDATED"));
    } finally {
      Backend.replies.remove("?uploaded_on");
    }
    tapAction(screen, 0, "EDIT");
    assertEquals("Prescription", screen.recordEditSheet.categoryName.getText().toString());
    assertEquals("05 Mar 2024 10:15 AM", screen.recordEditSheet.dateEditText.getText().toString());
  }

  /** Search results with a record that has no date: the list shows the dated record under its date. */
  @Test
  public void searchResultsWithAnUndatedRecordListTheDatedOne() throws Exception {
    SignedInUser.signIn();
    FolderItem dated = new FolderItem();
    dated.setId(11);
    dated.setType(2);
    dated.setTitle("Blood test");
    dated.setDate(new Date(1700000000000L));
    FolderItem undated = new FolderItem();
    undated.setId(12);
    undated.setType(2);
    undated.setTitle("X-ray");
    Context screen = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
    RecyclerView results = new RecyclerView(screen);
    results.setLayoutManager(new LinearLayoutManager(screen));
    results.setAdapter(new MyReportSearchFilterListAdapter(screen, Arrays.asList(dated, undated), null));
    laidOut(results);
    assertEquals(2, results.getChildCount()); // the date and the dated record
    assertEquals("Blood test", text(results.getChildAt(1), R.id.report_search_title));
  }

  /** The record row's options open its item sheet; the row of that action is tapped. */
  private static void tapAction(MyReportsActivity screen, String action) {
    tapAction(screen, 1, action);
  }

  private static void tapAction(MyReportsActivity screen, int item, String action) {
    shown(screen).getChildAt(item).findViewById(R.id.report_linear_options).performClick();
    idle();
    RecyclerView actions = laidOut(screen.itemOptionsSheet.getView().findViewById(R.id.rv_action_items));
    for (int i = 0; i < actions.getChildCount(); i++) {
      View row = actions.getChildAt(i);
      if (action.equals(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString())) {
        row.performClick();
      }
    }
    idle();
  }

  private static void awaitToast(String text) throws InterruptedException {
    for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      idle();
    }
    assertEquals(text, ShadowToast.getTextOfLatestToast());
  }

  private static RecyclerView shown(MyReportsActivity screen) {
    idle();
    return laidOut(screen.reportsFragment.mRecyclerView);
  }

  private static RecyclerView laidOut(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  private static String text(View cell, int id) {
    return ((TextView) cell.findViewById(id)).getText().toString();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
