/*
 * Inflates five design-system sample layouts under the DS theme, gives data to the widgets that
 * need it before they show anything, and prints an indented tree of the visible views with their
 * resource names and texts.
 */
package com.galsavik.ds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import com.galsavik.ds.table.SimpleTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example runner, not part of the normal test run: inflates the design-system sample layouts
 * (widgets set up by XML attributes) and prints the view tree with what each view shows. Run with
 * mvn -q -B -o test -Dtest=DsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DsExample {
    @Test
    public void printSamples() {
        // Wrapping the application in Theme_DS lets the widgets resolve the theme attributes they
        // read while inflating.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS);
        int[] layouts = {R.layout.ds_sample_inputs, R.layout.ds_sample_selection, R.layout.ds_sample_lists,
                R.layout.ds_sample_feedback, R.layout.ds_sample_navigation};
        for (int layout : layouts) {
            // Inflated with a null parent and never measured or attached, so what prints is each
            // view's state after inflation and the setters below.
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
            SimpleTable table = root.findViewById(R.id.sample_table);
            // findViewById returns null in layouts without the view, so each block runs only where
            // its widget exists.
            if (table != null) {
                table.setHeaderJson("[{\"text\":\"Date\"},{\"text\":\"Systolic\"}]");
                table.setRowJson("[{\"d\":\"1 May\",\"s\":\"120\"},{\"d\":\"2 May\",\"s\":\"135\"}]");
            }
            com.galsavik.ds.tabs.Tabs tabs = root.findViewById(R.id.sample_tabs);
            // The selector cast assumes that any layout holding sample_tabs also holds
            // sample_selector.
            if (tabs != null) {
                tabs.setSelectorJson("[{\"label\":\"Day\"},{\"label\":\"Week\"},{\"label\":\"Month\"}]");
                ((com.galsavik.ds.selectors.Selector) root.findViewById(R.id.sample_selector))
                        .setSelectorJson("[{\"label\":\"kg\"},{\"label\":\"lb\"}]");
            }
            View spinner = root.findViewById(R.id.sample_spinner);
            if (spinner != null) {
                // No real layout pass runs here, so the global-layout callbacks are fired by hand.
                spinner.getViewTreeObserver().dispatchOnGlobalLayout(); // it shows its label once laid out
            }
            // The entry name is the layout's resource name, for example "ds_sample_inputs" for the
            // first entry.
            System.out.println("== " + context.getResources().getResourceEntryName(layout));
            print(root, "");
        }
    }

    private static void print(View view, String indent) {
        // A GONE view and its whole subtree are left out, while INVISIBLE views still print.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, get a name;
        // for example 0x7f0a0123 >>> 24 is 0x7f.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Views with empty text print only their class name and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so a grandchild's line starts with four.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
