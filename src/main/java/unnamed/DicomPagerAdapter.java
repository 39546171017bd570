/*
 * A ViewPager adapter that shows one zoomable image page per DocumentAccess item. instantiateItem
 * inflates a page, sets styled error text and, when the item has a URL, adds a progress bar.
 * loadImage then picks the cached-file path or the remote path. The load callbacks hide the
 * progress bar, toggle the error frame and overlay, cache downloaded bitmaps and report failures
 * to the hosting activity. context is cast to HealthDataDetailRecordPageActivity for clicks and
 * failures, and currentMode gates every overlay change.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.custom_components.CustomViewPager;
import com.hh.healthhub.new_activity.custom_components.TouchImageView;
import com.hh.healthhub.utils.common.JProgressBar2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

/**
 * imageFrame, errorFrame and overlayView are reassigned each time a page is created, so
 * setOverlayVisibility acts on the newest page's overlay; load callbacks keep their own page's views.
 */
public class DicomPagerAdapter extends PagerAdapter {
	/**
	 * Overlay clicks show the overlay only in MODE_IMAGE, and visibility changes apply only in
	 * MODE_IMAGE or MODE_SERIES.
	 */
	public final int currentMode;
	public final int initialMode;
	public final Context context;
	public LayoutInflater inflater;
	public FrameLayout imageFrame, errorFrame;
	/**
	 * Held as passed. Its size is the page count, and each position indexes it directly.
	 */
	public List<DocumentAccess> items;
	public OverlayListener pageListener;
	public View overlayView;

	public DicomPagerAdapter(Context context, List<DocumentAccess> items, int initialMode, int currentMode) {
		this.context = context;
		this.items = items;
		this.initialMode = initialMode;
		this.currentMode = currentMode;
	}

	// Releases the page's image and removes the page from the pager.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A failed cast or release is only logged, so the page is still removed from the container
		// below.
		try {
			RelativeLayout parentLayout = (RelativeLayout) object;
			TouchImageView imageReference = (TouchImageView) parentLayout.findViewById(R.id.mImgView);
			ImageLoaderHelper.releaseImageView(imageReference);
		}catch (Exception e){
			Logger3.error(e);
		}
		container.removeView((RelativeLayout) object);
	}

	/**
	 * With no listener this does nothing. In image mode a click asks to show the overlay; in every
	 * other mode it asks to hide it.
	 */
	private void onOverlayClicked(View view) {
		if (pageListener == null) return;
		if (currentMode == CategoryConstants.MODE_IMAGE) {
			pageListener.onShowOverlay();
		} else {
			pageListener.onHideOverlay();
		}
	}

	private void onImageClicked(int position, View view) {
		// Relies on context being HealthDataDetailRecordPageActivity; any other context throws
		// ClassCastException here.
		boolean isFullScreenMode = ((HealthDataDetailRecordPageActivity) context).isHeaderHidden();
		((HealthDataDetailRecordPageActivity) context).onDrawerStateChanged(position, isFullScreenMode);
	}

	// Inflates the page for the given position and adds it to the pager.
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		final DocumentAccess item = items.get(position);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.viewpager_item,
				container, false);


		final TouchImageView imageView = (TouchImageView) itemView
				.findViewById(R.id.mImgView);

		// These fields are overwritten for each new page. setupImageView, called a few lines
		// later, adds its progress bar into this page's imageFrame.
		imageFrame = itemView.findViewById(R.id.image_flt);
		errorFrame = itemView.findViewById(R.id.error_frame_layout);
		overlayView = itemView.findViewById(R.id.detail_dicom_overlay);
		TextView textView = itemView.findViewById(R.id.error_txt);

		CharSequence text = buildErrorText();

		textView.setText(text);

		// An item with a null URL gets no progress bar and no load, so the page keeps its inflated
		// error frame.
		if (item.getUrl() != null) setupImageView(imageView, item, position);


		imageView.setOnClickListener(v -> onImageClicked(position, v));
		// Each touch change re-evaluates zoom, so paging follows the image's current zoom state.
		imageView.setOnTouchImageViewListener(() -> updatePagingState(imageView, container));
		overlayView.setOnClickListener(this::onOverlayClicked);

		itemView.setTag(position);
		container.addView(itemView);


		return itemView;
	}

	/**
	 * Builds a red, bold title at text_size_20, a blank line, then a gray, italic message at
	 * text_size_16. Span lengths come from separate getString calls on the same keys, so they
	 * match the text only while those calls return identical strings.
	 */
	public final CharSequence buildErrorText() {
		final int errorTitleSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_20);
		final int errorMessageSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_16);
		final int errorTitleLength = LocalizedStrings.getInstance().getString("ERROR").length();
		final int errorMessageLength = LocalizedStrings.getInstance().getString("RETRY_VIEW_FILE_AGAIN").length();

		Spannable spannableErrorTitle = new SpannableString(LocalizedStrings.getInstance().getString("ERROR"));
		spannableErrorTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, errorTitleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableErrorTitle.setSpan(new AbsoluteSizeSpan(errorTitleSize), 0, errorTitleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableErrorTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, errorTitleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		Spannable spannableErrorMessage = new SpannableString(LocalizedStrings.getInstance().getString("RETRY_VIEW_FILE_AGAIN"));
		spannableErrorMessage.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_dark)), 0, errorMessageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableErrorMessage.setSpan(new AbsoluteSizeSpan(errorMessageSize), 0, errorMessageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableErrorMessage.setSpan(new StyleSpan(Typeface.ITALIC), 0, errorMessageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return TextUtils.concat(spannableErrorTitle, "\n\n", spannableErrorMessage);
	}

	public static void storeBitmap(DicomPagerAdapter adapter, Bitmap bmp, DocumentAccess item) {
		adapter.cacheBitmap(bmp, item);
	}

	public static void onProgressUpdate(JProgressBar2 progressBar, String imageUri, View view, int current, int total) {
		// Uses float division, so current 30 of total 120 gives round(25.0) = 25. A total of 0
		// gives Infinity, which rounds to Integer.MAX_VALUE, or NaN when current is also 0, which
		// rounds to 0.
		progressBar.setProgress(Math.round(100.0f * current / total));
	}

	public void setupImageView(final TouchImageView imageView, DocumentAccess item, int position) {
		// A new progress bar is made per page and added centered at 50 by 50 into the imageFrame
		// of the page being created.
		final JProgressBar2 progressBar = new JProgressBar2(context, Color.argb(255, 175, 175, 175));
		LayoutUtils.setElevation(progressBar, 13);


		FrameLayout.LayoutParams lp = GravityLayoutHelper.createLayoutParams(progressBar);
		lp.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(lp);

		GravityLayoutHelper.addViewCentered(imageFrame, progressBar, 50, 50);

		if (item != null) {
			loadImage(item, progressBar, imageView, position);
		}


	}

	public final void loadRemoteImage(final DocumentAccess item, final JProgressBar2 progressBar, final TouchImageView imageView, int position) {
		// Releases whatever the view was showing before starting a new display. The frame and
		// overlay are copied into locals before the asynchronous call, while the fields still
		// point at this page.
		ImageLoaderHelper.releaseImageView(imageView);
		final FrameLayout pageErrorFrame = errorFrame;
		final View pageOverlay = overlayView;

		ImageLoaderHelper.displayImageWithProgress(item.getUrl(), imageView, 8, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Logger3.debug("inside loading started");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// On failure the image is centered with zoom locked at 1, the overlay is
						// hidden and the activity is told the position. The error frame stays
						// visible.
						progressBar.setVisibility(View.GONE);
						imageView.setScaleType(ImageView.ScaleType.CENTER);
						imageView.resetZoom();
						imageView.setMaxZoom(1);
						imageView.setMinZoom(1);
						setPageOverlayVisibility(pageOverlay, View.GONE);
						((HealthDataDetailRecordPageActivity) context).updateDetailPage(position);
					}

					@Override
					public void onLoadingComplete(String imageUri, final View view, Bitmap loadedImage) {

						progressBar.setVisibility(View.GONE);
						pageErrorFrame.setVisibility(View.GONE);
						imageView.setImageBitmap(loadedImage);
						// After switching to FIT_CENTER, the current zoom is applied again.
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageView.setZoom(imageView.getCurrentZoom());
						// Writing the bitmap to the cache lets a later loadImage for the same item
						// take the local-file path.
						storeBitmap(DicomPagerAdapter.this, loadedImage, item);
						setPageOverlayVisibility(pageOverlay, View.VISIBLE);
					}
				}, (imageUri, view, current, total) -> onProgressUpdate(progressBar, imageUri, view, current, total)
		);
	}

	public final void cacheBitmap(Bitmap bmp, DocumentAccess item) {
		ImageLoaderHelper.writeToCache(bmp, item);
	}

	public static void setOverlayVisibilityOf(DicomPagerAdapter adapter, int visibility) {
		adapter.setOverlayVisibility(visibility);
	}

	public final void setOverlayVisibility(int visibility) {
		setPageOverlayVisibility(overlayView, visibility);
	}

	private void setPageOverlayVisibility(View overlay, int visibility) {
		// A null overlay, or any mode other than image or series, leaves visibility unchanged.
		if (overlay != null && (currentMode == CategoryConstants.MODE_IMAGE || currentMode == CategoryConstants.MODE_SERIES))
			overlay.setVisibility(visibility);
	}

	public final void loadLocalImage(final DocumentAccess item, final JProgressBar2 progressBar, final TouchImageView imageView, int position) {
		File file = ImageLoaderHelper.getCachedFile(item);
		final FrameLayout pageErrorFrame = errorFrame;
		final View pageOverlay = overlayView;
		// With no cached file, no load starts and the progress bar is left as it is.
		if (file != null) {
			ImageLoaderHelper.displayImage(Uri.decode(Uri.fromFile(file).toString()), imageView, 5, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							progressBar.setVisibility(View.GONE);
							imageView.setScaleType(ImageView.ScaleType.CENTER);
							imageView.resetZoom();
							imageView.setMaxZoom(1);
							imageView.setMinZoom(1);
							setPageOverlayVisibility(pageOverlay, View.GONE);
							((HealthDataDetailRecordPageActivity) context).updateDetailPage(position);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
							// The local-load success path does not write the bitmap back to the
							// cache, unlike the remote path.
							pageErrorFrame.setVisibility(View.GONE);
							progressBar.setVisibility(View.GONE);
							imageView.setImageBitmap(loadedImage);
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
							imageView.setZoom(imageView.getCurrentZoom());
							setPageOverlayVisibility(pageOverlay, View.VISIBLE);
						}
					}

			);
		}
	}

	/**
	 * Checks the cached file here, and loadLocalImage fetches it again itself.
	 */
	public final void loadImage(final DocumentAccess item, final JProgressBar2 progressBar, final TouchImageView imageView, int position) {
		File file = ImageLoaderHelper.getCachedFile(item);
		if (ImageLoaderHelper.isFileAvailable(file)) {
			loadLocalImage(item, progressBar, imageView, position);
		} else {
			loadRemoteImage(item, progressBar, imageView,position);
		}
	}

	/**
	 * Paging is disabled while the image is zoomed, so swipes pan the image instead of changing
	 * page. container must be a CustomViewPager.
	 */
	public static void updatePagingState(TouchImageView imageView, ViewGroup container) {
		boolean zoomed = imageView.isZoomed();
		CustomViewPager viewPager = (CustomViewPager) container;
		viewPager.setPagingEnabled(!zoomed);
	}

	// Number of pages.
	@Override
	public int getCount() {
		return items.size();
	}

	// Whether the page view belongs to the given key object.
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity comparison is
		// enough.
		return view == object;

	}

	public void setListener(OverlayListener listener) {
		// Replaces any previous listener; null turns overlay clicks into no-ops.
		pageListener = listener;
	}
}
