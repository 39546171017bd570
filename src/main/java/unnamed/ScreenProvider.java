/*
 * Abstract source of a Screen; forScreen builds one that asks the router for a new screen, with
 * the config and a fresh NavigationState, on every call.
 */
package unnamed;

public abstract class ScreenProvider {

    public static ScreenProvider forScreen(Screen.Router router, ServiceConfig config) {
        return new ScreenProvider() {
            @Override
            public Screen getScreen() {
                return router.create(config, new NavigationState());
            }
        };
    }
    public abstract Screen getScreen();
}
