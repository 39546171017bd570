package unnamed;

/**
 * The last item of a record grid while its next page loads: the grid's adapter shows a progress
 * cell for it (RecordListAdapter's "FOOTER" row).
 */
public class LoadingItem implements ListItem {

    @Override
    public String getType() {
        return "FOOTER";
    }
}
