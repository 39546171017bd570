/*
 * A singleton layout callback records where the meeting surface sits in its window so the
 * picture-in-picture hint can use it.
 */
package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.RectHelper_androidKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

final class LaunchJioHealthCareKt$LaunchJioHealthCare$1 extends Lambda implements Function1 {
   public static final LaunchJioHealthCareKt$LaunchJioHealthCare$1 INSTANCE = new LaunchJioHealthCareKt$LaunchJioHealthCare$1();

   public LaunchJioHealthCareKt$LaunchJioHealthCare$1() {
      super(1);
   }

   public Object invoke(Object coordinates) {
      this.invoke((LayoutCoordinates)coordinates);
      return Unit.INSTANCE;
   }

   // Stores the laid-out bounds for the picture-in-picture source rect hint
   public final void invoke(@NotNull LayoutCoordinates coordinates) {
      // boundsInWindow gives float window coordinates; toAndroidRect turns them into an integer
      // Rect that replaces the shared viewBounds on every positioning pass, which pipParams later
      // reads.
      LaunchJioHealthCareKt.viewBounds = RectHelper_androidKt.toAndroidRect(LayoutCoordinatesKt.boundsInWindow(coordinates));
   }
}
