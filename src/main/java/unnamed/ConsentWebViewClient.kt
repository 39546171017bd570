package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/** Web client of the consent (terms) page: reports loading start and end to its listener. */
class ConsentWebViewClient(private val listener: ConsentWebListener) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onLoadingChanged(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onLoadingChanged(false)
        listener.onPageFinished()
    }
}
