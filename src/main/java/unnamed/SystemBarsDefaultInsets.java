/*
 * Composable getter for the system-bar WindowInsets: it passes the receiver and composer to
 * WindowInsets_androidKt.b and returns that result. The call sits between the composer's x and O
 * calls. ComposerKt.Z and ComposerKt.Y run around it only when ComposerKt.O() returns true.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemBarsDefaultInsets {
    @NotNull
    public static final WindowInsets getSystemBarsForVisualComponents(@NotNull WindowInsets.Companion $this$systemBarsForVisualComponents, @Nullable Composer $composer, int $changed) {
        Intrinsics.j($this$systemBarsForVisualComponents, "<this>");
        $composer.x(1816710665);
        if (ComposerKt.O()) {
            ComposerKt.Z(1816710665, $changed, -1, "androidx.compose.material3.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:24)");
        }

        WindowInsets insets = WindowInsets_androidKt.b($this$systemBarsForVisualComponents, $composer, 8);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }

        $composer.O();

        return insets;
    }
}
