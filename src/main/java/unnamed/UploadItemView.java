/*
 * Adapter-view cell that shows one PdfUploadStatus. The constructor inflates the upload status
 * layout into this rounded frame and caches its child views. setRecord then fills the title, date,
 * owner and progress and applies the failed or uploading styling. Every other method reads the
 * cached fields, which stay null until initViews has run.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.RoundedFrameLayout;
import com.hh.healthhub.utils.common.LineProgressBar;

import java.io.File;
import java.util.Date;

public class UploadItemView extends RoundedFrameLayout {

	public FrameLayout selectionOverlay;
	public TextView titleView;
	public TextView dateView;
	public TextView ownerView;
	public TextView statusView;
	public ImageView thumbnail;
	public RelativeLayout defaultRoot;
	public LineProgressBar progressBar;

	public UploadItemView(Context context) {
		super(context, 2f);
		initViews();
	}

	public final void initViews() {
		// AbsListView layout params, so the cell is meant to sit directly in a list or grid
		// adapter view.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated layout its child, so the findViewById calls
		// below search it.
		inflater.inflate(R.layout.pdf_upload_status_item, this, true);

		titleView = findViewById(R.id.grid_item_title);
		dateView = findViewById(R.id.grid_item_date_time);
		ownerView = findViewById(R.id.grid_item_owner);
		thumbnail = findViewById(R.id.default_img);
		statusView = findViewById(R.id.uploader_status);
		progressBar = findViewById(R.id.uploader);
		selectionOverlay = findViewById(R.id.grid_item_sel);
		defaultRoot = findViewById(R.id.record_detail_default);
	}

	/**
	 * Falls back from the title to the file name in the path, so "/files/scan.pdf" gives
	 * "scan.pdf". With neither present it returns the title unchanged, which may be null or blank.
	 */
	public final String getTitle(PdfUploadStatus recordViewModel) {
		if (StringUtils.hasText(recordViewModel.getTitle())) {
			return recordViewModel.getTitle();
		}
		if (StringUtils.hasText(recordViewModel.getFilePath())) {
			File file = new File(recordViewModel.getFilePath());
			return file.getName();
		}
		return recordViewModel.getTitle();
	}

	/**
	 * Sets cyan status text and progress, the upload icon and a light background; showFailed runs
	 * the same steps with red, the retry icon and a dark background.
	 */
	public final void showUploading() {
		statusView.setText(LocalizedStrings.getInstance().get("UPLOADING"));
		statusView.setTextColor(getResources().getColor(R.color.cyan_light));
		progressBar.setPaintColor(getResources().getColor(R.color.cyan_light));
		thumbnail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.upload_pdf));
		defaultRoot.setBackgroundColor(getResources().getColor(R.color.white_transparent2));
		progressBar.setBackPaintColor(getResources().getColor(R.color.gray1));
		requestLayout();
	}

	public final void showFailed() {
		statusView.setText(LocalizedStrings.getInstance().get("UPLOAD_FAILED"));
		statusView.setTextColor(getResources().getColor(R.color.red2));
		progressBar.setPaintColor(getResources().getColor(R.color.red2));
		thumbnail.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.upload_retry));
		defaultRoot.setBackgroundColor(getResources().getColor(R.color.gray_dark2));
		progressBar.setBackPaintColor(getResources().getColor(R.color.gray1));
		requestLayout();
	}

	/**
	 * Ignores a null record. Date and owner are written only when non-empty, so a reused cell
	 * otherwise keeps the previous record's text.
	 */
	public synchronized void setRecord(PdfUploadStatus recordViewModel) {
		if (recordViewModel != null) {
			titleView.setText(getTitle(recordViewModel));
			String dateTime = HealthDateFormatter.getInstance().formatDateTime(new Date(recordViewModel.getCreatedAt()));
			if (!StringUtils.isEmptyOrNull(dateTime)) {
				dateView.setText(dateTime);
			}
			String ownerName = AccountRepository.getCurrentInstance().getDisplayName(recordViewModel.getUserId());
			if (!StringUtils.isEmptyOrNull(ownerName)) {
				ownerView.setText(ownerName);
			}
			// Status id 1 shows the failed style; any other id shows the uploading style.
			if (recordViewModel.getStatusId() == 1) {
				showFailed();
			} else {
				showUploading();
			}
			Logger3.log("Progress count = " + recordViewModel.getProgress() + "record id = " + recordViewModel.getId());
			progressBar.setProgress(recordViewModel.getProgress());
			requestLayout();
		}
	}

	public void setSelectedState(boolean selected) {
		if (selected){
			selectionOverlay.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the overlay's layout space.
			selectionOverlay.setVisibility(View.GONE);
		}
	}
}
