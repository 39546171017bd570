/*
 * Finds the video view and the loading spinner in an inflated content_mp tree and keeps them with
 * the root frame. inflate never lets the inflater attach the tree; it adds the root to the parent
 * itself when asked. It then hands off to bind, which fails fast if either view is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/** View binding of layout/content_mp.xml (the report video player). */
public final class ContentMpBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ProgressBar loadingView;

    private ContentMpBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; the addView below does that instead, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.content_mp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMpBinding bind(@NonNull View rootView) {
        VideoView videoView = rootView.findViewById(R.id.videoView);
        ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
        // Throws a NullPointerException naming the layout rather than returning a binding with a
        // null field.
        if (videoView == null || loadingView == null) {
            throw new NullPointerException("Missing required view in content_mp");
        }
        // The cast requires the given root to be a FrameLayout; any other view type throws
        // ClassCastException here.
        return new ContentMpBinding((FrameLayout) rootView, videoView, loadingView);
    }
}
