/*
 * Base holder for a drawable icon with a float size and an untyped data payload; size defaults to
 * 0, and data and icon to null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class IconItem {
    public float size = 0f;
    public Object data = null;
    /**
     * No setter exists; subclasses or callers assign this public field directly.
     */
    public Drawable icon = null;

    public IconItem() {

    }

    public IconItem(float size) {
        this.size = size;
    }

    /**
     * 返回该item的size
     */
    public float getSize() {
        return size;
    }

    /**
     * 设置IconItem的size
     */
    public void setSize(float size) {
        this.size = size;
    }

    public void setData(Object data){
        this.data = data;
    }

    public Object getData(){
        return data;
    }

    /**
     * 返回该item应该绘制的图标
     */
    public Drawable getIcon() {
        return icon;
    }

}
