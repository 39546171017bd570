/*
 * Three Robolectric tests check the background parts through shared state in AppPrefs and
 * AccountRepository. Each sets that state by writing a file, sending the connectivity broadcast or
 * saving a record, then reads it back. PopulateTagsIntentService is created with
 * Robolectric.buildService and its onHandleIntent is called directly, so the tagging pass runs to
 * its end on the test thread before the next assertion. Broadcasts and dialog changes take effect
 * only once the main looper is idled.
 */
package com.hh.healthhub.new_activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myreports.ui.MyReportMarkedRecordActivity;
import com.hh.healthhub.tags.PopulateTagsIntentService;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.Record2;

/**
 * The background parts: a file of the self-digitization folder goes to other apps as a content Uri
 * of the app's file provider, which describes it; a connectivity change marks the record queue
 * for a restart; the marked records, opened before the records are tagged, start the tagging pass
 * and wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

  @Test
  public void theFileProviderServesAScanAndConnectivityRestartsTheQueue() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File scan = new File(AppPrefs.getSelfDigitizationDir(), "page.jpg");
    // The self-digitization folder is created first, so the file can be written into it.
    scan.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(scan)) {
      // Three bytes, so the provider's SIZE column must read 3.
      out.write(new byte[] {1, 2, 3});
    }
    Uri shared = AppUtils2.getFileUri(app, scan);
    assertEquals("content", shared.getScheme());
    assertEquals("com.hh.healthhub.healthhub.provider", shared.getAuthority());
    // A null projection asks the provider for its default columns, which include the display name
    // and size.
    try (Cursor file = app.getContentResolver().query(shared, null, null, null, null)) {
      file.moveToFirst();
      assertEquals("page.jpg", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
    }

    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    // The broadcast reaches its receivers only when the main looper is idled.
    ShadowLooper.idleMainLooper();
    // The default false means a true read proves the broadcast set the flag.
    assertTrue(AppPrefs.getBooleanFromContext(app, "isStartRecordQueueRequired", false));
  }

  @Test
  public void aQueueRestartMarkedByConnectivityOutlivesATaggingPassRunOffline() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.signIn();
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
    assertTrue(AppPrefs.isStartRecordQueueRequired());

    // the network drops before the pass runs, so it requests no sync
    ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
    // Empty capabilities on the active network make the device look offline when the pass checks
    // for a network.
    shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    Intent pass = new Intent(app, PopulateTagsIntentService.class);
    // Called directly rather than started, so the pass runs now on the test thread.
    Robolectric.buildService(PopulateTagsIntentService.class, pass).create().get().onHandleIntent(pass);
    assertTrue(AppPrefs.isStartRecordQueueRequired()); // still owed to the next pass with a network
  }

  @Test
  public void markedRecordsStartTheTaggingPassAndWaitForIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.signIn();
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("Blood test");
    record.setUserId(7); // the user's own record
    AccountRepository.getInstance(app).saveRecord(record);

    // Opening the screen starts the tagging pass and shows the dialog tagged tag_dialog while the
    // screen waits for it.
    MyReportMarkedRecordActivity marked = Robolectric.buildActivity(MyReportMarkedRecordActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    assertNotNull(marked.getSupportFragmentManager().findFragmentByTag("tag_dialog"));
    // The service is only recorded as started; it runs when its onHandleIntent is called below.
    Intent pass = shadowOf(app).getNextStartedService();
    assertEquals(PopulateTagsIntentService.class.getName(), pass.getComponent().getClassName());

    Robolectric.buildService(PopulateTagsIntentService.class, pass).create().get().onHandleIntent(pass);
    // Idling lets the screen react to the finished pass before the checks.
    ShadowLooper.idleMainLooper();
    assertTrue(AppPrefs.isCompleted());
    assertFalse(AccountRepository.getCurrentInstance().getRecordLabels(record).isEmpty());
    // With the pass complete and the record labelled, the waiting dialog has been removed.
    assertNull(marked.getSupportFragmentManager().findFragmentByTag("tag_dialog"));
  }
}
