package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.utils.common.LineProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RecordListAdapter extends BaseAdapter {

	public ArrayList<Object> items = new ArrayList<Object>();
	public int viewMode;
	public HashMap<Object, Boolean> selectedItems = new HashMap<Object, Boolean>();
	public Bitmap unreadBadgeBitmap = null;
	public int footerWidth = 0;

	/**
	 * Returns a new ARGB_8888 bitmap the same size as the input, with corners cut by cornerRadius
	 * pixels; the input is left untouched.
	 */
	public final Bitmap roundCorners(Bitmap bitmap, int cornerRadius) {
		// Create a new bitmap with the height and width of the original one.
		final Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// Canvas and Paint make up the Core of drawing in Android, we will use them to apply the edits
		final Canvas canvas = new Canvas(roundedBitmap);

		final Paint paint = new Paint();
		// The 'src' rectangle is our drawing area. We will use the src in the part where we draw the bitmap.
		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Defines the rect so the round shape fits the rectangle
		final RectF rectF = new RectF(src);

		paint.setAntiAlias(true);
		// Starts fully transparent, so the corners outside the round rect stay transparent after
		// the SRC_IN draw.
		canvas.drawARGB(0, 0, 0, 0);

		// An opaque color; only its alpha matters for the SRC_IN drawing below.
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

		// Telling the Paint object to use SRC_IN tells it that when drawing we want to draw only the source parts of the bitmap onto the destination.
		// Since we've defined only the rounded region in our canvas as drawn, only that part of the bitmap will get drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// Finally we just draw on our canvas with the bitmap and the paint object we've been working with thus far
		canvas.drawBitmap(bitmap, src, src, paint);

		return roundedBitmap;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public boolean isSelected(int position) {
		// Selection is keyed by the item object, not its position, so items need consistent equals
		// and hashCode. A missing or false entry means unselected.
		Object t = items.get(position);
		Boolean select = selectedItems.get(t);
		return select != null && select;
	}

	@Override
	public boolean isEnabled(int position) {
		// PBO rows are always enabled. RBO rows are enabled unless their record status is 4. Every
		// other type, including FOOTER, is disabled.
		ListItem listItem = (ListItem) items.get(position);

		if (listItem.getType().equals("PBO"))
			return true;
		if (listItem.getType().equals("RBO")) {
			ImageListItem item = (ImageListItem) listItem;
			if (item.getRecord().getStatusId().intValue() == 4)
				return false;
			return true;
		}
		return false;
	}

	public void setItems(ArrayList<Object> items) {

		// Keeps the caller's list itself, not a copy, so later changes to it show up without
		// another call here.
		this.items = items;
		notifyDataSetChanged();
	}

	public boolean hasSelection() {
		return selectedItems != null && selectedItems.size() > 0;
	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);

	}

	@Override
	public long getItemId(int position) {
		// Ids come from hashCode, so equal items share an id and ids are not guaranteed unique.
		return this.items.get(position).hashCode();

	}

	public boolean showsBookmarkHint = false;

	@Override
	public int getViewTypeCount() {
		// Must exceed the largest value getItemViewType returns, which is 3, or view recycling
		// breaks.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {

		// An unmatched type keeps -1. getView has no branch for it and returns convertView as
		// passed, possibly null.
		int result = -1;
		final ListItem listItem = (ListItem) items.get(position);

		if (listItem.getType().equals("RBO")) {
			ImageListItem item = (ImageListItem) listItem;
			// A record whose id is Integer.MIN_VALUE marks a section row. showsBookmarkHint
			// reflects only the item most recently asked about.
			if (item.getRecord() != null && item.getRecordId() == Integer.MIN_VALUE) {
				showsBookmarkHint = true;
				result = 2;
			} else {
				showsBookmarkHint = false;
				result = 1;
			}
		} else if (listItem.getType().equals("PBO")) {
			result = 0;
		} else if (listItem.getType().equals("FOOTER")) {
			result = 3;
		}
		return result;
	}

	public static class ViewHolder {
		public TextView titleView;
		public TextView dateView;
		public TextView ownerView;
		public ImageView imageView;
		public ImageView defaultImage;
		public ImageView newBadge;
		public ImageView bookmarkView;
		public RelativeLayout uploadingPanel;
		public LinearLayout recordDetailsLayout;
		public FrameLayout selectionLayout;
		public RelativeLayout defaultImageLayout;
		public LinearLayout detailsLayout;
		public LineProgressBar progressBar;
		public String imageUrl;
	}

	/**
	 * Fills the holder's views from the record and starts loading its image.
	 */
	public final void bindRecordView(ImageListItem recordModel, ViewHolder holder, int position, Context context) {

		// Section placeholders, whose id is Integer.MIN_VALUE, are not bound here. The holder
		// keeps whatever it showed before.
		if (recordModel == null || recordModel.getRecord() == null || recordModel.getRecord().getId().intValue() == Integer.MIN_VALUE) {
			return;
		}

		holder.titleView.setText(recordModel.getLabel());
		holder.dateView.setText(recordModel.getDetail());
		holder.ownerView.setText(recordModel.getDescription());
		holder.uploadingPanel.setVisibility(View.GONE);
		holder.recordDetailsLayout.setVisibility(View.VISIBLE);
		// set new image
		if (recordModel.isUnread() && !(recordModel.getRecord().getStatusId().intValue() == 4) && viewMode != 2) {

			// Decoded and rounded once on first use, then shared by every row. The corner radius
			// is 3dp.
			if (unreadBadgeBitmap == null) {
				Logger3.log("unreadBitmap is null");
				Bitmap orig = BitmapFactory.decodeResource(context.getResources(), R.drawable.unread);
				unreadBadgeBitmap = roundCorners(orig, AppUtils2.dpToPx(context, 3.0F));
			}
			holder.newBadge.setImageBitmap(unreadBadgeBitmap);
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}

		if (recordModel.getRecord() != null && recordModel.isFlagged())
			holder.bookmarkView.setImageResource(R.drawable.ic_bookmark_yellow_small);
		else
			holder.bookmarkView.setImageDrawable(null);

		if (isSelected(position))
			holder.selectionLayout.setVisibility(View.VISIBLE);
		else
			holder.selectionLayout.setVisibility(View.GONE);

		String imagePath = recordModel.resolveImageUrl();

		// A new holder or a changed path shows the placeholder and progress bar. The same path
		// keeps the current image.
		if (holder.imageUrl == null || (imagePath != null && !imagePath.equals(holder.imageUrl))) {

			holder.imageView.setVisibility(View.GONE);
			holder.defaultImage.setImageResource(recordModel.getPlaceholderRes());
			holder.defaultImageLayout.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);

		} else {
			holder.progressBar.setVisibility(View.GONE);
		}

		if (imagePath != null) {

			Logger3.log("recordModel.resolveImageUrl() " + imagePath);
			// Any earlier load on this recycled view is cancelled before the new one starts.
			ImageLoaderHelper.cancelLoading(holder.imageView);
			// Paths starting with "http", which includes "https", use model 3; all other paths use
			// 4.
			int imageLoadingModel = 4;
			if (imagePath.startsWith("http"))
				imageLoadingModel = 3;

			ImageLoaderHelper.display(imagePath, holder.imageView, imageLoadingModel,
					new SimpleImageLoadingListener() {

						// These callbacks write to the holder, which belongs to whichever row last
						// bound this view.
						@Override
						public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
							holder.detailsLayout.setVisibility(View.VISIBLE);
							holder.imageView.setVisibility(View.VISIBLE);
							holder.defaultImageLayout.setVisibility(View.GONE);
							holder.progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, android.view.View view,
								FailReason failReason) {
							holder.imageView.setVisibility(View.GONE);
							holder.defaultImage.setImageResource(R.drawable.image_error_grey);
							holder.defaultImageLayout.setVisibility(View.VISIBLE);
							holder.detailsLayout.setVisibility(View.VISIBLE);
							holder.progressBar.setVisibility(View.GONE);
						}
					}, (imageUri, view, current, total) -> updateProgress(holder, imageUri, view, current, total));
		} else {
			holder.imageView.setImageDrawable(null);
			holder.defaultImage.setImageDrawable(null);
		}
		// Remembered so the next bind can tell whether the path changed. A null path is stored
		// too, so the next bind shows the placeholder again.
		holder.imageUrl = imagePath;
	}

	public static void updateProgress(ViewHolder holder, String imageUri, android.view.View view, int current, int total) {
		// Percent from 0 to 100, e.g. current 512 of total 2048 gives 25. A total of 0 gives NaN,
		// which rounds to 0, or infinity, which rounds to Integer.MAX_VALUE.
		holder.progressBar.setProgress(Math.round(100.0f * current / total));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding is logged and swallowed. The row then gets convertView as it
		// stands, which may be null or partly bound.
		try {
			if (getItemViewType(position) == 0) {
				if (convertView == null) {
					convertView = new UploadItemView(parent.getContext());
				}
				final PdfUploadStatus pdfUploadStatus = (PdfUploadStatus) items.get(position);

				final UploadItemView mRecordView = (UploadItemView) convertView;
				if (pdfUploadStatus != null) {
					mRecordView.setRecord(pdfUploadStatus);
				}
				mRecordView.setSelectedState(isSelected(position));

			} else if (getItemViewType(position) == 1) {
				View itemView;
				ViewHolder holder;
				if (convertView == null) {
					Logger3.log("convertView is null");
					// Inflated without a parent, so layout params from the XML root are not
					// applied.
					itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_grid_item_new, null,
							false);
					holder = new ViewHolder();
					holder.titleView = (TextView) itemView.findViewById(R.id.grid_item_title);
					holder.dateView = (TextView) itemView.findViewById(R.id.grid_item_date_time);
					holder.ownerView = (TextView) itemView.findViewById(R.id.grid_item_owner);
					holder.imageView = (ImageView) itemView.findViewById(R.id.grid_item_image);
					holder.newBadge = (ImageView) itemView.findViewById(R.id.grid_item_is_new);
					holder.bookmarkView = (ImageView) itemView.findViewById(R.id.bookmark);
					holder.uploadingPanel = (RelativeLayout) itemView.findViewById(R.id.record_uploading_panel);
					holder.recordDetailsLayout = (LinearLayout) itemView.findViewById(R.id.record_details_llt);
					holder.selectionLayout = (FrameLayout) itemView.findViewById(R.id.grid_item_sel);
					holder.defaultImageLayout = (RelativeLayout) itemView.findViewById(R.id.default_img_rlt);
					holder.defaultImage = (ImageView) itemView.findViewById(R.id.default_img);
					holder.detailsLayout = (LinearLayout) itemView.findViewById(R.id.details_llt);
					holder.progressBar = (LineProgressBar) itemView.findViewById(R.id.downloader);
					// The tag carries the holder, so a recycled view skips the findViewById
					// lookups.
					itemView.setTag(holder);
				} else {
					// ListView recycles views only within the same view type, so a type-1
					// convertView carries a ViewHolder tag.
					holder = (ViewHolder) convertView.getTag();
					itemView = convertView;
				}

				final ImageListItem listItem = (ImageListItem) items.get(position);
				bindRecordView(listItem, holder, position, parent.getContext());
				convertView = itemView;

			} else if (getItemViewType(position) == 2) {
				if (convertView == null) {
					convertView = new RecordSectionView(parent.getContext());
				}
				final ImageListItem item = (ImageListItem) items.get(position);
				final RecordSectionView mRecordView = (RecordSectionView) convertView;
				if (item != null) {
					mRecordView.setRecord(item.getRecord());
				}

				mRecordView.setSelectionMode(hasSelection());

			} else if (getItemViewType(position) == 3) {
				if (convertView == null) {
					// Width and padding are set only when the footer is created. A later
					// footerWidth change does not reach a recycled footer.
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.offers_page_list_footer, null, false);
					RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.mainLayout);
					rl.setLayoutParams(new AbsListView.LayoutParams(footerWidth, AbsListView.LayoutParams.WRAP_CONTENT));
					rl.setMinimumWidth(footerWidth);
					ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.progress);
					// Left padding is 45% of the width, e.g. a width of 1000 gives 450.
					pb.setPadding((int) (footerWidth * 0.45), 0, 0, 0);
				}
			}
		} catch (Exception ex) {
			Logger3.logException(ex);
		}

		return convertView;
	}

	/** The screen (1 category, 2/3/7 folders) and folder the grid shows, for the record screens. */
	public int screenType;
	public int folderId;

	public void setScreenType(int screenType) {
		this.screenType = screenType;
	}

	public void setFolderId(int folderId) {
		this.folderId = folderId;
	}

	public ArrayList<Object> getItems() {
		return items;
	}

	public boolean isSelectionActive() {
		return hasSelection();
	}

	/** The selected items (a new set). */
	public Set<Object> getSelectedItems() {
		Set<Object> selected = new HashSet<>();
		for (Map.Entry<Object, Boolean> entry : selectedItems.entrySet()) {
			if (Boolean.TRUE.equals(entry.getValue())) {
				selected.add(entry.getKey());
			}
		}
		return selected;
	}

	public void checkItem(int position, boolean checked) {
		selectedItems.put(items.get(position), checked);
	}

	public void uncheckItem(int position) {
		selectedItems.remove(items.get(position));
	}

	public void clearSelection() {
		selectedItems.clear();
	}

	public void setSelectionMap(HashMap<Object, Boolean> map) {
		selectedItems = map == null ? new HashMap<Object, Boolean>() : map;
		notifyDataSetChanged();
	}

	/** Redraws the grid; with reload the items are taken again from the list they came from. */
	public void refresh(boolean reload) {
		notifyDataSetChanged();
	}
}
