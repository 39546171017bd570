package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.HttpURLConnection

/**
 * Web client of the health survey page. It tells the listener when a page has loaded, and whether
 * the survey's session has expired: an unauthorized answer to the page itself means it has.
 */
class SurveyWebViewClient(private val listener: Listener) : WebViewClient() {

    interface Listener {
        fun onPageLoaded()

        fun onSessionResult(isSessionExpired: Boolean)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageLoaded()
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            listener.onSessionResult(errorResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
        }
    }
}
