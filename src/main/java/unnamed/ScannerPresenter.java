package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;

import java.util.Map;

/** Presenter of the scanner screen: finds a page's edges and keeps the page cut along them. */
public interface ScannerPresenter {

    void attachView(ScannerView view);

    void detachView();

    void setImageUri(Uri uri);

    /** The four corners (0 top left, 1 top right, 2 bottom left, 3 bottom right) of the page in the bitmap. */
    Map<Integer, PointF> detectEdges(Bitmap bitmap);

    Map<Integer, PointF> detectEdgesLegacy(Bitmap bitmap);

    /**
     * Cuts the shown bitmap along the corners (in the coordinates of the polygon over it) and adds
     * the page to the record's images.
     */
    void saveScannedImage(Activity activity, Bitmap bitmap, Map<Integer, PointF> points, int viewWidth, int viewHeight);

    /** The screen is left unscanned: the picture it was opened with joins the record as it is. */
    void processImage(Uri uri);
}
