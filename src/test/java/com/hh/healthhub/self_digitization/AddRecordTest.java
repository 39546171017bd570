/*
 * Drives the add-record screens in Robolectric by writing real image and PDF files into the app's
 * cache. Each screen is started with an intent that points at its file. The test follows each
 * started-activity intent: from the scanner to the shuffle screen to category selection, and from
 * My Reports to the PDF upload screen. After each start, idle() gives work on other threads time
 * to post its results, so later checks see the finished state.
 */
package com.hh.healthhub.self_digitization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myreports.ui.MyReportPDFUploadActivity;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.self_digitization.category_selection.HealthDataCategorySelectorActivity;
import com.hh.healthhub.self_digitization.photo_filter.view.RecordScannerActivity;
import com.hh.healthhub.self_digitization.scanner.view.RecordScannerFragment;
import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ImageCaptureHelper;

/**
 * Adding a record: a photographed page (a file the test writes) opens in the scanner, which outlines
 * the page; the kept page joins the record and the shuffle screen goes on to the category
 * selection. A PDF picked in My Reports opens in the upload screen under its file name. A file that
 * holds no picture leaves the scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRecordTest {

  /**
   * Covers two paths: a decodable page kept through the scanner, and a PDF picked in My Reports.
   */
  @Test
  public void aScannedPageAndAPickedPdfReachTheirUploadScreens() throws Exception {
    SignedInUser.signIn();
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A blank 300x400 bitmap compressed as JPEG at quality 90 gives a file that decodes to a
      // real picture.
      Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    // The extras hand the scanner the photo's file URI.
    Intent scan = new Intent(RuntimeEnvironment.getApplication(), RecordScannerActivity.class)
        .putExtra("fragment_type", 1).putExtra("image_uri", Uri.fromFile(photo));
    // visible() attaches the views and creates the options menu that is read below.
    RecordScannerActivity scanner = Robolectric.buildActivity(RecordScannerActivity.class, scan).setup().visible().get();
    idle();
    RecordScannerFragment page = (RecordScannerFragment) scanner.getSupportFragmentManager()
        .findFragmentById(R.id.record_scanner_container);
    // One point per corner of the outline drawn around the page, so four.
    assertEquals(4, page.polygonView.getPoints().size());
    // Calls the fragment's handler directly with the save item from the activity's menu, as a tap
    // on it would.
    page.onOptionsItemSelected(shadowOf(scanner).getOptionsMenu().findItem(R.id.action_save));
    idle();
    RecordShuffleActivity shuffle = Robolectric.buildActivity(RecordShuffleActivity.class,
        shadowOf(scanner).getNextStartedActivity()).setup().get();
    idle();
    // The helper's count is static state, and it should be one after the single kept page.
    assertEquals(1, ImageCaptureHelper.getImageCount());
    shuffle.findViewById(R.id.proceed_to_upload).performClick();
    assertEquals(HealthDataCategorySelectorActivity.class.getName(),
        shadowOf(shuffle).getNextStartedActivity().getComponent().getClassName());

    // The space in the name matters: the title below is expected to be the name with ".pdf"
    // removed, so "Lipid profile.pdf" becomes "Lipid profile".
    File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Lipid profile.pdf");
    try (FileOutputStream out = new FileOutputStream(pdf)) {
      // A PDF header and end marker, enough bytes for a file that looks like a PDF.
      out.write("%PDF-1.4\n%%EOF\n".getBytes());
    }
    MyReportsActivity reports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
    // The URI is passed straight in, in place of a picker's result.
    reports.uploadPdf(Uri.fromFile(pdf));
    MyReportPDFUploadActivity upload = Robolectric.buildActivity(MyReportPDFUploadActivity.class,
        shadowOf(reports).getNextStartedActivity()).setup().get();
    idle();
    assertEquals("Lipid profile", ((TextView) upload.findViewById(R.id.editable_file_title)).getText().toString());
  }

  @Test
  public void aPageThatIsNoPictureLeavesTheScanner() throws Exception {
    SignedInUser.signIn();
    File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
    try (FileOutputStream out = new FileOutputStream(notAPicture)) {
      out.write("blood sugar 110 mg/dl".getBytes()); // a file the image decoder can't read
    }
    // Robolectric normally decodes any bytes to a bitmap. With this setting the decode of this
    // file returns no picture, as on a device.
    ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device's decoder: no picture from it

    Intent scan = new Intent(RuntimeEnvironment.getApplication(), RecordScannerActivity.class)
        .putExtra("fragment_type", 1).putExtra("image_uri", Uri.fromFile(notAPicture));
    RecordScannerActivity scanner = Robolectric.buildActivity(RecordScannerActivity.class, scan).setup().visible().get();
    idle();
    // With nothing to outline, the scanner finishes itself.
    assertTrue(scanner.isFinishing());
  }

  /**
   * Ten rounds of idling the main looper, each followed by a 50 ms sleep, give about 500 ms for
   * other threads to post back and for those posts to run.
   */
  private static void idle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
  }
}
