package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.self_digitization.category_selection.HealthDataCategorySelectorActivity;
import com.hh.healthhub.self_digitization.photo_filter.view.ImageEditActivity;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.ConfirmationDialogHelper;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsTracker;
import unnamed.LoadingDialog;
import unnamed.ImageAdapter;
import unnamed.ImageDeleteListener;
import unnamed.PermissionUtils;
import unnamed.ImageEditListener;
import unnamed.ImageProcessor;
import unnamed.ItemTouchCallback;
import unnamed.ImageSelectionListener;
import unnamed.PermissionCallback;
import unnamed.ShufflePresenter;
import unnamed.Analytics;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ShufflePresenterImpl;
import unnamed.ShuffleImageCallback;
import unnamed.PermissionRationaleHelper;
import unnamed.ConfirmationCallback;
import unnamed.ShuffleView;
import unnamed.ImageItem;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AnalyticsEvents;
import timber.log.Timber;

/**
 * Told which image was picked, or that the pick was cleared.
 */
public final class ImageSelectionListener {

    private ImageSelectionListener() {
    }

    public interface ImagePickerCallback {

        void onImageSelected(String selectedPath);

        void onSelectionCleared();

    }
}
