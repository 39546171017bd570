package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.ImageLoaderHelper;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.CategoryPickerDialog;
import unnamed.CategorySelectionListener;
import unnamed.HealthDateFormatter;
import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.FolderItem;
import unnamed.FontProvider;
import unnamed.HealthRecord;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * Told the record category picked.
 */
public interface CategorySelectionListener {

    void onCategorySelected(String category);

}
