/*
 * Exposes two native image routines through one shared instance: getPoints returns a float array
 * for a bitmap, and getScannedBitmap takes a bitmap plus four x/y pairs and returns a bitmap.
 */
package com.hh.healthhub.self_digitization;

import android.graphics.Bitmap;

public class NativeCalls {
    public static final NativeCalls INSTANCE=new NativeCalls();

    public static  NativeCalls getInstance(){
        return INSTANCE;
    }

    public native  Bitmap getScannedBitmap(Bitmap bitmap,
                                    float x1, float y1,
                                    float x2, float y2,
                                    float x3, float y3,
                                    float x4, float y4);

    public native  float[] getPoints(Bitmap bitmap);
}
