/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * the y value of an entry and the object attached to it.
 */
package com.github.mikephil.chartinghh.data;

public abstract class BaseEntry {

    private float y;
    private Object data;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
