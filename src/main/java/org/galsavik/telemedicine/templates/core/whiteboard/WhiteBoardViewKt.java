/*
 * Draws the whiteboard share screen with Jetpack Compose. WhiteBoardView builds a Scaffold with a
 * white background, a sharing bar shown only to hosts and co-hosts, a banner, and a content area
 * that LoadWhiteboardWebView fills with an embedded WebView. The WebView opens the whiteboard URL
 * from the view model's share state and passes any download the page starts to
 * HelperUtility.downLoadFile, which runs on the given coroutine scope. Each composable function
 * opens a restart group, draws, closes the group, and registers a lambda that calls it again with
 * the same arguments. The change bits in each changed parameter decide which bodies may skip work
 * when Compose recomposes.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.lorlania.core.main.models.JMMeetingUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.HelperUtility;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.whiteboard.customViews.ShareTopBarKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SurfaceKt;


/**
 * Holds the composable entry points as static methods and keeps no state of its own.
 */
public final class WhiteBoardViewKt {
    /**
     * Every argument except composer and changed is checked non-null first. changed carries the
     * caller's change bits, and its modifier bits are passed on to the web view through
     * WebViewContainerView.
     */
    @SuppressLint({"UnusedMaterial3ScaffoldPaddingParameter"})
    public static final void WhiteBoardView(@NotNull Modifier modifier, @NotNull final CoreTemplateViewModel coreTemplateViewModel, @NotNull final JMMeetingUser localUserInfo, @NotNull final CoroutineScope viewModelScope, @NotNull final ComponentActivity activity, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(localUserInfo, "localUserInfo");
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Opens the restart group that endRestartGroup closes below. The same key is reused for
        // the trace event, so traces name this function.
        Composer startRestartGroup = composer.startRestartGroup(833296920);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(833296920, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardView (WhiteBoardView.kt:30)");
        }
        // Passed to Scaffold as the background colour.
        long background = ColorValue.white();
        // Body for the sharing bar. It keeps the local user and the view model, so the label and
        // the stop action read the share state as it is each time the body runs.
        final class WhiteBoardTopBarContent extends Lambda implements Function2 {
            public final JMMeetingUser localUserInfo;
            public final CoreTemplateViewModel coreTemplateViewModel;

            public WhiteBoardTopBarContent(JMMeetingUser localUserInfo, CoreTemplateViewModel coreTemplateViewModel) {
                super(2);
                this.localUserInfo = localUserInfo;
                this.coreTemplateViewModel = coreTemplateViewModel;
            }

            @Override
            public Object invoke(Object composer3, Object changed) {
                // Generic entry that Compose calls. It unboxes the change bits, delegates to the
                // typed invoke and returns Unit.
                invoke((Composer) composer3, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer3, int changed) {
                // When the change bits report no new input and the composer is skipping, the
                // previous output is kept and the body does not run.
                if ((changed & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1030207452, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardView.<anonymous> (WhiteBoardView.kt:38)");
                }
                // Only a host or co-host sees the bar; for anyone else this body draws nothing.
                // The label formats is_sharing_whiteboard with the screen share user name, and
                // pressing stop runs WhiteBoardShareStopAction against the same view model.
                if (this.localUserInfo.isHost() || this.localUserInfo.isCoHost()) {
                    ShareTopBarKt.ShareScreenTopBar_FHprtrg(StringResources_androidKt.stringResource(R.string.is_sharing_whiteboard, new Object[]{this.coreTemplateViewModel.getShareScreenState().getValue().getScreenShareUserName()}, composer3, 64), null, new WhiteBoardShareStopAction(this.coreTemplateViewModel), null, 0L, null, composer3, 0, 58);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // Body that draws the whiteboard share banner from the view model. It takes no other
        // input.
        final class BannerView extends Lambda implements Function2 {
            public final CoreTemplateViewModel coreTemplateViewModel;

            public BannerView(CoreTemplateViewModel coreTemplateViewModel) {
                super(2);
                this.coreTemplateViewModel = coreTemplateViewModel;
            }

            @Override
            public Object invoke(Object composer3, Object changed) {
                invoke((Composer) composer3, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer3, int changed) {
                // Same skip rule as the sharing bar's body.
                if ((changed & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2009977827, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardView.<anonymous> (WhiteBoardView.kt:50)");
                }
                WhiteBoardStopBannerKt.WhiteBoardShareBanner(this.coreTemplateViewModel, composer3, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // Content body that receives the Scaffold's PaddingValues and draws the web view inside
        // them. dirty holds the outer call's change bits so that the modifier's bits can be moved
        // to its position in LoadWhiteboardWebView.
        final class WebViewContainerView extends Lambda implements Function3 {
            public final CoreTemplateViewModel coreTemplateViewModel;
            public final Modifier modifier;
            public final CoroutineScope viewModelScope;
            public final ComponentActivity activity;
            public final int dirty;

            public WebViewContainerView(CoreTemplateViewModel coreTemplateViewModel, Modifier modifier, CoroutineScope viewModelScope, ComponentActivity activity, int dirty) {
                super(3);
                this.coreTemplateViewModel = coreTemplateViewModel;
                this.modifier = modifier;
                this.viewModelScope = viewModelScope;
                this.activity = activity;
                this.dirty = dirty;
            }

            @Override
            public Object invoke(Object paddingValues, Object composer3, Object changed) {
                invoke((PaddingValues) paddingValues, (Composer) composer3, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            /**
             * it is the padding supplied by the Scaffold; a null value throws before anything is
             * drawn.
             */
            public final void invoke(@NotNull PaddingValues it, @Nullable Composer composer3, int changed) {
                Intrinsics.checkNotNullParameter(it, "it");
                // When the caller left the padding's change bits unset, the composer is asked
                // directly: 4 marks the padding as changed and 2 marks it as the same as last
                // time.
                if ((changed & 14) == 0) {
                    changed |= composer3.changed(it) ? 4 : 2;
                }
                // Skips only when the padding is reported unchanged and the composer allows
                // skipping. A new padding makes LoadWhiteboardWebView run again.
                if ((changed & 91) == 18 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-176526489, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardView.<anonymous> (WhiteBoardView.kt:49)");
                }
                // Passes the modifier's change bits of the outer call and the padding's change bits on to the web view.
                WhiteBoardViewKt.LoadWhiteboardWebView(this.coreTemplateViewModel, this.modifier, this.viewModelScope, this.activity, it, composer3, this.dirty << 3 & 112 | 4616 | changed << 12 & 57344);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // Each body is wrapped with the same key as its trace event and marked as tracked, so
        // Compose can recompose it on its own. All three capture the arguments of this call.
        Function2 composableLambda = (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 1030207452, true, new WhiteBoardTopBarContent(localUserInfo, coreTemplateViewModel));
        Function2 composableLambda2 = (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, -2009977827, true, new BannerView(coreTemplateViewModel));
        Function3 composableLambda3 = (Function3) ComposableLambdaKt.composableLambda(startRestartGroup, -176526489, true, new WebViewContainerView(coreTemplateViewModel, modifier, viewModelScope, activity, changed));
        // Scaffold receives the bar, the banner, the background and the content body. Its other
        // positional arguments are null or zero.
        SurfaceKt.Scaffold(null, composableLambda, composableLambda2, null, null, 0, background, 0L, null, composableLambda3, startRestartGroup, 806879664, 441);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null result means Compose kept no restart scope for this call, so nothing is
        // registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Compose calls this lambda to recompose WhiteBoardView alone, using the arguments
            // captured here.
            final class WhiteBoardViewRestart extends Lambda implements Function2 {
                public final Modifier modifier;
                public final CoreTemplateViewModel coreTemplateViewModel;
                public final JMMeetingUser localUserInfo;
                public final CoroutineScope viewModelScope;
                public final ComponentActivity activity;
                public final int changed;

                public WhiteBoardViewRestart(Modifier modifier, CoreTemplateViewModel coreTemplateViewModel, JMMeetingUser localUserInfo, CoroutineScope viewModelScope, ComponentActivity activity, int changed) {
                    super(2);
                    this.modifier = modifier;
                    this.coreTemplateViewModel = coreTemplateViewModel;
                    this.localUserInfo = localUserInfo;
                    this.viewModelScope = viewModelScope;
                    this.activity = activity;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer3, Object changed) {
                    invoke((Composer) composer3, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer3, int changed) {
                    // Setting the lowest change bit marks the rerun as forced, so it does not
                    // skip.
                    WhiteBoardViewKt.WhiteBoardView(this.modifier, this.coreTemplateViewModel, this.localUserInfo, this.viewModelScope, this.activity, composer3, this.changed | 1);
                }
            }
            // Registers the lambda with the changed bits this call received.
            endRestartGroup.updateScope(new WhiteBoardViewRestart(modifier, coreTemplateViewModel, localUserInfo, viewModelScope, activity, changed));
        }
    }

    /**
     * Hosts the whiteboard page in an AndroidView. paddingValues, supplied by WebViewContainerView
     * from the Scaffold's content body, is applied to modifier through PaddingKt.padding before
     * the view is sized.
     */
    public static final void LoadWhiteboardWebView(@NotNull final CoreTemplateViewModel coreTemplateViewModel, @NotNull final Modifier modifier, @NotNull final CoroutineScope viewModelScope, @NotNull final ComponentActivity activity, @NotNull final PaddingValues paddingValues, @Nullable Composer composer, int changed) {
        // Log tag passed to the WebViewClient.
        final String tag = "WhiteBoardView";
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        Composer startRestartGroup = composer.startRestartGroup(1305272388);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1305272388, changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.LoadWhiteboardWebView (WhiteBoardView.kt:56)");
        }
        // Holder for the latest download's details. A new holder is made on each run of this
        // function, and the download listener keeps the holder from the run that built the
        // WebView.
        final Ref.ObjectRef<DownloadListenerData> ref = new Ref.ObjectRef<>();
        // Factory passed to AndroidView. It builds and configures the WebView, loads the
        // whiteboard URL and routes downloads to startDownload.
        final class WebViewFactory extends Lambda<WebView> implements Function1<Context, WebView> {
            public final CoreTemplateViewModel coreTemplateViewModel;
            public final String tag;
            public final Ref.ObjectRef<DownloadListenerData> downloadListenerData;
            public final ComponentActivity activity;
            public final CoroutineScope viewModelScope;

            public WebViewFactory(CoreTemplateViewModel coreTemplateViewModel, String tag, Ref.ObjectRef<DownloadListenerData> downloadListenerData, ComponentActivity activity, CoroutineScope viewModelScope) {
                super(1);
                this.coreTemplateViewModel = coreTemplateViewModel;
                this.tag = tag;
                this.downloadListenerData = downloadListenerData;
                this.activity = activity;
                this.viewModelScope = viewModelScope;
            }

            @Override
            @NotNull
            public final WebView invoke(@NotNull Context it) {
                // AndroidView calls the factory when it creates the view. No update callback is
                // given, so the URL read here is loaded only then, and a later change to the share
                // URL does not reload the page.
                Intrinsics.checkNotNullParameter(it, "it");
                WebView webView = new WebView(it);
                final CoreTemplateViewModel coreTemplateViewModel2 = this.coreTemplateViewModel;
                String tag = this.tag;
                final Ref.ObjectRef<DownloadListenerData> objectRef = this.downloadListenerData;
                final ComponentActivity componentActivity = this.activity;
                final CoroutineScope coroutineScope = this.viewModelScope;
                // The settings and the client are applied before loadUrl, so the first page load
                // already uses them.
                WebSettings settings = webView.getSettings();
                // Overview mode with a wide viewport zooms out to fit the page width on screen,
                // and built-in zoom lets the user zoom in. JavaScript and DOM storage are enabled
                // for the page.
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // The client keeps navigation in this view and logs page events under tag.
                webView.setWebViewClient(new WhiteBoardWebViewClient(tag));
                // The URL comes from the share state's current value. The load runs
                // asynchronously, and the view is returned straight away.
                webView.loadUrl(coreTemplateViewModel2.getShareScreenState().getValue().getWhiteBoardShareUrl());
                // Each download the page triggers goes to startDownload with the captured holder,
                // activity and scope.
                webView.setDownloadListener(new DownloadListener() {
                    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        WebViewFactory.startDownload(objectRef, componentActivity, coroutineScope, url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                });
                return webView;
            }

            /**
             * Stores the download's url, user agent, content disposition, MIME type and length in
             * the shared holder, then starts the download through HelperUtility with the
             * application context and the view model's scope. A null in any of the WebView's
             * string arguments throws before the holder is written.
             */
            private static final void startDownload(Ref.ObjectRef downloadListenerData, ComponentActivity activity2, CoroutineScope viewModelScope2, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intrinsics.checkNotNullParameter(downloadListenerData, "$downloadListenerData");
                Intrinsics.checkNotNullParameter(activity2, "$activity");
                Intrinsics.checkNotNullParameter(viewModelScope2, "$viewModelScope");
                Intrinsics.checkNotNullExpressionValue(url, "url");
                Intrinsics.checkNotNullExpressionValue(userAgent, "userAgent");
                Intrinsics.checkNotNullExpressionValue(contentDisposition, "contentDisposition");
                Intrinsics.checkNotNullExpressionValue(mimetype, "mimetype");
                // Each download replaces the previous record, so the holder keeps only the most
                // recent one.
                downloadListenerData.element = new DownloadListenerData(url, userAgent, contentDisposition, mimetype, contentLength);
                HelperUtility helperUtility = HelperUtility.INSTANCE;
                Context applicationContext = activity2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
                // Reads back the record that was just stored, so the not-null check that follows
                // holds here.
                Object element = downloadListenerData.element;
                Intrinsics.checkNotNull(element);
                helperUtility.downLoadFile(url, applicationContext, viewModelScope2, (DownloadListenerData) element);
            }
        }
        // No update callback is passed, so the configuration in the factory is applied once, when
        // the view is created.
        AndroidView_androidKt.AndroidView(new WebViewFactory(coreTemplateViewModel, tag, ref, activity, viewModelScope), PaddingKt.padding(modifier, paddingValues), null, startRestartGroup, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Compose calls this lambda to recompose LoadWhiteboardWebView alone, using the
            // captured padding and other arguments.
            final class LoadWhiteboardWebViewRestart extends Lambda implements Function2 {
                public final CoreTemplateViewModel coreTemplateViewModel;
                public final Modifier modifier;
                public final CoroutineScope viewModelScope;
                public final ComponentActivity activity;
                public final PaddingValues paddingValues;
                public final int changed;

                public LoadWhiteboardWebViewRestart(CoreTemplateViewModel coreTemplateViewModel, Modifier modifier, CoroutineScope viewModelScope, ComponentActivity activity, PaddingValues paddingValues, int changed) {
                    super(2);
                    this.coreTemplateViewModel = coreTemplateViewModel;
                    this.modifier = modifier;
                    this.viewModelScope = viewModelScope;
                    this.activity = activity;
                    this.paddingValues = paddingValues;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer2, Object changed) {
                    invoke((Composer) composer2, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer2, int changed) {
                    // Setting the lowest change bit forces the rerun instead of letting it skip.
                    WhiteBoardViewKt.LoadWhiteboardWebView(this.coreTemplateViewModel, this.modifier, this.viewModelScope, this.activity, this.paddingValues, composer2, this.changed | 1);
                }
            }
            endRestartGroup.updateScope(new LoadWhiteboardWebViewRestart(coreTemplateViewModel, modifier, viewModelScope, activity, paddingValues, changed));
        }
    }
}
