package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.hh.healthhub.self_digitization.custom_ui.PolygonView;

/** The scanner screen (RecordScannerFragment) as its presenter sees it. */
public interface ScannerView {

    Context getAppContext();

    ContentResolver getContentResolver();

    PolygonView getPolygonView();

    void showInvalidPointsError();

    void showLoading();

    void hideLoading();

    /** The scanned page is kept with the record's images: the shuffle screen shows them. */
    void openShuffleActivity();
}
