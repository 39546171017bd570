package unnamed;

import android.graphics.drawable.Drawable;

/** An app records can be shared to (from the share sheet's app list): its label, package and icon. */
public class SharedApp {

    private final String name;
    private final String packageName;
    private final Drawable icon;

    public SharedApp(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() { return name; }
    public String getPackageName() { return packageName; }
    public Drawable getIcon() { return icon; }
}
