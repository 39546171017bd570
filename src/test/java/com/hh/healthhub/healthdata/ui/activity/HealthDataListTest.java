/*
 * Seeds a signed-in session with a category config and one stored record, then walks from the
 * record page to its list, back to the records home and into the lists again. Each screen is built
 * from the intent the previous one started. Category 6 holds the single record and category 9 has
 * none, which gives one filled list and one empty list. Records and the empty state appear
 * asynchronously, so the test polls in 100 ms steps up to 50 times. The layout helper gives views
 * a fixed 1080 by 1920 size so child counts and window positions can be read.
 */
package com.hh.healthhub.healthdata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.newActivity.activities.HealthDataActivity;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.CategoryManager;
import unnamed.Record2;

/**
 * The older records home: a record page opened from a category's list goes back to that list,
 * which shows the category's stored records; its back opens the records home, whose category row
 * opens the list again; a category without records shows its empty texts, the list below the
 * toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataListTest {

  @Test
  public void theRecordPageGoesBackToItsCategoryListAndTheRecordsHome() throws Exception {
    Context app = SignedInUser.signIn();
    // The config is lenient JSON with single quotes, holding two mappings; only the second has a
    // description, which the empty screen shows later.
    AppPrefs.saveEncrypted(app, "report_category_config",
        "{status:'success',contents:[{app_config:{mappings:[{category_id:'6',title:'Lab reports'},"
            + "{category_id:'9',title:'Prescriptions',description:'NO_PRESCRIPTIONS_YET'}]}}]}");
    // Categories are reloaded after the save so the registry reads the new config rather than
    // whatever it held before.
    CategoryManager.registry.loadCategories();
    // Id 11 matches the recordsIdArray below, and category 6 ties the record to the first mapping.
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("Blood test");
    record.setUserId(7);
    record.setStatusId(1);
    record.setCategoryId(6);
    record.setFileTypeId(1);
    record.setUploadedOn(1700000000000L);
    AccountRepository.getInstance(app).saveRecord(record);

    // Position 0 indexes recordsIdArray, and categoryId 6 is the list that back should return to.
    Intent opened = new Intent(app, HealthDataDetailRecordPageActivity.class).putExtra("recordsIdArray", new int[] {11})
        .putExtra("Position", 0).putExtra("objId", 11).putExtra("screenType", 1).putExtra("categoryId", 6);
    HealthDataDetailRecordPageActivity page = Robolectric.buildActivity(HealthDataDetailRecordPageActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Back on the page starts the category list instead of only finishing, so a started intent is
    // expected.
    page.onBackPressed();
    Intent back = shadowOf(page).getNextStartedActivity();
    HealthDataListActivity list = Robolectric.buildActivity(HealthDataListActivity.class, back).setup().get();
    // This loop only sleeps until the background load fills records, at most about 5 s, and the
    // looper is idled once afterwards.
    for (int i = 0; i < 50 && list.records.isEmpty(); i++) {
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
    // The container is measured and laid out so that its rows exist as children and can be
    // counted.
    layout(list.recordContainer);
    assertEquals(1, list.recordContainer.getChildCount());
    assertEquals(11, list.records.get(0).getRecordId());

    list.onBackPressed();
    HealthDataActivity home = Robolectric.buildActivity(HealthDataActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    GridView categories = home.findViewById(R.id.category_grid);
    layout(categories);
    // Row order follows the config's mapping order, so child 0 is the first category.
    View row = categories.getChildAt(0);
    assertEquals("Lab reports", ((TextView) row.findViewById(R.id.dashboard_item_title)).getText().toString());
    // Clicking position 0 must start the list with that mapping's category_id, 6.
    categories.performItemClick(row, 0, 0);
    Intent again = shadowOf(home).getNextStartedActivity();
    assertEquals(HealthDataListActivity.class.getName(), again.getComponent().getClassName());
    assertEquals(6, again.getIntExtra("categoryId", 0));

    // Position 1 is the second mapping, category 9, for which no record was saved.
    categories.performItemClick(categories.getChildAt(1), 1, 0);
    HealthDataListActivity empty =
        Robolectric.buildActivity(HealthDataListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    // The loop polls until the empty screen becomes visible, idling the looper each time because
    // the switch happens on the main thread.
    for (int i = 0; i < 50 && empty.emptyScreen.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("Prescriptions", ((TextView) empty.emptyScreen.findViewById(R.id.empty_screen_title)).getText().toString());
    // The description is shown as stored in the config, not translated.
    assertEquals("NO_PRESCRIPTIONS_YET",
        ((TextView) empty.emptyScreen.findViewById(R.id.empty_screen_des)).getText().toString());
    // The whole content view is laid out so the toolbar and container have real window positions.
    layout(empty.findViewById(android.R.id.content));
    View toolbar = empty.findViewById(R.id.toolbar_actionbar);
    int[] rows = new int[2];
    int[] bar = new int[2];
    empty.recordContainer.getLocationInWindow(rows);
    toolbar.getLocationInWindow(bar);
    // The container's top must not sit above the toolbar's bottom: with the toolbar at y 0 and
    // height 150, rows[1] must be at least 150.
    assertTrue(toolbar.getHeight() > 0 && rows[1] >= bar[1] + toolbar.getHeight());
  }

  /**
   * Record 99 was never saved, so the page must close itself during setup and show its raw key as
   * a toast.
   */
  @Test
  public void aRecordNoLongerStoredClosesItsPageWithAMessage() throws Exception {
    Context app = SignedInUser.signIn();
    Intent opened = new Intent(app, HealthDataDetailRecordPageActivity.class).putExtra("recordsIdArray", new int[] {99})
        .putExtra("Position", 0).putExtra("objId", 99).putExtra("screenType", 1);
    HealthDataDetailRecordPageActivity page = Robolectric.buildActivity(HealthDataDetailRecordPageActivity.class, opened).setup().get();
    assertTrue(page.isFinishing());
    assertEquals("REPORT_UNSHARED_DELETE", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Back on the records home must finish it rather than start another screen.
   */
  @Test
  public void backClosesTheRecordsHome() throws Exception {
    SignedInUser.signIn();
    HealthDataActivity home = Robolectric.buildActivity(HealthDataActivity.class).setup().get();
    home.onBackPressed();
    assertTrue(home.isFinishing());
  }

  /**
   * An exact 1080 by 1920 measure and layout forces children to be created and positioned without
   * a window.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }
}
