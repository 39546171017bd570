package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hh.healthhub.myconsult.model.PageBo;

import java.util.List;

/**
 * One page of the shown record, full size (its preview, else its original file). A tap shows or
 * hides the record info panel. The argument "file_type" is the record's file type.
 */
public class RecordDetailFragment extends Fragment {

    private DrawerCallbacks callback;
    private ImageView pageImage;

    public void setCallback(DrawerCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageImage = new ImageView(inflater.getContext());
        pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageImage.setOnClickListener(v -> {
            if (callback != null) {
                callback.togglePanel(0, callback.isPanelHidden());
            }
        });
        if (callback != null) {
            setPage(callback.getCurrentPage());
        }
        return pageImage;
    }

    /** Shows page (zero-based) of the record, when the record has it. */
    public void setPage(int page) {
        if (callback == null || pageImage == null) {
            return;
        }
        List<PageBo> pages = callback.getPages();
        if (pages == null || page < 0 || page >= pages.size()) {
            return;
        }
        callback.setCurrentPage(page);
        PageBo pageBo = pages.get(page);
        String path = StringUtils.hasText(pageBo.getPreviewFilePath()) ? pageBo.getPreviewFilePath() : pageBo.getOriginalFilePath();
        if (StringUtils.hasText(path)) {
            ImageLoaderHelper.load(path, pageImage, ImageLoaderHelper.getDisplayOptions(4));
        }
    }
}
