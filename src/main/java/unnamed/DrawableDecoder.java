/*
 * Wraps an already decoded Drawable into a resource without changing it; it accepts every source,
 * and width, height and options play no part.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(Drawable source, DecodeOptions options) {

        return true;
    }

    @Override
    public Resource3<Drawable> decode(Drawable source, int width, int height, DecodeOptions options) {

        return DrawableResources.forDrawable(source);
    }
}
