/*
 * Adds emoji handling to an EditText. The constructor builds an EnabledHelper, which attaches the
 * ny1 text watcher and the gy1 editable factory right away, and each public method forwards to
 * that helper. Callers pass their key listener and input connection through wrapKeyListener and
 * createInputConnection so that these are wrapped as well.
 */
package unnamed;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextHelper{
   public final HelperBase helper;
   public int maxLength = Integer.MAX_VALUE;
   public int emojiCount = 0;

    public EmojiEditTextHelper(EditText editText, boolean flag) {
        j56.h(editText, "editText cannot be null");
        this.helper = new EnabledHelper(editText, flag);
    }

    public static class HelperBase {
        public KeyListener wrapKeyListener(KeyListener keyListener) {
            // throw null raises a NullPointerException, so only a subclass that overrides these
            // methods is usable.
            throw null;
        }

        public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    public static class EnabledHelper extends HelperBase {
        public final EditText editText;
        public final ny1 textWatcher;

        public EnabledHelper(EditText editText, boolean flag) {
            this.editText = editText;
            ny1 watcher = new ny1(editText, flag);
            this.textWatcher = watcher;
            editText.addTextChangedListener(watcher);
            editText.setEditableFactory(gy1.getInstance());
        }

        @Override
        public KeyListener wrapKeyListener(KeyListener keyListener) {
            // A listener that is already wrapped comes back unchanged, so repeated calls do not
            // stack wrappers. Null stays null, and NumberKeyListener instances are left unwrapped.
            if (keyListener instanceof jy1) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return keyListener instanceof NumberKeyListener ? keyListener : new jy1(keyListener);
        }

        @Override
        public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // Uses the same guard against double wrapping, here for the hy1 connection wrapper.
            return inputConnection instanceof hy1 ? inputConnection : new hy1(this.editText, inputConnection, editorInfo);
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Forwards only to the watcher's c. The flag is not stored in this class.
            this.textWatcher.c(enabled);
        }
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return this.helper.wrapKeyListener(keyListener);
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection returns null before the helper is reached, so the helper never
        // receives null.
        return inputConnection == null ? null : this.helper.createInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}
