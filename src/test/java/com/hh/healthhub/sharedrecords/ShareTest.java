package com.hh.healthhub.sharedrecords;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.consultationdetail.SharedRecordsHealthDataDetailRecordPageActivity;
import com.hh.healthhub.myconsult.ui.consultationdetail.SharedRecordsWithDoctorActivity;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import com.hh.healthhub.new_activity.views.SlidingTabLayout;
import com.hh.healthhub.outsideappsharing.ui.SelectedRecordsSharingIntentActivity;
import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedFoldersListActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.Attribute;
import unnamed.AttributeView;
import unnamed.FolderItem;
import unnamed.Record2;

/**
 * Sharing records: a record shared from My Reports opens the share screen (the contacts to share
 * with); back from a shared-by-me folder opens the shared folders' two tabs; My Account's
 * health-data sharing (out of the app, behind a passcode) opens, and with the passcode on its show-passcode
 * row flips the box; the records shared with a consultation's doctor open for that doctor,
 * each cell of their grid showing its record's title from the list's reply (hidden URL); a tapped cell opens its page,
 * whose info drawer opens by a tap on its handle.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

  @Test
  public void recordsShareWithContactsFoldersAndADoctor() throws Exception {
    SignedInUser.signIn();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

    MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
    FolderItem record = new FolderItem();
    record.setId(11);
    record.setType(2);
    reports.presenter.shareItem(record);
    Intent share = shadowOf(reports).getNextStartedActivity();
    assertEquals(RecordShareActivity.class.getName(), share.getComponent().getClassName());
    RecordShareActivity contacts = Robolectric.buildActivity(RecordShareActivity.class, share).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(contacts.isFinishing());
    Attribute india = new Attribute();
    india.countryIso = "IN";
    india.countryCode = 91;
    contacts.onCountrySelected(new AttributeView(india)); // as the country list hands it on

    AppPrefs.setCompleted(true); // the records are tagged
    SharedByMeFolderDetailsActivity folder = Robolectric.buildActivity(SharedByMeFolderDetailsActivity.class,
        new Intent().putExtra("folderId", 3)).setup().get();
    folder.onBackPressed();
    SharedFoldersListActivity folders = Robolectric.buildActivity(SharedFoldersListActivity.class,
        shadowOf(folder).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper();
    assertEquals(2, ((ViewPager) folders.findViewById(R.id.pager)).getAdapter().getCount());

    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    account.openHealthDataSharing();
    Activity outOfApp = Robolectric.buildActivity(HealthDataSharingActivity.class,
        shadowOf(account).getNextStartedActivity()).setup().get();
    assertEquals("HEALTH_DATA_SHARE", ((TextView) outOfApp.findViewById(R.id.toolbar_title)).getText().toString());
    Finger.tap(outOfApp.findViewById(R.id.switch_passcode)); // passcode on: its show-passcode row flips the box
    Finger.tap(outOfApp.findViewById(R.id.showPasswordCheckboxLayout));
    assertTrue(((CheckBox) outOfApp.findViewById(R.id.showPasswordCheckbox)).isChecked());

    SignedInUser.session("token");
    String at = "'2024-03-05T10:00:00.000'";
    Backend.replies.put("", "{'status': 'success', 'contents': {'appointment_document_for_doctor': [{'image_details': {"
        + "'id': 31, 'title': 'Prescription', 'description': '', 'category_id': 1, 'status_id': 1, 'image_path': '', "
        + "'original_file_path': '', 'thumbnail_file_path': '', 'created_at': " + at + ", 'updated_at': " + at
        + ", 'uploaded_on': " + at + "}}]}}"); // the list's reply (hidden URL)
    Intent fromConsultation = new Intent(RuntimeEnvironment.getApplication(), SharedRecordsWithDoctorActivity.class)
        .putExtra("appointment_id", 21).putExtra("doctor_name", "Dr. Rao").putExtra("APPOINTMENT_STATUS", "completed");
    SharedRecordsWithDoctorActivity withDoctor =
        Robolectric.buildActivity(SharedRecordsWithDoctorActivity.class, fromConsultation).setup().get();
    waitFor(() -> withDoctor.recordGrid.getChildCount() > 0);
    Backend.replies.clear();
    assertFalse(withDoctor.isFinishing());
    assertEquals("Dr. Rao", withDoctor.doctorName);
    View cell = withDoctor.recordGrid.getChildAt(0);
    assertEquals("Prescription", ((TextView) cell.findViewById(R.id.recordTitle)).getText().toString());
    Finger.tap(cell);
    SharedRecordsHealthDataDetailRecordPageActivity page = Robolectric.buildActivity(
        SharedRecordsHealthDataDetailRecordPageActivity.class, shadowOf(withDoctor).getNextStartedActivity()).setup().get();
    Finger.tap(page.findViewById(R.id.arrow_container)); // its info drawer opens by a tap on the handle
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertTrue(page.drawer.isOpened());
    assertEquals("Prescription", ((TextView) page.findViewById(R.id.record_title)).getText().toString());
  }

  /**
   * The shared folders opened on their shared-with-me tab, as back from a folder shared with the
   * user opens them: that tab's title, not the first one's, shows as selected.
   */
  @Test
  public void sharedFoldersOpenedOnSharedWithMeMarkThatTab() throws Exception {
    SignedInUser.signIn();
    AppPrefs.setCompleted(true); // the records are tagged
    Intent back = new Intent(RuntimeEnvironment.getApplication(), SharedFoldersListActivity.class)
        .putExtra("onBackPressed", true).putExtra("Shared With Me", true); // as that folder's back sends it
    SharedFoldersListActivity folders = Robolectric.buildActivity(SharedFoldersListActivity.class, back).setup().get();
    ShadowLooper.idleMainLooper();
    assertEquals(1, ((ViewPager) folders.findViewById(R.id.pager)).getCurrentItem());
    SlidingTabLayout tabs = folders.findViewById(R.id.sliding_tabs);
    int selected = folders.getResources().getColor(R.color.text_color_gray_dark);
    int unselected = folders.getResources().getColor(R.color.text_color_gray_light);
    assertEquals(unselected, ((TextView) tabs.tabStrip.getChildAt(0)).getCurrentTextColor());
    assertEquals(selected, ((TextView) tabs.tabStrip.getChildAt(1)).getCurrentTextColor());
  }

  /**
   * An offer's order: the records picked in the offers' records list go by Share to the sharing
   * screen, which lists them; with consent ticked, Share now sends them (hidden URL) and the
   * failed request shows the error panel.
   */
  @Test
  public void recordsPickedForAnOfferAreSharedWithItsPartner() throws Exception {
    SignedInUser.signIn();
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("Blood test");
    record.setCategoryId(6);
    record.setFileTypeId(1);
    record.setUserId(7); // the signed-in user's own record
    record.setUploadedOn(1700000000000L);
    AccountRepository.getInstance(RuntimeEnvironment.getApplication()).saveRecord(record);
    AppPrefs.setCompleted(true); // the records are tagged

    SearchFilterOffersSectionActivity search = Robolectric.buildActivity(SearchFilterOffersSectionActivity.class,
        SearchFilterOffersSectionActivity.createIntent(RuntimeEnvironment.getApplication(), true)
            .putExtra("ORDER_ID", "order-5").putExtra("PARTNER_AUTH_ID", "partner-9")).setup().get();
    RecyclerView list = search.findViewById(R.id.recycler_view);
    for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
      list.measure(0, 0);
      list.layout(0, 0, 1000, 2000);
    }
    ((CheckBox) list.getChildAt(1).findViewById(R.id.chkBoxSearchFilter)).performClick();
    search.findViewById(R.id.search_filter_share_container).performClick();

    SelectedRecordsSharingIntentActivity sharing = Robolectric.buildActivity(SelectedRecordsSharingIntentActivity.class,
        shadowOf(search).getNextStartedActivity()).setup().get();
    assertEquals("partner-9", sharing.partnerAuthId);
    sharing.recyclerView.measure(0, 0);
    sharing.recyclerView.layout(0, 0, 1000, 1000);
    assertEquals("Blood test", ((TextView) sharing.recyclerView.getChildAt(0)).getText().toString());
    sharing.consentContainer.performClick();
    sharing.continueContainer.performClick();
    for (int i = 0; i < 50 && sharing.errorLayout.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(View.VISIBLE, sharing.errorLayout.getVisibility());
    assertEquals(View.GONE, sharing.shareNowLayout.getVisibility());
  }
}
