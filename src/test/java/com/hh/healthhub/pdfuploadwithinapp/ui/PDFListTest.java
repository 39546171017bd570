/*
 * Writes one PDF and one text file into the Download folder of shared storage. It then builds and
 * shows the PDF list activity and drains the main looper. Only the PDF should get a row, and
 * clicking that row should start the upload activity with the file's path as the intent data.
 */
package com.hh.healthhub.pdfuploadwithinapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.PDFUploadActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device's PDF list, opened as the first commit's records home launches it (no category): a
 * PDF in shared storage is listed, and tapping it hands it to the PDF upload screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFListTest {

  @Test
  public void aPdfOnTheDeviceIsListedAndGoesToTheUploadScreen() throws Exception {
    File pdf = new File(Environment.getExternalStorageDirectory(), "Download/lab.pdf");
    pdf.getParentFile().mkdirs();
    Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
    // The text file sits beside the PDF, so the one-row count below also shows that files other
    // than the PDF are left out.
    Files.write(new File(pdf.getParentFile(), "notes.txt").toPath(), "x".getBytes());

    // visible() attaches the window, so the RecyclerView gets laid out and getChildAt(0) returns a
    // real row.
    PDFListActivity list = Robolectric.buildActivity(PDFListActivity.class).setup().visible().get();
    // Runs work queued on the paused main looper, so the rows exist before the adapter is read.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    assertEquals(1, rows.getAdapter().getItemCount());
    assertEquals("lab.pdf", ((TextView) rows.getChildAt(0).findViewById(R.id.pdf_file_name)).getText().toString());

    rows.getChildAt(0).performClick();
    Intent upload = shadowOf(list).getNextStartedActivity();
    assertEquals(PDFUploadActivity.class.getName(), upload.getComponent().getClassName());
    assertEquals(pdf.getPath(), upload.getData().getPath());
  }
}
