package com.hh.healthhub.self_digitization;

import android.graphics.Bitmap;

/**
 * Stand-in for the scanner's native library (edge detection and perspective crop, which
 * DownloadSoService fetches and the first commit's NativeCalls binds with native methods): the
 * edges found are the picture's own corners, and the "scanned" picture is the picture unchanged.
 */
public class NativeCalls {
    public static final NativeCalls INSTANCE = new NativeCalls();

    public static NativeCalls getInstance() {
        return INSTANCE;
    }

    public Bitmap getScannedBitmap(Bitmap bitmap,
                                   float x1, float y1,
                                   float x2, float y2,
                                   float x3, float y3,
                                   float x4, float y4) {
        return bitmap;
    }

    /** The corners as x1..x4 then y1..y4: top left, top right, bottom left, bottom right. */
    public float[] getPoints(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new float[]{0, w, 0, w, 0, 0, h, h};
    }
}
