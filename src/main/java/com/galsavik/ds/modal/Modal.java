/*
 * A dialog fragment shows a title, scrollable content, an optional close icon and one or two
 * action buttons, all configured from its arguments bundle. onCreateView inflates the layout, and
 * onViewCreated then runs bindViews, populate and setClickListeners in that order, because the
 * last two read the view fields that bindViews fills. populate reads KEY_TITLE, KEY_CONTENT,
 * KEY_TYPE, KEY_PRIMARY_ACTION and KEY_SECONDARY_ACTION, and uses isTablet to choose between a
 * phone button row and a tablet button row. Every button or close click calls the matching
 * ActionListener method, if one is set, and then dismisses. onStart installs a dismiss listener
 * that runs spaceCallback.
 */
package com.galsavik.ds.modal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.galsavik.ds.badges.Badge;
import com.galsavik.ds.button.Button;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import unnamed.LayoutIds;
import unnamed.AttrResourceIds;
import kotlin.Unit;
import unnamed.DrawableIds2;
import unnamed.ColorResolver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewIds;

/**
 * A modal component represents a message that should be read and acknowledged by the user. A modal is used to display important information causing a disruption in the normal flow. So, it interrupts the user and displays an overlay to present messages, confirmation, information or other content that can be addressed immediately.
 */
public final class Modal extends DialogFragment {

    /**
     * Read only inside populate, so it must be set before the view is created. When true, the
     * close icon is shown and the dialog is made cancelable. When false, the icon is hidden and
     * the dialog becomes non-cancelable unless KEY_TYPE is INFORMATIONAL.
     */
    public boolean closeIconVisible = true;
    public int modalType = 5;
    /**
     * These view fields stay null until bindViews assigns them. Every later read checks for null
     * and throws Kotlin's uninitialized-property exception, so touching them before onViewCreated
     * fails loudly.
     */
    public AppCompatImageView closeButton;
    public Badge badge;
    public AppCompatTextView title;
    public AppCompatTextView content;
    /**
     * populate makes exactly one of these two button containers visible for SIMPLE and
     * ACKNOWLEDGEMENT types. It never hides the other one, so that container keeps whatever
     * visibility the layout gives it.
     */
    public LinearLayout mobileDevice;
    public LinearLayout tabletDevice;

    /**
     * The phone row's buttons. They receive click listeners in every case, even while their
     * container is not shown.
     */
    public Button mobilePrimaryButton;
    public Button mobileSecondaryButton;

    /**
     * The tablet row's buttons. Their click handlers call the same listener methods as the phone
     * pair.
     */
    public Button tabletPrimaryButton;
    public Button tabletSecondaryButton;
    /**
     * Optional receiver of click events. It can be set or replaced at any time before a click,
     * because each handler reads it at click time.
     */
    @Nullable
    public Modal.ActionListener actionListener;
    /**
     * Invoked by the dismiss listener that onStart puts on the dialog. It therefore also runs
     * after every button click, since each click ends in dismiss.
     */
    @Nullable
    public Function0<Unit> spaceCallback;
    @NotNull
    public static final Modal.Companion Companion = new Modal.Companion();

    /**
     * Looks up each view by id in the inflated layout and casts it to the field's type. A missing
     * id makes checkNotNullExpressionValue throw, and a view of another class throws
     * ClassCastException. The layout must therefore contain all ten ids with matching view types.
     */
    public final void bindViews(View view) {
        View found = view.findViewById(ViewIds.dialog_close);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialog_close)");
        this.closeButton = (AppCompatImageView) found;
        found = view.findViewById(ViewIds.dialog_badge);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialog_badge)");
        this.badge = (Badge) found;
        found = view.findViewById(ViewIds.dialog_title);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialog_title)");
        this.title = (AppCompatTextView) found;
        found = view.findViewById(ViewIds.dialog_content);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialog_content)");
        this.content = (AppCompatTextView) found;
        found = view.findViewById(ViewIds.mobile_device);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.mobile_device)");
        this.mobileDevice = (LinearLayout) found;
        found = view.findViewById(ViewIds.tablet_device);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tablet_device)");
        this.tabletDevice = (LinearLayout) found;
        found = view.findViewById(ViewIds.dialog_button_primary_action);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.d\u2026og_button_primary_action)");
        this.mobilePrimaryButton = (Button) found;
        found = view.findViewById(ViewIds.dialog_button_secondary_action);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.d\u2026_button_secondary_action)");
        this.mobileSecondaryButton = (Button) found;
        found = view.findViewById(ViewIds.tablet_dialog_button_primary_action);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026og_button_primary_action)");
        this.tabletPrimaryButton = (Button) found;
        found = view.findViewById(ViewIds.tablet_dialog_button_secondary_action);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.t\u2026_button_secondary_action)");
        this.tabletSecondaryButton = (Button) found;

    }

    /**
     * Returns false when the fragment has no context, for example before it is attached. The
     * result decides which button row populate fills.
     */
    public final boolean isTablet() {
        Context context = this.getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    // Large (3) or extra-large (4) screen layouts count as tablets.
                    return configuration.isLayoutSizeAtLeast(3) | configuration.isLayoutSizeAtLeast(4);
                }
            }
        }

        return false;
    }

    /**
     * Attaches all five click listeners, whichever row is visible. Each listener forwards to a
     * static handler with the fragment as its argument.
     */
    public final void setClickListeners() {
        AppCompatImageView closeButtonView = this.closeButton;
        if (closeButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeButton");
        }

        closeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleCloseClick(Modal.this, view);
            }
        });
        Button button = this.mobilePrimaryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobilePrimaryButton");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handlePrimaryClick(Modal.this, view);
            }
        });
        button = this.mobileSecondaryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobileSecondaryButton");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleSecondaryClick(Modal.this, view);
            }
        });
        button = this.tabletPrimaryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabletPrimaryButton");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleTabletPrimaryClick(Modal.this, view);
            }
        });
        button = this.tabletSecondaryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabletSecondaryButton");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                handleTabletSecondaryClick(Modal.this, view);
            }
        });
    }

    /**
     * Runs each time the fragment starts. The window background is set here because getDialog
     * returns a dialog only once it has been created; when it returns null, both steps are
     * skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(DrawableIds2.rounded_bg);
            }
        }

        // The dismiss listener is set on every start, and each call replaces the listener from the
        // previous start.
        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    handleDismiss(Modal.this, dialogInterface);
                }
            });
        }
    }

    /**
     * The call order below is required: bindViews fills the fields that populate and
     * setClickListeners read.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
        this.populate();
        this.setClickListeners();
    }

    /**
     * The text colors are applied whether or not arguments exist, but text, buttons, cancelability
     * and scrolling are configured only when an arguments bundle is present. A missing key gives a
     * null string, which TextView displays as empty text.
     */
    public final void populate() {
        TextView textView = this.title;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }

        // The theme attribute is turned into a color string by ColorResolver and parsed by
        // Color.parseColor, which accepts forms such as #RRGGBB.
        textView.setTextColor(Color.parseColor(this.getContext() == null ? null : ColorResolver.getColorString(this.getContext(), AttrResourceIds.colorPrimaryGrey100)));
        textView = this.content;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
        }

        textView.setTextColor(Color.parseColor(this.getContext() == null ? null : ColorResolver.getColorString(this.getContext(), AttrResourceIds.colorPrimaryGrey80)));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            textView = this.title;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }

            textView.setText(arguments.getString("KEY_TITLE"));
            textView = this.content;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
            }

            textView.setText(arguments.getString("KEY_CONTENT"));
            textView = this.content;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
            }

            // A scroller plus ScrollingMovementMethod let the content scroll inside its own bounds
            // once the line limit set later cuts it short.
            textView.setScroller(new Scroller(textView.getContext()));
            textView.setVerticalScrollBarEnabled(true);
            textView.setMovementMethod(new ScrollingMovementMethod());
            // Cancelability outcomes: with the icon visible, the dialog is cancelable; with the
            // icon hidden and type INFORMATIONAL, the setting is left unchanged; with the icon
            // hidden and any other type, back press and outside touch no longer dismiss.
            if (closeIconVisible) {
                AppCompatImageView closeButtonView = this.closeButton;
                if (closeButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closeButton");
                }

                closeButtonView.setVisibility(View.VISIBLE);
                this.setCancelable(true);
            } else {
                AppCompatImageView closeButtonView = this.closeButton;
                if (closeButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closeButton");
                }

                closeButtonView.setVisibility(View.GONE);
                // KEY_TYPE is compared by its string text. An absent key yields null, which
                // matches no type and so counts as non-informational here.
                if (!Intrinsics.areEqual(arguments.getString("KEY_TYPE"), Modal.ModalType.INFORMATIONAL.getText())) {
                    this.setCancelable(false);
                }
            }

            // SIMPLE type: the chosen row shows both buttons. Each label is also used as the
            // content description for accessibility.
            if (Intrinsics.areEqual(arguments.getString("KEY_TYPE"), Modal.ModalType.SIMPLE.getText())) {
                if (this.isTablet()) {
                    LinearLayout deviceLayout = this.tabletDevice;
                    if (deviceLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletDevice");
                    }

                    deviceLayout.setVisibility(View.VISIBLE);
                    Button button = this.tabletPrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletPrimaryButton");
                    }

                    button.setText(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.tabletPrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletPrimaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.tabletSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletSecondaryButton");
                    }

                    button.setText(arguments.getString("KEY_SECONDARY_ACTION"));
                    button = this.tabletSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletSecondaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_SECONDARY_ACTION"));
                } else {
                    LinearLayout deviceLayout = this.mobileDevice;
                    if (deviceLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileDevice");
                    }

                    deviceLayout.setVisibility(View.VISIBLE);
                    Button button = this.mobilePrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobilePrimaryButton");
                    }

                    button.setText(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.mobilePrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobilePrimaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.mobileSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileSecondaryButton");
                    }

                    button.setText(arguments.getString("KEY_SECONDARY_ACTION"));
                    button = this.mobileSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileSecondaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_SECONDARY_ACTION"));
                }
            } else if (Intrinsics.areEqual(arguments.getString("KEY_TYPE"), Modal.ModalType.ACKNOWLEDGEMENT.getText())) {
                if (this.isTablet()) {
                    LinearLayout deviceLayout = this.tabletDevice;
                    if (deviceLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletDevice");
                    }

                    deviceLayout.setVisibility(View.VISIBLE);
                    Button button = this.tabletPrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletPrimaryButton");
                    }

                    button.setText(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.tabletPrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletPrimaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.tabletSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabletSecondaryButton");
                    }

                    button.setVisibility(View.GONE);
                } else {
                    LinearLayout deviceLayout = this.mobileDevice;
                    if (deviceLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileDevice");
                    }

                    deviceLayout.setVisibility(View.VISIBLE);
                    Button button = this.mobilePrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobilePrimaryButton");
                    }

                    button.setText(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.mobilePrimaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobilePrimaryButton");
                    }

                    button.setContentDescription(arguments.getString("KEY_PRIMARY_ACTION"));
                    button = this.mobileSecondaryButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mobileSecondaryButton");
                    }

                    button.setVisibility(View.GONE);
                }
            } else if (Intrinsics.areEqual(arguments.getString("KEY_TYPE"), Modal.ModalType.INFORMATIONAL.getText())) {
                // Informational modals leave the action layouts untouched.
            }

            textView = this.content;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
            }

            // After the first layout pass, limit the content's line count based on its measured height.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppCompatTextView contentView = Modal.this.content;
                    if (contentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                    }

                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    contentView = Modal.this.content;
                    if (contentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                    }

                    int height = contentView.getHeight();
                    contentView = Modal.this.content;
                    if (contentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                    }

                    // Worked example: a 300 px content area with 20 px lines gives 15, and the
                    // limit becomes 15 lines. A zero count stays zero, and setMaxLines
                    // receives that value too.
                    int lineCount = height / contentView.getLineHeight();
                    contentView = Modal.this.content;
                    if (contentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                    }

                    int maxLines;
                    if (lineCount == 0) {
                        maxLines = 0;
                    } else {
                        maxLines = lineCount;
                    }

                    // The line limit leaves the remaining text reachable through the scrolling set
                    // up earlier.
                    contentView.setMaxLines(maxLines);
                }
            });
        }

    }

    /**
     * Notifies onClose when a listener is set, then always dismisses. Dismissal triggers the
     * onStart dismiss listener, so spaceCallback runs afterwards. The clicked view is not read.
     */
    public static final void handleCloseClick(Modal modal, View it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Modal.ActionListener listener = modal.actionListener;
        if (listener != null) {
            listener.onClose();
        }

        modal.dismiss();
    }

    /**
     * Phone primary button: onPrimaryAction, then dismiss.
     */
    public static final void handlePrimaryClick(Modal modal, View it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Modal.ActionListener listener = modal.actionListener;
        if (listener != null) {
            listener.onPrimaryAction();
        }

        modal.dismiss();
    }

    /**
     * Phone secondary button: onSecondaryAction, then dismiss.
     */
    public static final void handleSecondaryClick(Modal modal, View it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Modal.ActionListener listener = modal.actionListener;
        if (listener != null) {
            listener.onSecondaryAction();
        }

        modal.dismiss();
    }

    /**
     * Tablet primary button. It calls the same onPrimaryAction as the phone button, so the
     * listener cannot tell which row was tapped.
     */
    public static final void handleTabletPrimaryClick(Modal modal, View it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Modal.ActionListener listener = modal.actionListener;
        if (listener != null) {
            listener.onPrimaryAction();
        }

        modal.dismiss();
    }

    /**
     * Tablet secondary button: onSecondaryAction, then dismiss.
     */
    public static final void handleTabletSecondaryClick(Modal modal, View it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Modal.ActionListener listener = modal.actionListener;
        if (listener != null) {
            listener.onSecondaryAction();
        }

        modal.dismiss();
    }

    /**
     * Checks that the argument is non-null and delegates to DialogFragment.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    /**
     * Runs when the dialog is cancelled, for example by back press or an outside touch while
     * cancelable. It dismisses explicitly and does not call the listener's onClose.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.dismiss();
        super.onCancel(dialog);
    }

    /**
     * Inflates without attaching to the container, since the fragment framework adds the returned
     * view itself.
     */
    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.layout_dialog, container, false);
    }

    /**
     * Runs spaceCallback, if one is set, each time the dialog is dismissed.
     */
    public static final void handleDismiss(Modal modal, DialogInterface it) {
        Intrinsics.checkNotNullParameter(modal, "this$0");
        Function0<Unit> callback = modal.spaceCallback;
        if (callback != null) {
            callback.invoke();
        }

    }

    /**
     * Holds no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Each method matches one control. onClose comes only from the close icon; the two primary
     * buttons share onPrimaryAction and the two secondary buttons share onSecondaryAction.
     */
    public interface ActionListener {
        void onPrimaryAction();

        void onClose();

        void onSecondaryAction();
    }

    /**
     * populate compares the KEY_TYPE argument against these texts. A string outside these three
     * leaves both button rows as the layout defines them.
     */
    public enum ModalType {
        SIMPLE("SIMPLE"),
        ACKNOWLEDGEMENT("ACKNOWLEDGEMENT"),
        INFORMATIONAL("INFORMATIONAL");

        @NotNull
        public final String text;

        @NotNull
        public final String getText() {
            return this.text;
        }

        private ModalType(String text) {
            this.text = text;
        }

    }
}
