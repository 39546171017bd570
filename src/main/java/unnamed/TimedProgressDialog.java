/*
 * Contract for a dialog that reports progress over a fixed duration.
 */
package unnamed;

public interface TimedProgressDialog {
    long getDuration();

    void onProgress(long remaining, long duration, float progress);

    void show();

    void dismiss();
}
