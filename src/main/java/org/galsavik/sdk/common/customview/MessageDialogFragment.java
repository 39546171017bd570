/*
 * A bottom sheet dialog that shows one text string taken from its arguments under the key
 * EXTRA_TEXT_TO_SHOW. Before adding itself to a FragmentManager, show sets two private
 * DialogFragment flags through reflection. It then commits an add transaction that tolerates state
 * loss. Instances come from Companion.newInstance, which sets no arguments, so callers must supply
 * them for any text to appear.
 */
package org.galsavik.sdk.common.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.FragmentTransaction;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StyleResources;

public final class MessageDialogFragment extends BottomSheetDialogFragment {

    public static final long DISMISS_DIALOG_SECONDS = 2500L;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /** Companion.newInstance as the Kotlin callers reach it. */
    public static MessageDialogFragment newInstance() {
        return Companion.newInstance();
    }

    @NotNull
    public static final String EXTRA_TEXT_TO_SHOW = "EXTRA_TEXT_TO_SHOW";

    @NotNull
    public static final String TAG = "ComingSoonDialogFragment";

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The normal style, with the custom bottom sheet theme applied.
        this.setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Nullable
    public android.view.View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery attaches the returned view.
        View view = inflater.inflate(LayoutResources.dialog_message, container, false);
        View comingSoonView = view.findViewById(IdResources.tv_coming_soon);
        // Throws ClassCastException if the id names a view that is not a TextView, and a missing
        // id leads to NullPointerException at setText.
        TextView textView = (TextView) comingSoonView;
        Bundle arguments = this.getArguments();
        // Missing arguments or a missing key give null, which leaves the text view empty.
        textView.setText(arguments == null ? null : arguments.getString("EXTRA_TEXT_TO_SHOW"));
        return view;
    }

    public void _$_clearFindViewByIdCache() {
    }

    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        try {
            // Mark the dialog as shown through DialogFragment's private fields before adding it
            Class<?> superclass = this.getClass().getSuperclass();
            Class<?> dialogFragmentClass;
            Class<?> grandSuperclass;
            // The class is final, so this walk always goes MessageDialogFragment,
            // BottomSheetDialogFragment, AppCompatDialogFragment, DialogFragment, whose declared
            // fields are looked up next.
            if (superclass != null && (grandSuperclass = superclass.getSuperclass()) != null) {
                dialogFragmentClass = grandSuperclass.getSuperclass();
            } else {
                dialogFragmentClass = null;
            }

            // getDeclaredField throws NoSuchFieldException if either field is absent, and the
            // catch below then skips the transaction, so the dialog is silently not shown.
            Field field = dialogFragmentClass == null ? null : dialogFragmentClass.getDeclaredField("mDismissed");
            Field shownByMeField = dialogFragmentClass == null ? null : dialogFragmentClass.getDeclaredField("mShownByMe");
            if (field != null) {
                field.setAccessible(true);
            }

            if (shownByMeField != null) {
                shownByMeField.setAccessible(true);
            }

            if (field != null) {
                field.setBoolean(this, false);
            }

            if (shownByMeField != null) {
                shownByMeField.setBoolean(this, true);
            }

            if (field != null) {
                field.setAccessible(false);
            }

            if (shownByMeField != null) {
                shownByMeField.setAccessible(false);
            }

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Commits even after the manager's state is saved, so the add can be lost if that
            // state is later restored.
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final MessageDialogFragment newInstance() {
            return new MessageDialogFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
