/*
 * A form widget that shows a heading, a hint and the user's chosen conditions as removable chips
 * in a flow layout, and hands off to a selection dialog to change them. A tap on the hint, the
 * chip area or the add button is debounced through WeakViewHandler, which asks the presenter for
 * the view. showPreconditionDialog opens the dialog, and its result comes back through
 * onDialogResult into refreshPreconditions. preconditionMap, keyed by condition id, mirrors the
 * chips on screen and is the dialog's starting selection. existingPreconditions holds the dialog's
 * saved list, which is spliced into the next dialog's list. Chip removal updates both. Selected
 * ids and names are read back from the chips.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocalizedStrings;
import unnamed.Condition;
import unnamed.PreconditionsContract;
import unnamed.PreconditionCheckListener;
import unnamed.StringUtils;
import com.hh.healthhub.R;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

public class PreconditionsView extends LinearLayout implements PreconditionsContract<Condition> {
    /**
     * Delivers the debounced add-click to the presenter. Because the view is held through a
     * WeakReference, a queued message does not keep a detached view from being collected, and if
     * the view or presenter is gone when the message arrives nothing happens.
     */
    public static class WeakViewHandler extends Handler {

        public final WeakReference<PreconditionsView> viewRef;

        public WeakViewHandler(PreconditionsView view) {
            // With no Looper argument, the handler uses the looper of the thread that constructs
            // the view.
            super();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null && viewRef.get() != null) {
                PreconditionCheckListener presenter = viewRef.get().presenter;
                if (presenter != null) {
                    presenter.onPreconditionsViewRequested(viewRef.get());
                }
            }
        }
    }

    /**
     * Keyed by Condition id, so when two conditions share an id only the last one put is kept
     * here.
     */
    public final HashMap<Integer, Condition> preconditionMap = new HashMap<>();

    @BindView(R.id.heading_value)
    public TextView headingTextView;
    @BindView(R.id.hint_textview)
    public TextView hintTextView;
    @BindView(R.id.add_button)
    public TextView addButton;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.flow_container)
    public View flowContainer;

    public View contentView;
    public Unbinder unbinder;

    public String title;
    public String headingText;

    public boolean mandatory;

    public PreconditionCheckListener presenter;
    /**
     * The saved list returned by the dialog. It is spliced into the list shown the next time the
     * dialog opens, and trimmed when a custom chip is removed.
     */
    public List<Condition> existingPreconditions;

    public WeakViewHandler handler;

    /**
     * Order matters here: views must be bound before refreshHeadingText and the add-button text
     * touch them. If no inflater is available the method returns early, leaving contentView and
     * every bound field null, although the handler is already created.
     */
    public final void init(Context context, AttributeSet attributeSet) {
        handler = new WeakViewHandler(this);
        LayoutInflater inflater =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        contentView = inflater != null ? inflater.inflate(R.layout.preconditions_view, this, false) : null;
        if (contentView == null) {
            return;
        }
        unbinder = ButterKnife.bind(this, contentView);
        addView(contentView);

        // A failed attribute read is only logged, leaving mandatory false and headingText null,
        // and recycle still runs after the try.
        final TypedArray viewAttributes = context.getTheme().obtainStyledAttributes(
                attributeSet, R.styleable.HhPreconditionsView, 0, 0);
        try {
            // Index 1 is read as the mandatory flag and index 0 as the heading text of
            // R.styleable.HhPreconditionsView.
            mandatory = viewAttributes.getBoolean(1, false);
            headingText = viewAttributes.getString(0);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        viewAttributes.recycle();
        // Applies the heading with its asterisk now that mandatory is known.
        refreshHeadingText();
        addButton.setText(LocalizedStrings.getInstance().getString("ADD"));
    }

    @Override
    public void showPreconditionDialog(List<Condition> preconditions, String title) {
        // The dialog's callback passes the applied list and the saved list, and both go to
        // onDialogResult.
        PreconditionDialog alert = new PreconditionDialog(getContext(), (list, list1) -> onDialogResult(list, list1));
        // Saved preconditions go after a leading entry whose id is 0, otherwise at the front
        if (existingPreconditions != null && !existingPreconditions.isEmpty() && preconditions != null) {
            // The index is (list empty or first id not 0) ? 0 : 1. For example, [id 0, id 3] with
            // saved [id 9] becomes [id 0, id 9, id 3], while [id 3] becomes [id 9, id 3]. The
            // caller's list is changed in place.
            preconditions.addAll(preconditions.isEmpty() || preconditions.get(0).getId() != 0 ? 0 : 1, existingPreconditions);
        }
        alert.setMatchMode(title);
        alert.setConditions(preconditions);
        // The dialog gets a limit of 5, and it takes the current chip map as its starting
        // selection.
        alert.setMaxConditions(5);
        alert.setSelectedConditions(this.preconditionMap);
        alert.show();
    }

    private void onDialogResult(List<Condition> conditions, List<Condition> savedList) {
        // The saved list is stored before the chips are rebuilt, so later chip removals trim this
        // new list.
        existingPreconditions = savedList;
        refreshPreconditions(conditions);
    }

    /**
     * Replaces the shown selection with appliedConditions. Null or empty input shows the hint,
     * hides the chip area and clears both the map and the chips. Otherwise the map is rebuilt by
     * id and one chip is added per list entry, so duplicate ids give two chips but one map entry.
     */
    public final void refreshPreconditions(List<Condition> appliedConditions) {
        boolean isEmpty = appliedConditions == null || appliedConditions.isEmpty();
        hintTextView.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        flowContainer.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        preconditionMap.clear();
        flowLayout.removeAllViews();
        if (!isEmpty) {
            for (Condition precondition : appliedConditions) {
                preconditionMap.put(precondition.getId(), precondition);
            }
            addPreconditionViews(appliedConditions);
        }
    }

    // Debounces repeated taps; the handler then asks the presenter to show the dialog
    @OnClick({R.id.flow_container, R.id.hint_textview, R.id.add_button})
    public void addButtonClick(View view) {
        // Each tap cancels any pending message and schedules a new one 250 ms later. A burst of
        // taps across the three views therefore yields one request, sent 250 ms after the last
        // tap.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 250);
    }

    public void setPresenter(PreconditionCheckListener presenter) {
        this.presenter = presenter;
    }

    public PreconditionsView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    public PreconditionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void addPreconditionView(Condition precondition) {
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(10, 10);
        // Inflated with no parent, so the chip's layout params come only from lp.
        View cell = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.precondition_textview_with_image, null);
        if (cell != null) {
            // getSelectedPreconditionIds and getSelectedValues read child 0 of each cell as this
            // text view, so it must stay the first child in the chip layout.
            UbuntuLightTextView preconditionTV = cell.findViewById(R.id.preconditionTV);
            preconditionTV.setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"));
            preconditionTV.setText(precondition.getName());
            // The Condition is tagged on both the text and the remove icon.
            // getSelectedPreconditionIds reads the text view's tag, and removeClickListener reads
            // the icon's.
            preconditionTV.setTag(precondition);
            ImageView removeIV = cell.findViewById(R.id.removeIV);
            if (removeIV != null) {
                removeIV.setTag(precondition);
                // All chips share one removeClickListener, and the tag tells it which condition to
                // remove.
                removeIV.setOnClickListener(removeClickListener);
            }
            cell.setLayoutParams(lp);
            flowLayout.addView(cell);
        }
    }

    public final void refreshHeadingText() {
        setHeadingText(headingText);
    }

    public final View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Returns early when the tapped condition is no longer in the map, so a repeated tap
            // on a removed chip does nothing.
            if (view == null || preconditionMap == null || preconditionMap.isEmpty() ||
                    !preconditionMap.containsKey(((Condition) view.getTag()).getId())) {
                return;
            }
            Condition precondition = (Condition) view.getTag();
            int id = precondition.getId();
            preconditionMap.remove(id);
            // Custom conditions are also dropped from the saved list, so they are not spliced into
            // the next dialog's list.
            removeExistingPrecondition(precondition);
            // All chips are cleared and rebuilt from the map. The new order follows HashMap
            // iteration, which need not match the previous chip order.
            flowLayout.removeAllViews();
            if (!preconditionMap.isEmpty()) {
                List<Condition> list = new ArrayList<>();
                for (Map.Entry<Integer, Condition> entry : preconditionMap.entrySet()) {
                    Condition remainingPrecondition = entry.getValue();
                    list.add(remainingPrecondition);
                }

                if (!list.isEmpty()) {
                    addPreconditionViews(list);
                }
            } else {
                // With no chips left, the hint is shown again.
                hintTextView.setVisibility(VISIBLE);
            }
        }
    };

    public final void addPreconditionViews(List<Condition> preconditions) {
        for (Condition precondition : preconditions) {
            addPreconditionView(precondition);
        }
    }

    /**
     * Unlike refreshPreconditions, null or empty input returns early and leaves the current chips
     * and map as they were.
     */
    public final void showPreconditions(List<Condition> preconditions) {
        if (preconditions == null || preconditions.isEmpty()) {
            return;
        }
        hintTextView.setVisibility(INVISIBLE);
        flowContainer.setVisibility(VISIBLE);
        preconditionMap.clear();
        flowLayout.removeAllViews();
        for (Condition precondition : preconditions) {
            preconditionMap.put(precondition.getId(), precondition);
            addPreconditionView(precondition);
        }
    }

    /**
     * Joins the ids from the chips' text-view tags with "~", in chip order. For example, chips for
     * ids 3 and 7 build "3~7~", and dropping the last character gives "3~7". With no chips it
     * returns "".
     */
    public String getSelectedPreconditionIds() {
        int childCount = flowLayout.getChildCount();
        if (childCount == 0) {
            return "";
        }
        StringBuilder selectedPreconditionBuilder = new StringBuilder();
        LinearLayout child;
        UbuntuLightTextView textView;
        for (int i = 0; i < childCount; i++) {
            child = (LinearLayout) flowLayout.getChildAt(i);
            if (child != null) {
                textView = (UbuntuLightTextView) child.getChildAt(0);
                if (textView != null && textView.getTag() != null) {
                    selectedPreconditionBuilder.append(((Condition) textView.getTag()).getId());
                    selectedPreconditionBuilder.append("~");
                }
            }
        }
        // Drop the trailing separator
        int length = selectedPreconditionBuilder.length();
        selectedPreconditionBuilder.replace(length - 1, length, "");
        return selectedPreconditionBuilder.toString();
    }

    /**
     * Joins the chip texts with ", " in chip order. For example, names A and B build "A, B, ", and
     * dropping the last two characters gives "A, B".
     */
    public String getSelectedValues() {
        int childCount = flowLayout.getChildCount();
        if (childCount == 0) {
            return "";
        }
        StringBuilder selectedPreconditionBuilder = new StringBuilder();
        LinearLayout child;
        UbuntuLightTextView textView;
        for (int i = 0; i < childCount; i++) {
            child = (LinearLayout) flowLayout.getChildAt(i);
            if (child != null) {
                textView = (UbuntuLightTextView) child.getChildAt(0);
                if (textView != null) {
                    selectedPreconditionBuilder.append(textView.getText().toString());
                    selectedPreconditionBuilder.append(", ");
                }
            }
        }
        // Drop the trailing separator
        int length = selectedPreconditionBuilder.length();
        selectedPreconditionBuilder.replace(length - 2, length, "");
        return selectedPreconditionBuilder.toString();
    }

    /**
     * Only custom conditions are looked up. The first saved entry with the same id is removed, and
     * nothing happens when there is no saved list or no match.
     */
    public final void removeExistingPrecondition(Condition precondition) {
        if (precondition.isCustom() || precondition.getType() == Condition.Type.CUSTOM) {
            if (existingPreconditions != null) {
                int deletedIndex = -1;
                for (int i = 0; i < existingPreconditions.size(); i++) {
                    Condition existingPrecondition = existingPreconditions.get(i);
                    if (precondition.getId() == existingPrecondition.getId()) {
                        deletedIndex = i;
                        break;
                    }
                }

                if (deletedIndex != -1) {
                    existingPreconditions.remove(deletedIndex);
                }
            }
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title is shown as plain text with no asterisk, and a later setHeadingText or
     * setMandatory with a non-empty heading replaces it.
     */
    public void setTitle(String title) {
        this.title = title;
        if (headingTextView != null) {
            headingTextView.setText(title);
        }
    }

    public void setDefaultPreconditions(List<Condition> preconditions) {
        showPreconditions(preconditions);
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
        // A null or empty heading is stored, but the heading view keeps its previous text.
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable spannable = buildMandatoryHeading(headingText);
            headingTextView.setText(spannable);
        }
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        // Reapplies the stored heading so the asterisk appears or disappears. Nothing changes on
        // screen while the heading is empty.
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable spannable = buildMandatoryHeading(headingText);
            headingTextView.setText(spannable);
        }
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Appends "*" when mandatory and colours only that character. For example, "Conditions"
     * becomes "Conditions*" with the span over index 10 to 11.
     */
    public final Spannable buildMandatoryHeading(String heading) {
        StringBuilder headingBuilder = new StringBuilder(heading);
        if (mandatory) {
            headingBuilder.append("*");
        }
        Spannable spannable = new SpannableString(headingBuilder);
        if (mandatory) {
            spannable.setSpan(
                    new ForegroundColorSpan(-65536), heading.length(), heading.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Keys read are "bgColor" for the content background, "description" and "hint" for the hint
     * text, and "titleText" for the heading. The nested style values must be Maps or the casts
     * fail.
     */
    public void applyStyle(Map<String, Object> style) {
        setBackgroundColor(style);
        setTextStyle(style);
        applyTitleStyle(style);
    }

    public void setTextStyle(Map<String, Object> style) {
        if (style != null && style.containsKey("description")) {
            Map<String, Object> titleStyle = (Map<String, Object>) style.get("description");
            if (titleStyle != null) {
                ViewStyleUtils.applyTextStyle(hintTextView, titleStyle);
                ViewStyleUtils.applyTextAppearance(getContext(), titleStyle, hintTextView);
            }
        }
        if (style != null && style.containsKey("hint")) {

            // This runs after the description style, so this textColor is the last colour set on
            // the hint.
            Map<String, Object> titleStyle = (Map<String, Object>) style.get("hint");
            if (titleStyle != null) {
                String textColor = (String) titleStyle.get("textColor");
                ViewStyleUtils.setTextColor(hintTextView, textColor);
            }
        }
    }

    public final void applyTitleStyle(Map<String, Object> style) {
        if (headingTextView != null) {
            if (style != null && style.containsKey("titleText")) {
                Map<String, Object> titleStyle = (Map<String, Object>) style.get("titleText");
                if (titleStyle != null) {
                    ViewStyleUtils.applyTextStyle(headingTextView, titleStyle);
                    ViewStyleUtils.applyTextAppearance(getContext(), titleStyle, headingTextView);
                }
            }
        }
    }

    private void setBackgroundColor(Map<String, Object> style) {
        if (style != null && style.containsKey("bgColor")) {
            ViewStyleUtils.setBackgroundColor(contentView, (String) style.get("bgColor"));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again after an earlier detach cleared the bindings.
        if (unbinder == null && contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound view fields and removes their click listeners. They stay null
        // until the next attach binds again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
