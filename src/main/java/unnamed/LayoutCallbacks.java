package unnamed;

/** Told when a view's size or position changes. */
public interface LayoutCallbacks {
    void onSizeChanged(int w, int h);

    void onPositionChanged(int x, int y);
}
