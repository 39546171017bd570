/*
 * Interpolates each of the nine Matrix values linearly between a start matrix and an end matrix;
 * for example, 0 to 10 at fraction 0.25 gives 2.5.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] endValues = new float[9];
    public final Matrix resultMatrix = new Matrix();
    public final float[] startValues = new float[9];

    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(this.startValues);
        endValue.getValues(this.endValues);
        int i = 0;
        while (i < 9) {
            float[] end = this.endValues;
            float target = end[i];
            float[] start = this.startValues;
            end[i] = start[i] + ((target - start[i]) * fraction);
            i++;
        }
        // The same resultMatrix is returned on every call and is overwritten by the next one.
        this.resultMatrix.setValues(this.endValues);
        return this.resultMatrix;
    }
}
