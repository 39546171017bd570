/*
 * Builds a vertical form control made of a radio group, a status message line and a helper text
 * line, with the group's buttons generated from a count and a comma-separated label string. The
 * constructor reads layout attributes once into the nested Model, which then holds every setting
 * and the three child views. setupViews creates those views and applies each setting in turn. The
 * public setters write to the Model first and then either update the affected view directly or,
 * for label changes, call resetViews, which removes all children and runs setupViews again from
 * the Model. Because of that rebuild, button ids read before a label change no longer match any
 * button afterwards.
 */
package com.galsavik.ds.radiobutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AttrResourceIds;
import unnamed.BadgeAttrs;
import unnamed.ColorResolver;
import unnamed.DefaultConstructorMarker;
import unnamed.DimenIds2;
import unnamed.DrawableIds2;
import unnamed.FeedbackState;
import unnamed.Intrinsics;
import unnamed.StringSearch;
import unnamed.StyleIds;

/**
 * Children are added in the order radio group, status line, helper line, and the vertical
 * orientation set in the constructor stacks them top to bottom.
 */
public final class InputRadioGroup extends LinearLayout {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Mask 2047 has all eleven low bits set, so every argument is replaced by its default: enabled
     * true, item size 0, status Clear and every reference null. The reference is final, but the
     * setters below rewrite its fields.
     */
    @NotNull
    public final Model model = new Model(false, null, null, 0, null,
            null, null, null, null, null, null, 2047, null);

    /**
     * Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. This one params object is shared
     * by every generated button, so any margin change made through it affects all of them.
     */
    @NotNull
    public final LayoutParams layoutParams;

    /**
     * Styled attributes for this view, valid only until the recycle call at the end of the
     * constructor.
     */
    @NotNull
    public TypedArray attributes;

    /**
     * Reports this class's fully qualified name as the accessibility class name.
     */
    @Override
    @NotNull
    public CharSequence getAccessibilityClassName() {
        String className = InputRadioGroup.class.getName();
        Intrinsics.checkNotNullExpressionValue(className, "InputRadioGroup::class.java.name");
        return className;
    }

    /**
     * Fills the Model from XML attributes before any view is built, because setupViews reads its
     * values from the Model rather than from the attributes.
     */
    public InputRadioGroup(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, BadgeAttrs.InputRadioGroup);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026tyleable.InputRadioGroup)");
        this.attributes = typedArray;
        this.layoutParams = new LayoutParams(-1, -2);
        setOrientation(VERTICAL);
        // Walks every position from 0 to length-1 of the styleable array and matches each position
        // against the known index constants, skipping any that match none. Absent integers default
        // to 0 and enabled defaults to true, while absent strings come back null.
        int attributeCount = this.attributes.length();
        if (attributeCount > 0) {
            int index = 0;
            do {
                int nextIndex = index + 1;
                if (index == BadgeAttrs.InputRadioGroup_groupItemSize) {
                    getModel().setItemSize(this.attributes.getInt(index, 0));
                } else if (index == BadgeAttrs.InputRadioGroup_groupItemLabel) {
                    getModel().setItemText(this.attributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_state) {
                    // The stored integer is mapped to a FeedbackState through fromValue; a missing
                    // attribute passes 0.
                    getModel().setStatus(FeedbackState.Companion.fromValue(this.attributes.getInt(index, 0)));
                } else if (index == BadgeAttrs.InputRadioGroup_helperText) {
                    getModel().setHelperText(this.attributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_stateText) {
                    getModel().setStatusMessage(this.attributes.getString(index));
                } else if (index == BadgeAttrs.InputRadioGroup_android_enabled) {
                    getModel().setStateIsEnabled(this.attributes.getBoolean(index, true));
                } else if (index == BadgeAttrs.InputRadioGroup_android_contentDescription) {
                    getModel().setContentDescription(this.attributes.getString(index));
                }
                index = nextIndex;
            } while (index < attributeCount);
        }
        // Returns the array to the framework; the attributes field must not be read after this
        // point.
        this.attributes.recycle();

        // The same AttributeSet is passed on, so the inner RadioGroup is also created with these
        // XML attributes.
        setupViews(attributeSet);

    }

    /**
     * Creates the radio group and the two text lines, stores them in the Model, generates the
     * buttons, and applies the enabled, helper, status and description settings from the Model.
     * Only then does it add the three views as children. Each call creates fresh views, so the two
     * callers are the constructor and resetViews, which clears all children first; together they
     * leave exactly three children.
     */
    public final void setupViews(AttributeSet attributeSet) {
        Model model = this.model;
        model.setRadioGroup(new RadioGroup(getContext(), attributeSet));

        Model modelForStatus = this.model;
        // The status line starts hidden in the error colour; setState later shows it and recolours
        // it for each state. The left padding of 10 is raw pixels, not a dimension resource.
        TextView textView = new TextView(getContext());
        modelForStatus.setStatusTextView(textView);
        TextView statusTextView = this.model.getStatusTextView();
        if (statusTextView != null) {
            statusTextView.setVisibility(GONE);
            statusTextView.setTextAppearance(statusTextView.getContext(), StyleIds.TextAppearance_Body_S);
            Context statusContext = statusTextView.getContext();
            Intrinsics.checkNotNullExpressionValue(statusContext, "context");
            statusTextView.setTextColor(Color.parseColor(ColorResolver.getColorString(statusContext, AttrResourceIds.colorFeedbackError50)));
            statusTextView.setPadding(10, statusTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }

        Model modelForHelper = this.model;
        // The helper line is set up like the status line but in grey, and only setHelperText
        // changes its visibility.
        TextView helperView = new TextView(this.getContext());
        modelForHelper.setHelperTextView(helperView);
        TextView helperTextView = this.model.getHelperTextView();
        if (helperTextView != null) {
            helperTextView.setVisibility(GONE);
            helperTextView.setTextAppearance(helperTextView.getContext(), StyleIds.TextAppearance_Body_S);

            Context helperContext = helperTextView.getContext();
            Intrinsics.checkNotNullExpressionValue(helperContext, "context");
            helperTextView.setTextColor(Color.parseColor(ColorResolver.getColorString(helperContext, AttrResourceIds.colorPrimaryGrey80)));
            helperTextView.setPadding(10, helperTextView.getContext().getResources().getDimensionPixelSize(DimenIds2.size_spacing_base), 0, 0);
        }

        // Passing false keeps populateButtons from calling resetViews, which would call setupViews
        // again and recurse without end.
        populateButtons(this.model.getItemSize(), false);
        // This runs before the views are attached but after the radio group is created, which
        // setEnabledState needs because it throws on a missing group.
        this.setEnabledState(this.model.isStateIsEnabled());
        this.setHelperText(this.model.getHelperText());
        this.setStateText(this.model.getStatusMessage());
        // The CharSequence cast calls View's own setContentDescription, not this class's String
        // overload, so the Model value reaches the view without being written back.
        this.setContentDescription((CharSequence) this.model.getContentDescription());
        this.addView(this.model.getRadioGroup());
        this.addView(this.model.getStatusTextView());
        this.addView(this.model.getHelperTextView());
    }


    /**
     * Stores the flag and sets the whole radio group to 30% opacity when disabled or full opacity
     * when enabled. It then sets the same flag on every child button, because disabling a
     * ViewGroup does not disable its children.
     */
    public final void setEnabledState(boolean isEnabled) {
        int i = 0;
        this.model.setStateIsEnabled(isEnabled);
        if (this.model.isStateIsEnabled()) {
            RadioGroup radio = this.model.getRadioGroup();
            if (radio != null) {
                radio.setEnabled(this.getModel().isStateIsEnabled());
                radio.setAlpha(1f);
            }
        } else {
            RadioGroup radio1 = this.model.getRadioGroup();
            if (radio1 != null) {
                radio1.setEnabled(this.getModel().isStateIsEnabled());
                radio1.setAlpha(0.3f);
            }
        }
        // checkNotNull throws when no radio group has been stored yet, so this must not run before
        // setupViews.
        Integer childCountValue = this.model.getRadioGroup() != null ? this.model.getRadioGroup().getChildCount() : null;
        Intrinsics.checkNotNull(childCountValue);
        int childCount = (Integer) childCountValue;
        // The body runs once per child, for indices 0 to childCount-1; with no buttons it is
        // skipped.
        if (childCount > 0) {
            while (true) {
                int childIndex = i;
                View child;
                i++;
                RadioGroup radio2 = this.model.getRadioGroup();
                if (radio2 != null) {
                    child = radio2.getChildAt(childIndex);
                } else {
                    child = null;
                }

                if (child != null) {
                    child.setEnabled(this.model.isStateIsEnabled());
                }

                if (i >= childCount) {
                    break;
                }
            }
        }

    }

    /**
     * Discards all current views and rebuilds them from the Model. The old group is emptied and
     * then replaced by a new one created with a null AttributeSet, so attributes given to the
     * group only in XML are not reapplied.
     */
    public final void resetViews() {
        RadioGroup radio = this.model.getRadioGroup();
        if (radio != null) {
            radio.removeAllViews();
        }

        this.removeAllViews();
        this.setupViews(null);
    }

    /**
     * Records size, refreshes the label list from itemText, then appends buttons to the current
     * radio group. With isAdd false the buttons are added alongside whatever the group already
     * holds. With isAdd true, resetViews then throws those buttons away and builds a fresh group
     * holding the buttons for itemSize.
     */
    public final void populateButtons(int size, boolean isAdd) {
        this.model.setItemSize(size);
        // itemTextArray is replaced only when itemText is non-null, so a null itemText leaves any
        // earlier split list in place for later rebuilds.
        String itemText = this.model.getItemText();
        if (itemText != null) {
            // A comma-separated label is split into one label per button
            if (StringSearch.contains(itemText, ",", false, 2, null)) {
                Model currentModel = this.model;
                String labels = this.model.getItemText();
                currentModel.setItemTextArray(labels == null ? null : StringSearch.split(labels, new String[]{","}, false, 0, 6, null));
            } else {
                // Without a comma the whole text becomes the only label.
                this.model.setItemTextArray(Collections.singletonList(itemText));
            }
        }

        // count is the last index, inclusive. Size 3 gives count 2 and buttons 0, 1 and 2. Size 0
        // gives count 0, so one button. Size -2 gives count -3, and the loop below is skipped.
        int count;
        if (size == 0) {
            count = 0;
        } else {
            count = this.model.getItemSize() - 1;
        }

        int itemIndex;
        if (count >= 0) {
            itemIndex = 0;

            while (true) {
                int nextIndex = itemIndex + 1;
                Context buttonContext = this.getContext();
                Intrinsics.checkNotNullExpressionValue(buttonContext, "context");
                AttributeSet buttonAttributes = null;
                int defStyleAttr = 0;
                int defStyleRes = StyleIds.Widget_Jio_RadioButton;
                // Each button is built with no XML attributes, only the given default style
                // resource.
                RadioButton button = new com.galsavik.ds.radio.RadioButton(buttonContext, buttonAttributes, defStyleAttr, defStyleRes);
                // Margins are 10 raw pixels above and below. They are set on the shared params
                // object on every pass, so all buttons end up with the same values.
                this.layoutParams.setMargins(0, 10, 0, 10);

                button.setLayoutParams((android.view.ViewGroup.LayoutParams) this.layoutParams);
                Model currentModel = this.model;
                CharSequence text = "Radio Button";
                // For size 0 the label is itemText itself, even when it contains commas. For
                // example, "A,B" with size 0 gives one button labelled "A,B".
                if (size == 0) {
                    text = currentModel.getItemText();
                } else {
                    // With a null list, the fixed fallback label stays.
                    List<String> list = currentModel.getItemTextArray();
                    if (list != null) {
                        // When the split list is shorter than size, the extra buttons get the
                        // fallback label. For example, itemText "A,B" with size 3 at index 2.
                        String label = itemIndex < list.size() ? list.get(itemIndex) : null;
                        if (label != null) text = label;
                    }
                }
                button.setText(text);
                // Ids come from View.generateViewId, so they differ on every rebuild;
                // getCheckedButtonId returns one of these values.
                button.setId(View.generateViewId());
                RadioGroup radio = model.getRadioGroup();
                if (radio != null) radio.addView(button);

                if (itemIndex == count) {
                    break;
                }

                itemIndex = nextIndex;
            }
        }
        if (isAdd) this.resetViews();
    }

    /**
     * Returns the checked button's generated id, or -1 when none is checked. It throws through
     * checkNotNull if no radio group exists yet.
     */
    public final int getCheckedButtonId() {
        RadioGroup radioGroup = this.model.getRadioGroup();
        Intrinsics.checkNotNull(radioGroup);
        return radioGroup.getCheckedRadioButtonId();
    }

    /**
     * Adds a click action to the node, labelled with the Model's content description, which is
     * null when none has been set.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(@Nullable AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction action = new android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, this.model.getContentDescription());
        if (accessibilityNodeInfo != null) accessibilityNodeInfo.addAction(action);
    }

    /**
     * String overload: stores the value in the Model and applies it through the CharSequence cast,
     * which selects View's own method. Without the cast the call would resolve back to this
     * overload and recurse without end.
     */
    public final void setContentDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.model.setContentDescription(description);
        this.setContentDescription((CharSequence) this.model.getContentDescription());
    }

    /**
     * Stores the text, then shows the line when it is non-empty and hides it when empty. A null
     * value changes neither text nor visibility, so the line keeps what it showed before; a
     * freshly built line stays hidden.
     */
    public final void setHelperText(@Nullable String helperText) {
        this.model.setHelperText(helperText);
        helperText = this.model.getHelperText();
        if (helperText != null) {
            TextView helperTextView = this.getModel().getHelperTextView();
            if (helperTextView != null) {
                helperTextView.setText(helperText);
            }
        }

        CharSequence currentHelperText = this.model.getHelperText();
        if (currentHelperText != null) {
            TextView helperTextView1 = this.getModel().getHelperTextView();
            if (helperTextView1 != null) {
                helperTextView1.setVisibility(currentHelperText.length() == 0 ? GONE : VISIBLE);
            }
        }
    }

    /**
     * Changing the label string rebuilds every view through resetViews, so populateButtons splits
     * it again using the current itemSize.
     */
    public final void setItemText(@Nullable String itemText) {
        this.model.setItemText(itemText);
        this.resetViews();
    }

    /**
     * Stores the state and redraws the status line. A null or empty message hides the line
     * whatever the state, so a state set before its message becomes visible only once setStateText
     * supplies text. Success, Warning and Error show the message in the state's colour with a
     * matching tinted icon, spaced by the extra-small spacing dimension.
     */
    public final void setState(@NotNull FeedbackState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.model.setStatus(state);
        CharSequence stateText = this.model.getStatusMessage();
        if (stateText == null || stateText.length() == 0) {
            TextView hiddenView = this.model.getStatusTextView();
            if (hiddenView != null) {
                hiddenView.setVisibility(GONE);
            }

        } else {
            FeedbackState currentState = this.model.getStatus();
            switch (currentState) {
                // Clear only hides the line; the text, colour and icon from an earlier state stay
                // on the view but are not seen.
                case Clear:
                    TextView clearView = model.getStatusTextView();
                    if (clearView != null) clearView.setVisibility(GONE);
                    break;
                case Success:
                    TextView successView = model.getStatusTextView();
                    if (successView == null) return;
                    successView.setVisibility(VISIBLE);
                    successView.setText(getModel().getStatusMessage());
                    Context successContext = successView.getContext();
                    Intrinsics.checkNotNullExpressionValue(successContext, "context");

                    int color = AttrResourceIds.colorFeedbackSuccess50;
                    String resolve = ColorResolver.getColorString(successContext, color);
                    successView.setTextColor(Color.parseColor(resolve));
                    Context context = successView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The tinted icon goes in the left slot and the other three slots are cleared,
                    // so switching between states replaces the icon rather than adding one.
                    successView.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(context, DrawableIds2.ic_success, color), null, null, null);
                    Resources resources = successView.getResources();
                    successView.setCompoundDrawablePadding(resources.getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    break;
                case Warning:
                    TextView warningView = this.model.getStatusTextView();
                    if (warningView == null) return;
                    warningView.setVisibility(VISIBLE);
                    warningView.setText(this.getModel().getStatusMessage());
                    Context warningContext = warningView.getContext();
                    Intrinsics.checkNotNullExpressionValue(warningContext, "context");
                    int warningColor = AttrResourceIds.colorFeedbackWarning50;
                    String resolve1 = ColorResolver.getColorString(warningContext, warningColor);
                    warningView.setTextColor(Color.parseColor(resolve1));
                    Context warningDrawableContext = warningView.getContext();
                    Intrinsics.checkNotNullExpressionValue(warningDrawableContext, "context");
                    warningView.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(warningDrawableContext, DrawableIds2.ic_warning, warningColor), null, null, null);
                    Resources warningResources = warningView.getResources();
                    warningView.setCompoundDrawablePadding(warningResources.getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    break;
                case Error:
                    TextView errorView = this.model.getStatusTextView();
                    if (errorView == null) return;
                    errorView.setVisibility(VISIBLE);
                    errorView.setText(this.getModel().getStatusMessage());
                    Context errorContext = errorView.getContext();
                    Intrinsics.checkNotNullExpressionValue(errorContext, "context");
                    int errorColor = AttrResourceIds.colorFeedbackError50;
                    String errorColorString = ColorResolver.getColorString(errorContext, errorColor);
                    errorView.setTextColor(Color.parseColor(errorColorString));
                    Context errorDrawableContext = errorView.getContext();
                    Intrinsics.checkNotNullExpressionValue(errorDrawableContext, "context");
                    errorView.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(errorDrawableContext, DrawableIds2.ic_error, errorColor), null, null, null);
                    Resources errorResources = errorView.getResources();
                    errorView.setCompoundDrawablePadding(errorResources.getDimensionPixelSize(DimenIds2.size_spacing_xs));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Stores the message and reapplies the current state, so the line's visibility, colour and
     * icon follow the new text.
     */
    public final void setStateText(@Nullable String stateText) {
        this.model.setStatusMessage(stateText);
        this.setState(this.model.getStatus());
    }

    @NotNull
    public final Model getModel() {
        return this.model;
    }

    /**
     * Mutable holder for every setting and for the three views built by setupViews, with equals,
     * hashCode and toString covering all eleven fields. Its fields are public; writing them
     * directly changes no view until an outer setter or resetViews reads them again.
     */
    public static final class Model {
        public boolean stateIsEnabled;
        @Nullable
        public String itemText;
        @Nullable
        public List<String> itemTextArray;
        public int itemSize;
        @NotNull
        public FeedbackState status;
        @Nullable
        public String statusMessage;
        @Nullable
        public String helperText;
        @Nullable
        public RadioGroup radioGroup;
        @Nullable
        public TextView statusTextView;
        @Nullable
        public TextView helperTextView;
        @Nullable
        public String contentDescription;

        /**
         * Full constructor; of all the arguments, only status is checked for null.
         */
        public Model(boolean stateIsEnabled, @Nullable String itemText, @Nullable List<String> itemTextArray, int itemSize, @NotNull FeedbackState status, @Nullable String statusMessage,
                @Nullable String helperText, @Nullable RadioGroup radioGroup, @Nullable TextView statusTextView, @Nullable TextView helperTextView, @Nullable String contentDescription) {
            Intrinsics.checkNotNullParameter(status, "status");
            this.stateIsEnabled = stateIsEnabled;
            this.itemText = itemText;
            this.itemTextArray = itemTextArray;
            this.itemSize = itemSize;
            this.status = status;
            this.statusMessage = statusMessage;
            this.helperText = helperText;
            this.radioGroup = radioGroup;
            this.statusTextView = statusTextView;
            this.helperTextView = helperTextView;
            this.contentDescription = contentDescription;
        }

        // Each bit set in mask replaces the matching argument with its default value
        public Model(boolean stateIsEnabled, String itemText, List itemTextArray, int itemSize, FeedbackState status, String statusMessage, String helperText, RadioGroup radioGroup, TextView statusTextView, TextView helperTextView, String contentDescription, int mask, DefaultConstructorMarker marker) {
            // Bits map to parameters in declaration order, from 1 for stateIsEnabled up to 1024
            // for contentDescription. The defaults are true for the flag, 0 for the size and
            // FeedbackState.Clear for the status, and null for the rest. For example, mask 8 keeps
            // every argument except itemSize, which becomes 0.
            this((mask & 1) != 0 ? true : stateIsEnabled, (mask & 2) != 0 ? null : itemText, (mask & 4) != 0 ? null : itemTextArray, (mask & 8) != 0 ? 0 : itemSize, (mask & 16) != 0 ? FeedbackState.Clear : status, (mask & 32) != 0 ? null : statusMessage, (mask & 64) != 0 ? null : helperText, (mask & 128) != 0 ? null : radioGroup, (mask & 256) != 0 ? null : statusTextView, (mask & 512) != 0 ? null : helperTextView, (mask & 1024) != 0 ? null : contentDescription);
        }

        @Nullable
        public final String getContentDescription() {
            return this.contentDescription;
        }

        @Nullable
        public final String getHelperText() {
            return this.helperText;
        }

        @Nullable
        public final TextView getHelperTextView() {
            return this.helperTextView;
        }

        public final int getItemSize() {
            return this.itemSize;
        }

        @Nullable
        public final String getItemText() {
            return this.itemText;
        }

        /**
         * Combines all eleven fields in declaration order with the multiply-by-31 scheme, using 0
         * for null, over the same fields that equals compares. The fields are mutable, so the hash
         * changes with the model; a model must not change while it is a key in a hash-based
         * collection.
         */
        @Override
        public int hashCode() {
            int result = (this.stateIsEnabled ? 1 : 0) * 31;
            String itemText = this.itemText;
            result = (result + (itemText == null ? 0 : itemText.hashCode())) * 31;
            List<String> itemTextArray = this.itemTextArray;
            result = (((result + (itemTextArray == null ? 0 : itemTextArray.hashCode())) * 31 + this.itemSize) * 31 + this.status.hashCode()) * 31;
            String statusMessage = this.statusMessage;
            result = (result + (statusMessage == null ? 0 : statusMessage.hashCode())) * 31;
            String helperText = this.helperText;
            result = (result + (helperText == null ? 0 : helperText.hashCode())) * 31;
            RadioGroup radioGroup = this.radioGroup;
            result = (result + (radioGroup == null ? 0 : radioGroup.hashCode())) * 31;
            TextView statusTextView = this.statusTextView;
            result = (result + (statusTextView == null ? 0 : statusTextView.hashCode())) * 31;
            TextView helperTextView = this.helperTextView;
            result = (result + (helperTextView == null ? 0 : helperTextView.hashCode())) * 31;
            String contentDescription = this.contentDescription;
            return result + (contentDescription == null ? 0 : contentDescription.hashCode());
        }

        @Nullable
        public final List<String> getItemTextArray() {
            return this.itemTextArray;
        }

        @Nullable
        public final RadioGroup getRadioGroup() {
            return this.radioGroup;
        }

        public final boolean isStateIsEnabled() {
            return this.stateIsEnabled;
        }

        /**
         * Compares every field in declaration order, including the three view fields, and returns
         * false at the first one that differs.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Model)) {
                return false;
            } else {
                Model other1 = (Model) other;
                if (this.stateIsEnabled != other1.stateIsEnabled) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemText, other1.itemText)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemTextArray, other1.itemTextArray)) {
                    return false;
                } else if (this.itemSize != other1.itemSize) {
                    return false;
                } else if (this.status != other1.status) {
                    return false;
                } else if (!Intrinsics.areEqual(this.statusMessage, other1.statusMessage)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.helperText, other1.helperText)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.radioGroup, other1.radioGroup)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.statusTextView, other1.statusTextView)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.helperTextView, other1.helperTextView)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.contentDescription, other1.contentDescription);
                }
            }
        }

        @NotNull
        public final FeedbackState getStatus() {
            return this.status;
        }

        @Nullable
        public final String getStatusMessage() {
            return this.statusMessage;
        }

        @Nullable
        public final TextView getStatusTextView() {
            return this.statusTextView;
        }

        public final void setContentDescription(@Nullable String contentDescription) {
            this.contentDescription = contentDescription;
        }

        public final void setHelperText(@Nullable String helperText) {
            this.helperText = helperText;
        }

        public final void setHelperTextView(@Nullable TextView helperTextView) {
            this.helperTextView = helperTextView;
        }

        public final void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        public final void setItemText(@Nullable String itemText) {
            this.itemText = itemText;
        }

        public final void setItemTextArray(@Nullable List<String> itemTextArray) {
            this.itemTextArray = itemTextArray;
        }

        public final void setRadioGroup(@Nullable RadioGroup radioGroup) {
            this.radioGroup = radioGroup;
        }

        public final void setStateIsEnabled(boolean stateIsEnabled) {
            this.stateIsEnabled = stateIsEnabled;
        }

        public final void setStatus(@NotNull FeedbackState status) {
            Intrinsics.checkNotNullParameter(status, "<set-?>");
            this.status = status;
        }

        /**
         * Each label matches its field name except the radio group, which is printed as radio.
         */
        @Override
        @NotNull
        public String toString() {
            return "Model(stateIsEnabled=" + this.stateIsEnabled + ", itemText=" + this.itemText + ", itemTextArray=" + this.itemTextArray + ", itemSize=" + this.itemSize + ", status=" + this.status + ", statusMessage=" + this.statusMessage + ", helperText=" + this.helperText + ", radio=" + this.radioGroup + ", statusTextView=" + this.statusTextView + ", helperTextView=" + this.helperTextView + ", contentDescription=" + this.contentDescription + ")";
        }

        public final void setStatusMessage(@Nullable String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public final void setStatusTextView(@Nullable TextView statusTextView) {
            this.statusTextView = statusTextView;
        }

        /**
         * Uses the same defaults as the outer field initializer: mask 2047 replaces all eleven
         * arguments, so the false and nulls passed here are never used.
         */
        public Model() {
            this(false, null, null, 0,
                    null, null, null, null, null, null, null, 2047, null);
        }
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
