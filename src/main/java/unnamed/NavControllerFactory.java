/*
 * Creates NavHostController objects for composition and pairs them with a saver that restores them
 * from a Bundle. newNavController builds a controller and passes a new ComposeNavigator and
 * DialogNavigator through E().b. Both nested lambdas go through buildNavController, which forwards
 * to newNavController. rememberNavController hands a copy of the navigator array, that saver and a
 * creation lambda to RememberSaveableKt.b.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NavControllerFactory {
    public static final NavHostController newNavController(Context context) {
        NavHostController navHostController = new NavHostController(context);
        navHostController.E().b(new ComposeNavigator());
        navHostController.E().b(new DialogNavigator());
        return navHostController;
    }

    public static final Saver<NavHostController, ?> createSaver(final Context context) {
        final class RestoreNavControllerLambda extends Lambda<NavHostController> implements Function1<Bundle, NavHostController> {
            public RestoreNavControllerLambda() {
                super(1);
            }

            @Override
            @Nullable
            public final NavHostController invoke(@NotNull Bundle it) {
                Intrinsics.j(it, "it");
                // The restored controller is built by the same path as a new one, so it gets the
                // same two navigators before a0 receives the bundle.
                NavHostController navHostController = NavControllerFactory.buildNavController(context);
                navHostController.a0(it);
                return navHostController;
            }
        }
        return SaverKt.a(NavControllerSaver.INSTANCE, new RestoreNavControllerLambda());
    }

    @NotNull
    public static final NavHostController rememberNavController(@NotNull Navigator<? extends NavDestination>[] navigationProvider, @Nullable Composer $composer, int $changed) {
        Intrinsics.j(navigationProvider, "navigators");
        // This x call is paired with the O call just before the return.
        $composer.x(-312215566);
        final Context context = $composer.m(AndroidCompositionLocals_androidKt.g());
        final class NewNavControllerLambda extends Lambda<NavHostController> implements Function0<NavHostController> {
            public NewNavControllerLambda() {
                super(0);
            }

            @Override
            @NotNull
            public final NavHostController invoke() {
                return NavControllerFactory.buildNavController(context);
            }
        }
        Object[] copyOf = Arrays.copyOf(navigationProvider, navigationProvider.length);
        NavHostController navController = RememberSaveableKt.b(copyOf, createSaver(context), null, new NewNavControllerLambda(), $composer, 72, 4);
        // Runs on every call, on whichever controller came back, whether newly built or restored.
        for (Navigator<? extends NavDestination> navProvider : navigationProvider) {
            navController.E().b(navProvider);
        }
        $composer.O();
        return navController;
    }

    // Entry point used by the lambdas above.
    public static final NavHostController buildNavController(Context context) {
        return newNavController(context);
    }
}
