package unnamed;

/** Told by a book-a-test edit field each time its text changes. */
public interface EditTextListener {
    void onEditTextChanged(boolean changed);
}
