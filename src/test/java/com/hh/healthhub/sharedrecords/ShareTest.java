package com.hh.healthhub.sharedrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myconsult.ui.consultationdetail.SharedRecordsWithDoctorActivity;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.Attribute;
import unnamed.AttributeView;
import unnamed.FolderItem;

/**
 * Sharing records: a record shared from My Reports opens the share screen (the contacts to share
 * with); My Account's health-data sharing (out of the app, behind a passcode) opens; the records
 * shared with a consultation's doctor open for that doctor (their list is a request with a hidden
 * URL).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

  @Test
  public void recordsShareWithContactsAndADoctor() throws Exception {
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

    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    account.openHealthDataSharing();
    Activity outOfApp = Robolectric.buildActivity(HealthDataSharingActivity.class,
        shadowOf(account).getNextStartedActivity()).setup().get();
    assertEquals("HEALTH_DATA_SHARE", ((TextView) outOfApp.findViewById(R.id.toolbar_title)).getText().toString());

    Intent fromConsultation = new Intent(RuntimeEnvironment.getApplication(), SharedRecordsWithDoctorActivity.class)
        .putExtra("appointment_id", 21).putExtra("doctor_name", "Dr. Rao").putExtra("APPOINTMENT_STATUS", "completed");
    SharedRecordsWithDoctorActivity withDoctor =
        Robolectric.buildActivity(SharedRecordsWithDoctorActivity.class, fromConsultation).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(withDoctor.isFinishing());
    assertEquals("Dr. Rao", withDoctor.doctorName);
  }
}
