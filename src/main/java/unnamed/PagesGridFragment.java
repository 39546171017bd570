/*
 * Shows a record's pages as a three-column grid of thumbnail images, taken from the
 * DrawerCallbacks given through setCallback. A tap hands the tapped position back to that callback
 * through showPageDetail. onCreateView copies the pages once, so later changes to the callback's
 * list do not reach the grid until the view is created again. Without a callback set before
 * onCreateView, the grid is empty and taps do nothing.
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

import com.hh.healthhub.myconsult.model.PageBo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the shown record as a grid of thumbnails; a tapped page opens in the detail view.
 */
public class PagesGridFragment extends Fragment {

    private DrawerCallbacks callback;

    public void setCallback(DrawerCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        // The grid's own copy; a null from getPages leaves it empty instead of failing.
        final List<PageBo> pages = new ArrayList<>();
        if (callback != null && callback.getPages() != null) {
            pages.addAll(callback.getPages());
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object getItem(int position) {
                return pages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every view this adapter creates is an ImageView, so a recycled view can be cast
                // back.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PageBo page = pages.get(position);
                // The thumbnail path wins when StringUtils.hasText accepts it, otherwise the
                // preview path is used. If neither is accepted, no load is started for this view.
                String path = StringUtils.hasText(page.getThumbnailFilePath()) ? page.getThumbnailFilePath() : page.getPreviewFilePath();
                if (StringUtils.hasText(path)) {
                    ImageLoaderHelper.load(path, image, ImageLoaderHelper.getDisplayOptions(4));
                }
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                // The position indexes the copied list, which matches getPages while the
                // callback's list is unchanged.
                callback.showPageDetail(position);
            }
        });
        return grid;
    }
}
