/*
 * Registers a content provider under the MediaStore authority so the gallery's image query returns
 * three rows, then opens CustomGalleryActivity with an upload limit of 20. The test waits for the
 * adapter to fill, clicks two cells and the done button, and checks the Uris in the result intent.
 * The provider writes small real files, so each row's path exists on disk.
 */
package com.hh.healthhub.utils.multiple_image_pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery as My Reports opens it (a limit of 20 images): the device's images are listed, two
 * are tapped and the done button hands their content Uris back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

  /** The device's media store holding three photos. */
  public static class Photos extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Uri, selection and order are ignored, and values are placed by position, so they line up
     * with the projection only if it asks for the path column first and the id second.
     */
    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor rows = new MatrixCursor(columns);
      // Ids 11 to 13 become the Uri suffixes checked at the end.
      for (int id = 11; id <= 13; id++) {
        rows.addRow(new Object[] {photo(id + ".jpg"), id});
      }
      return rows;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @Test
  public void twoPickedImagesGoBackToTheCaller() throws Exception {
    ProviderInfo media = new ProviderInfo();
    media.authority = MediaStore.AUTHORITY;
    // Attaching the provider to the MediaStore authority routes resolver queries for media Uris to
    // Photos.
    Robolectric.buildContentProvider(Photos.class).create(media);
    // Granting read access lets the activity's storage permission check pass before it loads
    // images.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

    Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomGalleryActivity.class)
        .putExtra("image_upload_count_key", 20);
    CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, open).setup().get();
    // Polls up to 50 times at 100 ms, about 5 s, idling the main looper each time so results
    // posted from other threads are delivered. It stops as soon as the adapter has rows.
    for (int i = 0; i < 50 && gallery.adapter.getCount() == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(3, gallery.adapter.getCount());
    // getView with a null convertView builds a fresh cell, and clicking positions 0 and 2 picks
    // ids 11 and 13.
    gallery.adapter.getView(0, null, gallery.gridView).performClick();
    gallery.adapter.getView(2, null, gallery.gridView).performClick();
    gallery.doneButton.performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    ArrayList<String> picked = shadowOf(gallery).getResultIntent().getStringArrayListExtra("selected_image_data");
    assertEquals(2, picked.size());
    // Results come back in click order, each Uri ending in its row's id.
    assertTrue(picked.get(0).endsWith("/11") && picked.get(1).endsWith("/13"));
  }

  /**
   * Writes three bytes so the file is not empty, and rethrows IOException unchecked so query can
   * call this without a throws clause.
   */
  private static String photo(String name) {
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {1, 2, 3});
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    return file.getAbsolutePath();
  }
}
