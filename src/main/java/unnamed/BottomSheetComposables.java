/*
 * Holds one shared three-argument function, made once at class load by ow0.c from
 * BottomSheetContentLambda.INSTANCE with key 895288908 and returned by getBottomSheetContent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BottomSheetComposables {
   @NotNull
   public static final BottomSheetComposables INSTANCE = new BottomSheetComposables();
   @NotNull
   public static fo2<co7, lx0, Integer, un8> bottomSheetContent = (fo2<co7, lx0, Integer, un8>) (fo2) ow0.c(895288908, false, BottomSheetContentLambda.INSTANCE);

   @NotNull
   public final fo2<co7, lx0, Integer, un8> getBottomSheetContent() {
      return bottomSheetContent;
   }

}
