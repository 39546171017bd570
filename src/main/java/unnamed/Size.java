/*
 * Immutable width-by-height pair. It orders sizes by area and rescales itself against another
 * size's dimensions, keeping its aspect ratio up to integer division.
 */
package unnamed;

public class Size implements Comparable<Size>{

    public final int width;
    public final int height;

    public Size(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Size size){
        int magnitude1 = width * height;
        int magnitude2 = size.height * size.width;
        // Orders by area only, so 2x6 and 3x4 compare as 0 even though equals says they differ.
        return magnitude2 < magnitude1 ? 1 : magnitude2 > magnitude1 ? -1 : 0;
    }

    public Size fitInside(Size other){
        int originalWidth = width;
        int originalHeight = height;
        int bestWidth;
        int bestHeight;
        int resizedWidth;
        resizedWidth = originalWidth * other.height;
        // Compares aspect ratios by cross-multiplying instead of dividing. For 4x3 against 8x8, 32
        // is not <= 24, so the height is pinned to 8 and the width becomes 32/3 = 10, giving 10x8.
        if(resizedWidth <= other.width * originalHeight){
            bestWidth = other.width;
            bestHeight = originalHeight * bestWidth / originalWidth;
        }
        else{
            bestHeight = other.height;
            bestWidth = resizedWidth / originalHeight;
        }
        return new Size(bestWidth, bestHeight);
    }

    public Size fitOutside(Size other){
        int originalWidth = width;
        int originalHeight = height;
        int bestWidth;
        int bestHeight;
        int resizedWidth;
        resizedWidth = originalWidth * other.height;
        // This test is reversed. For 4x3 against 8x8, 32 >= 24 pins the width to 8, and the height
        // becomes 3*8/4 = 6, giving 8x6.
        if(resizedWidth >= other.width * originalHeight){
            bestWidth = other.width;
            bestHeight = originalHeight * bestWidth / originalWidth;
        }
        else{
            bestHeight = other.height;
            bestWidth = resizedWidth / originalHeight;
        }
        return new Size(bestWidth, bestHeight);
    }

    @Override
    public boolean equals(Object o){
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        Size size = (Size) o;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode(){
        // Combines both fields, which matches equals.
        return 31 * width + height;
    }

    public Size transpose(){
        return new Size(height, width);
    }

    public String toString(){
        return width + "x" + height;
    }

}
