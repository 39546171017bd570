/*
 * Static helpers for Android views, text and images used across the SDK. loadPhoto drives an
 * avatar: it writes initials into a TextView, shows it, hides the ImageView, and swaps the two
 * only once Coil delivers a circular image; visible and gone are the switches that it and its
 * callbacks share. compressInputImage decodes a content Uri through MediaStore, scales large
 * images down with scaleToFit, and rethrows decode failures unchecked through sneakyThrow. The
 * other helpers each wrap a platform call for text watching, HTML stripping, click throttling or
 * window input mode.
 */
package org.galsavik.sdk.common.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.PreferenceHelper;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.common.helper.DefaultPrefHelper;

import kotlin.jvm.functions.Function1;
import coil.target.Target;
import kotlin.text.StringsKt;
import androidx.core.text.HtmlCompat;
import coil.transform.CircleCropTransformation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import coil.request.CachePolicy;
import coil.ImageLoader;
import coil.request.ImageRequest;

public final class ExtenstionKt {
    
    /**
     * Returns false for null, empty or whitespace-only text and true otherwise; for example "  a "
     * trims to "a" and passes, while "   " trims to an empty string and fails.
     */
    public static final boolean isValidAndNotEmpty(@Nullable String text) {
        if (text == null) return false;
        if ((StringsKt.trim(text).toString().length() == 0)) {
            return false;
        } else {
            return StringsKt.trim(text).toString().length() > 0;
        }
    }
    
    /**
     * Returns the loader that was handed the request, or null when the url is skipped or building
     * the request throws. The initials are always shown first, so a skipped url, a slow load and a
     * failed load all leave them in place.
     */
    @Nullable
    public static final ImageLoader loadPhoto(@NotNull final ImageView imageView, @NotNull final String url, @NotNull final TextView initialText, @NotNull String fullLocalName, @Nullable final String suffix) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(initialText, "initialText");
        Intrinsics.checkNotNullParameter(fullLocalName, "fullLocalName");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PreferenceHelper.Companion.getInstance(context);
        String fullName = fullLocalName;
        // An empty name falls back to the user's stored first and last name.
        if ((fullName.length() == 0)) {
            PrefHelper prefHelper = DefaultPrefHelper.getInstance(context);
            fullName = HelperUtility.getFullNameOfLocalSyncContact(prefHelper.getName(), prefHelper.getLastName(), imageView.getContext());
        }
        HelperUtility helperUtility = HelperUtility.INSTANCE;
        // Initials come from the resolved full name; when none can be derived, the TextView is
        // given null and the oval styling step is skipped.
        String myName = helperUtility.getFirstLastCharName(fullName);
        initialText.setText(myName);
        if (myName != null) {
            Context ovalContext = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(ovalContext, "context");
            helperUtility.setTextInOval(ovalContext, initialText, myName);
        }
        visible(initialText);
        gone(imageView);
        if ((((url.length() > 0)) && StringsKt.contains(url, "http", false)) || StringsKt.contains(url, "storage", false)) {
            try {
                Context loaderContext = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(loaderContext, "context");
                ImageLoader imageLoader = new ImageLoader.Builder(loaderContext).crossfade(true).build();
                // A url containing "storage" that does not start with "http" is loaded as a local
                // File path.
                Object data = StringsKt.contains(url, "storage", false) && !url.startsWith("http") ? new File(url) : url;
                Context requestContext = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(requestContext, "context");
                imageLoader.enqueue(new ImageRequest.Builder(requestContext)
                        .data(data)
                        .transformations(new CircleCropTransformation())
                        .memoryCacheKey(url + suffix)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .target(new Target() {
                            // While the load runs the initials stay in front, and onError returns
                            // to that same state, so a failed fetch leaves the initials showing.
                            @Override
                            public void onStart(@Nullable Drawable drawable) {
                                gone(imageView);
                                visible(initialText);
                            }

                            @Override
                            public void onError(@Nullable Drawable drawable) {
                                gone(imageView);
                                visible(initialText);
                            }

                            @Override
                            public void onSuccess(@NotNull Drawable result) {
                                Intrinsics.checkNotNullParameter(result, "result");
                                imageView.setImageDrawable(result);
                                visible(imageView);
                                gone(initialText);
                            }
                        })
                        .build());
                return imageLoader;
            } catch (Exception e) {
                // Failures while building or enqueuing the request are logged and reported as
                // null; load errors after enqueueing arrive through onError instead.
                Log.INSTANCE.e("LoadPhoto", "exception =" + e.getLocalizedMessage());
                return null;
            }
        }
        return null;
    }
    
    /**
     * Calls body with the whole current text on every change, converted with String.valueOf. Each
     * call adds another watcher, so calling it twice on one field runs both bodies per edit.
     */
    public static final void observeTextChange(@NotNull EditText editText, final @NotNull Function1<? super String, Unit> body) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                body.invoke(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {

            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

            }
        });
    }
    
    /**
     * Flag 0 is the legacy parsing mode; markup is dropped and entities are decoded, so "<b>a
     * &amp; b</b>" becomes "a & b".
     */
    @NotNull
    public static final String parseHtml(@NotNull String html) {
        Intrinsics.checkNotNullParameter(html, "<this>");
        return HtmlCompat.fromHtml(html, 0).toString();
    }
    
    /**
     * Disables the view at once and re-enables it 1000 ms later through a runnable posted to the
     * view's message queue; a null view is ignored.
     */
    public static final void preventDoubleClick(@Nullable View view) {
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(() -> {
                enableAgain(view);
            }, (long)1000);
        }
    }
    
    private static final void enableAgain(View view) {
        view.setEnabled(true);
    }
    
    public static final int getSoftInputMode(@NotNull Window $this$softInputMode) {
        Intrinsics.checkNotNullParameter($this$softInputMode, "<this>");
        return $this$softInputMode.getAttributes().softInputMode;
    }
    
    public static final void visible(@NotNull View $this$visible) {
        Intrinsics.checkNotNullParameter($this$visible, "<this>");
        $this$visible.setVisibility(View.VISIBLE);
    }
    
    public static final void gone(@NotNull View $this$gone) {
        Intrinsics.checkNotNullParameter($this$gone, "<this>");
        $this$gone.setVisibility(View.GONE);
    }
    
    /**
     * INVISIBLE hides the view but keeps its layout space, whereas gone also frees that space.
     */
    public static final void invisible(@NotNull View $this$invisible) {
        Intrinsics.checkNotNullParameter($this$invisible, "<this>");
        $this$invisible.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Returns a full first decode, replaced by a scaled copy when the second decode succeeds. Both
     * sides over 2048 are scaled to fit within 1024x1280, keeping the aspect ratio. For example
     * 4000x3000 gives 1024x768 and 3000x1000 gives 1920x640. A side of exactly 2048 matches no branch, so the
     * first decode is returned as is.
     */
    @NotNull
    public static final Bitmap compressInputImage(@Nullable Uri $this$compressInputImage, @NotNull Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // This first decode sits outside the inner try, so a Uri that cannot be read fails the
            // whole call instead of producing a fallback.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), $this$compressInputImage);
            try {
                // A second decode supplies the source for scaling; if that decode or the scaling
                // throws, the error is logged and the unscaled first decode is returned.
                Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), $this$compressInputImage);
                if ((sourceBitmap.getWidth() > 2048) && (sourceBitmap.getHeight() > 2048)) {
                    bitmap = scaleToFit(sourceBitmap, 1024, 1280);
                } else if (sourceBitmap.getWidth() > 2048 && sourceBitmap.getHeight() < 2048) {
                    bitmap = scaleToFit(sourceBitmap, 1920, 1200);
                } else if (sourceBitmap.getWidth() < 2048 && sourceBitmap.getHeight() > 2048) {
                    bitmap = scaleToFit(sourceBitmap, 1024, 1280);
                } else if (sourceBitmap.getWidth() < 2048 && sourceBitmap.getHeight() < 2048) {
                    // Images under 2048 on both sides go through createScaledBitmap at their own
                    // size, so their dimensions do not change.
                    bitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), true);
                }
            }
            catch (Exception e) {
                Log.i("profilePicture", "error while compressing " + e.getLocalizedMessage() + e);
            }
            Intrinsics.checkNotNullExpressionValue(bitmap, "dpBitmap");
            return bitmap;
        } catch (Throwable throwable) {
            // Any throwable, including a checked one from getBitmap, is rethrown as is; the
            // leading throw is there only because sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Scales the bitmap to fit within maxWidth x maxHeight while keeping its aspect ratio
    private static Bitmap scaleToFit(Bitmap source, int maxWidth, int maxHeight) {
        // Example: fitting 3000x4000 into 1024x1280 gives scales of about 0.341 and 0.32; the
        // smaller one wins, so the result is 960x1280. Math.max keeps each side at least one pixel
        // for extreme ratios.
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    // Rethrows checked exceptions unchanged without declaring them on the public signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // throwable pass without a throws clause.
        throw (T) thrown;
    }
}
