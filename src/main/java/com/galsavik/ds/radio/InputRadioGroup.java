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

/**
 * Vertical container that stacks a RadioGroup, a status line and a helper line, driven by the
 * fields of Model.
 */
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
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. One instance is shared by every
        // button this view creates.
        this.itemLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        // 1 is VERTICAL, so the children stack in the order they are added.
        setOrientation(1);
        // Every styleable index is visited, set or not, so absent attributes still overwrite the
        // model: size 0, enabled true, strings null, and status from fromValue(0).
        int length = this.styledAttributes.length();
        if (length > 0) {
            int i3 = 0;
            while (true) {
                int i8 = i3 + 1;
                if (i3 == BadgeAttrs.InputRadioGroup_groupItemSize) {
                    getModel().setItemSize(this.styledAttributes.getInt(i3, 0));
                } else if (i3 == BadgeAttrs.InputRadioGroup_groupItemLabel) {
                    getModel().setItemText(this.styledAttributes.getString(i3));
                } else if (i3 == BadgeAttrs.InputRadioGroup_state) {
                    getModel().setStatus(FeedbackState.Companion.fromValue(this.styledAttributes.getInt(i3, 0)));
                } else if (i3 == BadgeAttrs.InputRadioGroup_helperText) {
                    getModel().setHelperText(this.styledAttributes.getString(i3));
                } else if (i3 == BadgeAttrs.InputRadioGroup_stateText) {
                    getModel().setStatusMessage(this.styledAttributes.getString(i3));
                } else if (i3 == BadgeAttrs.InputRadioGroup_android_enabled) {
                    getModel().setStateIsEnabled(this.styledAttributes.getBoolean(i3, true));
                } else if (i3 == BadgeAttrs.InputRadioGroup_android_contentDescription) {
                    getModel().setContentDescription(this.styledAttributes.getString(i3));
                }
                if (i8 >= length) {
                    break;
                }
                i3 = i8;
            }
        }
        this.styledAttributes.recycle();
        // initViews reads the model, so the attribute loop has to finish first.
        initViews(attrs);
    }

    public final void initViews(AttributeSet attributeSet) {
        // The inner group is built from the same XML attributes. After reset() it is rebuilt with
        // null attributes, so they are not applied again.
        getModel().setRadio(new RadioGroup(getContext(), attributeSet));
        getModel().setStatusTextView(new TextView(getContext()));
        TextView statusTextView = getModel().getStatusTextView();
        if (statusTextView != null) {
            // 8 is GONE. The line stays hidden until setStateText or setHelperText shows it.
            statusTextView.setVisibility(8);
            statusTextView.setTextAppearance(statusTextView.getContext(), StyleIds.TextAppearance_Body_S);
            Context context = statusTextView.getContext();
            // Color.parseColor throws IllegalArgumentException if the resolved value is not a
            // colour string it can parse.
            statusTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context, AttrResourceIds.colorFeedbackError50)));
            // The left padding is a raw 10 pixels. The top padding is a dimension resource.
            statusTextView.setPadding(10, statusTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }
        getModel().setHelperTextView(new TextView(getContext()));
        TextView helperTextView = getModel().getHelperTextView();
        if (helperTextView != null) {
            helperTextView.setVisibility(8);
            helperTextView.setTextAppearance(helperTextView.getContext(), StyleIds.TextAppearance_Body_S);
            Context context2 = helperTextView.getContext();
            helperTextView.setTextColor(Color.parseColor(ColorResolver.resolveColor(context2, AttrResourceIds.colorPrimaryGrey80)));
            helperTextView.setPadding(10, helperTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }
        // This must pass false. Passing true would call reset(), which calls initViews again and
        // never ends.
        populateButtons(getModel().getItemSize(), false);
        // Runs after the buttons exist, so each child button gets the enabled state too.
        updateEnabled(getModel().getStateIsEnabled());
        setHelperText(getModel().getHelperText());
        setStateText(getModel().getStatusMessage());
        // The cast picks View's CharSequence overload, not the String one below, so a null
        // description is accepted here.
        setContentDescription((CharSequence) getModel().getContentDescription());
        // The order of these calls fixes the vertical order: buttons, then status, then helper.
        addView(getModel().getRadio());
        addView(getModel().getStatusTextView());
        addView(getModel().getHelperTextView());
    }

    /**
     * Rebuilds every child from the model. The new buttons get fresh ids, so the previous
     * selection and any ids held by callers no longer match.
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
     * Throws if the group is null. Returns -1 when nothing is checked.
     */
    public final int getCheckedButtonId() {
        RadioGroup radio = getModel().getRadio();
        Intrinsics.checkNotNull(radio);
        return radio.getCheckedRadioButtonId();
    }

    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // 16 is ACTION_CLICK, labelled with the content description, which may be null.
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = new AccessibilityNodeInfo.AccessibilityAction(16, getModel().getContentDescription());
        if (accessibilityNodeInfo != null) {
            accessibilityNodeInfo.addAction(accessibilityAction);
        }
    }

    public final void setContentDescription(@NotNull String description) {
        getModel().setContentDescription(description);
        super.setContentDescription(getModel().getContentDescription());
    }

    /**
     * Null leaves the current text and visibility as they are. An empty string hides the line, and
     * any other text shows it (0 is VISIBLE).
     */
    public final void setHelperText(@Nullable String str) {
        getModel().setHelperText(str);
        String helperText = getModel().getHelperText();
        if (helperText != null) {
            TextView helperTextView = getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }
        CharSequence helperText2 = getModel().getHelperText();
        if (helperText2 != null) {
            TextView helperTextView2 = getModel().getHelperTextView();
            if (helperTextView2 != null) {
                helperTextView2.setVisibility(helperText2.length() == 0 ? 8 : 0);
            }
        }
    }

    /**
     * Changing the labels always rebuilds every child view.
     */
    public final void setItemText(@Nullable String str) {
        getModel().setItemText(str);
        reset();
    }

    /**
     * Shows the status line only for Success, Error or Warning and only when a message is set.
     * Icon and colour follow the state.
     */
    public final void setState(@NotNull FeedbackState state) {
        getModel().setStatus(state);
        CharSequence statusMessage = getModel().getStatusMessage();
        // A null or empty message hides the line whatever the state.
        if (statusMessage != null && statusMessage.length() != 0) {
            switch (getModel().getStatus()) {
                case Clear: {
                    TextView statusTextView = getModel().getStatusTextView();
                    if (statusTextView != null) {
                        statusTextView.setVisibility(8);
                    }
                    break;
                }
                case Success: {
                    TextView statusTextView2 = getModel().getStatusTextView();
                    if (statusTextView2 != null) {
                        statusTextView2.setVisibility(0);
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
                        statusTextView3.setVisibility(0);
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
                        statusTextView4.setVisibility(0);
                        statusTextView4.setText(getModel().getStatusMessage());
                        Context context5 = statusTextView4.getContext();
                        statusTextView4.setTextColor(Color.parseColor(ColorResolver.resolveColor(context5, AttrResourceIds.colorFeedbackWarning50)));
                        statusTextView4.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(statusTextView4.getContext(), DrawableIds2.ic_warning_colored), null, null, null);
                        statusTextView4.setCompoundDrawablePadding(statusTextView4.getResources().getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    }
                    break;
                }
                // Any other state leaves the line exactly as it was.
                default:
                    break;
            }
        } else {
            TextView statusTextView5 = getModel().getStatusTextView();
            if (statusTextView5 != null) {
                statusTextView5.setVisibility(8);
            }
        }
    }

    /**
     * Re-applies the current state so the new message becomes visible or hidden at once.
     */
    public final void setStateText(@Nullable String str) {
        getModel().setStatusMessage(str);
        setState(getModel().getStatus());
    }

    @Override // android.view.View
    @NotNull
    public CharSequence getAccessibilityClassName() {
        String name = InputRadioGroup.class.getName();
        return name;
    }

    /**
     * Reads the model flag, which updateEnabled keeps, not View.isEnabled.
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
     * Holds both the configuration and the child views themselves. Every field is mutable, so an
     * instance's hash changes whenever a field does.
     */
    public static final class Model {
        @Nullable
        public String contentDescription;
        @Nullable
        public String helperText;
        @Nullable
        public TextView helperTextView;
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
            // The views are compared too, so two models are equal only if they hold the same view
            // instances.
            return this.stateIsEnabled == model.stateIsEnabled && Intrinsics.areEqual(this.itemText, model.itemText) && Intrinsics.areEqual(this.itemTextArray, model.itemTextArray) && this.itemSize == model.itemSize && this.status == model.status && Intrinsics.areEqual(this.statusMessage, model.statusMessage) && Intrinsics.areEqual(this.helperText, model.helperText) && Intrinsics.areEqual(this.radio, model.radio) && Intrinsics.areEqual(this.statusTextView, model.statusTextView) && Intrinsics.areEqual(this.helperTextView, model.helperTextView) && Intrinsics.areEqual(this.contentDescription, model.contentDescription);
        }

        @Override
        public final int hashCode() {
            // A true flag counts as 1 and a false one as 0. Each null field adds 0, and each step
            // multiplies by 31.
            boolean z = this.stateIsEnabled;
            int i = z ? 1 : 0;
            int i10 = i * 31;
            String str = this.itemText;
            int i11 = 0;
            int hashCode = (i10 + (str == null ? 0 : str.hashCode())) * 31;
            List<String> list = this.itemTextArray;
            int hashCode2 = (this.status.hashCode() + ((((hashCode + (list == null ? 0 : list.hashCode())) * 31) + this.itemSize) * 31)) * 31;
            String str2 = this.statusMessage;
            int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.helperText;
            int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
            RadioGroup radioGroup = this.radio;
            int hashCode5 = (hashCode4 + (radioGroup == null ? 0 : radioGroup.hashCode())) * 31;
            TextView textView = this.statusTextView;
            int hashCode6 = (hashCode5 + (textView == null ? 0 : textView.hashCode())) * 31;
            TextView textView2 = this.helperTextView;
            int hashCode7 = (hashCode6 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
            String str4 = this.contentDescription;
            if (str4 != null) {
                i11 = str4.hashCode();
            }
            return hashCode7 + i11;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Model(stateIsEnabled=" + this.stateIsEnabled + ", itemText=" + this.itemText + ", itemTextArray=" + this.itemTextArray + ", itemSize=" + this.itemSize + ", status=" + this.status + ", statusMessage=" + this.statusMessage + ", helperText=" + this.helperText + ", radio=" + this.radio + ", statusTextView=" + this.statusTextView + ", helperTextView=" + this.helperTextView + ", contentDescription=" + this.contentDescription + ')';
        }

        // Each set bit in the mask replaces the matching argument with its default value.
        public Model(boolean z, String str, List list, int i, FeedbackState feedbackState, String str2, String str3, RadioGroup radioGroup, TextView textView, TextView textView2, String str4, int i3, DefaultConstructorMarker defaultConstructorMarker) {
            // Example: mask 24 (8 + 16) gives itemSize 0 and status Clear, and keeps the other
            // nine arguments.
            this((i3 & 1) != 0 ? true : z, (i3 & 2) != 0 ? null : str, (i3 & 4) != 0 ? null : list, (i3 & 8) != 0 ? 0 : i, (i3 & 16) != 0 ? FeedbackState.Clear : feedbackState, (i3 & 32) != 0 ? null : str2, (i3 & 64) != 0 ? null : str3, (i3 & 128) != 0 ? null : radioGroup, (i3 & 256) != 0 ? null : textView, (i3 & 512) != 0 ? null : textView2, (i3 & 1024) != 0 ? null : str4);
        }

        public Model(boolean z, @Nullable String str, @Nullable List<String> list, int i, @NotNull FeedbackState status2, @Nullable String str2, @Nullable String str3, @Nullable RadioGroup radioGroup, @Nullable TextView textView, @Nullable TextView textView2, @Nullable String str4) {
            this.stateIsEnabled = z;
            this.itemText = str;
            this.itemTextArray = list;
            this.itemSize = i;
            this.status = status2;
            this.statusMessage = str2;
            this.helperText = str3;
            this.radio = radioGroup;
            this.statusTextView = textView;
            this.helperTextView = textView2;
            this.contentDescription = str4;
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

        public final void setItemSize(int i8) {
            this.itemSize = i8;
        }

        @Nullable
        public final String getItemText() {
            return this.itemText;
        }

        public final void setItemText(@Nullable String str) {
            this.itemText = str;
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

        public final void setStatusMessage(@Nullable String str) {
            this.statusMessage = str;
        }

        @Nullable
        public final String getHelperText() {
            return this.helperText;
        }

        public final void setHelperText(@Nullable String str) {
            this.helperText = str;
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

        public final void setStateIsEnabled(boolean z) {
            this.stateIsEnabled = z;
        }

        @Nullable
        public final String getContentDescription() {
            return this.contentDescription;
        }

        public final void setContentDescription(@Nullable String str) {
            this.contentDescription = str;
        }
    }

    /**
     * Disabled dims the group to 30% opacity. Enabled restores full opacity.
     */
    public final void updateEnabled(boolean z) {
        getModel().setStateIsEnabled(z);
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
        // setEnabled on the group does not reach its children, so each button is set one by one.
        RadioGroup radio3 = getModel().getRadio();
        Integer num = radio3 == null ? null : Integer.valueOf(radio3.getChildCount());
        // Throws if the group is null.
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        if (intValue > 0) {
            int i = 0;
            while (true) {
                int i3 = i + 1;
                RadioGroup radio4 = getModel().getRadio();
                View childAt = radio4 == null ? null : radio4.getChildAt(i);
                if (childAt != null) {
                    childAt.setEnabled(getModel().getStateIsEnabled());
                }
                if (i3 >= intValue) {
                    return;
                }
                i = i3;
            }
        }
    }

    /**
     * i is the button count and is stored before the labels are built. Setting z rebuilds
     * everything once the buttons are added.
     */
    public final void populateButtons(int i, boolean z) {
        String str;
        int itemSize2;
        getModel().setItemSize(i);
        if (getModel().getItemText() != null) {
            String itemText = getModel().getItemText();
            boolean z2 = true;
            // Without a comma the whole text becomes the only label.
            if (itemText == null || !StringsKt.contains(itemText, ",", false)) {
                z2 = false;
            }
            if (z2) {
                Model model1 = getModel();
                String itemText2 = model1.getItemText();
                model1.setItemTextArray(itemText2 == null ? null : StringsKt.split(itemText2, new String[]{","}, false, 0));
            } else {
                getModel().setItemTextArray(Collections.singletonList(itemText));
            }
        }
        // Size 0 still produces a single button labelled with the whole item text.
        if (i == 0) {
            itemSize2 = 0;
        } else {
            // Example: itemText "A,B,C" with i = 3 gives last index 2, so the buttons read A, B,
            // C. A negative i makes no buttons.
            itemSize2 = getModel().getItemSize() - 1;
        }
        if (itemSize2 >= 0) {
            int i3 = 0;
            while (true) {
                int i8 = i3 + 1;
                Context context = getContext();
                RadioButton radioButton = new RadioButton(context, null, 0, StyleIds.Widget_Jio_RadioButton);
                // This mutates the shared params object, giving every button 10 px above and
                // below.
                this.itemLayoutParams.setMargins(0, 10, 0, 10);
                radioButton.setLayoutParams(this.itemLayoutParams);
                Model model2 = getModel();
                if (i == 0) {
                    str = model2.getItemText();
                } else {
                    List<String> itemTextArray2 = model2.getItemTextArray();
                    if (itemTextArray2 != null) {
                        // Buttons past the end of the split text get the placeholder label.
                        str = i3 < itemTextArray2.size() ? itemTextArray2.get(i3) : null;
                        if (str == null) {
                            str = "Radio Button";
                        }
                    } else {
                        str = "Radio Button";
                    }
                }
                radioButton.setText(str);
                // These ids are what getCheckedButtonId returns.
                radioButton.setId(generateViewId());
                RadioGroup radio = getModel().getRadio();
                if (radio != null) {
                    radio.addView(radioButton);
                }
                if (i3 == itemSize2) {
                    break;
                }
                i3 = i8;
            }
        }
        // reset() discards the buttons just added and rebuilds from the stored count.
        if (z) {
            reset();
        }
    }
}
