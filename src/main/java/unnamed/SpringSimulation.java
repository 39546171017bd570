/*
 * Models a damped spring that pulls a value toward finalPosition. Given a start displacement,
 * velocity and elapsed time, updatePosition returns the new position and velocity packed into one
 * long by SpringState.pack. Stiffness is stored as its square root, angularFrequency, and the
 * damping ratio picks one of three closed-form solutions: overdamped above 1, critically damped at
 * exactly 1, and underdamped below 1. computeConstants works out the constants for the ratio
 * lazily and caches them behind initialized, and the stiffness and damping setters clear that flag
 * so the next update recomputes them.
 */
package unnamed;

public final class SpringSimulation {
    /**
     * The square root of stiffness; the default stiffness of 50 gives about 7.071.
     */
    public double angularFrequency;
    public boolean initialized;
    public double gammaPlus;
    public double gammaMinus;
    public double dampedFrequency;
    public float finalPosition;
    /**
     * Starts at 1, the critically damped case.
     */
    public float dampingRatio;

    public SpringSimulation(float finalPosition) {
        this.finalPosition = finalPosition;
        this.angularFrequency = Math.sqrt(50.0);
        this.dampingRatio = 1.0F;
    }

    public final void computeConstants() {
        // Skips the work while the cached constants are still valid.
        if (!this.initialized) {
            // finalPosition must be set to something other than SpringState.unsetValue() before
            // the first update.
            if (this.finalPosition != SpringState.unsetValue()) {
                float dampingRatio = this.dampingRatio;

                // Above 1 the two real roots are -ζω ± ω√(ζ²−1). For example, ζ = 2 with ω = √50
                // gives about −1.895 and −26.39.
                if ((double)dampingRatio > (double)1.0F) {
                    this.gammaPlus = -dampingRatio * this.angularFrequency + this.angularFrequency * Math.sqrt((double)dampingRatio * dampingRatio - (double)1);
                    this.gammaMinus = -this.dampingRatio * this.angularFrequency - this.angularFrequency * Math.sqrt((double)dampingRatio * dampingRatio - (double)1);
                } else if (dampingRatio >= 0.0F && (double)dampingRatio < (double)1.0F) {
                    this.dampedFrequency = this.angularFrequency * Math.sqrt((double)1 - (double)dampingRatio * dampingRatio);
                }

                this.initialized = true;
            } else {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
        }

    }

    public final void setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public final float getStiffness() {
        return (float)(this.angularFrequency * this.angularFrequency);
    }

    public final void setStiffness(float value) {
        if (this.getStiffness() <= (float)0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        } else {
            // The cached constants depend on angularFrequency, so they are invalidated.
            this.angularFrequency = Math.sqrt((double)value);
            this.initialized = false;
        }
    }

    public final float getDampingRatio() {
        return this.dampingRatio;
    }

    public final void setDampingRatio(float value) {
        if (value < 0.0F) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        } else {
            this.dampingRatio = value;
            this.initialized = false;
        }
    }

    public final long updatePosition(float lastDisplacementFromEquilibrium, float lastVelocity, long timeElapsed) {
        double C1;
        double C2;

        this.computeConstants();
        // Despite its name, this is the displacement from finalPosition, which the formulas use as
        // their origin; finalPosition is added back at the end.
        float clampedDisplacement = lastDisplacementFromEquilibrium - this.finalPosition;
        // Divided by 1000, so an elapsed time in milliseconds becomes seconds.
        double deltaT = (double)timeElapsed / (double)1000;
        float ratio = this.dampingRatio;
        double currentPosition;
        double currentVelocity;

        double cosComponent;
        // In each branch, C1 and C2 are fitted so that at zero elapsed time the position equals
        // the start displacement and the velocity equals lastVelocity.
        if ((double)ratio > (double)1.0F) {
            // Overdamped
            C2 = ((double)clampedDisplacement * this.gammaMinus - lastVelocity) / (this.gammaMinus - this.gammaPlus);
            C1 = (double)clampedDisplacement - C2;
            currentPosition = Math.exp(this.gammaMinus * deltaT) * C1 + Math.exp(this.gammaPlus * deltaT) * C2;
            currentVelocity = C1 * this.gammaMinus * Math.exp(this.gammaMinus * deltaT) + C2 * this.gammaPlus * Math.exp(this.gammaPlus * deltaT);
        } else if (ratio == 1.0F) {
            // Critically damped
            C1 = lastVelocity + this.angularFrequency * (double)clampedDisplacement;
            // Take ω = √50, displacement 1, velocity 0 and 100 ms. Then C1 ≈ 7.071 and C2 ≈ 1.707,
            // giving a position of about 0.842 and a velocity of about −2.465, both relative to
            // finalPosition.
            C2 = (double)clampedDisplacement + C1 * deltaT;
            currentPosition = Math.exp(-this.angularFrequency * deltaT) * C2;
            currentVelocity = C2 * Math.exp(-this.angularFrequency * deltaT) * -this.angularFrequency + C1 * Math.exp(-this.angularFrequency * deltaT);
        } else {
            // Underdamped
            C1 = (double)1 / this.dampedFrequency * ((double)ratio * this.angularFrequency * (double)clampedDisplacement + lastVelocity);
            C2 = (double)clampedDisplacement;
            cosComponent = C1;
            currentPosition = Math.exp((double)(-ratio) * this.angularFrequency * deltaT) * (C2 * Math.cos(this.dampedFrequency * deltaT) + cosComponent * Math.sin(this.dampedFrequency * deltaT));
            // The velocity is the derivative of the position expression. It is the decay term's
            // derivative times the position, plus the decay times the derivative of the
            // oscillating part.
            currentVelocity = -this.angularFrequency * currentPosition * ratio
                    + Math.exp((double)(-ratio) * this.angularFrequency * deltaT)
                    * (
                    (-this.dampedFrequency) * C2 * Math.sin(this.dampedFrequency * deltaT)
                            + cosComponent * this.dampedFrequency * Math.cos(this.dampedFrequency * deltaT)
            );
        }

        // Shifts back from displacement to an absolute position before packing.
        float result = (float)(currentPosition + (double)this.finalPosition);
        float vel = (float)currentVelocity;
        return SpringState.pack(result, vel);
    }
}
