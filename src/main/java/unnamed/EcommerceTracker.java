package unnamed;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.hh.healthhub.HealthHubApplication;

/** Enhanced-ecommerce hits of the consult booking's checkout steps on the app's tracker. */
public final class EcommerceTracker {

    private EcommerceTracker() {
    }

    /** A screen view of the step's screen carrying the product and its checkout action. */
    public static void trackCheckoutStep(String screenName, Product product, ProductAction action) {
        HealthHubApplication application = (HealthHubApplication) HealthHubApplication.getAppContext();
        Tracker tracker = application.getTracker(HealthHubApplication.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(action).build());
    }
}
