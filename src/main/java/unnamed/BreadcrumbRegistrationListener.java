/*
 * Reports a failed breadcrumb handler registration by logging a fixed message.
 */
package unnamed;

public class BreadcrumbRegistrationListener implements BreadcrumbRegistrar {

    @Override
    public void onError(BreadcrumbReceiver handler) {
        CrashlyticsLog.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
