/*
 * Identity easing: each input fraction comes back unchanged, so 0.3 maps to 0.3.
 */
package unnamed;

public final class LinearEasing implements Easing {
    public static final LinearEasing INSTANCE = new LinearEasing();

    @Override
    public final float transform(float fraction) {
        return fraction;
    }
}
