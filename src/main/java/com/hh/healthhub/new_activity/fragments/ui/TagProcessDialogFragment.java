/*
 * Shows a full-screen, non-cancelable loading dialog while tags are populated, and tells the host
 * when they are ready. showTagProcessDialog removes any dialog already under "tag_dialog" and adds
 * a new one. When its view is created, the dialog either waits for the "action_populate_tags"
 * local broadcast or, when tagging is already marked complete, notifies the host at once and
 * closes. The host gets the callback only if it implements OnTagsPopulatedListener, which is
 * captured in onAttach. The receiver is unregistered in onDestroyView.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import unnamed.AppPrefs;
import com.hh.healthhub.tags.PopulateTagsIntentService;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentActivity;

public class TagProcessDialogFragment extends DialogFragment {
    public UbuntuMediumTextView loaderTextView;
    public TagProcessDialogFragment.OnTagsPopulatedListener listener;
    public Dialog dialog;

    /**
     * Acts only when a listener exists; with none, the broadcast is ignored and the dialog stays
     * open. dismissAllowingStateLoss lets it close even after the host has saved its state.
     */
    public final BroadcastReceiver tagsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TagProcessDialogFragment.OnTagsPopulatedListener l = listener;
            if (l != null) {
                l.onTagsPopulated();
                if (dialog != null && dialog.isShowing()) {
                    // Close this dialog
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    /**
     * Removing the old dialog first keeps at most one under the tag. Both commits swallow
     * exceptions, such as IllegalStateException after state is saved, so a failed commit leaves no
     * dialog instead of crashing.
     */
    public static void showTagProcessDialog(FragmentActivity context) {
        if (context != null) {
            FragmentManager fm = context.getSupportFragmentManager();
            dismissTagProcessDialog(fm);

            TagProcessDialogFragment dialogFragment = TagProcessDialogFragment.newInstance();
            if (dialogFragment != null) {
                try {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(dialogFragment, "tag_dialog");
                    ft.commit();
                } catch (Exception ignored) {}
            }
        }
    }

    public static void dismissTagProcessDialog(FragmentManager manager) {
        if (manager != null) {
            Fragment dialog = manager.findFragmentByTag("tag_dialog");
            if (dialog != null) {
                try {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.remove(dialog);
                    ft.commit();
                } catch (Exception ignored){}
            }
        }
    }

    public static TagProcessDialogFragment newInstance() {
        return new TagProcessDialogFragment();
    }

    public final void registerReceiverIfNeeded() {
        // The receiver is registered only while AppPrefs.isCompleted() is false. Otherwise no
        // broadcast is awaited here and the dialog closes at once. The tagging pass sends it;
        // it is started unless it runs.
        if (!AppPrefs.isCompleted()) {
            registerTagReceiver();
            if (!AppPrefs.isTaggingInProgress()) {
                getActivity().startService(new Intent(getActivity(), PopulateTagsIntentService.class));
            }
        } else {
            if (listener != null) {
                listener.onTagsPopulated();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_screen_loading, container);
        loaderTextView = view.findViewById(R.id.tvLoaderText);

        setLoaderText(LocalizedStrings.get().getString("ORGANIZING_DATA_PLEASE_WAIT"));

        setCancelable(false);

        // Runs after the loader text is set; in the completed case the dialog is dismissed while
        // its view is still being created.
        registerReceiverIfNeeded();

        dialog = getDialog();
        if(AppUtils2.isLegacyMode()) {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterTagReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullScreenWindow();
    }

    /**
     * Uses the dialog captured in onCreateView, which runs before onStart, so the window is made
     * transparent and full-size each time the dialog starts.
     */
    public final void setFullScreenWindow() {
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the interface is kept; otherwise listener stays null and no
        // completion is reported.
        if (context instanceof TagProcessDialogFragment.OnTagsPopulatedListener) {
            listener = (TagProcessDialogFragment.OnTagsPopulatedListener) context;
        }
    }

    public void setLoaderText(String firstText) {
        if (loaderTextView != null) {
            loaderTextView.setVisibility(View.VISIBLE);
            loaderTextView.setText(firstText);
        }

    }

    public final void registerTagReceiver() {
        // The action string must match the one the tagging pass broadcasts through
        // LocalBroadcastManager, or the dialog never closes.
        IntentFilter filter = new IntentFilter("action_populate_tags");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tagsReceiver, filter);
    }

    public final void unregisterTagReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tagsReceiver);
    }

    public interface OnTagsPopulatedListener {
        void onTagsPopulated();
    }
}
