/*
 * Contract for writing one numeric property to a view, with int and float variants.
 */
package unnamed;

import android.view.View;

public interface ViewPropertyUpdater {
   void setPropertyInt(View view, int value);

   void setPropertyFloat(View view, float value);
}
