/*
 * Exercises the COVID pass scanner, the vaccination appointment details and QR screens, and the
 * pass-site list under Robolectric, and checks that a parsed verify-user reply can be written with
 * Java serialization. Screens are chained by reading the Intent each one started from its shadow
 * and building the next activity from it. Where the data would come from the camera or the
 * network, the test feeds values in directly: a decoded barcode through the scanner's callback, a
 * Gson-parsed pass through showPass, a parsed consultation into the view model's LiveData, and
 * parsed sites into the list adapter. Waits on requests poll for a toast in real time while idling
 * the main looper.
 */
package com.hh.healthhub.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.covid.model.authenticatepass.AuthenticatePass;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;
import com.hh.healthhub.covid.model.verifyuser.VerfiyCovidUserResponse;
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity;
import com.hh.healthhub.covid.ui.view.ScanResultActivity;
import com.hh.healthhub.covid.ui.view.ScannerActivity;
import com.hh.healthhub.covid.ui.view.SymptomCheckerPromptActivity;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationQRCodeActivity;
import com.journeyapps.barcodescanner.BarcodeResult;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;
import unnamed.CovidSiteAdapter;
import unnamed.DeepLinkRouter;
import unnamed.HealthHubResponseParser;
import unnamed.SiteLocationRepository;
import unnamed.VaccinationViewModel;

/**
 * COVID pass and vaccination: the scanner opens from its deep link and, handed a pass's QR code
 * (the camera is a device: the test gives the decoded code), opens the scan result with the token,
 * whose authentication request has a hidden URL and ends in its error message (a valid pass as
 * the reply carries it shows its holder; its back, the symptom-checker prompt's button and the
 * scanner's back are tapped at their place); a vaccination
 * appointment's details open as the consultation lists open them (hidden URL: the test hands the
 * reply) and a booked appointment's QR button shows its code, within its border. The pass-site link opens the site
 * list (hidden URL: error toast); a site of the list's reply, tapped, opens the pass page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CovidPassTest {

  @Test
  public void aScannedPassOpensItsResultAndAnAppointmentShowsItsDetails() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_scanner_activity)));
    ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    // Idling runs whatever setup posted, and the Intent started meanwhile is taken and discarded
    // so that the next read returns the one the scan starts.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(scanner).getNextStartedActivity();

    // Only the text and format are given to the decoded result; its raw bytes, result points and
    // source image are left null.
    scanner.barcodeCallback.barcodeResult(
        new BarcodeResult(new Result("PASS-TOKEN-1", null, null, BarcodeFormat.QR_CODE), null));
    Intent toResult = shadowOf(scanner).getNextStartedActivity();
    assertEquals(ScanResultActivity.class.getName(), toResult.getComponent().getClassName());
    // The scanned text is handed on unchanged as the TOKEN extra.
    assertEquals("PASS-TOKEN-1", toResult.getStringExtra("TOKEN"));

    ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, toResult).setup().get();
    // Polls up to 50 rounds of 100 ms, idling the looper each time, until some toast appears; a
    // toast marks the end of the authentication request, and if none appears within about 5 s the
    // next assertion fails.
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(ShadowToast.getTextOfLatestToast());
    assertFalse(result.nameView.isShown()); // no pass: its details stay hidden
    // The pass is set straight into the screen from Gson-parsed JSON, bypassing the request, so
    // that the holder's details can be checked.
    result.showPass(new Gson().fromJson("{is_valid:true,user_name:'Asha',status:'green'}", AuthenticatePass.class));
    assertEquals(View.VISIBLE, result.rootLayout.getVisibility());
    assertEquals("Asha", result.nameView.getText().toString());
    Finger.tap(result.findViewById(R.id.ivBack));
    assertTrue(result.isFinishing());

    // Called directly with true and an empty response model, the scanner starts the
    // symptom-checker prompt, which is built from that Intent.
    scanner.openSymptomChecker(true, new GeneratePassResponseModel());
    SymptomCheckerPromptActivity prompt = Robolectric.buildActivity(SymptomCheckerPromptActivity.class,
        shadowOf(scanner).getNextStartedActivity()).setup().get();
    Finger.tap(prompt.findViewById(R.id.ll_take_sc));
    assertEquals(InAppWebActivity.class.getName(),
        shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    // The toolbar's second child is the view tapped as back, and the scanner finishing confirms
    // that it is.
    Finger.tap(((Toolbar) scanner.findViewById(R.id.toolbar_actionbar)).getChildAt(1));
    assertTrue(scanner.isFinishing());

    // The appointment id goes in as an int extra, the form the consultation lists use to open the
    // details screen.
    VaccinationConsultationDetailsActivity details = Robolectric.buildActivity(
        VaccinationConsultationDetailsActivity.class,
        new Intent(context, VaccinationConsultationDetailsActivity.class).putExtra("appointment_id", 12))
        .setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    TextView title = details.findViewById(R.id.toolbar_title);
    // After idling, the toolbar title must be non-empty.
    assertTrue(title.getText().length() > 0);

    // The view model is fetched through a ViewModelProvider on the details activity, so setting
    // its consultation LiveData is what the screen observes; the parsed reply includes a qr_code
    // and allows cancelling, and with it the QR button becomes visible.
    new ViewModelProvider(details).get(VaccinationViewModel.class).getConsultation().setValue(
        HealthHubResponseParser.Companion.parseConsultationDataFromContents(new JSONObject(
            "{contents:{appointment_id:12,appointment_type:10,can_cancel:true,qr_code:'VAX-12',"
                + "booked_appointment_date:'2026-12-20T00:00:00.000Z',appointment_status:{status:2},"
                + "patient_details:{name:'Asha',dob:'1990-01-01T00:00:00.000Z'},"
                + "hosiptal_details:{name:'City Centre'},appointment_document_for_doctor:[]}}")));
    View qrButton = details.findViewById(R.id.showQRCodeLayout);
    assertEquals(View.VISIBLE, qrButton.getVisibility());
    Finger.tap(qrButton);
    Intent toQr = shadowOf(details).getNextStartedActivity();
    VaccinationQRCodeActivity qr = Robolectric.buildActivity(VaccinationQRCodeActivity.class, toQr).setup().get();
    // A BitmapDrawable background shows that the code was rendered to a bitmap and set on the
    // view.
    assertTrue(qr.findViewById(R.id.qrCodeView).getBackground() instanceof BitmapDrawable);
    // Global visible rectangles put both views in window coordinates, so checking containment
    // compares like with like.
    Rect border = new Rect();
    Rect code = new Rect();
    qr.findViewById(R.id.qrCodeLayout).getGlobalVisibleRect(border);
    qr.findViewById(R.id.qrCodeView).getGlobalVisibleRect(code);
    assertTrue(border.contains(code)); // the code lies within its border
  }

  @Test
  public void aVerifiedUsersReplyCanBeKept() throws Exception {
    VerfiyCovidUserResponse reply = new Gson().fromJson("{status:'success',contents:{name:'Asha',user_id:'7',"
        + "relationship:[{name:'Ravi',jio_id:'J8'}]}}", VerfiyCovidUserResponse.class);
    new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(reply); // as a saved state or an extra keeps it
  }

  @Test
  public void aPassSiteTappedOpensThePassPageForIt() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_show_covid_pass_site)));
    CovidPassSiteLocationActivity sites =
        Robolectric.buildActivity(CovidPassSiteLocationActivity.class, intent).setup().get();
    // Same real-time poll as above: the site request ends in a toast within about 5 s, or the
    // assertion fails.
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(ShadowToast.getTextOfLatestToast());

    // The adapter's sites are replaced with the one parsed from a reply, site S7, because the
    // request itself yields no list.
    RecyclerView all = sites.findViewById(R.id.covid_pass_site_all_loc_list);
    ((CovidSiteAdapter) all.getAdapter()).replaceSites(SiteLocationRepository.parseResponse(new JSONObject(
        "{status:'success',contents:[{site_id:'S7',name:'Main gate',active:true}]}")));
    // Measuring with unspecified specs and laying out by hand makes the RecyclerView create its
    // child views, so that getChildAt(0) exists to be clicked.
    all.measure(0, 0);
    all.layout(0, 0, 1000, 1000);
    all.getChildAt(0).performClick();

    // The click starts the in-app web page with the site's id as the covid_pass_site_loc_id extra.
    Intent toPage = shadowOf(sites).getNextStartedActivity();
    assertEquals(InAppWebActivity.class.getName(), toPage.getComponent().getClassName());
    assertEquals("S7", toPage.getStringExtra("covid_pass_site_loc_id"));
    // Once the web page activity is set up from that Intent, the recent list holds exactly one
    // site.
    Robolectric.buildActivity(InAppWebActivity.class, toPage).setup();
    RecyclerView recent = sites.findViewById(R.id.covid_pass_site_recent_loc_list);
    assertEquals(1, recent.getAdapter().getItemCount());
  }
}
