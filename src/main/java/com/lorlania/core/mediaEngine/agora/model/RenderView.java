/*
 * Holds one render target, either a SurfaceView or a TextureView, and remembers which kind was
 * last set so getView can return it as a plain View.
 */
package com.lorlania.core.mediaEngine.agora.model;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RenderView {

    @Nullable
    private SurfaceView surfaceView;

    @Nullable
    private TextureView textureView;

    private boolean useSurfaceView;

    /**
     * Any View that is not a SurfaceView is cast to TextureView, so other view types throw
     * ClassCastException. The unused slot is set to null.
     */
    public final void setView(@NotNull View value) {
        Intrinsics.checkNotNullParameter(value, "value");
        useSurfaceView = value instanceof SurfaceView;
        if (useSurfaceView) {
            this.surfaceView = (SurfaceView) value;
            this.textureView = null;
        } else {
            this.textureView = (TextureView) value;
            this.surfaceView = null;
        }
    }

    @NotNull
    public final View getView() {
        // Before any setView call both fields are null, so checkNotNull throws instead of
        // returning null.
        View view = useSurfaceView ? this.surfaceView : (View) this.textureView;
        Intrinsics.checkNotNull(view);
        return view;
    }
}
