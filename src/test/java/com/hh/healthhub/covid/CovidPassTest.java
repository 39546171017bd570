package com.hh.healthhub.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.covid.ui.view.ScanResultActivity;
import com.hh.healthhub.covid.ui.view.ScannerActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity;
import com.journeyapps.barcodescanner.BarcodeResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.DeepLinkRouter;

/**
 * COVID pass and vaccination: the scanner opens from its deep link and, handed a pass's QR code
 * (the camera is a device: the test gives the decoded code), opens the scan result with the token,
 * whose authentication request has a hidden URL and ends in its error message; a vaccination
 * appointment's details open as the consultation lists open them and show their toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class CovidPassTest {

  @Test
  public void aScannedPassOpensItsResultAndAnAppointmentShowsItsDetails() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_scanner_activity)));
    ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(scanner).getNextStartedActivity();

    scanner.barcodeCallback.barcodeResult(
        new BarcodeResult(new Result("PASS-TOKEN-1", null, null, BarcodeFormat.QR_CODE), null));
    Intent toResult = shadowOf(scanner).getNextStartedActivity();
    assertEquals(ScanResultActivity.class.getName(), toResult.getComponent().getClassName());
    assertEquals("PASS-TOKEN-1", toResult.getStringExtra("TOKEN"));

    Robolectric.buildActivity(ScanResultActivity.class, toResult).setup();
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(ShadowToast.getTextOfLatestToast());

    VaccinationConsultationDetailsActivity details = Robolectric.buildActivity(
        VaccinationConsultationDetailsActivity.class,
        new Intent(context, VaccinationConsultationDetailsActivity.class).putExtra("appointment_id", 12))
        .setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    TextView title = details.findViewById(R.id.toolbar_title);
    assertTrue(title.getText().length() > 0);
  }
}
