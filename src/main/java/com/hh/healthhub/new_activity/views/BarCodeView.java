/*
 * Turns a string into a barcode image with ZXing and shows it as this view's background.
 * encodeBitmap picks a character-set hint, has MultiFormatWriter build a bit matrix, and copies
 * that matrix into black and white pixels of a bitmap. renderBarcode, displayBarcode and
 * generateBarcode all request a 300 by 300 code from encodeBitmap and install the result as the
 * background; generateBarcode also hands the bitmap back.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import unnamed.Logger3;
import com.google.zxing.EncodeHintType;

public class BarCodeView extends AppCompatImageView {
    /**
     * Returns "UTF-8" at the first char above 0xFF, the top of the one-byte Latin-1 range, and
     * otherwise null so that no charset hint is sent. For example, "abc" gives null, while "a€"
     * gives "UTF-8" because '€' is 0x20AC.
     */
    public static String chooseCharset(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            char c = contents.charAt(i);
            if (c > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
    public Bitmap encodeBitmap(String contents,
                        BarcodeFormat format,
                        int desiredWidth,
                        int desiredHeight) throws WriterException {
        if (contents == null) {
            return null;
        }
        String encoding = chooseCharset(contents);
        // hints stays null when every char fits in one byte, and the writer is then called with
        // null hints.
        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // An IllegalArgumentException from the writer becomes a null return, while a
            // WriterException passes through to the caller.
            result = writer.encode(contents, format, desiredWidth,
                    desiredHeight, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Row-major layout: the pixel at (x, y) sits at y * width + x, so with width 300 the point
        // (5, 2) is index 605.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // RGB_565 has no alpha channel, which is enough here because only opaque black and white
        // are written.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    public final void renderBarcode(String barcontent_data, BarcodeFormat mBarcodeFormat)   {
        try {
            Bitmap bitmap;
            // The requested size is fixed at 300 by 300 whatever the view's size. An WriterException is only
            // logged, and the background is left as it was.
            bitmap = encodeBitmap(barcontent_data, mBarcodeFormat, 300, 300);
            // When encodeBitmap returns null (null contents or an unsupported format), a
            // BitmapDrawable wrapping null is still set and replaces the old background.
            setBackground(new BitmapDrawable(getResources(),bitmap));
        } catch (WriterException e) {
            Logger3.logException(e);
        }
    }
    public BarCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same work as renderBarcode, with no bitmap returned.
     */
    public void displayBarcode(String barcontent_data, BarcodeFormat mBarcodeFormat) {
        renderBarcode(barcontent_data,mBarcodeFormat);
    }

    /**
     * Draws the code as the view's background, like displayBarcode, and also returns the bitmap
     * (null when it could not be made) so that callers can share it.
     */
    public Bitmap generateBarcode(String barcontent_data, BarcodeFormat mBarcodeFormat) {
        try {
            // Uses the same fixed 300 by 300 request as renderBarcode.
            Bitmap bitmap = encodeBitmap(barcontent_data, mBarcodeFormat, 300, 300);
            setBackground(new BitmapDrawable(getResources(), bitmap));
            return bitmap;
        } catch (WriterException e) {
            Logger3.logException(e);
            return null;
        }
    }
}
