package unnamed;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.hh.healthhub.HealthHubApplication;

/**
 * Enhanced-ecommerce hits of the doctor screens: a product (a doctor) and what was done with it
 * (clicked in a list, its details viewed), sent as a screen view of the given screen.
 */
public final class ProductAnalytics {

    private ProductAnalytics() {
    }

    public static void trackProductAction(String screenName, Product product, ProductAction action) {
        HealthHubApplication application = (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker tracker = application.getTracker(HealthHubApplication.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(action).build());
    }

    /** An impression of a product (a doctor shown in a list) in the named list, sent with a screen view. */
    public static void trackProduct(String screenName, Product product, String impressionList) {
        HealthHubApplication application = (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker tracker = application.getTracker(HealthHubApplication.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().addImpression(product, impressionList).build());
    }
}
