package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The article page's web view: a WebView whose chrome client (VideoChromeClient) can show a
 * page's video fullscreen.
 */
public class VideoEnabledWebView extends WebView {

    private VideoChromeClient videoChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        if (client instanceof VideoChromeClient) {
            this.videoChromeClient = (VideoChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    /** True while a video is shown fullscreen. */
    public boolean isVideoFullscreen() {
        return videoChromeClient != null && videoChromeClient.isVideoFullscreen();
    }
}
