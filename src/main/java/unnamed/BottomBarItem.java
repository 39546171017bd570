package unnamed;

/** An entry of the My Reports bottom action bar: its icon and its label. */
public class BottomBarItem {

    private final int iconRes;
    private final String title;

    public BottomBarItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
