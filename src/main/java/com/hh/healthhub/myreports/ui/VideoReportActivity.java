/*
 * Plays a video from the URL passed in the intent extra "video_url", full screen, with an
 * on-screen media controller. The video is prepared each time the activity starts and stopped each
 * time it stops. onPause saves the current position, and onPrepared seeks back to it, so playback
 * resumes after leaving and returning. A back press that reaches the controller closes the screen.
 * After a playback error the screen closes once VideoView reports completion.
 */
package com.hh.healthhub.myreports.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import androidx.databinding.DataBindingUtil;
import unnamed.ContentMpBinding;

public final class VideoReportActivity extends NewAbstractBaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    public ContentMpBinding binding;

    /**
     * Empty until onCreate reads the extra.
     */
    @NotNull
    public String videoUrl;
    /**
     * Position in milliseconds, taken in onPause; zero means nothing to resume.
     */
    public int playbackPosition;

    /**
     * Set only by onError and read by onCompletion, so a normal end of the video leaves the screen
     * open.
     */
    public boolean hasError;

    public VideoReportActivity() {
        this.videoUrl = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContentMpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent() != null) {
            // requireNonNull throws when the extra is missing, so callers must always supply the
            // URL.
            videoUrl = Objects.requireNonNull(getIntent().getStringExtra("video_url"));
        }

        // Only a back key-down is taken over here, so it finishes the activity; every other key
        // keeps the controller's default handling.
        MediaController mediaController = new MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        };
        mediaController.setAnchorView(binding.videoView); //for onscreen media controller use
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setOnErrorListener(this);
        binding.videoView.setOnCompletionListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, because stopVideo in onStop stops playback and a new start has to
        // set the URI again.
        prepareVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVideo();
    }

    public final void prepareVideo() {
        binding.loadingView.setVisibility(View.VISIBLE);
        final Uri uri = Uri.parse(this.videoUrl);
        binding.videoView.setVideoURI(uri);
        // Preparation runs asynchronously, so seeking and starting wait for this callback rather
        // than following setVideoURI.
        binding.videoView.setOnPreparedListener(mp -> {
            onPrepared(this, mp);
        });
    }

    public final void stopVideo() {
        binding.videoView.stopPlayback();
    }

    // Resumes from the saved position, or from the first millisecond on a fresh start
    public static final void onPrepared(VideoReportActivity activity, MediaPlayer mediaPlayer) {
        activity.binding.loadingView.setVisibility(View.GONE);
        // Example: paused at 42000 ms, the video seeks to 42000 on return and continues from
        // there.
        if (activity.playbackPosition > 0) {
            activity.binding.videoView.seekTo(activity.playbackPosition);
        } else {
            activity.binding.videoView.seekTo(1);
        }
        activity.binding.videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause comes before onStop, so the position is read while the player still holds it.
        playbackPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public boolean onError(@Nullable MediaPlayer mediaPlayer, int what, int extra) {
        hasError = true;
        // Returning false keeps VideoView's default error handling, which ends by calling the
        // completion listener; the flag lets onCompletion close the screen.
        return false;
    }

    @Override
    public void onCompletion(@Nullable MediaPlayer mediaPlayer) {
        // Completion after an error finishes the activity.
        if (hasError) {
            finish();
        }
    }
}
