package unnamed;

/**
 * Callback for a picker: it reports either a chosen item or a dismissal.
 */
public interface ActionListener {
    void onDismissed();

    /**
     * position is the position of the chosen item.
     */
    void onItemSelected(int position);
}
