/*
 * Shows a multi-select grid of device images and returns the chosen file paths to the caller.
 * initViews wires the grid, adapter, scroll listener and OK button, then has queryImages fill the
 * adapter from the media store and updateEmptyView toggle the placeholder. Taps toggle selection
 * in the adapter. The OK listener packs the selected paths into the result intent and finishes.
 */
package com.hh.healthhub.components.multiselect_images;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppCleanupHelper;
import unnamed.GalleryAdapter;
import unnamed.GalleryImage;
import timber.log.Timber;

public class CustomGalleryActivity extends Activity
{

    /**
     * Holds every queried image and the current selection; both listeners and updateEmptyView read
     * it, so initViews must run before any of them.
     */
    public GalleryAdapter galleryAdapter;
    public GridView gridView;
    public Button okButton;
    public Handler handler;
    public ImageView noMediaImage;

    public final void initViews()
    {
        // Created on the thread running initViews (the UI thread from onCreate), so anything
        // posted to it runs on that thread's looper.
        handler = new Handler();
        gridView = findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        ImageLoader imageLoader = AppCleanupHelper.getImageLoader(CustomGalleryActivity.this);
        galleryAdapter = new GalleryAdapter(getApplicationContext(), imageLoader);
        // Pauses image loading during scroll and fling so the grid scrolls smoothly.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
        gridView.setOnScrollListener(listener);
        findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(itemClickListener);
        galleryAdapter.setMultiSelect(true);

        gridView.setAdapter(galleryAdapter);

        noMediaImage = findViewById(R.id.imgNoMedia);
        okButton = findViewById(R.id.btnGalleryOk);
        okButton.setOnClickListener(onOkClickListener);
        // The worker only posts to handler, so queryImages and the adapter update run on the UI
        // thread, not on this thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        galleryAdapter.addAll(queryImages());
                        updateEmptyView();
                    }
                });
                // Quitting before loop() makes loop() return at once, so the thread ends right
                // after posting.
                Looper.myLooper().quit();
                Looper.loop();
            };
        }.start();

    }

    public final void updateEmptyView() {
        // Shows the no-media image only when the query produced no rows.
        if(galleryAdapter.isEmpty()) {
            noMediaImage.setVisibility(View.VISIBLE);
        }
        else {
            noMediaImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns paths in descending _ID order: rows come back sorted by ascending _ID and the list
     * is reversed, so IDs 1, 2, 3 give paths for 3, 2, 1.
     */
    public final ArrayList<GalleryImage> queryImages()
    {
        ArrayList<GalleryImage> galleryImages = new ArrayList<>();
        try
        {
            final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            final String orderBy = MediaStore.Images.Media._ID;

            // The _ID column is requested for sorting but never read; only DATA is copied into
            // each GalleryImage.
            Cursor imagecursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                    null, orderBy);

            // A null or empty cursor leaves the list empty, which updateEmptyView then shows as
            // the placeholder.
            if (imagecursor != null && imagecursor.getCount() > 0)
            {

                while (imagecursor.moveToNext())
                {
                    GalleryImage galleryImage = new GalleryImage();

                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);

                    galleryImage.path = imagecursor.getString(dataColumnIndex);

                    galleryImages.add(galleryImage);
                }

            }
        }
        catch (Exception e)
        {
            // On failure the rows read so far are kept, reversed and returned.
            Timber.e(e);
        }
        Collections.reverse(galleryImages);
        return galleryImages;
    }

    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id)
        {
            // The tapped view is passed along so the adapter can change its selected look in
            // place.
            galleryAdapter.changeSelection(v, position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery);

        // Must follow setContentView, since initViews looks up views in that layout.
        initViews();
    }

    //Get selected images from gallery adapter
    public final View.OnClickListener onOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] all_path;
            // With nothing selected, a zero-length array is still returned with RESULT_OK.
            ArrayList<GalleryImage> galleryimages = galleryAdapter.getSelected();
            int count = galleryimages.size();

            all_path = new String[count];

            for (int i = 0; i < count; i++)
            {
                GalleryImage galleryImage = galleryimages.get(i);

                all_path[i] = galleryImage.path;
            }

            Intent data = new Intent().putExtra("all_path", all_path);
            setResult(Activity.RESULT_OK, data);

            // Removing the listener stops further taps from setting the result again before finish
            // takes effect.
            okButton.setOnClickListener(null);

            finish();
        }
    };

}
