/*
 * Derives and holds the viewing-condition constants of a color appearance model. create turns a
 * white point, an adapting luminance, a background L* and a surround value into per-channel
 * adaptation gains, luminance adaptation, background factors and the achromatic response of white,
 * then passes them all to the constructor. Every field is final and read through getters.
 * defaultViewingConditions is built once in the static block from WHITE_POINT_D65.
 */
package unnamed;

public final class ColorAppearanceModel {
   public final float achromaticResponse;
   public final float colorfulnessFactor;
   public final float luminanceAdaptation;
   public final float fLRoot;
   public final float backgroundRatio;
   public final float nbb;
   public final float surround;
   public final float ncb;
   /**
    * Per-channel gains, each 100 / whiteCone * d + 1 - d. The array is stored as passed and
    * returned by the getter, so writing into it changes this instance.
    */
   public final float[] rgbDFactors;
   public final float nonlinearityZ;
   public static final ColorAppearanceModel defaultViewingConditions;

   public float getAchromaticResponse() {
      return this.achromaticResponse;
   }

   public float getColorfulnessFactor() {
      return this.colorfulnessFactor;
   }

   public float getLuminanceAdaptation() {
      return this.luminanceAdaptation;
   }

   public float getFLRoot() {
      return this.fLRoot;
   }

   /**
    * Stores each argument exactly as given. create passes the same nbb value for both nbb and ncb,
    * and passes the derived factor f, not the raw surround, as surround.
    */
   public ColorAppearanceModel(float backgroundRatio, float achromaticResponse, float nbb, float ncb, float colorfulnessFactor, float surround, float[] rgbDFactors, float luminanceAdaptation, float fLRoot, float nonlinearityZ) {
      this.backgroundRatio = backgroundRatio;
      this.achromaticResponse = achromaticResponse;
      this.nbb = nbb;
      this.ncb = ncb;
      this.colorfulnessFactor = colorfulnessFactor;
      this.surround = surround;
      this.rgbDFactors = rgbDFactors;
      this.luminanceAdaptation = luminanceAdaptation;
      this.fLRoot = fLRoot;
      this.nonlinearityZ = nonlinearityZ;
   }

   /**
    * whitePoint must have at least three entries, and whitePoint[1] is the divisor for
    * backgroundRatio. A surround of 0..2 maps f to 0.8..1.0.
    */
   public static ColorAppearanceModel create(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discounting) {
      float[][] matrix = CamConstants.xyzToCone;
      float[] xyzNormalized = whitePoint;
      float rW = whitePoint[0] * matrix[0][0] + xyzNormalized[1] * matrix[0][1] + xyzNormalized[2] * matrix[0][2];
      float gW = whitePoint[0] * matrix[1][0] + xyzNormalized[1] * matrix[1][1] + xyzNormalized[2] * matrix[1][2];
      float bW = whitePoint[0] * matrix[2][0] + xyzNormalized[1] * matrix[2][1] + xyzNormalized[2] * matrix[2][2];
      float f = 0.8F + surround / 10.0F;
      // The range of f is split at 0.9, with t scaled to 0..1 on each side. For surround 2, f =
      // 1.0 and t = (1.0 - 0.9) * 10 = 1, which selects the 0.59..0.69 branch.
      float c_ = f >= 0.9D ? CamConstants.lerp(0.59F, 0.69F, (f - 0.9F) * 10.0F) : CamConstants.lerp(0.525F, 0.59F, (f - 0.8F) * 10.0F);
      // With discounting set, d is forced to 1. Otherwise d depends on f and the adapting
      // luminance, and the following checks clamp it into [0, 1].
      float d = discounting ? 1.0F : (f * (1.0F - 0.2777778F * (float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F)));
      double discount = (double)d;
      if (discount > 1.0D) {
         d = 1.0F;
      } else if (discount < 0.0D) {
         d = 0.0F;
      }

      // At d = 1 each gain is 100 / cone of white; at d = 0 each gain is exactly 1, so no
      // adaptation is applied.
      float[] rgbDFactors = new float[]{100.0F / rW * d + 1.0F - d, 100.0F / gW * d + 1.0F - d, 100.0F / bW * d + 1.0F - d};
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      // For adaptingLuminance 0: k = 1, k4 = 1, k4F = 0, so fl = 0 and fLRoot = 0.
      float fl = k4 * adaptingLuminance + 0.1F * k4F * k4F * (float)Math.cbrt(adaptingLuminance * 5.0D);
      // The background's Y over the white's Y. The double copy named ncb feeds both nonlinearityZ
      // and nbb. A zero ratio makes pow(0, 0.2) zero, so nbb becomes float Infinity.
      float backgroundRatio = CamConstants.yFromLstar(backgroundLstar) / whitePoint[1];
      double ncb = (double)backgroundRatio;
      float nonlinearityZ = (float)Math.sqrt(ncb) + 1.48F;
      float nbb = 0.725F / (float)Math.pow(ncb, 0.2D);
      xyzNormalized = new float[]{(float)Math.pow(rgbDFactors[0] * fl * rW / (double)100, 0.42D), (float)Math.pow(rgbDFactors[1] * fl * gW / (double)100, 0.42D), (float)Math.pow(rgbDFactors[2] * fl * bW / (double)100, 0.42D)};
      float[] rgbAFactors = new float[]{400.0F * xyzNormalized[0] / (xyzNormalized[0] + 27.13F), 400.0F * xyzNormalized[1] / (xyzNormalized[1] + 27.13F), 400.0F * xyzNormalized[2] / (xyzNormalized[2] + 27.13F)};
      float achromaticResponse = (rgbAFactors[0] * 2.0F + rgbAFactors[1] * 1.0F + rgbAFactors[2] * 0.05F) * nbb;
      // Argument order matters: c_ fills colorfulnessFactor, f fills surround, nbb fills both nbb
      // and ncb, and fLRoot is fl to the power 0.25.
      return new ColorAppearanceModel(backgroundRatio, achromaticResponse, nbb, nbb, c_, f, rgbDFactors, fl, (float)Math.pow(fl, 0.25D), nonlinearityZ);
   }

   public float getBackgroundRatio() {
      return this.backgroundRatio;
   }

   public float getNbb() {
      return this.nbb;
   }

   public float getSurround() {
      return this.surround;
   }

   public float getNcb() {
      return this.ncb;
   }

   public float[] getRgbDFactors() {
      return this.rgbDFactors;
   }

   public float getNonlinearityZ() {
      return this.nonlinearityZ;
   }

   static {
      // The defaults use background L* 50, surround 2 and no discounting; the adapting luminance
      // is computed from L* 50 as written.
      float adaptingLuminance = (float)(CamConstants.yFromLstar(50.0F) * 63.66197723675813D / 100.0D);
      defaultViewingConditions = create(CamConstants.WHITE_POINT_D65, adaptingLuminance, 50.0F, 2.0F, false);
   }
}
