/*
 * Scans codes with the camera, turns a scanned code into a pass through the authenticator view
 * model, and lists the user's pass history. Each onResume fetches the authenticator site and the
 * history. A CODE_128 scan, once a site is known, asks for the code's app data. A successful
 * app-data response triggers generatePass with the site id. The pass response then opens
 * ScanResultActivity or the symptom checker prompt. A QR scan goes straight to ScanResultActivity
 * with its text as a token. lastScannedText, authenticatorSite and barCodeAppData are the state
 * shared across these asynchronous steps.
 */
package com.hh.healthhub.covid.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.authenticatorhistory.AuthenticatorHistoryResponse;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassRequestModel;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.JioHHUserResponseModel;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.StringDecoder;
import unnamed.TokenComponent;
import unnamed.StringUtils;
import unnamed.ApiException;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.google.zxing.BarcodeFormat;
import unnamed.DaggerScannerComponent;
import unnamed.ResponseUtils;
import unnamed.ViewState;
import com.journeyapps.barcodescanner.BarcodeResult;
import unnamed.LoadingDialog;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.google.zxing.ResultPoint;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.Logger3;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.ApiEndpoints;
import unnamed.HistoryAdapter;
import unnamed.ErrorMessages;
import unnamed.NetworkRequestClient;
import unnamed.AuthRequest;
import unnamed.AuthenticatorViewModel;
import com.google.gson.Gson;
import unnamed.ViewModelFactory;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import unnamed.PermissionUtils2;
import unnamed.SessionStore2;
import unnamed.NetworkException;

public class ScannerActivity extends NewAbstractBaseActivity {

    /**
     * Text of the last scan that was acted on. Continuous decoding reports the same code on many
     * frames, so an equal result is ignored. Resetting it to "" lets the same code be handled
     * again.
     */
    public String lastScannedText = "";

    /**
     * Set only by a site response whose status is neither "failed" nor "error". Its site id is
     * required before a CODE_128 scan is looked up, and it goes into the pass request.
     */
    public AuthenticatorSiteResponseModel authenticatorSite = null;
    /**
     * The last successful app-data response. handleGeneratePassResponse, onNewIntent and
     * openSymptomChecker read it after the request that filled it has finished.
     */
    public BarCodeAppDataResponseModel barCodeAppData = null;
    public TextView rightToolbarText;
    public Button mobileSearchButton;
    public LoadingDialog loadingDialog;
    public DecoratedBarcodeView barcodeScanner;
    public RecyclerView historyRecyclerView;

    @Inject
    public ViewModelFactory viewModelFactory;
    public AuthenticatorViewModel viewModel;

    /**
     * Receives every result from decodeContinuous, which startScanner sets up. It filters out
     * repeats and then branches on the barcode format.
     */
    public final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(final BarcodeResult result) {
            if (result.getText() != null && !result.getText().equals(lastScannedText)) {
                Logger3.log("ScannerActivity barcodeResult result.getText() = " + result.getText());
                lastScannedText = result.getText();
                // CODE_128 scans need a server lookup. Here lastScannedText stays set while the
                // request runs, so the same code is not submitted twice.
                if (result.getBarcodeFormat().equals(BarcodeFormat.CODE_128)) {
                    // A barcode can only be resolved once the authenticator site is known; otherwise fetch it again
                    if (authenticatorSite != null && StringUtils.hasText(authenticatorSite.getSiteId())) {
                        BarCodeAppDataRequestModel requestModel = new BarCodeAppDataRequestModel(result.getText());
                        requestBarCodeAppData(requestModel);
                    } else {
                        // Cleared so that the same code, scanned again after the site has arrived,
                        // is processed instead of being ignored as a repeat.
                        lastScannedText = "";
                        AuthenticatorRequestModel authenticatorRequestModel = new AuthenticatorRequestModel(UserSession.userId);
                        requestAuthenticator(authenticatorRequestModel);

                    }
                } else if (result.getBarcodeFormat().equals(BarcodeFormat.QR_CODE)) {
                    // QR scans skip the server lookup and pass the raw text as TOKEN.
                    // lastScannedText stays set until onScanResult clears it when that activity
                    // returns.
                    Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
                    intent.putExtra("TOKEN", result.getText());
                    resultLauncher.launch(intent);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Every result goes to onScanResult.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new StartActivityForResult(), this::onScanResult);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);
        injectDependencies(this);
        initViewModel();
        observeViewModel();
        setupToolbar();
        initViews();
        setupListeners();

        checkCameraPermission();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction so its window is not left attached. The field
        // is then nulled, so showLoading and dismissLoading skip it if a late callback arrives.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Regenerates a pass for the stored app data when an intent flagged FROM_ISL_BARCODE
        // arrives. The site id comes from the intent and defaults to "". Nothing happens if no app
        // data was stored.
        if (intent != null && intent.hasExtra("FROM_ISL_BARCODE")) {

            String selectedSiteId = intent.getExtras().getString("SITE_ID", "");
            if (this.barCodeAppData != null) {
                GeneratePassRequestModel generatePassRequestModel = new GeneratePassRequestModel(this.barCodeAppData.getId(),
                        "TURNSTILES", this.barCodeAppData.getUserId(), "covid_pass", selectedSiteId);
                generatePass(generatePassRequestModel);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeScanner.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 matches the request made in checkCameraPermission. A grant starts the scanner.
        // A permanent denial shows the settings dialog, and any other denial only shows a toast.
        // All other codes go to the base class.
        if (requestCode == 101) {
            if (PermissionUtils2.allGranted(grantResults)) {
                startScanner();
            } else if (PermissionUtils2.isPermanentlyDenied(this,
                    permissions)) {
                PermissionUtils2.showPermissionSettingsDialog(this, String.format(LocalizedStrings.getInstance()
                        .getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_camera)));
            } else {
                Toast.makeText(this, "Camera Permission required for QR code scan", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger3.log("ScannerActivity onResume");
        barcodeScanner.resume();
        // Refreshes the site and the history every time the activity returns to the foreground, so
        // authenticatorSite reflects the latest server answer before the next scan.
        requestAuthenticator(new AuthenticatorRequestModel(UserSession.userId));
        fetchCovidPassHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh start allows any code, including the last one, to be scanned again.
        lastScannedText = "";
    }

    public final void checkCameraPermission() {
        if (PermissionUtils2.hasPermission(this, "android.permission.CAMERA")) {
            startScanner();
        } else {
            // The result arrives in onRequestPermissionsResult under request code 101.
            PermissionUtils2.requestPermission(this, "android.permission.CAMERA", 101);
        }
    }

    /**
     * Maps view-model states to the loading dialog. NO_INTERNET and ERROR_MSG both dismiss it and
     * show the same default error toast. POPULATED only dismisses it.
     */
    private void handleViewState(ViewState state) {
        if (state == ViewState.SHOW_LOADING) {
            showLoading();
        }
        if (state == ViewState.NO_INTERNET) {
            dismissLoading();
            AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR);
        }
        if (state == ViewState.POPULATED) {
            dismissLoading();
        }
        if (state == ViewState.ERROR_MSG) {
            dismissLoading();
            AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR);
        }
    }

    private void handleSiteResponse(AuthenticatorSiteResponseModel authenticatorSiteResponseModel) {
        // A "failed" or "error" status shows the server message and keeps any site already stored.
        // Every other status replaces the stored site.
        if (authenticatorSiteResponseModel.getStatus().equals("failed") || authenticatorSiteResponseModel.getStatus().equals("error")) {
            AppUtils2.showShortToast(this, authenticatorSiteResponseModel.getMessage());
        } else {
            this.authenticatorSite = authenticatorSiteResponseModel;
        }
    }


    private void handleBarCodeAppDataResponse(BarCodeAppDataResponseModel barCodeAppDataResponseModel) {
        // On failure the dialog is closed and lastScannedText is cleared so the same code can be
        // retried. On success the app data is kept for later steps and a pass is requested at once
        // with the current site id.
        if (barCodeAppDataResponseModel.getStatus().equals("failed") || barCodeAppDataResponseModel.getStatus().equals("error")) {
            dismissLoading();
            AppUtils2.showShortToast(this, barCodeAppDataResponseModel.getMessage());
            lastScannedText = "";
        } else {
            this.barCodeAppData = barCodeAppDataResponseModel;
            GeneratePassRequestModel generatePassRequestModel = new GeneratePassRequestModel(barCodeAppDataResponseModel.getId(),
                    "TURNSTILES", barCodeAppDataResponseModel.getUserId(), "covid_pass", authenticatorSite.getSiteId());
            generatePass(generatePassRequestModel);
        }
    }

    private void handleGeneratePassResponse(GeneratePassResponseModel generatePassResponseModel) {
        // Failures show the error message. Status "generated" opens the result screen with the
        // pass, the user data and the barcode flag. Any other status goes to the symptom checker,
        // with the API-call variant only when the error code is "Symptom Checker".
        if (generatePassResponseModel.getStatus().equals("failed") || generatePassResponseModel.getStatus().equals("error")) {
            AppUtils2.showShortToast(this, generatePassResponseModel.getErrorMessage());
        } else {
            JioHHUserResponseModel userResponseModel = this.barCodeAppData.getJioHHUserResponseModel();
            if (generatePassResponseModel.getStatus().equals("generated")) {
                Intent intent = new Intent(ScannerActivity.this, ScanResultActivity.class);
                intent.putExtra("AUTHENTICATION_GENERATED_PASS", generatePassResponseModel);
                intent.putExtra("USER_DATA_MODEL", userResponseModel);
                intent.putExtra("FROM_ISL_BARCODE", true);
                resultLauncher.launch(intent);
            } else {
                openSymptomChecker(generatePassResponseModel.getErrorCode().equals("Symptom Checker"), generatePassResponseModel);
            }
        }
    }

    /**
     * This and the two request methods below check connectivity first. Offline, they show a long
     * connectivity toast instead of calling the view model. Online, their results come back
     * through the observers registered in observeViewModel.
     */
    public final void generatePass(GeneratePassRequestModel requestModel) {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.generatePass(requestModel);
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG);
        }
    }

    public final void requestAuthenticator(AuthenticatorRequestModel authenticatorRequestModel) {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.fetchAuthenticatorSite(authenticatorRequestModel);
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG);
        }
    }

    public final void requestBarCodeAppData(BarCodeAppDataRequestModel requestModel) {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.fetchBarCodeAppData(requestModel);
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG);
        }
    }


    private void onMobileSearchClick(View view) {
        // Only the offline case has an effect here: it shows the connectivity toast.
        if (!AppUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG).show();
        }
    }


    private void onNavigationClick(View view) {
        super.onBackPressed();
    }


    /**
     * Whatever the launched activity returns, the last scan is forgotten so the same code can be
     * scanned again.
     */
    private void onScanResult(final ActivityResult result) {
        lastScannedText = "";
    }

    public void getCovidPassHistory(View view) {
        startActivity(buildHistoryIntent(this));
    }

    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        historyRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewHistory);
        mobileSearchButton = (Button) findViewById(R.id.mobileSearchButton);
        mobileSearchButton.setText(LocalizedStrings.getInstance().getString("SEARCH_BY_MOBILE_NUMBER"));
        rightToolbarText = (TextView) findViewById(R.id.toolbar_right_text);
        barcodeScanner = (DecoratedBarcodeView) findViewById(R.id.qrCodeScanner);
        ((TextView) findViewById(R.id.textViewName)).setText(LocalizedStrings.getInstance().getString("NAME"));
        ((TextView) findViewById(R.id.textViewStatus)).setText(LocalizedStrings.getInstance().getString("STATUS"));
        ((TextView) findViewById(R.id.textViewDateTime)).setText(LocalizedStrings.getInstance().getString("DATE"));
        setupRightToolbarText();
    }

    public final void startScanner() {
        // The decoder is limited to the formats in this one-element list. decodeContinuous keeps
        // feeding barcodeCallback until the view is paused in onPause.
        final List<BarcodeFormat> barcodeFormats = Collections.singletonList(BarcodeFormat.QR_CODE);
        barcodeScanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));
        barcodeScanner.initializeFromIntent(getIntent());
        barcodeScanner.decodeContinuous(barcodeCallback);
    }

    /**
     * Builds one of two intent shapes for SymptomCheckerPromptActivity. When openApiCall is true,
     * it sends the site id and prompt flag, plus user details if app data is stored. Otherwise it
     * sends the server's error message and sets the error flag, which hides the prompt screen's
     * take-checker button.
     */
    public final void openSymptomChecker(boolean openApiCall, GeneratePassResponseModel generatePassResponseModel) {
        Intent intent = new Intent(this, SymptomCheckerPromptActivity.class);
        if (openApiCall) {
            intent.putExtra("SYMPTOM_CHECKER_ERROR", false);
            intent.putExtra("SITE_ID", generatePassResponseModel.getSiteId());
            intent.putExtra("PROMPT_FOR_SYMPTOM_CHECKER", true);
            intent.putExtra("FROM_ISL_BARCODE", true);
            if (this.barCodeAppData != null) {
                JioHHUserResponseModel userResponseModel = this.barCodeAppData.getJioHHUserResponseModel();
                intent.putExtra("USER_ID", this.barCodeAppData.getUserId());
                // Concatenated into a String because SymptomCheckerPromptActivity reads AGE with
                // getString.
                intent.putExtra("AGE", "" + userResponseModel.getAge());
                User userVo = new User();
                userVo.setGender(userResponseModel.getGender());
                userVo.setEncProfile(userResponseModel.getProfileImageUrl());
                userVo.setJioId(userResponseModel.getJhhId());
                userVo.setName(userResponseModel.getName());
                // A User is assembled from the response fields because the prompt screen reads
                // USER back with getSerializableExtra.
                intent.putExtra("USER", userVo);
            }
        } else {
            intent.putExtra("PROMPT", generatePassResponseModel.getErrorMessage());
            intent.putExtra("SYMPTOM_CHECKER_ERROR", true);
            intent.putExtra("FROM_ISL_BARCODE", true);
        }
        startActivity(intent);
    }

    public final void observeViewModel() {
        // Each response stream has its own handler. These handlers carry the scan, app data, pass
        // chain forward, so the chain only advances after this registration.
        viewModel.getViewState().observe(this, this::handleViewState);
        viewModel.getSiteResponse().observe(this, this::handleSiteResponse);
        viewModel.getBarCodeAppDataResponse().observe(this, this::handleBarCodeAppDataResponse);
        viewModel.getGeneratePassResponse().observe(this, this::handleGeneratePassResponse);
    }

    public final void setupToolbar() {
        final Toolbar toolBar = findViewById(R.id.toolbar_actionbar);
        ((TextView) toolBar.findViewById(R.id.toolbar_title)).setText(LocalizedStrings.getInstance()
                .getString("SCAN_COVID19_PASS"));
        toolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolBar.setNavigationOnClickListener(this::onNavigationClick);
    }

    public final void setupListeners() {
        mobileSearchButton.setOnClickListener(this::onMobileSearchClick);
        rightToolbarText.setOnClickListener(this::getCovidPassHistory);
    }

    public final void injectDependencies(final Activity activity) {
        // The component is built from the application's app component and a new TokenComponent.
        // inject fills the @Inject fields, so this must run before initViewModel.
        DaggerScannerComponent.builder()
                .appComponent(((HealthHubApplication) activity.getApplication()).getAppComponent())
                .tokenComponent(new TokenComponent())
                .build()
                .inject(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AuthenticatorViewModel.class);
    }

    public final void setupRightToolbarText() {
        // The history entry is hidden initially, although setupListeners still attaches its click
        // handler.
        rightToolbarText.setVisibility(View.GONE);
        rightToolbarText.setBackgroundResource(R.drawable.ic_pass_history);
    }

    public final Intent buildHistoryIntent(Context context) {
        String url = buildHistoryUrl();

        Intent intent = new Intent(context, InAppWebActivity.class);
        intent.putExtra("IN_APP_WEB_LINK", url);
        intent.putExtra("IN_APP_BROWSER_TITLE", "Scan History");
        return intent;
    }

    public final String buildHistoryUrl() {
        // The query carries a source id and the user id encrypted with the session's encryption
        // key. The full URL is logged.
        String url = StringDecoder.decode("");

        String params = "source_id=SampleCareApp&" + "source_user_id=" + SessionStore2.getInstance()
                .encrypt(SessionStore2.getInstance().getEncryptionKey(), UserSession.userId);

        Logger3.log("Generated URL = " + url + "?" + params);
        return url + "?" + params;
    }

    public final void showLoading() {
        Dialog dialog = loadingDialog;
        // Guards against a missing dialog, a double show, and showing while the activity finishes.
        // dismissLoading applies the same checks in reverse.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public final void dismissLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public final void fetchCovidPassHistory() {
        if (AppUtils2.isNetworkAvailable(this)) {
            // Runs the history request off the main thread. The loader shows in onPreExecute and
            // closes in onPostExecute.
            new HistoryFetchTask().execute();
        } else {
            Toast.makeText(this, LocalizedStrings.getInstance()
                    .getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the activity's dialog and
     * list. doInBackground runs on a worker thread and only performs the network call.
     */
    public class HistoryFetchTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            // Any exception yields "". That value, like a real response, is then checked by
            // ResponseUtils.isValidResponse in onPostExecute.
            String historyResponse = "";
            try {
                String url = ApiEndpoints.AUTHENTICATOR_HISTORY_URL;
                Map<String, String> headers = new HashMap<>();
                // The history request is tagged with type covid_pass, and UserSession adds the
                // auth headers before the request is built.
                headers.put("type", "covid_pass");

                UserSession.addAuthDetails(headers);

                AuthRequest request = new AuthRequest(url, headers);
                final NetworkRequestClient getRequest = new NetworkRequestClient(request);
                historyResponse = getRequest.postRequest()
                        .toString();
                Logger3.log("ScannerActivity " + historyResponse);

            } catch (NetworkException | ApiException e) {
                Logger3.log(e.getMessage());
                return "";
            } catch (Exception e) {
                Logger3.log(e.getMessage());
                return "";
            }
            return historyResponse;
        }

        @Override
        public void onPostExecute(String response) {
            dismissLoading();
            if (ResponseUtils.isValidResponse(response)) {
                try {
                    final AuthenticatorHistoryResponse authenticatorHistoryResponse = new Gson()
                            .fromJson(response, AuthenticatorHistoryResponse.class);
                    // The list is filled only when the parsed response, its contents and its
                    // history are all non-null. Every other outcome, including a parse exception,
                    // shows the same history error toast.
                    if (authenticatorHistoryResponse != null
                            && authenticatorHistoryResponse.getContents() != null && authenticatorHistoryResponse
                            .getContents().getHistory() != null) {
                        historyRecyclerView.setLayoutManager(new LinearLayoutManager(ScannerActivity.this));
                        historyRecyclerView.setAdapter(new HistoryAdapter(authenticatorHistoryResponse.getContents().getHistory()));

                    } else {
                        Toast.makeText(ScannerActivity.this, LocalizedStrings.getInstance()
                                .getString("AUTHENTICATOR_HISTORY_ERROR"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                    Logger3.log(e.getMessage());
                    Toast.makeText(ScannerActivity.this, LocalizedStrings.getInstance()
                            .getString("AUTHENTICATOR_HISTORY_ERROR"), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ScannerActivity.this, LocalizedStrings.getInstance()
                        .getString("AUTHENTICATOR_HISTORY_ERROR"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();

        }
    }
}
