package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;

/**
 * The record page screen's detail view: the shown page of the record, full size (the record's
 * image). A tap shows or hides the screen's bars (leaves or enters the full-screen state). The
 * argument "file_type" is the record's file type.
 */
public class DetailPageFragment extends Fragment {

    private HealthDataDetailRecordPageActivity listener;
    private ImageView pageImage;

    public void setListener(HealthDataDetailRecordPageActivity listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageImage = new ImageView(inflater.getContext());
        pageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.setEditModeState(listener.getPageIndexValue(), listener.isInEditMode());
            }
        });
        if (listener != null) {
            scrollToPage(listener.getPageIndexValue());
        }
        return pageImage;
    }

    /** Shows page (zero-based) of the record, when the record has it. */
    public void scrollToPage(int page) {
        if (listener == null || pageImage == null || page < 0 || page >= listener.getPageCount()) {
            return;
        }
        listener.setPageIndex(page);
        Record2 record = listener.getRecord();
        String path = StringUtils.hasText(record.getLocalImagePath()) ? record.getLocalImagePath() : record.getImagePath();
        if (StringUtils.hasText(path)) {
            ImageLoaderHelper.load(path, pageImage, ImageLoaderHelper.getDisplayOptions(4));
        }
    }
}
