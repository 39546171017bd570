/*
 * Web view client that keeps navigation inside the WebView it serves and logs page start, load
 * errors and page finish under the tag given at construction.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.libraries.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class WhiteBoardWebViewClient extends WebViewClient {

    @NotNull
    public final String tag;

    public WhiteBoardWebViewClient(@NotNull String tagx) {
        this.tag = tagx;
    }

    // Keeps every navigation inside this WebView.
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest) {
        // If webView is null, nothing loads, but true is still returned, so the navigation is
        // cancelled in both cases.
        if (webView != null) {
            webView.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
        }
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(@Nullable WebView webView, @Nullable String url, @Nullable Bitmap favicon) {
        Logger.info(this.tag, "showWhiteBoard() onPageStarted() ");
        super.onPageStarted(webView, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
        // Logs after the default handling has run. The error's details are not logged, and no
        // reload is attempted.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        Logger.info(this.tag, "showWhiteBoard() onReceivedError ");
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(@NotNull WebView view, @NotNull String url) {
        // Both arguments are checked; a null view or url throws before the default handling runs.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        Logger.info(this.tag, "showWhiteBoard() onPageFinished() ");
    }
}
