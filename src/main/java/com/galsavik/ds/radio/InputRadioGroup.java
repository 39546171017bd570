/*
 * Builds a vertical form control that stacks a radio group, a status line and a helper line, set
 * up from layout attributes or setters. The constructor reads the styled attributes into a shared
 * Model. initViews then creates the three children, fills the group with buttons built from the
 * comma-separated item text, applies the enabled, helper, status and description values, and adds
 * the children. Each public setter writes the Model first and then pushes the stored value onto
 * the child views. reset removes every child and runs initViews again from the stored Model, which
 * is how changes to the item text reach the buttons.
 */
package com.galsavik.ds.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ColorResolver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DimenIds2;
import unnamed.DrawableIds2;
import androidx.core.content.ContextCompat;
import unnamed.FeedbackState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.StyleIds;

public final class InputRadioGroup extends LinearLayout {
    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public final Model model = new Model(false, null, null, 0, null, null, null, null, null, null, null, 2047, null);

    @NotNull
    public final LinearLayout.LayoutParams itemLayoutParams;
    @NotNull
    public TypedArray styledAttributes;

    public InputRadioGroup(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, BadgeAttrs.InputRadioGroup);
        this.styledAttributes = obtainStyledAttributes;
        // Full width and wrapped height. One instance is shared by every
        // button this view creates.
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The children stack in the order they are added.
        setOrientation(LinearLayout.VERTICAL);
        // Visits every index below length() and compares each one with the known attribute ids. An
        // index that matches none of them is skipped.
        int length = this.styledAttributes.length();
        if (length > 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                if (index == BadgeAttrs.InputRadioGroup_groupItemSize) {
                    // The value feeds populateButtons, where 0 means one button carrying the whole
                    // item text.
                    getModel().setItemSize(this.styledAttributes.getInt(index, 0));
                } else if (index == BadgeAttrs.InputRadioGroup_groupItemLabel) {
                    getModel().setItemText(this.styledAttributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_state) {
                    // The stored integer is converted through FeedbackState.fromValue, with 0
                    // passed as the fallback when the attribute holds no value.
                    getModel().setStatus(FeedbackState.Companion.fromValue(this.styledAttributes.getInt(index, 0)));
                } else if (index == BadgeAttrs.InputRadioGroup_helperText) {
                    getModel().setHelperText(this.styledAttributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_stateText) {
                    getModel().setStatusMessage(this.styledAttributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_android_enabled) {
                    // Defaults to true when the attribute has no value, which matches the Model
                    // default.
                    getModel().setStateIsEnabled(this.styledAttributes.getBoolean(index, true));
                } else if (index == BadgeAttrs.InputRadioGroup_android_contentDescription) {
                    getModel().setContentDescription(this.styledAttributes.getString(index));
                }
                if (nextIndex >= length) {
                    break;
                }
                index = nextIndex;
            }
        }
        // Safe to recycle here because initViews reads only the Model and never the attribute
        // array.
        this.styledAttributes.recycle();
        initViews(attrs);
    }

    /**
     * Creates fresh children on every call and replaces the views the Model held. Callers must
     * remove the old children first, as reset does, or the old and new views end up in this layout
     * together.
     */
    public final void initViews(AttributeSet attributeSet) {
        // The group receives this view's attribute set, so the same XML attributes apply to it.
        // reset passes null here.
        getModel().setRadio(new RadioGroup(getContext(), attributeSet));
        getModel().setStatusTextView(new TextView(getContext()));
        TextView statusTextView = getModel().getStatusTextView();
        if (statusTextView != null) {
            // The line stays hidden until setStateText or setHelperText shows it.
            statusTextView.setVisibility(View.GONE);
            statusTextView.setTextAppearance(statusTextView.getContext(), StyleIds.TextAppearance_Body_S);
            Context context = statusTextView.getContext();
            // Starts in the error color. setState recolors the line for the success and warning
            // states.
            statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackError50)));
            // Left padding is 10 px and top padding is the base spacing dimension. The helper line
            // below uses the same values.
            statusTextView.setPadding(10, statusTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }
        getModel().setHelperTextView(new TextView(getContext()));
        TextView helperTextView = getModel().getHelperTextView();
        if (helperTextView != null) {
            helperTextView.setVisibility(View.GONE);
            helperTextView.setTextAppearance(helperTextView.getContext(), StyleIds.TextAppearance_Body_S);
            Context context2 = helperTextView.getContext();
            helperTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context2, AttrResourceIds.colorPrimaryGrey80)));
            helperTextView.setPadding(10, helperTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }
        // Passes false for resetAfter. With true, populateButtons would call reset, reset would
        // call initViews, and the calls would repeat without end.
        populateButtons(getModel().getItemSize(), false);
        // Runs after the buttons exist so that each button also receives the enabled flag.
        updateEnabled(getModel().getStateIsEnabled());
        setHelperText(getModel().getHelperText());
        // setStateText reapplies the stored status, which decides the status line's visibility,
        // text, color and icon.
        setStateText(getModel().getStatusMessage());
        // The cast selects the View method that takes a CharSequence rather than the String
        // overload in this class. The Model is not written again, and a null description passes
        // straight through.
        setContentDescription((CharSequence) getModel().getContentDescription());
        // The addView order fixes the layout: radio group on top, then the status line, then the
        // helper line.
        addView(getModel().getRadio());
        addView(getModel().getStatusTextView());
        addView(getModel().getHelperTextView());
    }

    /**
     * Empties the group and this layout, then rebuilds every child from the Model with no
     * attribute set. The checked choice is lost, because new buttons with new ids replace the old
     * ones.
     */
    public final void reset() {
        RadioGroup radio = getModel().getRadio();
        if (radio != null) {
            radio.removeAllViews();
        }
        removeAllViews();
        initViews(null);
    }

    /**
     * Returns RadioGroup's checked id, which is -1 when nothing is checked. The ids come from
     * generateViewId, so they change after every reset. checkNotNull throws if the group is
     * absent, but initViews always sets it during construction.
     */
    public final int getCheckedButtonId() {
        RadioGroup radio = getModel().getRadio();
        Intrinsics.checkNotNull(radio);
        return radio.getCheckedRadioButtonId();
    }

    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // The click action is labelled with the content description, which may be null.
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, getModel().getContentDescription());
        if (accessibilityNodeInfo != null) {
            accessibilityNodeInfo.addAction(accessibilityAction);
        }
    }

    /**
     * Stores the description and then hands the stored value to View. Accessibility services then
     * read the same text that labels the click action.
     */
    public final void setContentDescription(@NotNull String description) {
        getModel().setContentDescription(description);
        super.setContentDescription(getModel().getContentDescription());
    }

    /**
     * Null leaves the current text and visibility as they are. An empty string hides the line, and
     * any other text shows it.
     */
    public final void setHelperText(@Nullable String text) {
        getModel().setHelperText(text);
        String helperText = getModel().getHelperText();
        if (helperText != null) {
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }
        // Read again as a CharSequence so that its length drives visibility. For example, "" sets
        // empty text and hides the line, while "Pick one" shows it.
        CharSequence helperText2 = getModel().getHelperText();
        if (helperText2 != null) {
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                helperTextView2.setVisibility(helperText2.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Stores the new comma-separated labels and rebuilds all children so the buttons pick them up.
     * Any checked choice is dropped.
     */
    public final void setItemText(@Nullable String itemText) {
        getModel().setItemText(itemText);
        reset();
    }

    /**
     * Stores the state, then shows the status line only when the message is non-empty and the
     * state is Success, Error or Warning. Each of those states sets the text, its feedback color
     * and a leading icon spaced by the xs spacing dimension. For example, message "Required" with
     * Error shows red text with the error icon, and the same message with Clear hides the line.
     */
    public final void setState(@NotNull FeedbackState state) {
        getModel().setStatus(state);
        CharSequence statusMessage = getModel().getStatusMessage();
        if (statusMessage != null && statusMessage.length() != 0) {
            switch (getModel().getStatus()) {
                case Clear: {
                    TextView statusTextView = getModel().getStatusTextView();
                    if (statusTextView != null) {
                        statusTextView.setVisibility(View.GONE);
                    }
                    break;
                }
                case Success: {
                    TextView statusTextView2 = getModel().getStatusTextView();
                    if (statusTextView2 != null) {
                        statusTextView2.setVisibility(View.VISIBLE);
                        statusTextView2.setText(getModel().getStatusMessage());
                        Context context = statusTextView2.getContext();
                        statusTextView2.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackSuccess50)));
                        statusTextView2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(statusTextView2.getContext(), DrawableIds2.ic_success_colored), null, null, null);
                        statusTextView2.setCompoundDrawablePadding(statusTextView2.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    }
                    break;
                }
                case Error: {
                    TextView statusTextView3 = getModel().getStatusTextView();
                    if (statusTextView3 != null) {
                        statusTextView3.setVisibility(View.VISIBLE);
                        statusTextView3.setText(getModel().getStatusMessage());
                        Context context3 = statusTextView3.getContext();
                        statusTextView3.setTextColor(Color.parseColor(ColorResolver.resolveColor(context3, AttrResourceIds.colorFeedbackError50)));
                        statusTextView3.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(statusTextView3.getContext(), DrawableIds2.ic_error_colored), null, null, null);
                        statusTextView3.setCompoundDrawablePadding(statusTextView3.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    }
                    break;
                }
                case Warning: {
                    TextView statusTextView4 = getModel().getStatusTextView();
                    if (statusTextView4 != null) {
                        statusTextView4.setVisibility(View.VISIBLE);
                        statusTextView4.setText(getModel().getStatusMessage());
                        Context context5 = statusTextView4.getContext();
                        statusTextView4.setTextColor(Color.parseColor(ColorResolver.resolveColor(context5, AttrResourceIds.colorFeedbackWarning50)));
                        statusTextView4.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(statusTextView4.getContext(), DrawableIds2.ic_warning_colored), null, null, null);
                        statusTextView4.setCompoundDrawablePadding(statusTextView4.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    }
                    break;
                }
                // Any other FeedbackState value leaves the line as it was.
                default:
                    break;
            }
        } else {
            // A null or empty message hides the line whatever the state is.
            TextView statusTextView5 = getModel().getStatusTextView();
            if (statusTextView5 != null) {
                statusTextView5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the message and reapplies the stored status. Calling this before or after setState
     * leaves the line matching both values.
     */
    public final void setStateText(@Nullable String text) {
        getModel().setStatusMessage(text);
        setState(getModel().getStatus());
    }

    @Override // android.view.View
    @NotNull
    public CharSequence getAccessibilityClassName() {
        // Reports this class name to accessibility services in place of the LinearLayout class
        // name.
        return InputRadioGroup.class.getName();
    }

    /**
     * Reads the Model flag that updateEnabled writes. updateEnabled changes the group and its
     * buttons but not this layout's own enabled state.
     */
    public final boolean getEnabled() {
        return getModel().getStateIsEnabled();
    }

    @NotNull
    public final Model getModel() {
        return this.model;
    }

    @NotNull
    public final FeedbackState getState() {
        return getModel().getStatus();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holds every setting plus the child views built from them. InputRadioGroup reads and writes
     * it through getModel, and each initViews call replaces the three view references.
     */
    public static final class Model {
        @Nullable
        public String contentDescription;
        @Nullable
        public String helperText;
        @Nullable
        public TextView helperTextView;
        /**
         * Requested button count for populateButtons. 0 gives one button with the whole text, and
         * a negative value gives none.
         */
        public int itemSize;
        @Nullable
        public String itemText;
        @Nullable
        public List<String> itemTextArray;
        @Nullable
        public RadioGroup radio;
        public boolean stateIsEnabled;
        @NotNull
        public FeedbackState status;
        @Nullable
        public String statusMessage;
        @Nullable
        public TextView statusTextView;

        public Model() {
            this(false, null, null, 0, null, null, null, null, null, null, null, 2047, null);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Model)) {
                return false;
            }
            Model model = (Model) obj;
            // Compares all eleven fields. The view fields use the views' own equals, so two models
            // holding different view instances are unequal.
            return this.stateIsEnabled == model.stateIsEnabled && Intrinsics.areEqual(this.itemText, model.itemText) && Intrinsics.areEqual(this.itemTextArray, model.itemTextArray) && this.itemSize == model.itemSize && this.status == model.status && Intrinsics.areEqual(this.statusMessage, model.statusMessage) && Intrinsics.areEqual(this.helperText, model.helperText) && Intrinsics.areEqual(this.radio, model.radio) && Intrinsics.areEqual(this.statusTextView, model.statusTextView) && Intrinsics.areEqual(this.helperTextView, model.helperTextView) && Intrinsics.areEqual(this.contentDescription, model.contentDescription);
        }

        @Override
        public final int hashCode() {
            boolean enabled = this.stateIsEnabled;
            int enabledBit = enabled ? 1 : 0;
            int enabledHash = enabledBit * 31;
            String itemText = this.itemText;
            int descriptionHash = 0;
            int hashCode = (enabledHash + (itemText == null ? 0 : itemText.hashCode())) * 31;
            List<String> list = this.itemTextArray;
            int hashCode2 = (this.status.hashCode() + ((((hashCode + (list == null ? 0 : list.hashCode())) * 31) + this.itemSize) * 31)) * 31;
            String statusMessage = this.statusMessage;
            int hashCode3 = (hashCode2 + (statusMessage == null ? 0 : statusMessage.hashCode())) * 31;
            String helperText = this.helperText;
            int hashCode4 = (hashCode3 + (helperText == null ? 0 : helperText.hashCode())) * 31;
            RadioGroup radioGroup = this.radio;
            int hashCode5 = (hashCode4 + (radioGroup == null ? 0 : radioGroup.hashCode())) * 31;
            TextView statusTextView = this.statusTextView;
            int hashCode6 = (hashCode5 + (statusTextView == null ? 0 : statusTextView.hashCode())) * 31;
            TextView helperTextView = this.helperTextView;
            int hashCode7 = (hashCode6 + (helperTextView == null ? 0 : helperTextView.hashCode())) * 31;
            String contentDescription = this.contentDescription;
            if (contentDescription != null) {
                descriptionHash = contentDescription.hashCode();
            }
            return hashCode7 + descriptionHash;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Model(stateIsEnabled=" + this.stateIsEnabled + ", itemText=" + this.itemText + ", itemTextArray=" + this.itemTextArray + ", itemSize=" + this.itemSize + ", status=" + this.status + ", statusMessage=" + this.statusMessage + ", helperText=" + this.helperText + ", radio=" + this.radio + ", statusTextView=" + this.statusTextView + ", helperTextView=" + this.helperTextView + ", contentDescription=" + this.contentDescription + ')';
        }

        // Each set bit in the mask replaces the matching argument with its default value.
        public Model(boolean stateIsEnabled, String itemText, List itemTextArray, int itemSize, FeedbackState status, String statusMessage, String helperText, RadioGroup radio, TextView statusTextView, TextView helperTextView, String contentDescription, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, mask 2047 has bits 1 through 1024 set, so all eleven arguments are
            // replaced. Mask 0 keeps every argument as given.
            this((mask & 1) != 0 ? true : stateIsEnabled, (mask & 2) != 0 ? null : itemText, (mask & 4) != 0 ? null : itemTextArray, (mask & 8) != 0 ? 0 : itemSize, (mask & 16) != 0 ? FeedbackState.Clear : status, (mask & 32) != 0 ? null : statusMessage, (mask & 64) != 0 ? null : helperText, (mask & 128) != 0 ? null : radio, (mask & 256) != 0 ? null : statusTextView, (mask & 512) != 0 ? null : helperTextView, (mask & 1024) != 0 ? null : contentDescription);
        }

        public Model(boolean stateIsEnabled, @Nullable String itemText, @Nullable List<String> itemTextArray, int itemSize, @NotNull FeedbackState status, @Nullable String statusMessage, @Nullable String helperText, @Nullable RadioGroup radio, @Nullable TextView statusTextView, @Nullable TextView helperTextView, @Nullable String contentDescription) {
            this.stateIsEnabled = stateIsEnabled;
            this.itemText = itemText;
            this.itemTextArray = itemTextArray;
            this.itemSize = itemSize;
            this.status = status;
            this.statusMessage = statusMessage;
            this.helperText = helperText;
            this.radio = radio;
            this.statusTextView = statusTextView;
            this.helperTextView = helperTextView;
            this.contentDescription = contentDescription;
        }

        @Nullable
        public final List<String> getItemTextArray() {
            return this.itemTextArray;
        }

        public final void setItemTextArray(@Nullable List<String> list) {
            this.itemTextArray = list;
        }

        public final int getItemSize() {
            return this.itemSize;
        }

        public final void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        @Nullable
        public final String getItemText() {
            return this.itemText;
        }

        public final void setItemText(@Nullable String itemText) {
            this.itemText = itemText;
        }

        @NotNull
        public final FeedbackState getStatus() {
            return this.status;
        }

        public final void setStatus(@NotNull FeedbackState feedbackState) {
            this.status = feedbackState;
        }

        @Nullable
        public final String getStatusMessage() {
            return this.statusMessage;
        }

        public final void setStatusMessage(@Nullable String statusMessage) {
            this.statusMessage = statusMessage;
        }

        @Nullable
        public final String getHelperText() {
            return this.helperText;
        }

        public final void setHelperText(@Nullable String helperText) {
            this.helperText = helperText;
        }

        @Nullable
        public final RadioGroup getRadio() {
            return this.radio;
        }

        public final void setRadio(@Nullable RadioGroup radioGroup) {
            this.radio = radioGroup;
        }

        @Nullable
        public final TextView getStatusTextView() {
            return this.statusTextView;
        }

        public final void setStatusTextView(@Nullable TextView textView) {
            this.statusTextView = textView;
        }

        @Nullable
        public final TextView getHelperTextView() {
            return this.helperTextView;
        }

        public final void setHelperTextView(@Nullable TextView textView) {
            this.helperTextView = textView;
        }

        public final boolean getStateIsEnabled() {
            return this.stateIsEnabled;
        }

        public final void setStateIsEnabled(boolean stateIsEnabled) {
            this.stateIsEnabled = stateIsEnabled;
        }

        @Nullable
        public final String getContentDescription() {
            return this.contentDescription;
        }

        public final void setContentDescription(@Nullable String contentDescription) {
            this.contentDescription = contentDescription;
        }
    }

    /**
     * Writes the flag, then enables the group at alpha 1.0 or disables it and dims it to 0.3.
     * Finally it sets the flag on every button, because setting a ViewGroup's enabled state does
     * not reach its children.
     */
    public final void updateEnabled(boolean enabled) {
        getModel().setStateIsEnabled(enabled);
        if (getModel().getStateIsEnabled()) {
            RadioGroup radio = getModel().getRadio();
            if (radio != null) {
                radio.setEnabled(getModel().getStateIsEnabled());
                radio.setAlpha(1.0f);
            }
        } else {
            RadioGroup radio2 = getModel().getRadio();
            if (radio2 != null) {
                radio2.setEnabled(getModel().getStateIsEnabled());
                radio2.setAlpha(0.3f);
            }
        }
        RadioGroup radio3 = getModel().getRadio();
        Integer childCount = radio3 == null ? null : Integer.valueOf(radio3.getChildCount());
        // Throws if the group is null. initViews sets the group before it calls this method.
        Intrinsics.checkNotNull(childCount);
        int intValue = childCount.intValue();
        // An empty group skips the loop, so a negative item size still reaches this point safely.
        if (intValue > 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                RadioGroup radio4 = getModel().getRadio();
                View childAt = radio4 == null ? null : radio4.getChildAt(index);
                if (childAt != null) {
                    childAt.setEnabled(getModel().getStateIsEnabled());
                }
                if (nextIndex >= intValue) {
                    return;
                }
                index = nextIndex;
            }
        }
    }

    /**
     * itemCount is the button count and is stored before the labels are built. Setting resetAfter rebuilds
     * everything once the buttons are added.
     */
    public final void populateButtons(int itemCount, boolean resetAfter) {
        String label;
        int lastIndex;
        getModel().setItemSize(itemCount);
        // When itemText is null, the previous label list is kept unchanged.
        if (getModel().getItemText() != null) {
            String itemText = getModel().getItemText();
            boolean hasComma = true;
            // Without a comma the whole text becomes the only label.
            if (itemText == null || !StringsKt.contains(itemText, ",", false)) {
                hasComma = false;
            }
            if (hasComma) {
                Model model1 = getModel();
                String itemText2 = model1.getItemText();
                // Splitting keeps empty pieces and surrounding spaces. For example, "A,,B" yields
                // "A", "", "B", and "A, B" yields "A", " B".
                model1.setItemTextArray(itemText2 == null ? null : StringsKt.split(itemText2, new String[]{","}, false, 0));
            } else {
                getModel().setItemTextArray(Collections.singletonList(itemText));
            }
        }
        // Size 0 still produces a single button labelled with the whole item text.
        if (itemCount == 0) {
            lastIndex = 0;
        } else {
            // Example: itemText "A,B,C" with itemCount = 3 gives last index 2, so the buttons read A, B,
            // C. A negative itemCount makes no buttons.
            lastIndex = getModel().getItemSize() - 1;
        }
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                Context context = getContext();
                // Each button gets the library radio button style as its default style resource.
                RadioButton radioButton = new RadioButton(context, null, 0, StyleIds.Widget_Jio_RadioButton);
                // The margins are written into the shared params on every pass: 10 px above and 10
                // px below each button.
                this.itemLayoutParams.setMargins(0, 10, 0, 10);
                radioButton.setLayoutParams(this.itemLayoutParams);
                Model model2 = getModel();
                if (itemCount == 0) {
                    // With size 0, the label is the raw item text, commas included, or null when
                    // no text was set.
                    label = model2.getItemText();
                } else {
                    List<String> itemTextArray2 = model2.getItemTextArray();
                    if (itemTextArray2 != null) {
                        // Buttons past the end of the split text get the placeholder label.
                        label = index < itemTextArray2.size() ? itemTextArray2.get(index) : null;
                        if (label == null) {
                            label = "Radio Button";
                        }
                    } else {
                        // No split labels exist because item text was never set, so every button
                        // gets the placeholder label.
                        label = "Radio Button";
                    }
                }
                radioButton.setText(label);
                // A fresh view id lets the RadioGroup track which button is checked.
                radioButton.setId(generateViewId());
                RadioGroup radio = getModel().getRadio();
                if (radio != null) {
                    radio.addView(radioButton);
                }
                // Stops once lastIndex is reached, so exactly lastIndex + 1 buttons are added.
                if (index == lastIndex) {
                    break;
                }
                index = nextIndex;
            }
        }
        // reset throws away the buttons just added, and initViews rebuilds them from the stored
        // size. The net effect is a full rebuild using itemCount.
        if (resetAfter) {
            reset();
        }
    }
}
