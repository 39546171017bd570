/*
 * Callback that takes progress reports through onProgress and a final onComplete call.
 */
package unnamed;

public interface ProgressListener {
    void onComplete();

    void onProgress(float f, float f2);
}
