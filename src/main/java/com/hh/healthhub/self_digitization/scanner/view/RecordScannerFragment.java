/*
 * Shows the image named by the "image_uri" argument scaled to fit its frame, overlays an editable
 * polygon of detected corners, and hands the chosen corners to a presenter on save. onCreateView
 * creates and attaches the presenter and binds the views. onActivityCreated then posts the load to
 * the frame, so decoding happens once the frame has a measured size. loadImageFromUri decodes,
 * scales and shows the bitmap, and only then does showPolygon run edge detection on it. The
 * fragment also serves as the presenter's view for loading dialogs and error toasts, and an
 * unreadable image sends the host activity back.
 */
package com.hh.healthhub.self_digitization.scanner.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;
import com.hh.healthhub.self_digitization.custom_ui.PolygonView;
import com.hh.healthhub.self_digitization.photo_filter.view.RecordScannerActivity;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.ScannerPresenter;
import unnamed.ScannerPresenterImpl;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ScannerView;
import timber.log.Timber;

public class RecordScannerFragment extends Fragment implements ScannerView, RecordScannerActivity.ScannerCallback {

    public ScannerPresenter presenter;

    public ImageView imageView;
    public FrameLayout frameLayout;
    public PolygonView polygonView;
    public LoadingDialog loadingDialog;

    /**
     * Must run after layout, because the scale target is the frame's measured width and height.
     * The URI reaches the presenter before decoding, so the presenter holds it even when decoding
     * fails.
     */
    private void loadImageFromUri() {
        Uri imageUri = getImageUri();
        presenter.setImageUri(imageUri);
        try {

            Timber.d("camera uri = " + imageUri);

            InputStream inputStream = getActivity().getContentResolver().openInputStream(imageUri);
            // decodeStream returns null when the data is not a decodable image, which the null
            // branch below handles by leaving the screen.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            // The stream is closed before the result is checked, so both the null and non-null
            // paths leave it closed.
            AppUtils.closeQuietly(inputStream);

            if(bitmap == null){
                Timber.d("camera bitmap is NULL");
                getActivity().onBackPressed();
                return;
            } else {
                Timber.d("camera bitmap width = " + bitmap.getWidth());
                Timber.d("camera bitmap height = " + bitmap.getHeight());
                Timber.d("camera bitmap ByteCount = " + bitmap.getByteCount());
            }

            // CENTER keeps the aspect ratio and uses the smaller of the two ratios. A 4000x3000
            // photo in a 1080x1500 frame scales by min(0.27, 0.5) = 0.27 and ends up 1080x810.
            Bitmap scaledBitmap = scaleBitmap(bitmap, frameLayout.getWidth(), frameLayout.getHeight());
            // Only the scaled copy is used after this point; it may be the source itself.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }

            imageView.setImageBitmap(scaledBitmap);
            // showPolygon reads the bitmap back out of the ImageView, so it must come after
            // setImageBitmap.
            showPolygon();
        } catch (FileNotFoundException e) {
            Timber.e(e);
            // Reached when openInputStream cannot open the URI; the screen is left just as for an
            // undecodable image.
            getActivity().onBackPressed();
        }
    }


    public static RecordScannerFragment newInstance(){
        RecordScannerFragment recordScannerFragment = new RecordScannerFragment();

        return recordScannerFragment;
    }

    @Override
    public void openShuffleActivity(){
        ((RecordScannerActivity) getActivity()).openShuffleActivity();
    }

    /**
     * LoadImage, but do it when the view is on the screen
     * (i.e. wait until layout has finished)
     */
    public final void loadImageWhenLaidOut() {
        // frameLayout is only set by bindViews in onCreateView; before that nothing is scheduled.
        if (frameLayout == null) {
            return;
        }
        // post queues the load behind pending layout work, so frameLayout.getWidth and getHeight
        // are measured values when it runs.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                loadImageFromUri();
            }
        });
    }

    public Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    public final Uri getImageUri() {
        // The caller must have put the URI in this fragment's arguments under "image_uri".
        return getArguments().getParcelable("image_uri");
    }

    /**
     * Edge detection depends on device type: tablets use detectEdges and other devices
     * detectEdgesLegacy. Both run on the already-scaled bitmap, so the points are in
     * displayed-bitmap coordinates.
     */
    public final void showPolygon() {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Map<Integer, PointF> pointFMap = null;

        if(AppUtils.isTablet(getActivity())){
            pointFMap = presenter.detectEdges(bitmap);
        } else {
            pointFMap = presenter.detectEdgesLegacy(bitmap);
        }

        polygonView.setPoints(pointFMap);

        polygonView.setVisibility(View.VISIBLE);
            int padding = (int) getResources().getDimension(R.dimen.scanPadding);
        // The polygon is the bitmap size plus padding on each side, centred. With a 1080x810
        // bitmap and a padding of 16 px it is 1112x842.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth() + 2 * padding, bitmap.getHeight() + 2 * padding);
        layoutParams.gravity = Gravity.CENTER;

        polygonView.setLayoutParams(layoutParams);
    }

    @Override
    public PolygonView getPolygonView() {
        return polygonView;
    }

    @Override
    public void showInvalidPointsError() {
        AppUtils2.showShortToast(getActivity(), getResources().getString(R.string.points_invalid));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadImageWhenLaidOut();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables onCreateOptionsMenu and onPrepareOptionsMenu for this fragment and asks the host
        // to rebuild its menu so the save item appears.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made for each view and attached here, and it is detached again in
        // onDestroyView.
        initPresenter();
        View view = inflater.inflate(R.layout.record_scanner_layout, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        presenter.detachView();
    }

    public final void initPresenter(){
        presenter = new ScannerPresenterImpl();
        presenter.attachView(this);
    }

    public final void bindViews(View view){
        imageView = view.findViewById(R.id.sourceImageView);
        frameLayout = view.findViewById(R.id.sourceFrame);
        polygonView = view.findViewById(R.id.polygonView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            // The points come from the polygon as the user left it. They are sent with the
            // ImageView's size, not the bitmap's size.
            Map<Integer, PointF> points = polygonView.getPoints();
            Timber.d("scan points = "+ Arrays.asList(points));

            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            // After save the method does not return true; it falls through to the superclass
            // result.
            presenter.saveScannedImage(getActivity(), bitmap, points,  imageView.getWidth(), imageView.getHeight());


        } else if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The save title is set from localized strings each time the menu is prepared, not from
        // the menu resource.
        menu.findItem(R.id.action_save).setTitle( LocalizedStrings.getInstance().getString("DONE"));
        super.onPrepareOptionsMenu(menu);
    }

    /* --- Bitmap helper --- */

    public final Bitmap scaleBitmap(Bitmap bitmap, int surfaceWidth, int surfaceHeight) {

        final Matrix matrix = new Matrix();

        final RectF bitmapRect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        final RectF viewRect = new RectF(0f, 0f, surfaceWidth, surfaceHeight);

         /* Scale the image to fit into the viewRect  */
        matrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);

        // Filtering smooths the downscale. As noted in loadImageFromUri, the returned bitmap can
        // be the source itself.
        final Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return scaledBitmap;
    }

    @Override
    public synchronized void showLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public synchronized void hideLoading() {
        // The reference is kept after dismissing; the next showLoading dismisses it again and
        // replaces it.
        if(loadingDialog != null) {

            loadingDialog.dismiss();
        }
    }

    @Override
    public ContentResolver getContentResolver() {
        return getAppContext().getContentResolver();
    }

    @Override
    public void onScannerBack() {
        // Asks the presenter to process the original argument URI again.
        presenter.processImage(getImageUri());
    }
}
