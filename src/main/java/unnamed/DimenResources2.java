package unnamed;

/** The app's dimensions (R.dimen) under the name the device-sync screens read. */
public final class DimenResources2 {
    public static final int val_25dp = R.dimen.val_25dp;
    public static final int val_40dp = R.dimen.val_40dp;
    public static final int val_5dp = R.dimen.val_5dp;
}
