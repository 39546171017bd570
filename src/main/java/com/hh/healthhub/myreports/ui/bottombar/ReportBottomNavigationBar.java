/*
 * Builds a horizontal bar with one cell per addItem call. Each cell is an icon over a label in a
 * vertical LinearLayout with width 0 and weight 1, so n items share the width equally. The items
 * and cells lists grow together, so a position indexes the same item in both. Taps go to one
 * OnSelectListener, and enableItem or disableItem restyle a cell by its position.
 */
package com.hh.healthhub.myreports.ui.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomBarItem;

/**
 * The action bar at the bottom of My Reports while items are selected (move, share, bookmark,
 * download, delete): one equal-width cell per item, icon over label. A disabled cell shows its
 * label in the disabled colour and ignores taps.
 */
public class ReportBottomNavigationBar extends LinearLayout {

    /** Told the position and label of the tapped (enabled) item. */
    public interface OnSelectListener {
        void onSelect(int position, String label);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private final List<View> cells = new ArrayList<>();
    private OnSelectListener selectListener;

    public ReportBottomNavigationBar(Context context) {
        this(context, null);
    }

    public ReportBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void addItem(BottomBarItem item) {
        // The position is the list size before adding, so the first item is 0. The click lambda
        // captures it, and it does not change later.
        final int position = items.size();
        items.add(item);

        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // With width 0 and weight 1 the bar's width is split evenly; for example, five items each
        // get a fifth.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.getIconRes());
        cell.addView(icon);
        TextView label = new TextView(getContext());
        label.setText(item.getTitle());
        label.setGravity(Gravity.CENTER);
        cell.addView(label);
        // The listener is read at tap time, so a listener set after addItem is still used. With
        // none set, taps do nothing.
        cell.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(position, item.getTitle());
            }
        });
        cells.add(cell);
        addView(cell);
    }

    public void enableItem(int position) {
        setItemEnabled(position, true);
    }

    public void disableItem(int position) {
        setItemEnabled(position, false);
    }

    private void setItemEnabled(int position, boolean enabled) {
        // Out-of-range positions, including any given before items are added, are ignored rather
        // than throwing.
        if (position < 0 || position >= cells.size()) {
            return;
        }
        LinearLayout cell = (LinearLayout) cells.get(position);
        cell.setEnabled(enabled);
        cell.setClickable(enabled);
        // A disabled cell is also drawn at half opacity, besides the change of label colour.
        cell.setAlpha(enabled ? 1f : 0.5f);
        // Child 1 is the label because addItem adds the icon first. Changing that order in addItem
        // would break this cast.
        TextView label = (TextView) cell.getChildAt(1);
        if (!enabled) {
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.report_bottomBarDisableTextColor));
        } else {
            label.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        }
    }
}
