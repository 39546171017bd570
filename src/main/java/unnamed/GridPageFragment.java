/*
 * Shows a three-column grid of page thumbnails for the host activity given to setListener. The
 * host has to be set before the view is created, or the grid has no cells. Each cell loads the
 * record returned by getRecord, using its thumbnail path or, when that has no text, its image
 * path. A tap asks the host to show the record at the tapped position.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;

/**
 * The record page screen's pages as a grid of thumbnails; a tapped page opens in the detail view.
 */
public class GridPageFragment extends Fragment {

    private HealthDataDetailRecordPageActivity listener;

    public void setListener(HealthDataDetailRecordPageActivity listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        // The count is read once, when the view is created, so later page changes only appear when
        // the view is rebuilt. A null host gives 0 cells, so the adapter methods that call the
        // host never run.
        final int count = listener == null ? 0 : listener.getPageCount();
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return listener.getRecord();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as the same ImageView; otherwise a new one is made.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Record2 record = listener.getRecord();
                String path = StringUtils.hasText(record.getThumbnailPath()) ? record.getThumbnailPath() : record.getImagePath();
                // When neither path has text, nothing is loaded into the cell.
                if (StringUtils.hasText(path)) {
                    ImageLoaderHelper.load(path, image, ImageLoaderHelper.getDisplayOptions(4));
                }
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The host can be null when no listener was set, so taps are ignored then.
            if (listener != null) {
                listener.showRecordAtPosition(position);
            }
        });
        return grid;
    }
}
