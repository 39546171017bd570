/*
 * DECAY_RATE is ln 0.78 / ln 0.9, about 2.358. computeDistance multiplies both arguments by two
 * fixed factors, so velocity 1 and context 1 give about 61774.05.
 */
package unnamed;

public final class FlingPhysicsKt {
    public static final float DECAY_RATE = ((float) (Math.log(0.78d) / Math.log(0.9d)));

    public static final float computeDistanceFor(float velocity, float context) {
        return computeDistance(velocity, context);
    }

    public static final float getDecayRate() {
        return DECAY_RATE;
    }

    public static final float computeDistance(float velocity, float context) {
        return context * 386.0878f * 160.0f * velocity;
    }
}
