/*
 * Shows one record picked from a list of shared records passed in the launch intent, with a
 * toolbar, a page-count bar, a bottom sliding drawer of record details and a floating action menu.
 * onCreate reads the intent extras, injects and observes a view model, binds the views and then
 * puts a detail fragment in the image container. The page-count bar icons swap that fragment for a
 * pages-grid fragment and back, reusing whichever one is found by tag. The selected record, the
 * current page index and the panel-hidden flag are shared state, exposed through public getters,
 * setters and panel methods to the callbacks handed to the fragments and the confirm dialog. The
 * back key closes the hidden panel, the expanded menu and the open drawer, in that order, before
 * it closes the screen.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.PageBo;
import com.hh.healthhub.myconsult.model.RecordBo;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myreports.ui.VideoReportActivity;
import com.hh.healthhub.new_activity.activities.DicomViewerActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.CustomSlidingDrawer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hh.healthhub.new_activity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityModule2;
import unnamed.AppComponentBuilder;
import unnamed.AccountRepository;
import unnamed.ActivityCallback;
import unnamed.AppMapping;
import unnamed.CategoryManager;
import unnamed.HealthDateFormatter;
import unnamed.UserSession;
import unnamed.DrawerCallbacks;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PagesGridFragment;
import unnamed.ProfileScreen;
import unnamed.RecordDetailFragment;
import unnamed.RecordDownloader;
import unnamed.ConsultationDetailViewModel;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import unnamed.ViewModelFactory;
import unnamed.ViewState;
import androidx.lifecycle.ViewModelProvider;
import timber.log.Timber;
import unnamed.AppUtils2;
import unnamed.ErrorMessages;
import unnamed.ConfirmDialog;

/**
 * Passed as the callback to both fragments and to the confirm dialog, so their events come back
 * through the public methods below.
 */
public class SharedRecordsHealthDataDetailRecordPageActivity extends NewAbstractBaseActivity implements ProfileScreen, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, ActivityCallback, DrawerCallbacks {

    /**
     * Filled by injectDependencies; initViewModel reads it, so injection must come first.
     */
    @Inject
    public ViewModelFactory viewModelFactory;

    public ConsultationDetailViewModel viewModel;
    public RelativeLayout pageCountBar;
    public FrameLayout imageContainer;
    /**
     * True while slideOutPanel has hidden the toolbar and drawer; onBackPressed checks it first.
     */
    public boolean panelHidden = false;
    public ImageView arrowImage;
    public LoadingDialog loadingDialog;
    /**
     * Both heights stay 0 until cacheViewHeights runs after the first layout, so grid margins
     * computed earlier use 0 for them.
     */
    public int pageCountBarHeight;
    public int toolbarHeight;
    /**
     * Built in onCreate from sharedRecords in the same order, so an index here is also an index
     * into sharedRecords.
     */
    public final List<RecordBo> records = new ArrayList<>();
    /**
     * Zero-based; the page-count text shows it plus one.
     */
    public int currentPage = 0;

    public TextView toolbarTitle;
    public FloatingActionButton unshareFab;
    public Toolbar toolbar;
    public TextView titleText;
    public TextView timeText;
    public TextView descriptionText;
    public TextView uploadedByText;
    public ImageView pagesGridIcon;
    public ImageView pageDetailIcon;
    public TextView pageCountText;
    public FragmentManager fragmentManager;
    /**
     * Tags used both to add the two fragments and to find them again for reuse.
     */
    public final String detailFragmentTag = "HealthDataDetailPageFragment";
    public final String gridFragmentTag = "HealthDataRecordPageGridFragment";
    /**
     * Bottom margin for the image container in grid mode, so the grid clears the detail section.
     */
    public int detailBottomMargin;

    public RecordBo record;

    public View overlay;
    /**
     * Index of the shown record in records, taken from the "Position" extra and possibly replaced
     * by the id search in onCreate.
     */
    public int position = 0;
    public CustomSlidingDrawer drawer;
    public FloatingActionsMenu fabMenu;
    public int targetRecordId;

    public List<String> pageNames;
    public int screenType;
    /**
     * -1 when the intent has no appointment id; sent as is by submitAppointmentRecord.
     */
    public int appointmentId = -1;
    public String orderId = "";
    /**
     * When true, the add-record menu item and the floating action menu are hidden.
     */
    public boolean prescriptionFlag = false;
    public boolean medicineReminderFlag = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shared_records_health_data_detail_record_page );

        // Must run before initViewModel, which needs the injected factory.
        injectDependencies(this);

        if(getIntent()!= null){

            // Each RecordModel here wraps a RecordBo that is copied into records further down.
            sharedRecords = getIntent().getParcelableArrayListExtra("SHARED_RECORD_LIST");
            record = getIntent().getExtras().getParcelable("objId");
            appointmentId = getIntent().getIntExtra("appointment_id", -1);
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            orderId = getIntent().getStringExtra("order_id");
            prescriptionFlag = getIntent().getBooleanExtra("PRESCRIPTION", false);
            medicineReminderFlag = getIntent().getBooleanExtra("medicine_reminder_setup", false);
        }

        // The view model is created before it is observed, and both happen before any view exists.
        initViewModel();

        observeViewModel();

        pageNames = new ArrayList<>();

        // One localized title per registry category, in registry order.
        for (AppMapping categoryItem : CategoryManager.registry.getCategories()) {
            pageNames.add(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey()));
        }

          screenType = getIntent().getIntExtra("screenType", 0);

        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        toolbar.setNavigationOnClickListener((View v) -> onNavigateBack(v));
        // Runs after the extras are read because updateFabVisibility inside it reads
        // prescriptionFlag.
        bindViews();
        if( getIntent()!= null){


            position = getIntent().getIntExtra("Position",0);

            // Unwraps each shared record so records lines up index for index with sharedRecords.
            for (int i = 0; i < sharedRecords.size(); i++) {
                records.add(sharedRecords.get(i).getRecord());
            }

            // Replaces position with the index of the first non-null record whose id equals
            // targetRecordId; if none matches, the "Position" extra stands.
            for (int i = 0; i < records.size(); i++) {

                RecordBo recordBo = records.get(i);
                if (recordBo != null && targetRecordId == recordBo.getId()) {
                    position = i;
                    break;
                }
            }

        }
        // Must be set before showDetailFragment, which starts a transaction on it.
        fragmentManager = getFragmentManager();
        showDetailFragment();
        refreshTitle();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_record, menu);
        MenuItem menuItem = menu.findItem(R.id.action_add_record);
        // The add-record item is hidden for prescriptions.
        if(menuItem != null && prescriptionFlag){
            menuItem.setVisible(false);
        }

        MenuItem menuItemCreateMedicineReminder = menu.findItem(R.id.action_create_medicine_reminder);
        if(menuItemCreateMedicineReminder != null){
            // The reminder item shows only when the record is a prescription and reminder setup is
            // allowed; any other mix hides it.
            if(prescriptionFlag && medicineReminderFlag){
                menuItemCreateMedicineReminder.setVisible(true);
            }else {
                menuItemCreateMedicineReminder.setVisible(false);
            }

        }

        return super.onCreateOptionsMenu(menu);

    }

    public final void refreshTitle() {
        if (record != null) {
            toolbarTitle.setText(getRecordTitle(record));
        }
        // Runs even when record is null, but then refreshRecordInfo changes nothing either.
        refreshRecordInfo();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ConsultationDetailViewModel.class);
    }

    public final void observeViewModel() {

        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        viewModel.getViewState().observe(this, this::handleViewState);
        viewModel.getUnshareResult().observe(this, this::onUnshareSuccess);

    }

    private void handleViewState(ViewState viewState) {
        // Only SHOW_LOADING and NO_INTERNET act; every other state leaves the loading dialog as it
        // is.
        switch (viewState) {
            case SHOW_LOADING:
                showLoadingDialog();
                break;
            case NO_INTERNET:
                hideLoadingDialog();
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET);
                break;
            default:
                break;
        }
    }

    private void onUnshareSuccess(String message) {
        hideLoadingDialog();
        // The posted message is not shown; a fixed localized text is shown, and RESULT_OK tells
        // the caller before the screen closes.
        Toast.makeText(this, LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED"), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    public final void injectDependencies(Activity activity) {
        // Builds an activity-scoped component from the application's component and injects this
        // activity's @Inject fields.
        AppComponentBuilder.builder().appComponent(((HealthHubApplication) activity.getApplication()).getAppComponent()).activityModule(new ActivityModule2(this)).build().inject(this);
    }

    public final void showLoadingDialog() {
        // Skips the call when the dialog has not been created yet, is already in the wanted state
        // or the activity is finishing, so a closing window never shows it.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    private void cacheViewHeights() {
        // Runs after layout, so the heights are measured, non-zero values.
        pageCountBarHeight = pageCountBar.getHeight();
        toolbarHeight = toolbar.getHeight();
    }

    public final void bindViews() {
        imageContainer = findViewById(R.id.image_rlt);

        pageCountBar = findViewById(R.id.pageCountBar);
        // Posted so that it runs after the bar has been laid out; read directly here, both heights
        // would still be 0.
        pageCountBar.post(this::cacheViewHeights);

        LinearLayout healthDataSection = findViewById(R.id.health_data_llt);
        // Computed at once in onCreate rather than posted, then fixed: the section's current
        // height plus 100 dp turned into pixels.
        detailBottomMargin = healthDataSection.getHeight() + AppUtils2.dpToPx(this, 100f);

        arrowImage = findViewById(R.id.arrow_img);
        arrowImage.setAlpha(0f);
        // Fades the drawer arrow in from invisible to half opacity over 400 ms.
        arrowImage.animate().alpha(0.5f).setDuration(400).setListener(null);

        View drawerToggleIcon = findViewById(R.id.arrow_container);
        drawerToggleIcon.setTag(drawerToggleListener);

        titleText = findViewById(R.id.record_title);
        timeText = findViewById(R.id.record_time);
        descriptionText = findViewById(R.id.description_tv);
        descriptionText.setMovementMethod(new ScrollingMovementMethod());
        uploadedByText = findViewById(R.id.tv_uploaded_by);

        // Unshare FAB
        unshareFab = findViewById(R.id.fab_unshare_photo);
        // This button opens the confirm dialog; confirming leads to startUnshare.
        unshareFab.setContentDescription(LocalizedStrings.getInstance().getString("UNSHARE"));
        unshareFab.setOnClickListener(unshareClickListener);

        FloatingActionButton btnViewDicom = findViewById(R.id.fab_view_dicom);
        btnViewDicom.setContentDescription(LocalizedStrings.getInstance().getString("PLAY"));

        FloatingActionButton btnViewVideo = findViewById(R.id.fab_view_video);
        btnViewVideo.setContentDescription(LocalizedStrings.getInstance().getString("VIEW_VIDEO"));

        overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(overlayClickListener);

        fabMenu = findViewById(R.id.fab_health_data_detail);
        updateFabVisibility();
        fabMenu.setOnFloatingActionsMenuUpdateListener(this);

        drawer = findViewById(R.id.drawer_item);
        drawer.setOnDrawerCloseListener(this::onDrawerClosed);
        drawer.setOnDrawerOpenListener(this::onDrawerOpened);

        // Drawer height is half the screen height, e.g. a 1920 px tall display gives a 960 px
        // drawer.
        int halfHeight = getResources().getDisplayMetrics().heightPixels / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drawer.getLayoutParams();
        layoutParams.height = halfHeight;
        drawer.setLayoutParams(layoutParams);

        // Until this line the loading dialog is null, so show and hide calls before it do nothing.
        loadingDialog = new LoadingDialog(this);

        pageCountText = findViewById(R.id.pageCountTextView);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BrandFont-Light.ttf");
        pageCountText.setTypeface(font);

        pagesGridIcon = findViewById(R.id.pagesGrid);
        pagesGridIcon.setOnClickListener(pagesGridClickListener);

        pageDetailIcon = findViewById(R.id.pageDetailIcon);
        pageDetailIcon.setOnClickListener(detailClickListener);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so bindViews can
     * attach these listeners.
     */
    public final View.OnClickListener overlayClickListener = v -> onFabToggleClick(v);
    public final View.OnClickListener drawerToggleListener = v -> onDrawerToggleClick(v);
    public final View.OnClickListener unshareClickListener = v -> onUnshareClick(v);
    public final View.OnClickListener pagesGridClickListener = v -> onPagesGridClick(v);
    public final View.OnClickListener detailClickListener = v -> onDetailClick(v);

    private void onFabToggleClick(View v) {
        // The overlay is only visible while the menu is expanded, so a tap outside the menu
        // collapses it.
        fabMenu.toggle();
    }

    private void onDrawerToggleClick(View v) {
        if (drawer != null) {
            drawer.toggle();
        }
    }

    private void onUnshareClick(View v) {
        // Checks the network first, then the record; without a record it shows a toast instead of
        // the dialog.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else if (record != null) {
            // This activity is passed as both context and callback, so the dialog's buttons come
            // back through onPositiveClick and the other empty callbacks.
            ConfirmDialog.show(this, this, 4);
        } else {
            Toast.makeText(SharedRecordsHealthDataDetailRecordPageActivity.this,
                    LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onPagesGridClick(View v) {
        showGridIcon();
        // Grid mode shows a total page count instead of the "n of m" text used in detail mode.
        setPageCountText(StringUtils.formatCount(
                getPageCount(),
                LocalizedStrings.getInstance().getString("PAGES"),
                LocalizedStrings.getInstance().getString("PAGES"),
                false));
        // Reuses a fragment already registered under the grid tag and creates a new one only when
        // none is found.
        Fragment gridFragment = fragmentManager.findFragmentByTag(gridFragmentTag);
        if (gridFragment != null) {
            replaceFragment(gridFragment, gridFragmentTag);
        } else {
            replaceFragment(createGridFragment(), gridFragmentTag);
        }
        // Pushes the grid below the toolbar and half the count bar, e.g. toolbar 168 px and bar
        // 120 px give a top margin of 168 + 60 = 228 px.
        setContainerMargins(0, toolbarHeight + pageCountBarHeight / 2, 0, detailBottomMargin);
    }

    private void onDetailClick(View v) {
        showDetailIcon();
        updatePageCountText(currentPage);
        Fragment detailFragment = fragmentManager.findFragmentByTag(detailFragmentTag);
        if (detailFragment != null) {
            replaceFragment(detailFragment, detailFragmentTag);
        } else {
            replaceFragment(createDetailFragment(), detailFragmentTag);
        }
        // Detail mode fills the container with no margins.
        setContainerMargins(0, 0, 0, 0);
    }

    /**
     * Only one of the two icons is visible at a time, and it always switches to the other mode.
     */
    public final void showGridIcon() {
        pageDetailIcon.setVisibility(View.VISIBLE);
        pagesGridIcon.setVisibility(View.GONE);
    }

    public final void showDetailIcon() {
        pagesGridIcon.setVisibility(View.VISIBLE);
        pageDetailIcon.setVisibility(View.GONE);
    }

    public final PagesGridFragment createGridFragment() {
        PagesGridFragment fragment = new PagesGridFragment();
        fragment.setCallback(this);
        return fragment;
    }

    public final RecordDetailFragment createDetailFragment() {
        RecordDetailFragment fragment = new RecordDetailFragment();
        if (record != null) {
            Bundle args = new Bundle();
            // A null format is passed to the fragment as file type 0; with no record, no arguments
            // are set at all.
            args.putInt("file_type", record.getFormat() == null ? 0 : record.getFormat());
            fragment.setArguments(args);
        }
        fragment.setCallback(this);
        return fragment;
    }

    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Puts the fragment in the image container, removing whatever fragment was there.
        transaction.replace(imageContainer.getId(), fragment, tag);
        transaction.commit();
    }

    public final void showDetailFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike the click handlers, it always creates a new detail fragment rather than looking
        // one up by tag.
        updatePageCountText(currentPage);
        RecordDetailFragment detailFragment = createDetailFragment();
        transaction.replace(imageContainer.getId(), detailFragment, detailFragmentTag);
        transaction.commit();
    }

    public final void updatePageCountText(int pageIndex) {
        int totalPages = getPageCount();
        if (totalPages > 0) {
            // E.g. page index 0 of 3 pages shows "1 of 3"; with no pages it shows "0 of 0".
            setPageCountText((pageIndex + 1) + " of " + totalPages);
        } else {
            setPageCountText("0 of " + totalPages);
        }
    }

    public void setPageCountText(String text) {
        pageCountText.setText(text);
    }

    public int getPageCount() {
        // Reads record without a null check, so it relies on a record having been set from the
        // intent; a null page list counts as 0.
        return record.getPages() != null ? record.getPages().size() : 0;
    }

    public final void resetPagesGridMargins() {
        // Applies grid margins again only while a grid fragment is found by its tag.
        if (fragmentManager.findFragmentByTag(gridFragmentTag) != null) {
            setContainerMargins(0, toolbarHeight + pageCountBarHeight / 2, 0, detailBottomMargin);
        }
    }

    public void setContainerMargins(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        imageContainer.setLayoutParams(params);
    }

    // ─── Drawer / Panel logic ───────────────────────────────────────────────

    private void onDrawerClosed() {
        // Arrow back to 0 degrees; the menu comes back only when the record is not a prescription,
        // and the unshare button is shown again.
        rotateArrow(0);
        if (prescriptionFlag) {
            fabMenu.hide();
        } else {
            fabMenu.show();
        }
        restoreFabs();
    }

    private void onDrawerOpened() {
        // Arrow turned 180 degrees, and the menu hidden while the drawer covers the screen.
        rotateArrow(180);
        fabMenu.hide();
    }

    public void rotateArrow(int degrees) {
        arrowImage.animate().rotation(degrees).setDuration(300);
    }

    public void restoreFabs() {
        // Shows only the unshare button.
        showUnshareFab();
    }

    public final void showUnshareFab() {
        if (unshareFab != null) {
            unshareFab.setVisibility(View.VISIBLE);
        }
    }

    // ─── FAB menu callbacks ──────────────────────────────────────────────────

    @Override
    public void onMenuExpanded() {
        // The overlay catches taps while the menu is open, and overlayClickListener collapses the
        // menu.
        overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuCollapsed() {
        overlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPositiveClick() {
        // Confirming the dialog starts the request.
        startUnshare();
    }

    public void onSubmitShare() {
        // Sends the current record to the current appointment through the view model.
        submitAppointmentRecord();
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

    public final void startUnshare() {
        // Shows the loading dialog before the request so the callbacks can dismiss it; with no
        // record it only shows a toast.
        if (record != null) {
            showLoadingDialog();
            requestUnshareRecord();
        } else {
            Toast.makeText(this,
                    LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // ─── Navigation ──────────────────────────────────────────────────────────

	private void onNavigateBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed()
	{
		// Each press undoes one level: hidden panel, then expanded menu, then open drawer, then
		// the screen closes. E.g. with the panel hidden and the menu expanded, the first press
		// only brings back the panel.
		if(panelHidden)
		{
			resetPagesGridMargins();
			slideInPanel();
		}
		else if(fabMenu.isExpanded())
			fabMenu.collapse();
		else
		{
			// Closing the drawer also hides the keyboard and resets the drawer text from the
			// record.
			if(drawer.isOpened()){
				drawer.toggle();
				onPanelCollapsedReset();
			}else{
				finish();
			}
		}
	}

	public boolean isPanelHidden() {
		return panelHidden;
	}

    public static String getFormattedDate(RecordBo record) {

		// Records marked as date-hidden show an empty date instead of a formatted timestamp.
		if (record.isDateHidden()) {
			return "";
        }

        return HealthDateFormatter.getInstance().formatDateTime(record.getTimestampDate());
    }

    /**
     * Set from the intent in onCreate and read only there to fill records.
     */
    public List<RecordModel> sharedRecords;

    /**
     * Slides out the toolbar and drawer.
     */
	public final void slideOutPanel()
	{
		// The flag is set before the animations, so a back press during them already restores the
		// panel.
		panelHidden = true;

		Animation toolbarAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		toolbar.startAnimation(toolbarAnimation);
		// GONE is set right after the animation starts; the running animation still plays, and the
		// view stays gone afterwards.
		toolbar.setVisibility(View.GONE);

		Animation drawerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
		drawer.startAnimation(drawerAnimation);
		drawer.setVisibility(View.GONE);

	}

	/**
	 * Slides in the toolbar and drawer
	 */
	public void slideInPanel()
	{
		panelHidden = false;

		Animation toolbarAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		toolbar.startAnimation(toolbarAnimation);
		toolbar.setVisibility(View.VISIBLE);

		Animation drawerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
		drawer.startAnimation(drawerAnimation);
		drawer.setVisibility(View.VISIBLE);

		// The drawer reappears closed: an open drawer is toggled shut and its text reset.
		if(drawer.isOpened())
		{
			drawer.toggle();
			onPanelCollapsedReset();
		}
	}

	public void togglePanel(int sharedRecordId, boolean hidePanel) {
		// A true hidePanel slides the panel in and false slides it out; either way the keyboard is
		// then hidden.
		if(hidePanel){
			slideInPanel();

		}else{
			slideOutPanel();
		}
        hideKeyboard();

	}

	public final void hideKeyboard() {
		View focusedView = getCurrentFocus();
		// Falls back to pageDetailIcon as the view whose window is used to hide the keyboard when
		// nothing has focus.
		if (focusedView != null) {
			AppUtils2.hideKeyboard(this, focusedView);
		} else if (pageDetailIcon != null) {
			AppUtils2.hideKeyboard(this, pageDetailIcon);
		}
	}

	public final void onPanelCollapsedReset()
    {
        // Hide the keyboard
        View focusedView = getCurrentFocus();
        if(focusedView!=null)
        {
            AppUtils2.hideKeyboard(this, focusedView);
        }

        // Reset the description text
        refreshRecordInfo();


	}

	public void updateDetailPage(int currentPage) {
		Fragment detailFragment = fragmentManager.findFragmentByTag(detailFragmentTag);

		// Does nothing when no detail fragment is found by tag; it also leaves the currentPage
		// field unchanged.
		if (detailFragment instanceof RecordDetailFragment){
			RecordDetailFragment recordDetailFragment = (RecordDetailFragment) detailFragment;
			recordDetailFragment.setPage(currentPage);
		}

	}

	public void selectRecord(int sharedRecordId) {

		// Takes a records index, not a record id; an index outside records throws. Unlike
		// setRecordAt it refreshes the title but leaves position alone.
		record = records.get(sharedRecordId);
		refreshTitle();
	}

    public int getPosition() {
        return position;
    }

    public void setRecordAt(int sharedRecord) {
        // Updates position and record but not the title or drawer text; call refreshTitle
        // afterwards to show the change.
        this.position = sharedRecord;
        record = records.get(sharedRecord);
    }

    public List<RecordBo> getRecords() {
        // Returns the activity's own list, so callers' changes show up here.
        return records;
    }

    public RecordBo getRecord() {
        return record;
    }

    public final void refreshRecordInfo()
    {
        if(record!=null)
        {
            titleText.setText(getRecordTitle(record));
            timeText.setText(getFormattedDate(record));
            descriptionText.setText(record.notes);
            // Shows the localized "BY" word, a space and the author name.
            uploadedByText.setText(LocalizedStrings.getInstance().getString("BY") + ' ' + getUploadedBy(record));
        }
    }

    public List<PageBo> getPages() {

        List<PageBo> pages = new ArrayList<>();

        if(record!=null)
        {
            // With a record, returns its page list as is, which getPageCount treats as possibly
            // null; with no record, an empty list.
            pages = record.getPages();
        }

        return pages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void showPageDetail(int page) {
        // Sets the page first so the count text and a newly created detail fragment see the chosen
        // page.
        setCurrentPage(page);
        updatePageCountText(page);
        showDetailIcon();
        Fragment detailFragment = fragmentManager.findFragmentByTag(detailFragmentTag);
        if (detailFragment != null) {
            replaceFragment(detailFragment, detailFragmentTag);
        } else {
            replaceFragment(createDetailFragment(), detailFragmentTag);
        }
        setContainerMargins(0, 0, 0, 0);
    }

	public String getRecordTitle(RecordBo record) {
		// Uses the record's title, or its type name when the title is empty.
		if (StringUtils.isNotEmpty(record.getTitle())) {
			return record.getTitle();
        } else {
            return record.getTypeName();
        }
    }

	public String getAuthorName(RecordBo record) {

        String authorName = "";

		if (record != null) {
			// Looks up a partner name by the record's sort order and falls back to the session
			// user's name; with no record the result is empty.
			authorName = AccountRepository.getCurrentInstance().getPartnerName(record.getSortOrder());
			if (authorName != null) {
				authorName = authorName + "";
			} else {
				authorName = "" + UserSession.name;
            }
        }
        return authorName;
    }

    public String getUploadedBy(RecordBo record) {
        return getAuthorName(record);
    }

	public final void requestUnshareRecord() {
		// Requests the record by id and hands its "contents" string on to the video report screen;
		// every outcome dismisses the loading dialog.
		RecordDownloader.downloadRecord(record.getId(), new ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				// Each callback moves its work to the main thread before touching dialogs or
				// starting activities.
				runOnUiThread(() -> handleSuccess(response));
			}

			@Override
			public void onFailure(String errorMsg, Object errorDetails) {
				runOnUiThread(() -> handleFailure(errorMsg));
			}

			@Override
			public void onError(String errorMsg, Exception exception) {
				runOnUiThread(() -> handleError());
			}

			private void handleError() {
				dismissLoading(SharedRecordsHealthDataDetailRecordPageActivity.this);
				AppUtils2.showShortToast(SharedRecordsHealthDataDetailRecordPageActivity.this,
						LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
			}

			private void handleSuccess(Object response) {
				try {
					JSONObject responseObject = (JSONObject) response;
					String contents = responseObject.getString("contents");
					// Turns the literal escape text backslash-u0026 into an ampersand before the
					// string is used as a URL.
					contents = contents.replace("\\u0026", "&");
					Timber.d("^^^^^^^^^^^^^^^^^" + contents);
					dismissLoading(SharedRecordsHealthDataDetailRecordPageActivity.this);
					// The dialog is dismissed before the next activity starts; a response without
					// "contents" goes to the catch block instead.
					forwardVideoUrl(SharedRecordsHealthDataDetailRecordPageActivity.this, contents);
				} catch (JSONException e) {
					Timber.e(e);
					dismissLoading(SharedRecordsHealthDataDetailRecordPageActivity.this);
					AppUtils2.showShortToast(SharedRecordsHealthDataDetailRecordPageActivity.this,
							LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
				}
			}

			private void handleFailure(String errorMsg) {
				dismissLoading(SharedRecordsHealthDataDetailRecordPageActivity.this);
				// Shows the server's message when there is one, otherwise the generic connectivity
				// error.
				if (StringUtils.isNotEmpty(errorMsg)) {
					AppUtils2.showShortToast(SharedRecordsHealthDataDetailRecordPageActivity.this, errorMsg);
				} else {
					AppUtils2.showShortToast(SharedRecordsHealthDataDetailRecordPageActivity.this,
							LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
				}
			}
		});
	}

    /**
     * These static helpers let the anonymous callback reach the activity's final methods through
     * an explicit activity reference.
     */
    public static void dismissLoading(SharedRecordsHealthDataDetailRecordPageActivity activity) {
        activity.hideLoadingDialog();
    }

    public static void forwardVideoUrl(SharedRecordsHealthDataDetailRecordPageActivity activity, String url) {
        activity.openVideoReport(url);
    }

    @Override
    public void onViewDicom() {
        openDicomViewer();
    }

	public final void openVideoReport(String url) {
		Intent videoReport = new Intent(SharedRecordsHealthDataDetailRecordPageActivity.this, VideoReportActivity.class);
		videoReport.putExtra("video_url", url);
		// The record's title becomes the video file name shown by the next screen.
		videoReport.putExtra("video_file_name", record.getTitle());
		startActivity(videoReport);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_create_medicine_reminder) {
			openMedicineReminder();
		}

		// Always hands on to the superclass, so other items, such as the toolbar's home action,
		// still work.
		return super.onOptionsItemSelected(item);
	}

	public final void openMedicineReminder() {

		if (AppUtils2.isNetworkAvailable(SharedRecordsHealthDataDetailRecordPageActivity.this)) {
			Intent medicineReminderIntent = new Intent(this, MyMedicineActivity.class);
			// Passes orderId as received, which can be null when the intent had no order id.
			medicineReminderIntent.putExtra("order_id", orderId);
			startActivity(medicineReminderIntent);
		} else {
			AppUtils2.showShortToast(SharedRecordsHealthDataDetailRecordPageActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	}

	public final void openDicomViewer() {

		if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
			AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString( "SERVER_CONNECTIVITY_ERROR"));
		} else if (record != null) {
				Intent viewImage = new Intent(this, DicomViewerActivity.class);
				// The viewer gets only the record id and loads the record itself.
				viewImage.putExtra("recordId", record.getId());
				startActivity(viewImage);
		} else {
			AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
		}
	}

	public final void updateFabVisibility() {
		// hide() and the visibility change are both applied, so the menu stays out of layout and
		// out of view when the record is a prescription.
		if (prescriptionFlag) {
			fabMenu.hide();
			fabMenu.setVisibility(View.GONE);
		} else {
			fabMenu.show();
			fabMenu.setVisibility(View.VISIBLE);
		}
	}

	public void submitAppointmentRecord() {

		// The record id is sent as text; the result comes back through the observed view-model
		// data.
		viewModel.submitRecord(appointmentId, record.getId() + "");
	}


}
