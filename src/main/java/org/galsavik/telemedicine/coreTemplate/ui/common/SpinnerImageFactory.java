/*
 * Creates the spinner ImageView for the progress dialog: it sets the spinner drawable and starts
 * that drawable when it is an AnimationDrawable. A single shared instance is passed to
 * AndroidView, which calls it with the context for the new view.
 */
package org.galsavik.telemedicine.coreTemplate.ui.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

import unnamed.DrawableRes2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SpinnerImageFactory extends Lambda<ImageView> implements Function1<Context, ImageView> {
    public static final SpinnerImageFactory INSTANCE = new SpinnerImageFactory();

    @Override
    @NotNull
    public final ImageView invoke(@NotNull Context context) {
        ImageView view = new ImageView(context);
        view.setImageResource(DrawableRes2.spinner);
        // A null or non-animated drawable fails the instanceof test, so the image is shown but not
        // started.
        Drawable drawable = view.getDrawable();
        AnimationDrawable animation;
        if (drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
        } else {
            animation = null;
        }
        // Starts the spinner when the drawable is animated.
        if (animation != null) {
            animation.start();
        }
        return view;
    }

    public SpinnerImageFactory() {
        super(1);
    }
}
