/*
 * Maps an animation fraction through a cubic Bezier curve from (0,0) to (1,1) with control points
 * (x1,y1) and (x2,y2). getInterpolation bisects on the curve parameter until bezier gives an x
 * within 0.001 of the input, then returns the y at that parameter.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class CubicBezierInterpolator implements Easing {

	public final float x1;
	public final float y1;
	public final float x2;
	public final float y2;

	public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override // unnamed.Easing
	public float getInterpolation(float fraction) {
		float start = 0, end = 1;
		// Values at or outside 0 and 1 are returned unchanged, and so is NaN, since both
		// comparisons are false for it.
		if (!(fraction > 0) || !(fraction < 1))
			return fraction; // Fraction is already the result in this case

		// Bisection on the curve's x coordinate
		while (true) {
			float midpoint = (start + end) / 2;
			float estimate = this.bezier(this.x1, this.x2, midpoint);
			// Example: with x1 1/3 and x2 2/3 the x curve equals t, so a fraction of 0.5 matches
			// at the first midpoint.
			if (Math.abs(fraction - estimate) < 0.001F)
				return this.bezier(this.y1, this.y2, midpoint);

			if (estimate < fraction)
				start = midpoint;
			else
				end = midpoint;
		}
	} // getInterpolation()

	/**
	 * Gives one coordinate of the cubic Bezier at parameter time, with the end points fixed at 0
	 * and 1.
	 */
	public final float bezier(float point1, float point2, float time) {
		return point1 * 3 * (1 - time) * (1 - time) * time + 3 * point2 * (1 - time) * time * time + time * time * time;
	}

	@Override
	public boolean equals(@Nullable Object o) {
			boolean isEqual = o instanceof CubicBezierInterpolator;
			if(isEqual) {
				// The floats are compared exactly, with no tolerance.
				if (this.x1 != ((CubicBezierInterpolator)o).x1 || this.y1 != ((CubicBezierInterpolator)o).y1 || this.x2 != ((CubicBezierInterpolator)o).x2 || this.y2 != ((CubicBezierInterpolator)o).y2) {
					return false;
				}
			}
		return isEqual;
	} // equals()

	@Override
	public int hashCode() {
		int result = Float.floatToIntBits(this.x1);
		result = 31 * result + Float.floatToIntBits(this.y1);
		result = 31 * result + Float.floatToIntBits(this.x2);
		result = 31 * result + Float.floatToIntBits(this.y2);
		return result;
	}
} // CubicBezierInterpolator
