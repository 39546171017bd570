/*
 * Makes the CheckedTextView children of a LinearLayout act like a radio group, where tapping the
 * checked child again clears the choice. checkedId holds the id of the checked child, or
 * View.NO_ID. An internal hierarchy listener gives each added CheckedTextView an id and the shared
 * click listener. addView moves the checked state to a child that is added already checked.
 * Changes to checkedId go through setCheckedId, which notifies the CheckedChangeListener.
 * isChecking marks the spans in which the layout itself changes child states, and clicks during
 * those spans are ignored.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class SingleCheckedLinearLayout extends LinearLayout {

    public int checkedId = View.NO_ID;
    public CheckedChangeListener checkedChangeListener;
    public ChildHierarchyListener hierarchyListener;
    public OnClickListener childClickListener;
    public boolean isChecking = false;

    public SingleCheckedLinearLayout(Context context) {
        super(context);
        initListeners();
    }

    public SingleCheckedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public interface CheckedChangeListener {
        public void onCheckedChanged(SingleCheckedLinearLayout tabLayout, int checkedId);
    }

    /**
     * The listener is called even when the id has not changed, as happens from onFinishInflate.
     */
    private void setCheckedId(int checkedId) {
        this.checkedId = checkedId;

        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // This runs before super.addView, so the new child is not attached yet and the uncheck
        // below reaches only children already in the layout.
        if (child instanceof CheckedTextView) {
            CheckedTextView checkedTextView = ((CheckedTextView) child);
            if (checkedTextView.isChecked()) {
                isChecking = true;
                if (checkedId != View.NO_ID) {
                    setChildCheckedState(checkedId, false);
                }
                isChecking = false;

                if (checkedTextView.getId() == View.NO_ID) {
                    // A child without an id gets its hashCode as its id, so checkedId can track
                    // it. onChildViewAdded does the same for children that are not checked.
                    checkedTextView.setId(checkedTextView.hashCode());
                }
                setCheckedId(checkedTextView.getId());
            }
        }

        super.addView(child, index, params);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Both constructors call this, so the internal listener is installed before any inflated child
     * is added.
     */
    public final void initListeners() {
        childClickListener = new CheckClickListener();
        hierarchyListener = new ChildHierarchyListener();

        // Calls super because the overridden setOnHierarchyChangeListener only stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public final void setChildCheckedState(int childId, boolean isChecked) {
        // findViewById also searches nested views. Anything that is not a CheckedTextView, or no
        // view at all, is left alone. The selected state is kept equal to the checked state.
        View child = findViewById(childId);
        if (child != null && child instanceof CheckedTextView) {
            ((CheckedTextView) child).setChecked(isChecked);
            ((CheckedTextView) child).setSelected(isChecked);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children inflated already checked set checkedId in addView. This re-applies the checked
        // state to that child and notifies the listener once inflation is done.
        if (checkedId != View.NO_ID) {
            isChecking = true;
            setChildCheckedState(checkedId, true);
            isChecking = false;

            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener onHierarchyChangeListener) {
        // Keeps the internal listener installed and chains the caller's listener behind it.
        hierarchyListener.delegate = onHierarchyChangeListener;
    }

    public class CheckClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            String checkedId2 = "" + checkedId + "";

            if (isChecking) {
                return;
            }

            isChecking = true;
            if (checkedId != View.NO_ID) {
                setChildCheckedState(checkedId, false);
            }

            // If id already equals checkedId, the child stays unchecked and checkedId becomes -1
            // (View.NO_ID), and the listener is told.
            int id = view.getId();

            // Clicking the checked child again clears the selection
            if (checkedId != id) {
                setChildCheckedState(id, true);
                setCheckedId(id);
            } else
                setCheckedId(-1);

            isChecking = false;
        }
    }

    public class ChildHierarchyListener implements OnHierarchyChangeListener {

        public OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {

            // Only direct CheckedTextView children are wired up. Every child, wired or not, is
            // still passed on to the delegate.
            if (parent == SingleCheckedLinearLayout.this && child instanceof CheckedTextView) {
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                child.setOnClickListener(childClickListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == SingleCheckedLinearLayout.this && child instanceof CheckedTextView) {
                // Clearing the click listener stops a removed child from changing checkedId.
                // checkedId itself is left as it was.
                child.setOnClickListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
