package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.hh.healthhub.R;

/**
 * The view binding of lorla_nia_video, the video consultation screen (LorlaNiaVidyoActivityKT):
 * the compose view that shows the call inside video_container.
 */
public final class LorlaNiaVideoBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;

    private LorlaNiaVideoBinding(FrameLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LorlaNiaVideoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.lorla_nia_video, null, false);
        return new LorlaNiaVideoBinding((FrameLayout) root, root.findViewById(R.id.composeView));
    }
}
