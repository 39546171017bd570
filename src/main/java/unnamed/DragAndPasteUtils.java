/*
 * Passes dropped or pasted clip data to ViewCompat.k0 as a ReceivedContent on devices below API
 * 31. canHandleDrop filters by API level, local state and a ViewCompat.H check, then walks the
 * context chain to find the hosting Activity. It then either answers the drag start or hands the
 * drop to one of the DragHandlers. handlePaste builds the same kind of content from the
 * clipboard's primary clip when a paste menu item is chosen.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Utilities for drag and paste support on Android 11 and lower.
 */
public final class DragAndPasteUtils {

    /**
     * Handles a drag event for a view that receives content, on API levels 24 to 30.
     * Returns whether the event is accepted or handled.
     */
    public static boolean canHandleDrop(View viewProvider, DragEvent dragEvent) {
        // Only API 24 to 30 are handled; 24 is the first level with requestDragAndDropPermissions.
        // From 31 on, this method returns false for every event.
        int sdkInt = Build.VERSION.SDK_INT;
        // Drops that carry local state come from this app and are not handled here.
        if (sdkInt < 31 && sdkInt >= 24 && dragEvent.getLocalState() == null && ViewCompat.H(viewProvider) != null) {
            // The activity is needed to request drag and drop permissions.
            Activity activity = findActivity(viewProvider);
            if (activity == null) {
                new StringBuilder().append("Can't handle drop: no activity: view=").append(viewProvider);
                return false;
            }
            // Action 1 is DragEvent.ACTION_DRAG_STARTED. Other views accept the drag here, while a
            // TextView gets false.
            if (dragEvent.getAction() == 1) {
                return !(viewProvider instanceof TextView);
            }
            // Action 3 is DragEvent.ACTION_DROP. Text views first move the cursor to the drop
            // point, and other views receive the clip as it is. Every other action reaches the
            // final false.
            if (dragEvent.getAction() == 3) {
                return viewProvider instanceof TextView ? DragAndPasteUtils.DragHandlers.handleTextDrop(dragEvent, (TextView) viewProvider, activity) : DragAndPasteUtils.DragHandlers.handleViewDrop(dragEvent, viewProvider, activity);
            }
        }

        return false;
    }

    /**
     * Handles a paste menu action on API levels below 31.
     */
    public static boolean handlePaste(TextView text, int it) {
        int sdkInt = Build.VERSION.SDK_INT;
        int flags = 0;
        // Applies only to the paste and paste-as-plain-text menu ids. Any other id returns false.
        if (sdkInt < 31 && ViewCompat.H(text) != null && (it == android.R.id.paste || it == android.R.id.pasteAsPlainText)) {
            ClipboardManager cm = (ClipboardManager) text.getContext().getSystemService("clipboard");
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // The paste-as-plain-text item sets flag 1, and plain paste sets 0.
                ViewCompat.k0(text, (new ReceivedContent.Builder(clip, 1)).setFlags(it != android.R.id.paste ? 1 : flags).build());
            }

            // Returns true even when the clipboard service is missing or the clip is empty, so the
            // menu action counts as handled without inserting anything.
            return true;
        }

        return false;
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until an Activity is found. It returns
     * null when the chain ends first, as with a context that wraps no Activity.
     */
    public static Activity findActivity(View view) {
        for (Context context = view.getContext();
             context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }

    public static final class DragHandlers {

        public static boolean handleViewDrop(DragEvent it, View text, Activity activity) {
            activity.requestDragAndDropPermissions(it);
            ViewCompat.k0(text, (new ReceivedContent.Builder(it.getClipData(), 3)).build());
            return true;
        }

        public static boolean handleTextDrop(DragEvent it, TextView text, Activity activity) {
            activity.requestDragAndDropPermissions(it);
            // The drop coordinates are turned into a character offset and the cursor is placed
            // there, so the content is inserted where it was dropped.
            int offset = text.getOffsetForPosition(it.getX(), it.getY());
            // The cursor move and the insertion happen inside one batch edit. The finally block
            // ends the batch even if the insertion throws.
            text.beginBatchEdit();

            try {
                Selection.setSelection((Spannable) text.getText(), offset);
                ViewCompat.k0(text, (new ReceivedContent.Builder(it.getClipData(), 3)).build());
            } finally {
                text.endBatchEdit();
            }
            return true;
        }
    }
}
