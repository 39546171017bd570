/*
 * Precomputes two tables that map between two cubic Bezier easing curves. Both curves run from 0
 * to 1. Curve A has control values 0.175 and 0.35, and curve B has 0.5 and 1. For each step,
 * bisection finds the parameter at which one curve reaches step/steps, and the other curve's value
 * at that parameter is stored. The arrays need steps+1 entries.
 */
package unnamed;

public final class CubicBezierTable {
    /*
     * For each step, finds by bisection the curve parameter at which one cubic curve reaches
     * step / steps and stores the other curve's value there, in both directions.
     */
    public static final void computeTable(float[] forward, float[] inverse, int steps) {
        // The lower bounds are not reset between steps. Both curves rise steadily and the targets
        // increase, so each root lies at or above the previous one.
        float lowA = 0.0f;
        float lowB = 0.0f;
        int index = 0;
        outer: while (index < steps) {
            int next = index + 1;
            // For example, steps 4 and index 1 give a target of 0.25.
            float target = (float) index / steps;
            float highA = 1.0f;
            while (true) {
                float t = (highA - lowA) / 2.0f + lowA;
                float u = 1.0f - t;
                float weight = t * 3.0f * u;
                float cube = t * t * t;
                // Curve A's value at t, written as 3tu(0.175u + 0.35t) + t³.
                float valueA = (u * 0.175f + t * 0.35000002f) * weight + cube;
                if (Math.abs(valueA - target) < 1e-05) {
                    // At A's root, store curve B's value, 3tu(0.5u + t) + t³.
                    forward[index] = weight * (u * 0.5f + t) + cube;
                    float highB = 1.0f;
                    while (true) {
                        float s = (highB - lowB) / 2.0f + lowB;
                        float v = 1.0f - s;
                        float weightB = s * 3.0f * v;
                        float cubeB = s * s * s;
                        float valueB = (v * 0.5f + s) * weightB + cubeB;
                        if (Math.abs(valueB - target) < 1e-05) {
                            // The inverse table stores curve A's value at curve B's root.
                            inverse[index] = weightB * (v * 0.175f + s * 0.35000002f) + cubeB;
                            index = next;
                            continue outer;
                        }
                        if (valueB > target) {
                            highB = s;
                        } else {
                            lowB = s;
                        }
                    }
                }
                // Keep the half that still brackets the target.
                if (valueA > target) {
                    highA = t;
                } else {
                    lowA = t;
                }
            }
        }
        // Both endpoints map 1 to 1 exactly; steps 0 fills only index 0.
        inverse[steps] = 1.0f;
        forward[steps] = inverse[steps];
    }

    public static final void fillTable(float[] forward, float[] inverse, int steps) {
        computeTable(forward, inverse, steps);
    }
}
