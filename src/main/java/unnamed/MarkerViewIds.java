package unnamed;

/** The app's view ids (R.id) under the name the chart marker views read. */
public final class MarkerViewIds {
    public static final int mainLayout = R.id.mainLayout;
    public static final int tvContent = R.id.tvContent;
    public static final int tvDate = R.id.tvDate;
    public static final int tvUnit = R.id.tvUnit;
}
