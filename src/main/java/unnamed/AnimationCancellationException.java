/*
 * Cancellation exception that carries an int version and a non-null previous animation, both fixed
 * at construction and exposed through getters. Because it extends CancellationException, code that
 * handles cancellation catches it as such.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class AnimationCancellationException extends CancellationException {
    public final int version;

    @NotNull
    public final Animation2<Float, AnimationVector2> previousAnimation;

    public AnimationCancellationException(int version, @NotNull Animation2<Float, AnimationVector2> previousAnimation) {
        // Fails fast here so previousAnimation never holds null.
        Intrinsics.checkNotNullParameter(previousAnimation, "previousAnimation");
        this.version = version;
        this.previousAnimation = previousAnimation;
    }

    public final int getVersion() {
        return this.version;
    }

    @NotNull
    public final Animation2<Float, AnimationVector2> getPreviousAnimation() {
        return this.previousAnimation;
    }
}
