package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * This class is custom linear layout for set the single checked elements
 */

public class SingleCheckedLinearLayout extends LinearLayout {
    // holds the checked id; the selection is empty by default
    public int checkedId = -1;
    // notified when the checked child changes
    public CheckedChangeListener checkedChangeListener;
    // when true, child clicks are ignored
    public boolean suppressChecking = false;
    // child listener
    public HierarchyChangeDelegate hierarchyDelegate;

    // listener for checked change on selection in the linear layout
    public interface CheckedChangeListener {
        public void onCheckedChanged(SingleCheckedLinearLayout linearLayout, int id);
    }

    public View.OnClickListener childClickListener;


    public SingleCheckedLinearLayout(Context context) {
        super(context);
        initListeners();
    }

    public SingleCheckedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    // stores the checked id and notifies the listener
    private void setCheckedId(int id) {
        // checkedId is -1 when nothing is checked. Every change made through here notifies the
        // listener, even if the id is unchanged.
        checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    /**
     * @return the id of the checked child, or -1 if none is checked
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }


    /**
     * Overridden so a client listener is chained behind hierarchyDelegate instead of replacing it.
     * Replacing it would stop new children being wired for clicks.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyDelegate.wrappedListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate child element if a selection is set
        if (checkedId != -1) {
            // The flag is raised while the child is toggled, so a click arriving meanwhile is
            // ignored.
            suppressChecking = true;
            setChildChecked(checkedId, true);
            suppressChecking = false;
            // This re-sends the preset selection to the listener after inflation.
            setCheckedId(checkedId);
        }
    }

    /**
     * Only one CheckedTextView child can be checked at any one time. A child added
     * in the checked state unchecks the previously checked child and becomes the selection.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // checks the new children
        if (child instanceof CheckedTextView) {
            final CheckedTextView button = ((CheckedTextView) child);
            // Only a child added already checked changes the selection. The previous child is
            // unchecked first, so at most one stays checked.
            if (button.isChecked()) {
                if (button.getId() == View.NO_ID) {
                    button.setId(button.hashCode());
                }
                suppressChecking = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressChecking = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Initializes the listeners for the linear layout
     */
    public final void initListeners() {
        childClickListener = new CheckClickListener();
        hierarchyDelegate = new HierarchyChangeDelegate();
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    /**
     * Toggles the clicked child: checks it and unchecks the previous one,
     * or clears the selection when the checked child is clicked again.
     */
    public class CheckClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // This blocks re-entry while children are being toggled.
            if (suppressChecking) {
                return;
            }
            suppressChecking = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            final int id = v.getId();
            if (checkedId != id) {
                setChildChecked(id, true);
                setCheckedId(id);
            } else {
                // Clicking the checked child clears the selection and notifies the listener.
                setCheckedId(-1);
            }
            suppressChecking = false;
        }
    }

    /**
     * Holds a reference to the listener which the client has registered. Added
     * CheckedTextView children get an id and the click listener, then the client
     * listener is notified.
     */
    public class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
        // the listener which the client has actually registered
        public ViewGroup.OnHierarchyChangeListener wrappedListener;


        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are wired. The client listener still sees every event.
            if (parent == SingleCheckedLinearLayout.this) {
                if ((child instanceof CheckedTextView)) {
                    if (child.getId() == View.NO_ID) {
                        // A generated id lets setChildChecked find the child by findViewById
                        // later.
                        child.setId(child.hashCode());
                    }
                    child.setOnClickListener(childClickListener);
                }
            }
            if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == SingleCheckedLinearLayout.this) {
                if (child instanceof CheckedTextView) {
                    // Detaching the click listener keeps a removed child from changing this
                    // layout's selection.
                    child.setOnClickListener(null);
                }
            }
            if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }
        }


    }

    public final void setChildChecked(int id, boolean isChecked) {
        // findViewById searches the whole subtree. An id that resolves to anything other than a
        // CheckedTextView is ignored.
        View child = findViewById(id);
        if (child instanceof CheckedTextView) {
            ((CheckedTextView) child).setChecked(isChecked);
            // Selected is kept in step with checked so that state-based drawables match the
            // checked state.
            child.setSelected(isChecked);
        }
    }

}
