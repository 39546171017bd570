/*
 * Shows a remote web page in a video-capable WebView inside a fragment, and bridges the page to
 * app features. onCreate styles the status bar and creates the presenter. onCreateView, when
 * online, sets up the chrome client, the "hfCallback" JS bridge and the web client, reads the
 * arguments, disables caching and requests a session token. onSessionTokenReceived then loads url,
 * either as a POST carrying token form data or as a GET with device_type=2 appended. The page
 * sends requests back through onPostMessage: hand it the token, refresh the token, or compose a
 * support mail. When the chrome client enters fullscreen, the fragment launches
 * VideoRendringActivity with the current url, which a loaded YouTube resource may have replaced
 * with embed HTML. A RESULT_OK return then closes the custom view.
 */
package com.hh.healthhub.dynamic.ui.dashboard.articles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.hh.core.shared.localization.config.ConfigCRMEmailsData;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.WebViewContract;
import unnamed.DashboardPresenter;
import unnamed.DashboardPresenterImpl;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.DeviceUtils;
import unnamed.JsCallbackInterface;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.UrlConstants;
import unnamed.VideoChromeClient;
import unnamed.VideoEnabledWebView;
import timber.log.Timber;

public class WebViewFragment extends Fragment implements WebViewContract, JsCallbackInterface.Listener {

    private static final String IS_SEND_USER_DETAILS = "IS_SEND_USER_DETAILS";
    static final String IN_APP_WEB_LINK = "IN_APP_WEB_LINK";
    private static final String isCacheEnabled = "isCacheEnabled";
    private static final String TOKEN_KEY = "session-token";
    private static final String VERSION_KEY = "version_number";
    private static final String DEVICE_KEY = "device_type";
    private static final String LANG = "lang";
    /**
     * Any link containing this substring is passed to shareHelper instead of being loaded.
     */
    private final String sharekeyword = "shareviasocial";
    private ShareHelper shareHelper = null;
    /**
     * Defaults to true when the argument is absent.
     */
    boolean cacheEnabled = true;

    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the fragment is created.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;
    private DashboardPresenter presenter;
    private FragmentCallbacks listener;

    private VideoEnabledWebView webView;
    /**
     * Set from arguments. onLoadResource may replace it with generated HTML, and
     * launchVideoActivity passes whatever it then holds.
     */
    private String url = "";
    private VideoChromeClient videoChromeClient;
    /**
     * Reset in onPageStarted and set in onReceivedError, so onPageFinished only shows the page
     * when the current load had no error.
     */
    private boolean pageError;
    private boolean sendUserDetails = false;
    private ProgressBar progressBar;
    private LinearLayout progressLayout;
    private UbuntuRegularTextView statusLabel;
    private RelativeLayout parentLayout;
    private UbuntuMediumTextView networkErrorView;
    private String sessionTokenKey = "hfSessionRefresh";
    /**
     * Empty until the presenter answers; it is stored even when that answer carries an error.
     */
    private String sessionToken = "";


    /**
     * Implemented by the host activity if it wants fullscreen notices. Each change calls enter or
     * exit, then onLayoutRefresh, then onContentUpdate.
     */
    public interface FragmentCallbacks {
        void onFullscreenEnter();

        void onFullscreenExit();

        void onLayoutRefresh();

        void onContentUpdate();
    }

    public WebViewFragment() {
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResultReceived(result));
    }

    private void onActivityResultReceived(ActivityResult result) {
        // The null check covers the offline path in onCreateView, where no chrome client is ever
        // created.
        if (result.getResultCode() == Activity.RESULT_OK && videoChromeClient != null) {
            videoChromeClient.onHideCustomView();
        }
    }

    private class FragmentWebClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            // Example: a resource URL containing youtube with video_id=abc leads to url holding a
            // page that embeds youtube.com/embed/abc. Only the field changes; the WebView keeps
            // showing its current page.
            if (url.contains("youtube")) {
                try {
                    final Map<String, String> vidIds = DeepLinkRouter.parseQueryParams(view.getContext(), Uri.parse(url));
                    if (vidIds.containsKey("video_id") && StringUtils.isNotEmpty(vidIds.get("video_id"))) {
                        String videoId = vidIds.get("video_id");
                        if (StringUtils.isNotEmpty(videoId)) {
                            WebViewFragment.this.url = buildYoutubeHtml(videoId);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Timber.d(e.getMessage());
                }
            }

            // super is still called so resource loading continues normally after the inspection.
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            pageError = true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            pageError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On success the token is also pushed into the page by calling its refreshToken
            // function through a javascript: URL.
            if (isConnected() && !pageError) {
                hideProgressLayout();
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                    // Example: sessionToken "xyz" gives javascript:window.refreshToken("xyz");
                    String jsVariable = "javascript:window." + "refreshToken" + "(\"" + sessionToken + "\");";
                    webView.loadUrl(jsVariable);
                }

            } else {
                showErrorState();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (StringUtils.isNotEmpty(url) && url.contains(sharekeyword)) {
                if (shareHelper != null) {
                    shareHelper.share(url);
                }
                return true;
            } else if (StringUtils.isNotEmpty(url) && url.contains(UrlConstants.ALLOWED_URL)) {
                return false;
            } else if (url.startsWith("intent://")) {
                try {
                    final Context context = view.getContext();
                    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse(url));
                    if (intent != null) {
                        HealthHubApplication.setExternalLaunch(true);
                        context.startActivity(intent);
                    }
                } catch (UnsupportedEncodingException | DeepLinkException e) {
                    Timber.e(e);
                }
                return true;
            }

            try {
                // Any other link is handed to whichever app handles ACTION_VIEW; if none does, the
                // error is logged and the link is still consumed.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
            return true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status-bar colour is set here and again in onResume; onPause switches it to a
        // different colour.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));

        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);

        presenter = new DashboardPresenterImpl(this);
        // If the host doesn't implement FragmentCallbacks, listener stays null and fullscreen
        // changes notify no one.
        if (getActivity() instanceof FragmentCallbacks) {
            listener = (FragmentCallbacks) getActivity();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.web_view_fragment_new, container, false);
        progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        statusLabel = (UbuntuRegularTextView) view.findViewById(R.id.statusLabel);
        statusLabel.setText(LocalizedStrings.getInstance().getString("LOADING"));
        webView = (VideoEnabledWebView) view.findViewById(R.id.webview);
        parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        networkErrorView = (UbuntuMediumTextView) view.findViewById(R.id.network_error);
        // Offline, the whole content area is replaced by the error text. No WebView setup or token
        // request runs, so videoChromeClient stays null.
        boolean isConnected = AppUtils2.isNetworkAvailable(requireContext());
        if (isConnected) {
            parentLayout.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
            showProgressLayout();

            if (AppUtils2.isMixedContentSupported()) {
                this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.webView.getSettings()
                    .setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");

            final View nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
            final ViewGroup videoLayout = (ViewGroup) view.findViewById(R.id.videoLayout);

            // onProgressChanged is overridden without calling super, so progress updates do
            // nothing here.
            videoChromeClient = new VideoChromeClient(nonVideoLayout, videoLayout, null, this.webView) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };

            // Fullscreen changes reported by the chrome client go to setFullscreen.
            videoChromeClient.setFullscreenCallback(isFullscreen -> setFullscreen(isFullscreen));

            this.webView.setWebChromeClient(videoChromeClient);
            JsCallbackInterface javascriptInterface = new JsCallbackInterface(getContext());
            // Exposes the bridge to page scripts as window.hfCallback. Setting the listener routes
            // its messages to onPostMessage.
            this.webView.addJavascriptInterface(javascriptInterface, "hfCallback");
            javascriptInterface.setListener(this);
            this.webView.setWebViewClient(new FragmentWebClient());

            // Arguments must be read before the token request, because the token callback loads
            // url.
            readArguments(getArguments());
            disableAppCache();
            // The page itself is not loaded here; loading waits for onSessionTokenReceived.
            presenter.fetchSessionToken("");
            HealthHubAnalytics.getInstance().recordNamedEvent("Articles Viewed");
            AnalyticsEvents.logEvent("Footer", "Healthfeed");
            if (getActivity() != null) {
                shareHelper = new ShareHelper(getActivity());
            }
        } else {
            parentLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            networkErrorView
                    .setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }


        return view;
    }


    @Override
    public void onStatusResult(boolean result) {
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onCheckResult(boolean result) {
    }

    @Override
    public void onConsultationListReceived(ConsultationListResponse response) {
    }

    @Override
    public void onLinkedProfileReceived(LinkedProfileModel response) {
    }

    @Override
    public void onIndexPageReceived(GetIndexPageResponse response) {
    }

    @Override
    public void onActionReceived(String actionType) {
    }

    @Override
    public void onSessionExpired(Context context) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onApiError(String apiName) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onRequestFailure() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onUpdateRequired(Context context) {
    }

    @Override
    public void onPostMessage(HashMap<String, String> postMessagePayloadMap) {
        // An empty payload is ignored; any "type" other than the three cases below is also a
        // no-op.
        if (postMessagePayloadMap.isEmpty()) {
            return;
        }
        switch (postMessagePayloadMap.get("type")) {
        case "initial_token":
             String appType = UserSession.getLanguage(getActivity());

             // Example result: session-token=<token>&<hash key>&<unique
             // id>&version_number=<version>&device_type=2&lang=<lang>. It matches the POST body
             // built in onSessionTokenReceived.
             String token = "session-token="+ sessionToken + "&"  + UserSession.addHashKeyToUrl("", true, false) + "&" +
                     UserSession.addUniqueIdToUrl(getActivity(), "", true, false) + "&" + VERSION_KEY + "=" + DeviceUtils.getVersionNumber(getActivity()) +"&"
                     +"device_type=2&" + LANG + "=" + appType.trim();
             String jsVariable = "javascript:window.initToken(\"" + token + "\");";
             // Posted to the WebView so that loadUrl runs on its UI thread rather than the thread
             // delivering the bridge message.
             webView.post(() -> loadUrlOnUi(jsVariable));
             break;
        case "refresh_token":
             // The new token arrives later through onSessionTokenReceived.
             presenter.fetchSessionToken(postMessagePayloadMap.get("type"));
             break;
        case "mail":
             // The mail body is the user's account display info, set off by newlines.
             String userDetails = MyAccountActivity.getDisplayInfo(requireActivity());
             sendSupportEmail(requireContext(), "\n" + userDetails + "\n", "support@mail.example",
                         LocalizedStrings.getInstance().getString("SELECT_EMAIL_CLIENT"));
            break;

        }
    }

    /**
     * Returns without doing anything on a null context, an empty body or address, or missing CRM
     * config. Only the first config entry is used. The email argument is checked for emptiness,
     * while the recipient comes from that entry's help-support address.
     */
    public static void sendSupportEmail(Context context, String messageBody, String email, String chooseMessage) {
        if (context == null || StringUtils.isEmpty(messageBody) || StringUtils.isEmpty(email)) {
            return;
        }
        ArrayList<ConfigCRMEmailsData> syncConfigTdEmailData = LocalizedStrings.getInstance().getCrmEmails();
        if (syncConfigTdEmailData == null || syncConfigTdEmailData.isEmpty()) {
            return;
        }
        ConfigCRMEmailsData configCRMEmailsData = syncConfigTdEmailData.get(0);
        if (configCRMEmailsData == null) {
            return;
        }

        final String body = configCRMEmailsData.getBody();
        final String disclaimer = configCRMEmailsData.getDisclaimer();
        final String subjectLine = configCRMEmailsData.getSubject();
        String cdcEmail = configCRMEmailsData.getHelp_support_email();
        String crmEmail = configCRMEmailsData.getContact_us_email();
        // Example: config body "Hi", message "\ninfo\n" and disclaimer "D" give "Hi\ninfo\n\nD".
        String emailMessageBody = body + messageBody + "\n" + disclaimer;
        Intent mIntent = new Intent(Intent.ACTION_SENDTO);
        mIntent.setData(Uri.parse("mailto:"));
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subjectLine + " " + UserSession.getSubjectSuffix());
        mIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {cdcEmail});
        mIntent.putExtra(Intent.EXTRA_TEXT, emailMessageBody);


        try {
            // The chooser lets the user pick a mail app; if none can handle mailto, the failure is
            // swallowed.
            context.startActivity(Intent.createChooser(mIntent, chooseMessage));
        } catch (ActivityNotFoundException ex) {
            //do nothing
        }
    }


    @Override
    public void onSessionTokenReceived(String token, String error) {
        this.sessionToken = token;
        // With an error, the branch below pushes whatever token came back into the page. With no
        // error but an empty token, nothing loads and the progress overlay stays up.
        if (error.isEmpty()) {
            if (isConnected()) {
                if (!token.isEmpty()) {
                    String appType = UserSession.getLanguage(getActivity());
                    String postTokenData =TOKEN_KEY + "=" + sessionToken + "&" +
                                   UserSession.addHashKeyToUrl("", true, false) + "&" +
                                   UserSession.addUniqueIdToUrl(getActivity(), "", true, false) + "&" +
                                   VERSION_KEY + "=" + DeviceUtils.getVersionNumber(getActivity()) + "&" +
                                   DEVICE_KEY+"=2" + "&" +
                                   LANG + "=" + appType.trim();

                    if (url.contains("content.example")) {
                        // Hosts matching this check get the token data as a UTF-8, form-encoded
                        // POST body instead of in the URL.
                        webView.postUrl(url, EncodingUtils.getBytes(postTokenData, "UTF-8"));
                    } else {
                        String urlWithCacheKey= url;
                        if (StringUtils.isNotEmpty(urlWithCacheKey) && urlWithCacheKey.contains("?")) {
                            urlWithCacheKey += "&"+DEVICE_KEY+"=2";
                        } else {
                            urlWithCacheKey += "?"+DEVICE_KEY+"=2";
                        }

                        webView.loadUrl(urlWithCacheKey);
                    }

                }
            } else {
                showErrorState();
            }
        } else {
            String jsVariable = "javascript:window." + "refreshToken" + "(\"" + sessionToken + "\");";
            webView.loadUrl(jsVariable);
        }
    }

    /**
     * canGoBack and goBack let the host send the back key into the WebView's history before
     * leaving the fragment.
     */
    public boolean canGoBack() {
        return webView != null && this.webView.canGoBack();
    }

    public void goBack() {
        if (webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    private void loadUrlOnUi(String url) {
        webView.loadUrl(url);
    }

    private void setFullscreen(boolean fullscreen) {
        // The video activity is launched even when the fragment is detached. The window flags and
        // listener calls below need an attached activity.
        if (fullscreen) {
            launchVideoActivity();
            if (getActivity() != null) {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // Flags are OR-ed into the existing attributes so other window flags survive; the
                // exit branch clears just these two bits.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                if (listener != null) {
                    listener.onFullscreenEnter();
                    listener.onLayoutRefresh();
                    listener.onContentUpdate();
                }
            }
        } else {
            if (getActivity() != null) {
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (listener != null) {
                    listener.onFullscreenExit();
                    listener.onLayoutRefresh();
                    listener.onContentUpdate();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.color_1ECCB0));
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
    }

    /**
     * The WebView is stopped and destroyed here, so any use of webView after onDestroy is invalid.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressBar();
        destroyWebView();
        shareHelper = null;
    }

    private void destroyWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    /**
     * Missing keys keep the field defaults, and an empty link leaves url at "".
     */
    private void readArguments(Bundle data) {
        if (data != null) {
            if (data.containsKey(IS_SEND_USER_DETAILS)) {
                sendUserDetails = data.getBoolean(IS_SEND_USER_DETAILS, false);
            }
            if (data.containsKey(isCacheEnabled)) {
                cacheEnabled = data.getBoolean(isCacheEnabled, true);
            }
            if (data.containsKey(IN_APP_WEB_LINK)) {
                final String url = data.getString(IN_APP_WEB_LINK, "");
                if (StringUtils.isNotEmpty(url)) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Reports false once the fragment is detached, so late WebView callbacks fall into the error
     * path.
     */
    private boolean isConnected() {
        boolean isConnected = false;
        if (getActivity() != null) {
            isConnected = AppUtils2.isNetworkAvailable(getActivity());
        }
        return isConnected;
    }

    private void disableAppCache() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            if(webSettings  != null) {
                webSettings.setAppCacheEnabled(false);
                // LOAD_NO_CACHE makes each load go to the network rather than any cached copy.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }
    }

    /**
     * Keeps the overlay up but hides the spinner, leaving only the error text.
     */
    private void showErrorState() {
        showConnectivityError();
        showProgressLayout();
        hideProgressBar();
    }

    private void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected final void showConnectivityError() {
        // Also requires an attached activity, unlike the version in VideoRendringActivity.
        if (statusLabel != null && getActivity() != null) {
            statusLabel.setText(
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void launchVideoActivity() {
        Intent videoIntent = new Intent(getActivity(), VideoRendringActivity.class);
        // Passes the generated YouTube HTML if onLoadResource replaced url, otherwise the page
        // address. The activity loads it as HTML data either way.
        videoIntent.putExtra(IN_APP_WEB_LINK, url);
        activityLauncher.launch(videoIntent);
    }

    /**
     * The container's padding-bottom of 56.25% (9/16) keeps a 16:9 box that the absolutely
     * positioned iframe fills. The embed URL enables controls and fullscreen, and its query
     * separators are written as &amp; because they sit inside an HTML attribute.
     */
    private String buildYoutubeHtml(String videoId) {
        String html =
                "<!DOCTYPE html>" + "<html>" + " <style type=\"text/css\">\n"
                        + "  body, html, .video-wrapper {\n"
                        + "       width: 100%;\n"
                        + "       height: 100%;\n"
                        + "       margin: 0;\n"
                        + "       padding: 0;\n"
                        + "       overflow: hidden;\n"
                        + "   }\n"
                        + "   .video-wrapper {\n"
                        + "       display: flex;\n"
                        + "       align-items: center;\n"
                        + "       justify-content: center;\n"
                        + "   }\n"
                        + "   .video-container {\n"
                        + "       float: none;\n"
                        + "       clear: both;\n"
                        + "       width: 98%;\n"
                        + "       position: relative;\n"
                        + "       padding-bottom: 56.25%;\n"
                        + "       padding-top: 25px;\n"
                        + "       height: 0;\n"
                        + "       text-align: center;\n"
                        + "       margin: 0 auto;\n"
                        + "   }\n"
                        + "   .video-container iframe{\n"
                        + "           position: absolute;\n"
                        + "        top: 0;\n"
                        + "        left: 0;\n"
                        + "        width: 100%;\n"
                        + "        height: 95%;\n"
                        + "   }\n"
                        + "  </style> "

                        + "<head> "
                        + "<meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> "
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> "
                        + "<link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" "
                        + "href=\"hdpi.css\" />" + "</head> "

                        + "<body style=\"background:black;margin:0 0 0 0; padding:0 0 0 0;\"> "
                        + " <div class=\"video-wrapper\"> "
                        + "<div class=\"video-container\"> "
                        + "<iframe style=\"background:black;\" src=\""
                        + "https://www.youtube.com/embed/" + videoId
                        + "?controls=1&amp;showinfo=0&amp;rel=0&amp;modestbranding=1&amp;fs=1\" frameborder=\"0\" allowfullscreen></iframe> "
                        + "</div> "
                        + "</div>" + "</body> " + "</html>" + " ";
        return html;
    }
}
