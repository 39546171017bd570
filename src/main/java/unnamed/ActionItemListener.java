package unnamed;

/** Taps in the My Reports item sheet: an action row, or the bookmark toggle. */
public interface ActionItemListener {

    void onItemClick(ActionItemViewHolder viewHolder);

    void onToggle(boolean checked);

    /** The same two answers as the host screen gets them, with the item the sheet is about. */
    interface ReportItemActionListener {
        void onItemClicked(ActionItemViewHolder viewHolder, FolderItem item);

        void onToggled(boolean checked, FolderItem item);
    }
}
