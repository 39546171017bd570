/*
 * Bridges the wrapper canvas type and the Android Canvas: wraps a surface's bitmap in a holder,
 * unwraps holders, and shares one default Canvas.
 */
package unnamed;

import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public final class CanvasKt {
   @NotNull
   public static final Canvas defaultCanvas = new Canvas();

   @NotNull
   public static final Canvas unwrapCanvas(@NotNull Canvas2 canvas) {
      // Works only for CanvasHolderImpl instances; any other implementation throws
      // ClassCastException.
      return ((CanvasHolderImpl) canvas).getCanvas();
   }

   @NotNull
   public static final Canvas2 toCanvasWrapper(@NotNull DisplaySurface image) {
      CanvasHolderImpl holder = new CanvasHolderImpl();
      holder.setCanvas(new Canvas(BitmapConverter.toBitmap(image)));
      return holder;
   }

   public static final Canvas getDefaultCanvas() {
      return defaultCanvas;
   }
}
