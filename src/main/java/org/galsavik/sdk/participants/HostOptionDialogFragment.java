/*
 * Shows a bottom-sheet menu of host actions: raise or lower hand, toggle microphone, toggle
 * camera. setData must run before the view is created, because onViewCreated reads the stored host
 * and hand flag once to set the title, pick the visible hand row and label the mic and camera
 * rows. Each row's click handler passes the choice to the stored HostOptionListener, then
 * dismisses the dialog. View references found in the inflated layout are kept in fields that also
 * have public getters and setters.
 */
package org.galsavik.sdk.participants;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DrawableIds;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringResources;
import kotlin.jvm.internal.Intrinsics;

public final class HostOptionDialogFragment extends BottomSheetDialogFragment {
   @Nullable
   private TextView title;
   @Nullable
   private TextView raise_hand;
   @Nullable
   private TextView lower_hand;
   @Nullable
   private TextView mute_unmute;
   @Nullable
   private TextView mute_unmute_camera;
   /**
    * Decides whether the raise or the lower row is shown; stays false until setData stores the
    * caller's value.
    */
   private boolean isHandRaised = false;
   /**
    * Set only by setData; reading it or host before then throws
    * UninitializedPropertyAccessException through the Intrinsics checks below.
    */
   private HostOptionListener hostOptionListener;
   private JioParticipant host;

   @Nullable
   public final TextView getLower_hand() {
      return this.lower_hand;
   }

   @Nullable
   public final TextView getMute_unmute() {
      return this.mute_unmute;
   }

   @Nullable
   public final TextView getMute_unmute_camera() {
      return this.mute_unmute_camera;
   }

   @Nullable
   public final TextView getRaise_hand() {
      return this.raise_hand;
   }

   @Nullable
   public final TextView getTitle() {
      return this.title;
   }

   @Override
   @SuppressLint({"CutPasteId"})
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates without attaching to container; the dialog attaches the returned view itself.
      return inflater.inflate(LayoutResources.dialog_host_option, container, false);
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // findViewById returns null for an id absent from the layout, so each later use of these
      // fields is null-checked.
      this.title = view.findViewById(IdResources.title);
      this.raise_hand = view.findViewById(IdResources.raise_hand);
      this.lower_hand = view.findViewById(IdResources.lower_hand);
      this.mute_unmute = view.findViewById(IdResources.mute_unmute);
      this.mute_unmute_camera = view.findViewById(IdResources.mute_unmute_camera);
      TextView textView = this.title;
      if (textView != null) {
         JioParticipant participant = this.host;
         if (participant == null) {
            // Throws when setData has not run, so the null assignment that follows is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("host");
            participant = null;
         }

         String name = participant.name;
         String titleText = name;
         if (name == null) {
            // A host with a null name is titled "Host".
            titleText = "Host";
         }

         textView.setText(titleText);
      }

      // Exactly one of raise_hand and lower_hand is shown.
      if (this.isHandRaised) {
         textView = this.raise_hand;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }

         textView = this.lower_hand;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }
      } else {
         textView = this.raise_hand;
         if (textView != null) {
            textView.setVisibility(View.VISIBLE);
         }

         textView = this.lower_hand;
         if (textView != null) {
            textView.setVisibility(View.GONE);
         }
      }

      JioParticipant host = this.host;
      JioParticipant micHost;
      // Unlike the title step, this check does not depend on any view, so an unset host throws
      // here even if every lookup failed.
      if (this.host == null) {
         Intrinsics.throwUninitializedPropertyAccessException("host");
         micHost = null;
      } else {
         micHost = host;
      }

      // A false microphone status pairs the ummute label with the plain mic icon; true pairs
      // audio_mute with the muted-mic icon.
      if (!micHost.getMicroPhoneStatus()) {
         textView = this.mute_unmute;
         if (textView != null) {
            textView.setText((CharSequence)this.getString(StringResources.ummute));
         }

         textView = this.mute_unmute;
         if (textView != null) {
            // Puts the icon on the left of the label; the zeros leave the top, right and bottom
            // with no drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_mic, 0, 0, 0);
         }
      } else {
         textView = this.mute_unmute;
         if (textView != null) {
            textView.setText((CharSequence)this.getString(StringResources.audio_mute));
         }

         textView = this.mute_unmute;
         if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_mic_muted, 0, 0, 0);
         }
      }

      host = this.host;
      JioParticipant cameraHost;
      if (this.host == null) {
         Intrinsics.throwUninitializedPropertyAccessException("host");
         cameraHost = null;
      } else {
         cameraHost = host;
      }

      // A true camera status pairs turn_off_video with the camera-muted icon; false pairs
      // turn_on_video with the plain camera icon.
      if (cameraHost.getCameraStatus()) {
         textView = this.mute_unmute_camera;
         if (textView != null) {
            textView.setText((CharSequence)this.getString(StringResources.turn_off_video));
         }

         textView = this.mute_unmute_camera;
         if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_camera_muted, 0, 0, 0);
         }
      } else {
         textView = this.mute_unmute_camera;
         if (textView != null) {
            textView.setText((CharSequence)this.getString(StringResources.turn_on_video));
         }

         textView = this.mute_unmute_camera;
         if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_sort_camera, 0, 0, 0);
         }
      }

      textView = this.raise_hand;
      if (textView != null) {
         textView.setOnClickListener(it -> {
            // The listener is read at tap time, not when the handler is registered, so a later
            // setData call changes who receives the tap.
            HostOptionListener listener = this.hostOptionListener;
            if (listener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("hostOptionListener");
               listener = null;
            }

            listener.hostRaiseHandSelection();
            // Dismissal comes after the callback, so the listener runs while the sheet is still
            // showing; getDialog returns null when the fragment is not shown as a dialog.
            Dialog dialog = this.getDialog();
            if (dialog != null) {
               dialog.dismiss();
            }
         });
      }

      textView = this.lower_hand;
      if (textView != null) {
         textView.setOnClickListener(it -> {
            HostOptionListener listener = this.hostOptionListener;
            if (listener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("hostOptionListener");
               listener = null;
            }

            // Calls the same hostRaiseHandSelection as the raise row, since the interface has no
            // separate lower-hand callback.
            listener.hostRaiseHandSelection();
            Dialog dialog = this.getDialog();
            if (dialog != null) {
               dialog.dismiss();
            }
         });
      }

      textView = this.mute_unmute;
      if (textView != null) {
         textView.setOnClickListener(it -> {
            HostOptionListener listener = this.hostOptionListener;
            JioParticipant target = null;
            if (listener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("hostOptionListener");
               listener = null;
            }

            JioParticipant current = this.host;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("host");
            } else {
               // target stays null only when host is unset, and then the throw above fires before
               // hostMicSelection is called.
               target = current;
            }

            // Passes the host read at tap time, which can differ from the one the labels were
            // built from if setData ran again after the view was created.
            listener.hostMicSelection(target);
            Dialog dialog = this.getDialog();
            if (dialog != null) {
               dialog.dismiss();
            }
         });
      }

      textView = this.mute_unmute_camera;
      if (textView != null) {
         textView.setOnClickListener(it -> {
            HostOptionListener listener = this.hostOptionListener;
            JioParticipant target = null;
            if (listener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("hostOptionListener");
               listener = null;
            }

            JioParticipant current = this.host;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("host");
            } else {
               target = current;
            }

            // Same rule as the mic row: the current host is sent, and an unset host throws first.
            listener.hostCameraSelection(target);
            Dialog dialog = this.getDialog();
            if (dialog != null) {
               dialog.dismiss();
            }
         });
      }

   }

   /**
    * Call before the sheet is shown: onViewCreated reads host and isHandRaised only once, so a
    * later call changes what the click handlers send but not the labels or visible rows.
    */
   public final void setData(@NotNull HostOptionListener hostOptionListener, boolean isHandRaised, @NotNull JioParticipant host) {
      Intrinsics.checkNotNullParameter(hostOptionListener, "hostOptionListener");
      Intrinsics.checkNotNullParameter(host, "host");
      this.hostOptionListener = hostOptionListener;
      this.isHandRaised = isHandRaised;
      this.host = host;
   }

   /**
    * Replacing a reference after onViewCreated does not move click handlers, which stay on the
    * views found at creation.
    */
   public final void setLower_hand(@Nullable TextView lower_hand) {
      this.lower_hand = lower_hand;
   }

   public final void setMute_unmute(@Nullable TextView mute_unmute) {
      this.mute_unmute = mute_unmute;
   }

   public final void setMute_unmute_camera(@Nullable TextView mute_unmute_camera) {
      this.mute_unmute_camera = mute_unmute_camera;
   }

   public final void setRaise_hand(@Nullable TextView raise_hand) {
      this.raise_hand = raise_hand;
   }

   public final void setTitle(@Nullable TextView title) {
      this.title = title;
   }

   public void _$_clearFindViewByIdCache() {
   }

   /**
    * The public no-argument constructor lets the fragment manager create the fragment; host and
    * listener come only from setData.
    */
   public HostOptionDialogFragment() {
   }
}
