package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.custom_components.CustomViewPager;
import java.util.LinkedList;
import android.graphics.drawable.ColorDrawable;
import unnamed.EditMode;
import unnamed.ImageCaptureHelper;
import unnamed.ImageEditPresenter;
import unnamed.ImageEditPresenterImpl;
import unnamed.ImageEditView;
import unnamed.ImageItem;
import unnamed.ImageItemHolder;
import unnamed.ImageThumbnailAdapter;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.PhotoPagerAdapter;
import unnamed.AlertUtils;
import unnamed.DialogCallback;
import unnamed.SpacingItemDecoration;

/**
 * The image-edit screen (ImageEditActivity) as its presenter drives it.
 */
public interface ImageEditView {

    void selectPage(int index);

    void showLoading();

    void showImages(LinkedList<ImageItem> imageItems);

    void hideLoading();

    void finishScreen();

    void onSaveSuccess();

}
