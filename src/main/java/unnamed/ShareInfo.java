package unnamed;

/** The app the user chose to share records with: its name and package. */
public class ShareInfo {

    private final String appName;
    private final String packageName;

    public ShareInfo(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
