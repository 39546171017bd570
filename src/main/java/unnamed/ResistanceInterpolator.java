/*
 * Maps a float input to an output, and also reports an enabled flag and a factor.
 */
package unnamed;

public interface ResistanceInterpolator {

   float getInterpolation(float var1);

   boolean isEnabled();
   float getFactor();
}
