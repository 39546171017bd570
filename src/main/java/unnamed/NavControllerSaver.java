/*
 * Singleton two-argument function used as the save half of the saver built in
 * NavControllerFactory. It passes both arguments to Intrinsics.j and returns the Bundle from the
 * controller's c0().
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NavControllerSaver extends Lambda<Bundle> implements Function2<SaverScope, NavHostController, Bundle> {
    public static final NavControllerSaver INSTANCE = new NavControllerSaver();

    public NavControllerSaver() {
        super(2);
    }

    @Override
    @Nullable
    public final Bundle invoke(@NotNull SaverScope $this$Saver, @NotNull NavHostController it) {
        Intrinsics.j($this$Saver, "$this$Saver");
        Intrinsics.j(it, "it");
        return it.c0();
    }
}
