package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the profile photo for the card's cover: the photo is scaled down so that its longer side is
 * at most maxSize, then box-blurred three times (close to a gaussian blur) with the given radius.
 */
public class BlurBuilder {

    private final Context context;
    private int radius = 10;
    private float maxSize = 300f;

    public BlurBuilder(Context context) {
        this.context = context;
    }

    public void setRadius(int radius) {
        this.radius = Math.max(1, radius);
    }

    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * @param downscale scale the source down to maxSize before blurring (the blur then costs less
     *                  and spreads wider once the result is stretched back over the view)
     * @return a new blurred bitmap; the source is left as it is
     */
    public Bitmap blur(Bitmap source, boolean downscale) {
        Bitmap bitmap = source;
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (downscale && longer > maxSize) {
            float scale = maxSize / longer;
            bitmap = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box blur along rows (horizontal) or columns, from src into dst, per ARGB channel. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int window = 0;
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    int p = src[index(line, i, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    window++;
                }
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int out = i - r;
                if (out >= 0) {
                    int p = src[index(line, out, w, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    window--;
                }
                int in = i + r + 1;
                if (in < length) {
                    int p = src[index(line, in, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    window++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
