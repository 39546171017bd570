package unnamed;

/**
 * The row appended at the end of a result list while the next page loads.
 */
public class LoadingFooterItem implements ListItem {
    @Override
    public String getType() {
        return "FOOTER";
    }
}
