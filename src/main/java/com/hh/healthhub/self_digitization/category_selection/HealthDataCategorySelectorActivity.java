/*
 * Collects a title, date-time, category and description for a health record, then starts its
 * upload. onCreate reads the file path and folder from the intent, and setupViews wires the
 * fields. The date field opens a date picker that leads into a time picker, and both results must
 * pass validatePastDate before they reach pdf_date. The category field either opens a picker or is
 * locked to a category saved in preferences. On upload, the title, category and network are
 * checked in that order. Then either the file at filePath is queued, or the images held by
 * ImageCaptureHelper are sent by FileUploadTask, whose result codes drive the progress dialog.
 */
package com.hh.healthhub.self_digitization.category_selection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsConstants;
import unnamed.ConfirmDialog;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.CategoryPickerDialog;
import unnamed.HealthDateFormatter;
import unnamed.ActivityCallback;
import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.FileUploadTask;
import unnamed.DeviceUtils;
import unnamed.ImageCaptureHelper;
import unnamed.ImageItem;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.AppPrefs;
import unnamed.RecordRepository;
import unnamed.StringUtils;
import timber.log.Timber;

public class HealthDataCategorySelectorActivity extends NewAbstractBaseActivity {

    @BindView(R.id.pdf_title)
    public CustomEditTextBox pdf_title;
    @BindView(R.id.pdf_date)
    public CustomEditTextBox pdf_date;
    @BindView(R.id.pdf_category)
    public CustomEditTextBox pdf_category;
    @BindView(R.id.pdf_description)
    public CustomEditTextBox pdf_description;
    @BindView(R.id.my_reports)
    public CustomEditTextBox myReports;
    public TextView uploadRecordText;
    /**
     * categoryNames holds the localized titles in the same order as categories, and it stays empty
     * unless there is more than one category.
     */
    public List<AppMapping> categories;
    public ArrayList<String> categoryNames;
    public LoadingDialog progressDialog;
    /**
     * When empty or null, the upload sends the images held by ImageCaptureHelper; otherwise the
     * file at this path is queued through DeviceUtils.
     */
    public String filePath = null;
    /**
     * selectedFolderName is shown in the myReports field; the folder id defaults to 0 when its
     * extra is absent.
     */
    public String selectedFolderName = null;
    public int selectedFolderId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_category_selector_activity);
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra("INTENT_EXTRA_FILE_PATH");
        selectedFolderName = getIntent().getStringExtra("intent_selected_folder_name");
        selectedFolderId = getIntent().getIntExtra("intent_selected_folder_name_id", 0);

        setupViews();
        AnalyticsEvents.logEvent(AnalyticsConstants.SCREEN_OPENED, null, 0);
    }




    /**
     * Opens the picker on ACTION_UP and consumes that event; other actions return false, so the
     * edit box handles them itself.
     */
    public final View.OnTouchListener categoryTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                HealthDataCategorySelectorActivity activity = HealthDataCategorySelectorActivity.this;
                showCategoryDialog(activity, getCategoryNames(activity));
                return true;
            }
            return false;
        }
    };


    public final View.OnTouchListener dateTouchListener = (view, motionEvent) -> onDateTouch(view, motionEvent);

    /**
     * Reacts on ACTION_DOWN, unlike the category field, which waits for ACTION_UP; consuming the
     * event keeps the edit box from handling that touch itself.
     */
    private boolean onDateTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            showDatePicker();
            return true;
        }
        return false;
    }

    /**
     * Runs when a date is picked, and does nothing unless the picker view is still shown.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        if (view.isShown()) {
            // DatePicker months are zero-based
            monthOfYear += 1;
            String strDateTime;

            try {
                // The round trip through the slash format yields the day-month-year text that
                // showTimePicker validates; for example, January arrives as month 0 and is
                // formatted as 1.
                strDateTime = HealthDateFormatter.formatSlashDate(year, monthOfYear, dayOfMonth);
                Date date = HealthDateFormatter.getInstance().dateSlashFormat.parse(strDateTime);
                String strDate = HealthDateFormatter.getInstance().dayMonthYearFormat.format(date);

                // The field is not written here; only the time step (set or cancel) writes
                // pdf_date.
                showTimePicker(strDate);
            } catch (ParseException e) {
                Timber.e(e);
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
            }

        }

    }

    private void setCategory(String catName) {
        pdf_category.setText(catName);
    }


    /**
     * Static bridges used by categoryTouchListener; they pass the raw list straight to
     * showCategoryPicker.
     */
    public static ArrayList getCategoryNames(HealthDataCategorySelectorActivity activity) {
        return activity.categoryNames;
    }

    public static void showCategoryDialog(HealthDataCategorySelectorActivity activity, List enumItems) {
        activity.showCategoryPicker(enumItems);
    }

    /**
     * Joins the picked day with the formatted time and stores the result only if it parses with
     * dateTimeFormat and is not in the future. So picking today with a later hour shows a toast
     * and leaves the field unchanged.
     */
    private void onTimeSet(String strDate, TimePicker view, int hourOfDay, int minute) {
        String strDateTime;
        if (view.isShown()) {
            strDateTime = strDate + " " + HealthDateFormatter.formatTime(hourOfDay, minute);

            Timber.d("onTimeSet After strDateTime: " + strDateTime);

            if (validatePastDate(strDateTime, HealthDateFormatter.getInstance().dateTimeFormat)) {
                pdf_date.setText(strDateTime);
            }
        }
    }

    /**
     * When the time picker is cancelled, the new day is kept with the hour and minute of the
     * previously selected date-time, subject to the same past-date check.
     */
    private void onTimeDialogCancel(Calendar c, String strDate, DialogInterface dialog) {
        String strDateTime;
        strDateTime = strDate + " " + HealthDateFormatter.formatTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        if (validatePastDate(strDateTime, HealthDateFormatter.getInstance().dateTimeFormat)) {
            pdf_date.setText(strDateTime);
        }
    }

    /**
     * Hides the keyboard, then asks the framework for managed dialog id 1, which onCreateDialog
     * builds.
     */
    public final void showDatePicker() {
        DeviceUtils.hideKeyboard(pdf_date);
        showDialog(1);
    }


    public final void showTimePicker(final String strDate) {
        // Checks the day alone, with no time part, so today passes; a future day shows a toast and
        // no time picker opens.
        if (validatePastDate(strDate, HealthDateFormatter.getInstance().dayMonthYearFormat)) {
            // If the current field text does not parse, no time picker opens and the picked day is
            // dropped.
            Date existingDate = getSelectedDate();
            if (existingDate != null) {
                final Calendar c = Calendar.getInstance();
                c.setTime(existingDate);
                // The final false selects 12-hour mode, and the dialog opens at the hour and
                // minute already in the field.
                TimePickerDialog tp = new TimePickerDialog(this, (view, hourOfDay, minute) -> onTimeSet(strDate, view, hourOfDay, minute), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
                tp.show();
                tp.setOnCancelListener((dialog) -> onTimeDialogCancel(c, strDate, dialog));
            }
        }
    }


    @Override
    public Dialog onCreateDialog(int id) {
        DatePickerDialog dp;
        if (id == 1) {
            Date existingDate = getSelectedDate();
            // Falls back to today when the field text cannot be parsed.
            Calendar calendar = Calendar.getInstance();
            if (existingDate != null) {
                calendar.setTime(existingDate);
            }
            final Calendar c = calendar;
            dp = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> onDateSet(view, year, monthOfYear, dayOfMonth), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dp.show();
            dp.setOnCancelListener((dialog) -> dialog.dismiss());
            return dp;

        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item is reported as handled, but only the home arrow acts, by going back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Parses pdf_date with dateTimeFormat and returns null on a parse failure, which callers treat
     * as having no usable date.
     */
    public Date getSelectedDate() {
        Date selectedDate = null;
        try {

            selectedDate = HealthDateFormatter.getInstance().dateTimeFormat.parse(pdf_date.getText().toString());
        } catch (ParseException e) {
            Timber.e(e);

        }
        return selectedDate;


    }

    public final void setupViews() {
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("ADD_DETAILS"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        // Title and description each get their own allowed-character set; the description also
        // allows line breaks and is capped at 350 characters.
        InputUtils.resetFilters(pdf_title);
        InputUtils.setAcceptedCharsAndInputType(pdf_title, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#%&'+-=^_`{}.()[];, ", -1);
        InputUtils.clearWhitespaceOnEdit(pdf_title);
        pdf_title.setHint(LocalizedStrings.getInstance().getString("ADD_TITLES"));


        InputUtils.setMaxLength(pdf_description, 350);
        InputUtils.setAcceptedCharsAndInputType(pdf_description, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n", 102);
        InputUtils.clearWhitespaceOnEdit(pdf_description);
        pdf_description.setHint(LocalizedStrings.getInstance().getString("ADD_DESCRIPTION"));


        // The field starts at the current time, so an untouched form uploads with the moment the
        // screen was set up, as long as that text parses.
        String strDate = HealthDateFormatter.formatWith(new Date(System.currentTimeMillis()), "dd MMM yyyy hh:mm a");
        pdf_date.setHint(LocalizedStrings.getInstance().getString("ENTER_DATE_TIME"));
        pdf_date.setText(strDate);
        pdf_date.setOnTouchListener(dateTouchListener);

        categories = CategoryManager.registry.getCategories();
        categoryNames = new ArrayList<String>();
        // With null categories or only one category, this code sets no text and no touch listener
        // on the category field.
        if (categories != null) {
            final int UNSELECTED_CATEGORY_ID = -1;
            // The default of -1 means there is no preset and the placeholder plus picker are used;
            // any other saved id locks the field to that category.
            int categoryId = AppPrefs.getIntFromContext(HealthHubApplication.getInstance(), "digi_category_id", UNSELECTED_CATEGORY_ID);
            if (categories.size() > 1) {

                for (AppMapping categoryItem : categories) {
                    categoryNames.add(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey()));
                }
                if (categoryId == UNSELECTED_CATEGORY_ID) {
                    pdf_category.setText(LocalizedStrings.getInstance().getString("SELECT_CATEGORY"));
                    pdf_category.setOnTouchListener(categoryTouchListener);
                } else {
                    // A preselected category is fixed and cannot be changed
                    pdf_category.setText(LocalizedStrings.getInstance().getString(CategoryManager.registry.getCategory(categoryId).getTitleKey()));
                    pdf_category.setOnTouchListener(null);
                    pdf_category.setEnabled(false);
                    pdf_category.setAlpha(0.5f);
                }
            }
        }

        myReports.setText(selectedFolderName);

        uploadRecordText = (TextView) findViewById(R.id.uploadRecord);
        uploadRecordText.setOnClickListener(uploadClickListener);
        uploadRecordText.setText(LocalizedStrings.getInstance().getString("UPLOAD_REPORT"));
        // Created once here and reused by showProgressDialog and dismissProgressDialog.
        progressDialog = new LoadingDialog(this);


        scheduleClearTitleFocus();
    }

    private void clearTitleFocus() {
        DeviceUtils.clearFocus(pdf_title);

    }

    public final View.OnClickListener uploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Trimmed first, so a title made only of spaces counts as empty.
            final String title = pdf_title.getText().toString().trim();
            if (StringUtils.isEmpty(title)) {
                showTitleRequiredDialog();
                return;
            }

            // The placeholder text still in the field means no category was chosen; the comparison
            // ignores case.
            if (LocalizedStrings.getInstance().getString("SELECT_CATEGORY").equalsIgnoreCase(pdf_category.getText().toString())) {
                showCategoryRequiredDialog();
                return;
            }

            if (!AppUtils2.isNetworkAvailable(HealthDataCategorySelectorActivity.this)) {
                AppUtils2.showShortToast(HealthDataCategorySelectorActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                return;
            }


            DeviceUtils.hideKeyboard(pdf_title);

            // The id is looked up from the displayed category text, which is a localized title.
            final int categoryId = CategoryManager.DownloadRegistry.getCategoryId(pdf_category.getText().toString());
            // The record time defaults to the moment of the click and is replaced by the field's
            // date-time when that parses.
            long recordDate = System.currentTimeMillis();
            if (null != getSelectedDate()) {
                recordDate = getSelectedDate().getTime();
            }
            final String description = pdf_description.getText().toString();


            Timber.d("categoryId = " + categoryId);


            // With no file path, the captured images are uploaded right away; otherwise only the
            // single file at filePath is queued.
            if (StringUtils.isEmpty(filePath)) {
                uploadFiles("temp", categoryId, recordDate, title, description);
            } else {
                String message = LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD");
                DeviceUtils.queueFileUpload(message, HealthDataCategorySelectorActivity.this, filePath, categoryId, recordDate, title, description, 1);
            }
        }
    };

    public void uploadFiles(String folderName, final int categoryId, final long recordDate, final String title, final String description) {
        // The folder named "temp" is the record being digitised, whose images ImageCaptureHelper holds.
        LinkedList<ImageItem> images = new LinkedList<>();
        // Each captured path is wrapped as an ImageItem and then unwrapped into filePaths, which
        // keeps the order returned by ImageCaptureHelper.getImages().
        for (String path : ImageCaptureHelper.getImages()) {
            images.add(new ImageItem(path));
        }

        // Both analytics calls look up the category name by id; logCategoryEvent leaves out the
        // image count when it is zero.
        trackImageUploaded(CategoryManager.registry.getCategory(categoryId).getName(), images.size());

        ArrayList<String> filePaths = new ArrayList<String>();
        for (ImageItem item : images) {
            filePaths.add(item.getPath());
        }
        logCategoryEvent(CategoryManager.registry.getCategory(categoryId).getName(), filePaths.size());
        String message = LocalizedStrings.getInstance().getString("FILES_QUEUED_FOR_UPLOAD");
        // The receiver's Handler is bound to the calling main thread, so results arrive there and
        // may safely touch the dialog and finish the activity.
        new FileUploadTask(message, getApplicationContext(), categoryId, recordDate, title, description, new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {

                // 100: upload done, 1: upload started, 2: upload ended
                if (100 == resultCode) {
                    // Clears the images held by ImageCaptureHelper before the screen closes.
                    ImageCaptureHelper.reset();
                    finish();

                } else if (1 == resultCode) {
                    showProgressDialog();
                } else if (2 == resultCode) {
                    dismissProgressDialog();
                } else {
                    // Any other result code is treated as a failure: a long toast is shown, then
                    // the screen closes.
                    Toast.makeText(HealthDataCategorySelectorActivity.this,
                            LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }).execute(filePaths.toArray(new String[filePaths.size()]));
    }


    /**
     * With category value Lab and 3 images this logs "Category=Lab,Image Count=3"; with 0 images
     * it logs just "Category=Lab". Nothing is logged for an empty category.
     */
    public void logCategoryEvent(String categoryVal, int imageCount) {
        if (StringUtils.isNotEmpty(categoryVal)) {
            String event = "Category=" + categoryVal;
            if (imageCount > 0) {
                event = event + "," + "Image Count=" + imageCount;
            }
            AnalyticsEvents.logEvent(AnalyticsConstants.CATEGORY_SELECTED, event, 0);
        }
    }


    /**
     * Records a separate event with the category and the image count as properties, including a
     * count of 0.
     */
    public void trackImageUploaded(String category, int imageCount) {
        HashMap<String, Object> eventProperties = new HashMap<String, Object>();
        eventProperties.put(AnalyticsConstants.CATEGORY, category);
        eventProperties.put("Image Count", imageCount);

        HealthHubAnalytics.getInstance().recordEvent("Image Uploaded", eventProperties);
    }

    /**
     * Shows a confirm dialog of type 39 whose callbacks are all empty, so it only informs; the
     * upload click has already returned.
     */
    public void showCategoryRequiredDialog() {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        }, 39);
    }

    public final void showCategoryPicker(List<String> enumItems) {
        String title = LocalizedStrings.getInstance().getString("SELECT_CATEGORY");
        // The current field text is passed as the selected entry, and a pick is written back
        // through setCategory.
        CategoryPickerDialog categoryDialog = new CategoryPickerDialog(HealthDataCategorySelectorActivity.this, enumItems, this.pdf_category.getText().toString(), category -> setCategory(category));
        categoryDialog.setContentView(R.layout.category_selection_dialog);
        TextView selectCategoryTV = ((TextView) categoryDialog.findViewById(R.id.selectCategoryTV));
        selectCategoryTV.setText(title);
        // The layout is set after setContentView and before show, so the dialog spans the full
        // width.
        categoryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        categoryDialog.show();
        categoryDialog.setOnDismissListener((dialog) -> {});
    }

    /**
     * Clears title focus 200 ms later on the main thread; any failure while posting is only
     * logged.
     */
    public final void scheduleClearTitleFocus() {
        try {
            new Handler().postDelayed(() -> clearTitleFocus(), 200);
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Returns false after a toast when the parsed text is later than now or when parsing fails for
     * any reason, and true otherwise. Because the toast is shown here, callers just skip their
     * update.
     */
    public final boolean validatePastDate(String dateText, SimpleDateFormat sdf) {
        boolean valid = true;
        try {
            Date myDate = sdf.parse(dateText);
            Date currentDate = new Date();
            if (myDate.after(currentDate)) {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                valid = false;
            }
        } catch (Exception e) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
            valid = false;
        }
        return valid;
    }


    public void dismissProgressDialog() {
        // Dismisses only a dialog that exists, is showing and belongs to an activity that is not
        // yet destroyed.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same informing dialog as for a missing category, but with type 37.
     */
    public void showTitleRequiredDialog() {
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        }, 37);
    }

    public void showProgressDialog() {
        // Shows only if the dialog is not already showing and the activity is not finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }
}
