/*
 * Gets a page's four corners from the native detector. On save it checks their order, crops the
 * page natively, writes it as a JPEG in the cache directory and adds that path to the record
 * through ImageCaptureHelper. An unscanned picture takes the same record path uncropped, with no
 * loading or shuffle step. The attached view is the only shared state, and each use checks it for
 * null because detachView clears it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;

import com.hh.healthhub.self_digitization.NativeCalls;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The scanner's presenter: the page's edges come from the native edge detection, the page is cut
 * along the corners by the native perspective crop, and the cut page joins the record's images
 * (ImageCaptureHelper) before the shuffle screen shows them.
 */
public class ScannerPresenterImpl implements ScannerPresenter {

    private ScannerView view;
    private Uri imageUri;

    @Override
    public void attachView(ScannerView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void setImageUri(Uri uri) {
        imageUri = uri;
    }

    @Override
    public Map<Integer, PointF> detectEdges(Bitmap bitmap) {
        // The native result holds the four x values at 0-3 and the four y values at 4-7, so p[1]
        // and p[5] make corner 1.
        float[] p = NativeCalls.getInstance().getPoints(bitmap);
        Map<Integer, PointF> points = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            points.put(i, new PointF(p[i], p[i + 4]));
        }
        return points;
    }

    @Override
    public Map<Integer, PointF> detectEdgesLegacy(Bitmap bitmap) {
        return detectEdges(bitmap);
    }

    /** Four corners, the top ones above the bottom ones and the left ones left of the right ones. */
    static boolean isValid(Map<Integer, PointF> p) {
        if (p == null || p.size() != 4 || p.containsValue(null)) {
            return false;
        }
        // The order checks are strict. Top-left (10,10), top-right (90,12), bottom-left (8,80) and
        // bottom-right (95,85) pass, while two top corners with the same x fail.
        return p.get(0).x < p.get(1).x && p.get(2).x < p.get(3).x
                && p.get(0).y < p.get(2).y && p.get(1).y < p.get(3).y;
    }

    @Override
    public void saveScannedImage(Activity activity, Bitmap bitmap, Map<Integer, PointF> points, int viewWidth, int viewHeight) {
        // With no view to report to, nothing is cropped or saved.
        if (view == null) {
            return;
        }
        if (!isValid(points)) {
            view.showInvalidPointsError();
            return;
        }
        PointF tl = points.get(0), tr = points.get(1), bl = points.get(2), br = points.get(3);
        Bitmap page = NativeCalls.getInstance().getScannedBitmap(bitmap, tl.x, tl.y, tr.x, tr.y, bl.x, bl.y, br.x, br.y);
        // A timestamped name gives each save its own file in the app's cache directory.
        String path = new File(activity.getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        ImageCaptureHelper.saveBitmap(page, path);
        addToRecord(path, true);
    }

    @Override
    public void processImage(Uri uri) {
        // A URI without a path adds nothing.
        if (uri != null && uri.getPath() != null) {
            addToRecord(uri.getPath(), false);
        }
    }

    private void addToRecord(String path, final boolean openShuffle) {
        ImageCaptureHelper.processSelectedImages(view == null ? null : view.getAppContext(), Collections.singletonList(path),
                new ImagePickerCallbacks.ImagePickerCallback() {
                    @Override
                    public void onProcessingStarted() {
                        // openShuffle is false for processImage, so that path shows no loading and
                        // opens no screen.
                        if (view != null && openShuffle) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onProcessingCompleted(int count, Uri lastUri, int errors) {
                        if (view != null && openShuffle) {
                            view.hideLoading();
                            view.openShuffleActivity();
                        }
                    }

                    @Override
                    public void onProcessingFailed() {
                        if (view != null && openShuffle) {
                            // A failure only hides the loading state; the scanner screen stays
                            // open.
                            view.hideLoading();
                        }
                    }
                });
    }
}
