/*
 * Holds one encoded media payload with its MIME type, initialization data, language and optional
 * pixel size, plus a mutable bit count and tag. The bit count starts as the payload length times
 * eight and can be replaced through setBitCount. Width and height use -1 to mean unknown, and
 * hasDimensions reports whether both are known.
 */
package unnamed;

import java.util.List;

public final class EncodedFormat {
    public Integer heightOverride;
    public final List<byte[]> initData;
    public final String language;
    public Object tag;
    public final byte[] data;
    public int bitCount;
    public final int height, width;
    public final String mimeType;
    public Integer widthOverride;

    public EncodedFormat(byte[] data, String mimeType, List<byte[]> initData, String language) {
        // Passes -1 for both height and width, so hasDimensions returns false for objects built
        // this way.
        this(data, mimeType, initData, language, -1, -1);
    }

    /**
     * Takes height before width, and callers must keep that order because both are plain ints.
     */
    public EncodedFormat(byte[] data, String mimeType, List<byte[]> initData, String language, int height, int width) {
        this.data = data;
        int bits = 0;
        if (data != null) {
            // For example, a 16-byte payload gives 128 bits, while a null payload leaves the count
            // at 0.
            bits = data.length * 8;
        }
        bitCount = bits;
        this.mimeType = mimeType;
        this.initData = initData;
        this.language = language;
        this.width = width;
        this.height = height;
    }

    public List<byte[]> getInitData() {
        return initData;
    }

    public String getLanguage() {
        return language;
    }

    public int getBitCount() {
        return bitCount;
    }

    public void setBitCount(int bits) {
        bitCount = bits;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean hasDimensions() {
        return width >= 0 && height >= 0;
    }

    public void setWidthOverride(Integer i) {
        widthOverride = i;
    }

    public void setHeightOverride(Integer i) {
        heightOverride = i;
    }
}
