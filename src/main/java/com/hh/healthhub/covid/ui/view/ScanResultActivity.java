/*
 * Shows the result of checking a person's pass. The pass comes either from the Intent or from the
 * server. onCreate reads the extras into fields and binds the views with the details hidden. It
 * then fills the screen from a passed-in GeneratePassResponseModel, or starts TokenPassTask for a
 * scan or JioIdPassTask otherwise. Each task shows the loading dialog and posts a form off the
 * main thread; on the main thread it parses the reply into an AuthenticatePassResponse and hands
 * its contents to showPass, or shows a toast and finishes. Filling the screen tints the avatar
 * border, header and status bar by status colour and plays a buzzer for red or orange, and a
 * five-second timer always closes the screen with RESULT_OK.
 */
package com.hh.healthhub.covid.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.authenticatepass.AuthenticatePass;
import com.hh.healthhub.covid.model.authenticatepass.AuthenticatePassResponse;
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel;
import com.hh.healthhub.covid.model.covidpassotp.JioHHUserResponseModel;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import unnamed.JhhIdHelper;
import unnamed.StringUtils;
import unnamed.AuthException;
import unnamed.PassUtils;
import unnamed.LoadingDialog;
import unnamed.AppLogger;
import unnamed.NetworkException;
import unnamed.ScreenNames;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.ApiUrls;
import unnamed.NetworkRequestClient;
import unnamed.HttpRequest;
import unnamed.JsonResponseParser;

/**
 * Flags and ids set by readIntentExtras decide which source feeds the screen; the inner tasks
 * reach them through the static accessors at the end of the class.
 */
public class ScanResultActivity extends NewAbstractBaseActivity {
    public CircleImageView avatarView;
    public TextView lastTestDateView;
    public TextView lastTestTimeView;
    public LoadingDialog loadingDialog;
    public TextView nameView;
    public RelativeLayout rootLayout;
    public RelativeLayout headerLayout;
    /**
     * Pass token from a scan, sent as covid_token by TokenPassTask; it stays empty on the other
     * paths.
     */
    public String token = "";
    /**
     * Defaults to true, so an Intent with no extras takes the token path with an empty token.
     */
    public boolean fromScan = true;
    public boolean fromSymptomChecker = false;
    /**
     * Sent as user_jio_id by JioIdPassTask; filled from the USER_ID extra or from the Jio id of
     * the USER extra.
     */
    public String userId = "";
    /**
     * Optional: JioIdPassTask adds site_id to the request only when this is non-empty.
     */
    public String siteId = "";
    public User user;
    public TextView testNameView;
    /**
     * Boxed, but every assignment in this class stores a non-null value, so the booleanValue()
     * calls do not throw.
     */
    public Boolean fromCovidOptions = false;
    public Boolean fromIslBarcode = false;
    /**
     * Set only on the FROM_ISL_BARCODE path; showGeneratedPass does nothing while it is null.
     */
    public GeneratePassResponseModel generatedPass = null;
    public JioHHUserResponseModel userDataModel = null;

    /**
     * Fetches the pass by user id rather than by token. An empty string from doInBackground stands
     * for an auth or network failure and is handled in onPostExecute.
     */
    public class JioIdPassTask extends AsyncTask<String, Void, String> {

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            ScanResultActivity.showLoadingFromTask(ScanResultActivity.this);
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... params) {
            try {
                String url = ApiUrls.authenticatePassUrl;
                Map<String, String> reqMap = new HashMap<>();
                reqMap.put("user_jio_id", ScanResultActivity.getJioId(ScanResultActivity.this));
                reqMap.put("type", "covid_pass");
                if (!ScanResultActivity.getSiteId(ScanResultActivity.this).isEmpty()) {
                    reqMap.put("site_id", ScanResultActivity.getSiteId(ScanResultActivity.this));
                }
                UserSession.addAuthDetailsWithPrimaryUserId(reqMap);
                HttpRequest httpRequest = new HttpRequest(url, reqMap);
                NetworkRequestClient requestExecutor = new NetworkRequestClient(httpRequest);
                // Uses postRawRequest, while TokenPassTask uses postRequest.
                String rawData = requestExecutor.postRawRequest().toString();
                AppLogger.log("ScanResultActivity " + rawData);
                return rawData;
            } catch (AuthException e) {
                AppLogger.log(e.getMessage());
                return "";
            } catch (NetworkException e2) {
                AppLogger.log(e2.getMessage());
                return "";
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result) {
            // Dismissing first means every branch below leaves the dialog closed before the screen
            // finishes.
            ScanResultActivity.dismissLoadingFromTask(ScanResultActivity.this);
            String err = LocalizedStrings.getInstance().getString("SERVER_ERROR");
            // A reply that PassUtils.hasValue rejects closes the screen as cancelled, with
            // SERVER_ERROR shown.
            if (!PassUtils.hasValue(result)) {
                Toast.makeText(ScanResultActivity.this, err, Toast.LENGTH_LONG).show();
                ScanResultActivity.finishWithCancelFromTask(ScanResultActivity.this);
                return;
            }
            try {
                JsonResponseParser jsonParser = new JsonResponseParser();
                // Default toast text, used when an error reply carries no message of its own.
                String content = LocalizedStrings.getInstance().getString("TAKE_SYMPTOM_CHECKER");
                AuthenticatePassResponse passResponse = jsonParser.parse(result, AuthenticatePassResponse.class);
                if (passResponse == null) {
                    Toast.makeText(ScanResultActivity.this, err, Toast.LENGTH_LONG).show();
                    ScanResultActivity.finishWithCancelFromTask(ScanResultActivity.this);
                    return;
                }
                // An error status or missing contents shows the server message if present, else
                // TAKE_SYMPTOM_CHECKER. The text is lowercased unless the screen came from the
                // symptom checker; for example, "Pass Expired" becomes "pass expired". finish()
                // runs without setResult, so the caller gets the default cancelled result with no
                // data.
                if (passResponse.getStatus().equals("error") || passResponse.getContents() == null) {
                    if (ScanResultActivity.isFromSymptomChecker(ScanResultActivity.this)) {
                        if (PassUtils.hasValue(passResponse.getMessage())) {
                            content = passResponse.getMessage();
                        }
                    } else {
                        if (PassUtils.hasValue(passResponse.getMessage())) {
                            content = passResponse.getMessage();
                        }
                        content = content.toLowerCase();
                    }
                    Toast.makeText(ScanResultActivity.this, content, Toast.LENGTH_LONG).show();
                    ScanResultActivity.this.finish();
                    return;
                }
                ScanResultActivity.showPassFromTask(ScanResultActivity.this, passResponse.getContents());
            } catch (Exception e) {
                AppLogger.log(e.getMessage());
                String err2 = LocalizedStrings.getInstance().getString("SERVER_ERROR");
                Toast.makeText(ScanResultActivity.this, err2, Toast.LENGTH_LONG).show();
                ScanResultActivity.this.finish();
            }
        }
    }

    /**
     * Checks connectivity first; offline, no request is made and the screen closes as cancelled.
     */
    public final void fetchPassByJioId() {
        if (AppUtils2.isNetworkConnected(this)) {
            // The task ignores its parameters, so an empty array is passed.
            new JioIdPassTask().execute(new String[0]);
            return;
        }
        String err = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        Toast.makeText(this, err, Toast.LENGTH_LONG).show();
        finishWithCancel();
    }

    /**
     * Shows only if not already showing and the activity is not finishing, so repeated calls and
     * late task callbacks do nothing.
     */
    public final void showLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * Same guards as showLoading, so dismissing after the activity began finishing is skipped.
     */
    public final void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * The auto-finish and the back button both close the screen with this result.
     */
    public final void finishWithSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * This is used for connectivity and server failures.
     */
    public final void finishWithCancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    // Closes the screen with a success result five seconds after it opens.
    public final void scheduleAutoFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ScanResultActivity.this.finishWithSuccess();
            }
        }, 5000L);
    }

    /**
     * Must run after setContentView and before showPass or showGeneratedPass, which write into the
     * views bound here.
     */
    public final void initViews() {
        this.loadingDialog = new LoadingDialog(this);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlRootView);
        this.nameView = (TextView) findViewById(R.id.tvName);
        this.testNameView = (TextView) findViewById(R.id.tvTestName);
        this.lastTestDateView = (TextView) findViewById(R.id.tvLastTestDate);
        this.lastTestTimeView = (TextView) findViewById(R.id.tvLastTestTime);
        // The field labels take their text from LocalizedStrings at runtime.
        TextView tvNameTitle = (TextView) findViewById(R.id.tvNameTitle);
        TextView tvtestNameTitle = (TextView) findViewById(R.id.tvLastTestNameTitle);
        TextView tvLastTestDateTitle = (TextView) findViewById(R.id.tvLastTestDateTitle);
        TextView tvLastTestTimeTitle = (TextView) findViewById(R.id.tvLastTestTimeTitle);
        tvNameTitle.setText(LocalizedStrings.getInstance().getString("NAME"));
        tvtestNameTitle.setText(LocalizedStrings.getInstance().getString("TEST_NAME"));
        tvLastTestDateTitle.setText(LocalizedStrings.getInstance().getString("LAST_TEST_DATE"));
        tvLastTestTimeTitle.setText(LocalizedStrings.getInstance().getString("TEST_TIME"));
        this.avatarView = (CircleImageView) findViewById(R.id.imageViewAvatar);
        ImageView back = (ImageView) findViewById(R.id.ivBack);
        this.headerLayout = (RelativeLayout) findViewById(R.id.rlHeader);
        // The pass details stay hidden until showPass or showGeneratedPass
        // sets visibility to 0 (VISIBLE).
        this.rootLayout.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onBackClick(view);
            }
        });
    }

    /**
     * Back gives the same success result as the timer.
     */
    private void onBackClick(View view) {
        finishWithSuccess();
    }

    /**
     * The mere presence of FROM_ISL_BARCODE picks the first branch, and every other extra is then
     * ignored. If its value is false, fromIslBarcode stays false and fromScan keeps its default
     * true, so onCreate fetches by token with an empty token.
     */
    public final void readIntentExtras() {
        if (getIntent().hasExtra("FROM_ISL_BARCODE")) {
            this.fromIslBarcode = Boolean.valueOf(getIntent().getBooleanExtra("FROM_ISL_BARCODE", false));
            if (this.fromIslBarcode.booleanValue()) {
                if (getIntent().hasExtra("AUTHENTICATION_GENERATED_PASS")) {
                    this.generatedPass = (GeneratePassResponseModel) getIntent().getParcelableExtra("AUTHENTICATION_GENERATED_PASS");
                }
                // The user model is read only when the flag is true; showGeneratedPass skips name
                // and avatar when it is absent.
                if (getIntent().hasExtra("USER_DATA_MODEL")) {
                    this.userDataModel = (JioHHUserResponseModel) getIntent().getParcelableExtra("USER_DATA_MODEL");
                    return;
                }
                return;
            }
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.fromScan = extras.getBoolean("FROM_SCAN", true);
            this.fromSymptomChecker = extras.getBoolean("FROM_SYMPTOM_CHECKER", false);
            this.fromCovidOptions = Boolean.valueOf(extras.getBoolean("FROM_COVID_OPTIONS", false));
            // fromScan takes priority over fromSymptomChecker; only when both are false is the
            // serialized User read and its Jio id copied.
            if (this.fromScan) {
                this.token = extras.getString("TOKEN", "");
            } else if (this.fromSymptomChecker) {
                this.userId = extras.getString("USER_ID", "");
            } else {
                this.user = (User) getIntent().getSerializableExtra("USER");
                User user = this.user;
                if (user != null) {
                    this.userId = user.getJioId();
                }
            }
            // Applied after the branch above, so it overrides userId and user. For example,
            // FROM_SCAN false with FROM_COVID_OPTIONS true sends the USER_ID extra, not the User's
            // Jio id. It is the only path that sets siteId.
            if (this.fromCovidOptions.booleanValue()) {
                this.userId = extras.getString("USER_ID", "");
                this.siteId = extras.getString("SITE_ID", "");
                this.user = (User) getIntent().getSerializableExtra("USER");
            }
        }
    }

    /**
     * Verifies a scanned token with the server, then shows the resulting pass the same way
     * JioIdPassTask does.
     */
    public class TokenPassTask extends AsyncTask<String, Void, String> {

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            ScanResultActivity.showLoadingFromTask(ScanResultActivity.this);
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... params) {
            try {
                String verifyUrl = ApiUrls.verifyPassTokenUrl;
                Map<String, String> reqMap = new HashMap<>();
                // Sends the signed-in session's user id alongside the scanned token.
                reqMap.put("user_id", UserSession.userId);
                reqMap.put("type", "covid_pass");
                reqMap.put("covid_token", ScanResultActivity.getToken(ScanResultActivity.this));
                UserSession.addAuthDetails(reqMap);
                HttpRequest httpRequest = new HttpRequest(verifyUrl, reqMap);
                NetworkRequestClient requestExecutor = new NetworkRequestClient(httpRequest);
                String rawData = requestExecutor.postRequest().toString();
                AppLogger.log("ScanResultActivity " + rawData);
                return rawData;
            } catch (AuthException e) {
                AppLogger.log(e.getMessage());
                return "";
            } catch (NetworkException e2) {
                AppLogger.log(e2.getMessage());
                return "";
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result) {
            ScanResultActivity.dismissLoadingFromTask(ScanResultActivity.this);
            // Failure here shows COULD_NOT_AUTHORIZE_PASS instead of SERVER_ERROR.
            if (!PassUtils.hasValue(result)) {
                String err = LocalizedStrings.getInstance().getString("COULD_NOT_AUTHORIZE_PASS");
                Toast.makeText(ScanResultActivity.this, err, Toast.LENGTH_LONG).show();
                ScanResultActivity.finishWithCancelFromTask(ScanResultActivity.this);
                return;
            }
            try {
                JsonResponseParser jsonParser = new JsonResponseParser();
                AuthenticatePassResponse passResponse = jsonParser.parse(result, AuthenticatePassResponse.class);
                // Unlike JioIdPassTask, the status field is not read; only the presence of
                // contents decides. Every failure here sets a cancelled result.
                if (passResponse != null && passResponse.getContents() != null) {
                    ScanResultActivity.showPassFromTask(ScanResultActivity.this, passResponse.getContents());
                } else {
                    Toast.makeText(ScanResultActivity.this, LocalizedStrings.getInstance().getString("SERVER_ERROR"), Toast.LENGTH_LONG).show();
                    ScanResultActivity.finishWithCancelFromTask(ScanResultActivity.this);
                }
            } catch (Exception e) {
                AppLogger.log(e.getMessage());
                Toast.makeText(ScanResultActivity.this, LocalizedStrings.getInstance().getString("SERVER_ERROR"), Toast.LENGTH_LONG).show();
                ScanResultActivity.finishWithCancelFromTask(ScanResultActivity.this);
            }
        }
    }

    public final void fetchPassByToken() {
        if (AppUtils2.isNetworkConnected(this)) {
            new TokenPassTask().execute(new String[0]);
            return;
        }
        String err = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        Toast.makeText(this, err, Toast.LENGTH_LONG).show();
        finishWithCancel();
    }

    /**
     * Chooses the request by how the screen was opened: token for a scan, user id for anything
     * else.
     */
    public final void fetchPass() {
        if (this.fromScan) {
            fetchPassByToken();
        } else {
            fetchPassByJioId();
        }
    }

    /**
     * A missing or false isValid shows COULD_NOT_AUTHORIZE_PASS and finishes without a result,
     * before the details become visible.
     */
    public final void showPass(AuthenticatePass pass) {
        if (pass.getIsValid() == null || !pass.getIsValid().booleanValue()) {
            Toast.makeText(this, LocalizedStrings.getInstance().getString("COULD_NOT_AUTHORIZE_PASS"), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ScreenNames.logScreen(85);
        this.rootLayout.setVisibility(View.VISIBLE);
        // Defaults to a single space when the server sends no name.
        String name = " ";
        if (pass.getUserName() != null) {
            name = pass.getUserName();
        }
        this.nameView.setText(name);
        // Date and time both come from the same lastUpdatedDate string, formatted two ways.
        if (PassUtils.hasValue(pass.getLastUpdatedDate())) {
            String date = pass.getLastUpdatedDate();
            this.lastTestDateView.setText(PassUtils.formatDate(date));
            this.lastTestTimeView.setText(PassUtils.formatTime(date));
        }
        if (PassUtils.hasValue(pass.getLastUpdatedTest())) {
            this.testNameView.setText(pass.getLastUpdatedTest());
        }
        int normalSize = 4;
        if (StringUtils.hasText(pass.getUserImageUrl()) && pass.getUserImageUrl().startsWith("http")) {
            normalSize = 3;
        }
        if (StringUtils.hasText(pass.getUserImageUrl())) {
            // The view is reset before each load.
            ImageLoaderHelper.reset(this.avatarView);
            ImageLoaderHelper.load(pass.getUserImageUrl(), this.avatarView, ImageLoaderHelper.createOptions(normalSize));
        }
        if (PassUtils.hasValue(pass.getStatus())) {
            applyStatusTheme(this.avatarView, this.headerLayout, pass.getStatus());
        }
        playStatusSound(pass);
    }

    /**
     * Matches green, orange or red case-insensitively; any other status leaves border, header and
     * status bar unchanged. Each branch uses one color resource for both the border and the status
     * bar.
     */
    public final void applyStatusTheme(CircleImageView circleImageView, RelativeLayout view, String status) {
        if (status.equalsIgnoreCase("green")) {
            circleImageView.setBorderColor(getResources().getColor(R.color.avatar_green_border));
            view.setBackgroundResource(R.drawable.green_curve_top);
            setStatusBarColor(getResources().getColor(R.color.avatar_green_border));
            return;
        }
        if (status.equalsIgnoreCase("orange")) {
            circleImageView.setBorderColor(getResources().getColor(R.color.avatar_orange_border));
            view.setBackgroundResource(R.drawable.orange_curve_top);
            setStatusBarColor(getResources().getColor(R.color.avatar_orange_border));
            return;
        }
        if (status.equalsIgnoreCase("red")) {
            circleImageView.setBorderColor(getResources().getColor(R.color.avatar_red_border));
            view.setBackgroundResource(R.drawable.red_curve_top);
            setStatusBarColor(getResources().getColor(R.color.avatar_red_border));
        }
    }

    /**
     * Red plays buzzer_red and orange plays buzzer_orange; green, other values and an empty status
     * play nothing.
     */
    public final void playStatusSound(AuthenticatePass pass) {
        if (!PassUtils.hasValue(pass.getStatus())) {
            return;
        }
        String status = pass.getStatus();
        if (status.equalsIgnoreCase("red") || status.equalsIgnoreCase("orange")) {
            int rawResId = status.equalsIgnoreCase("red") ? R.raw.buzzer_red : R.raw.buzzer_orange;
            playBuzzer(rawResId);
        }
    }

    /** Plays the buzzer once; its player is released when it ends. */
    private void playBuzzer(int rawResId) {
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), rawResId);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    /**
     * Unlike showPass, there is no validity check. The name comes from userDataModel rather than
     * the pass, and no request is made.
     */
    public final void showGeneratedPass() {
        if (this.generatedPass != null) {
            ScreenNames.logScreen(85);
            this.rootLayout.setVisibility(View.VISIBLE);
            if (PassUtils.hasValue(this.generatedPass.getLastUpdatedDate())) {
                String date = this.generatedPass.getLastUpdatedDate();
                this.lastTestDateView.setText(PassUtils.formatDate(date));
                this.lastTestTimeView.setText(PassUtils.formatTime(date));
            }
            if (PassUtils.hasValue(this.generatedPass.getLastUpdatedTest())) {
                this.testNameView.setText(this.generatedPass.getLastUpdatedTest());
            }
            if (this.userDataModel != null) {
                this.nameView.setText(this.userDataModel.getName());
                int normalSize = 4;
                if (StringUtils.hasText(this.userDataModel.getProfileImageUrl()) && this.userDataModel.getProfileImageUrl().startsWith("http")) {
                    normalSize = 3;
                }
                if (StringUtils.hasText(this.userDataModel.getProfileImageUrl())) {
                    ImageLoaderHelper.reset(this.avatarView);
                    // The image URL is the profile URL with the formatted JHH id appended.
                    ImageLoaderHelper.load(this.userDataModel.getProfileImageUrl() + JhhIdHelper.formatJhhId(this.userDataModel.getJhhId()), this.avatarView, ImageLoaderHelper.createOptions(normalSize));
                }
            }
            // Theme and buzzer follow the same rules as applyStatusTheme and playStatusSound,
            // applied to passStatus.
            if (PassUtils.hasValue(this.generatedPass.getPassStatus())) {
                applyStatusTheme(this.avatarView, this.headerLayout, this.generatedPass.getPassStatus());
                String status = this.generatedPass.getPassStatus();
                if (status.equalsIgnoreCase("red") || status.equalsIgnoreCase("orange")) {
                    int rawResId = status.equalsIgnoreCase("red") ? R.raw.buzzer_red : R.raw.buzzer_orange;
                    playBuzzer(rawResId);
                }
            }
        }
    }

    /**
     * Order matters: extras must set the flags before initViews binds the views, and both must
     * finish before the pass is shown or fetched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        readIntentExtras();
        initViews();
        if (this.fromIslBarcode.booleanValue()) {
            showGeneratedPass();
        } else {
            fetchPass();
        }
        // Started after the fetch begins, so the screen closes five seconds later whether or not a
        // reply has arrived.
        scheduleAutoFinish();
    }

    public final void setStatusBarColor(int color) {
        Window window = getWindow();
        // Integer.MIN_VALUE is the high bit 0x80000000, the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // window flag; setStatusBarColor only takes effect with that flag set.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
    }

    // Accessors used by the background tasks.
    public static void showLoadingFromTask(ScanResultActivity scanResultActivity) {
        scanResultActivity.showLoading();
    }

    /**
     * Read by TokenPassTask as covid_token.
     */
    public static String getToken(ScanResultActivity scanResultActivity) {
        return scanResultActivity.token;
    }

    public static void dismissLoadingFromTask(ScanResultActivity scanResultActivity) {
        scanResultActivity.dismissLoading();
    }

    public static void finishWithCancelFromTask(ScanResultActivity scanResultActivity) {
        scanResultActivity.finishWithCancel();
    }

    public static void showPassFromTask(ScanResultActivity scanResultActivity, AuthenticatePass contents) {
        scanResultActivity.showPass(contents);
    }

    /**
     * Returns userId, which JioIdPassTask sends as user_jio_id.
     */
    public static String getJioId(ScanResultActivity scanResultActivity) {
        return scanResultActivity.userId;
    }

    /**
     * An empty value leaves site_id out of the request.
     */
    public static String getSiteId(ScanResultActivity scanResultActivity) {
        return scanResultActivity.siteId;
    }

    /**
     * Decides whether the error toast in JioIdPassTask is lowercased.
     */
    public static boolean isFromSymptomChecker(ScanResultActivity scanResultActivity) {
        return scanResultActivity.fromSymptomChecker;
    }
}
