/*
 * Rates how well a source size fits a target size when choosing by aspect ratio, and maps any
 * target to a rect at the origin.
 */
package unnamed;

import android.graphics.Rect;

public class BitmapScaler extends AspectRatioStrategy {
   // Scores a target size lower the more it scales the source or distorts its aspect ratio.
   @Override
   public float computeScaleFactor(Size srcSize, Size targetSize) {
      if (srcSize.width <= 0 || srcSize.height <= 0) {
         return 0.0F;
      }
      float wFactor = (float) srcSize.width * 1.0F / (float) targetSize.width;
      float hFactor = (float) srcSize.height * 1.0F / (float) targetSize.height;
      // Each factor is flipped to at least 1, so upscaling and downscaling by the same ratio cost
      // the same; e.g. 100x50 to 50x50 gives 1/2/1 = 0.5.
      float scaleFactor = 1.0f / inverseIfBelowOne(wFactor);
      scaleFactor /= inverseIfBelowOne(hFactor);
      float aspectRatio = (float) srcSize.width * 1.0F / (float) srcSize.height;
      float reqRatio = (float) targetSize.width * 1.0F / (float) targetSize.height;
      aspectRatio /= reqRatio;
      aspectRatio = inverseIfBelowOne(aspectRatio);
      // Aspect mismatch is cubed, so 100x50 against 50x50 (ratio 2) multiplies 0.5 by 1/8, giving
      // 0.0625.
      scaleFactor *= 1.0f / aspectRatio / aspectRatio / aspectRatio;
      return scaleFactor;
   }

   public static float inverseIfBelowOne(float scaleFactor) {
      return (scaleFactor < 1.0F) ? 1.0f / scaleFactor : scaleFactor;
   }

   @Override
   public Rect getTargetRect(Size origSize, Size reqSize) {
      return new Rect(0, 0, reqSize.width, reqSize.height);
   }
}
