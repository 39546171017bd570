/*
 * Runs a screen where the user picks a destination folder for records passed in the launch intent
 * and then moves them there, either into an existing folder or a new one named in a dialog. Work
 * is split three ways: an injected MoveRecordPresenter does loading and moving and calls back
 * through the MoveRecordView methods, a MoveRecordsFragment lists one folder level, and each
 * opened folder pushes a new fragment onto the back stack. Back presses pop those levels, and a
 * back-stack listener then re-syncs the presenter's destination, the title, the move button and
 * the add-folder item with whichever fragment is showing. Cancel ends with RESULT_CANCELED and a
 * finished move ends with RESULT_OK.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AppUtils2;
import unnamed.AppUtils;
import unnamed.EmptyStateHelper;
import unnamed.FolderDialogCallback;
import unnamed.FolderItem;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MoveRecordComponent;
import unnamed.MoveRecordModule;
import unnamed.MoveRecordPresenter;
import unnamed.MoveRecordView;
import unnamed.StringUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

/**
 * MoveRecordActivity containing folder UI to move the selected records.
 */
public class MoveRecordActivity extends NewAbstractBaseActivity implements MoveRecordView,
    MoveRecordAdapter.SelectionListener, FolderDialogCallback {

    /**
     * Injected along with the presenter in injectDependencies; showProgress and hideProgress still
     * check it for null and for its showing state.
     */
    @Inject
    public LoadingDialog progressDialog;

    @Inject
    public MoveRecordPresenter presenter;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar_sub_title)
    public TextView mToolbarSubTitle;

    @BindView(R.id.empty_screen)
    public FrameLayout mEmptyScreen;

    @BindView(R.id.cancel_action)
    public TextView mCancelAction;

    @BindView(R.id.move_action)
    public TextView mMoveAction;

    /**
     * Set by bindViews and cleared in onDestroy after unbinding, which keeps the binding from
     * being cleared twice.
     */
    public Unbinder unbinder;
    public FragmentManager fragmentManager;
    /**
     * Always the fragment currently in report_fragment_container: reassigned in initFragment, on
     * every push in showFolderContents and after every back-stack change in restoreFragment.
     */
    public MoveRecordsFragment fragment;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why setAddFolderVisible checks it first.
     */
    public MenuItem addFolderItem;
    /**
     * Set to true only by onBackPressed just before a pop and reset to false on each push, so
     * restoreFragment re-syncs state only after going back.
     */
    public boolean pendingRefresh;
    /**
     * Kept so dismissFolderDialog can close the dialog opened from the menu.
     */
    public FolderDialog folderDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_record);
        // Must come before readMoveRecords, initFragment and attachPresenter, all of which use the
        // injected presenter.
        injectDependencies();
        // Must come before initFragment and updateMoveButton, which set text and colour on the
        // bound views.
        bindViews();
        readMoveRecords();
        initFragment();
        // The view is attached before loadData so the presenter's callbacks (showItems,
        // showEmptyState, showProgress) have a target.
        attachPresenter();
        setupToolbar();
        loadData();
        // The button starts enabled or disabled from presenter.canMove(); with nothing chosen yet
        // it is normally greyed out.
        updateMoveButton();
        // Asks for the options menu to be rebuilt, which runs onPrepareOptionsMenu and fills in
        // the localized item title.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.move_record_menu, menu);
        // Stored so setAddFolderVisible can later show the item at the root level and hide it
        // inside folders.
        addFolderItem = menu.findItem(R.id.action_add_folder);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem bookmarkItem = menu.findItem(R.id.action_add_folder);
        bookmarkItem.setTitle(LocalizedStrings.getInstance().getString("CREATE_FOLDER"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_folder:
                // Both callback arguments are this activity, so the entered name comes back
                // through onFolderNameEntered.
                folderDialog = new FolderDialog(this, this,
                    LocalizedStrings.getInstance().getString("CREATE_FOLDER"));
                folderDialog.show();
                break;
        }
        // Returns true for every item, including ids the switch does not handle.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a second time would throw "Bindings already cleared.", so the field is nulled
        // once it is used.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with attachPresenter in onCreate.
        presenter.detachView();
    }

    /**
     * Loading data into the screen
     */
    public void loadData() {
        presenter.loadFolders();
    }

    @OnClick(R.id.cancel_action)
    public void onCancelClicked() {
        // Ends the screen with no result data and no move done.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.move_action)
    public void onMoveClicked() {
        // Same canMove() test that updateMoveButton uses to colour the button and make it
        // clickable.
        if (presenter.canMove()) {
            presenter.moveRecords();
        }
    }

    @Override
    public void showProgress() {
        // Skips show() when the dialog is already up, so overlapping loads do not stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showItems(final List<FolderItem> items) {
        // Items go to the current fragment, meaning the folder level now on screen.
        fragment.showItems(items);
    }

    @Override
    public void showEmptyState() {
        // The fragment is also cleared, because setItems ignores empty lists and would otherwise
        // leave the previous folder's items visible under the overlay.
        EmptyStateHelper.showEmptyState(mEmptyScreen, EmptyStateHelper.EmptyStateType.MY_REPORTS_MOVE);
        fragment.clearItems();
    }

    @Override
    public void hideEmptyState() {
        EmptyStateHelper.hideEmptyState(mEmptyScreen);
    }

    @Override
    public void finishWithResult() {
        // The result carries an empty intent; the caller learns of success only from RESULT_OK.
        final Intent output = new Intent();
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    public void showConnectivityError() {
        AppUtils2
            .showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showMoveSuccess() {
        Toast.makeText(this, LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_MOVED"),
            Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(final String message) {
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void onItemSelected(final FolderItem folderItem) {
        // Opening a folder also makes it the destination, then the presenter updates its path and
        // loads that folder's contents while a new fragment level is pushed for them.
        presenter.setDestinationFolderId(folderItem.getId());
        presenter.updateFolderPath(folderItem.getId(), folderItem.getParentFolderId());
        presenter.loadFolderContents(folderItem.getId(), folderItem.getParentFolderId());
        showFolderContents(folderItem);
        setToolbarTitle(folderItem.getName());
        // The add-folder item shows only when the opened item has id -1, the same id the root
        // fragment uses.
        setAddFolderVisible(folderItem.getId() == -1);
        // Runs last so the button reflects the destination set at the top of this method.
        updateMoveButton();
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(this);
    }

    @Override
    public String getByMeText() {
        return getResources().getString(R.string.by_me);
    }

    @Override
    public void dismissFolderDialog() {
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
    }

    /**
     * Left empty; loading has no extra UI work on this screen.
     */
    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onFolderNameEntered(final String folderName) {
        // Null or empty names are ignored and nothing is moved.
        if (!TextUtils.isEmpty(folderName)) {
            // Destination id -1 together with a new folder name is what the presenter receives for
            // a move into a new folder.
            presenter.setDestinationFolderId(-1);
            presenter.setNewFolderName(folderName);
            presenter.moveRecords();
        }
    }

    /**
     * Update move button text color based on folder selection.
     */
    public final void updateMoveButton() {
        // Colour and clickability switch together: primaryColor and clickable when a move is
        // possible, the disabled colour and not clickable otherwise.
        if (presenter.canMove()) {
            mMoveAction.setTextColor(ContextCompat.getColor(this, R.color.primaryColor));
            mMoveAction.setClickable(true);
        } else {
            mMoveAction.setTextColor(
                ContextCompat.getColor(this, R.color.report_bottomBarDisableTextColor));
            mMoveAction.setClickable(false);
        }
    }

    public final void attachPresenter() {
        presenter.attachView(this);
    }

    public final void setupToolbar() {
        setToolbarTitle(LocalizedStrings.getInstance().getString("MY_REPORTS"));

        mToolbarSubTitle.setVisibility(View.VISIBLE);
        mToolbarSubTitle.setText(LocalizedStrings.getInstance().getString("SELECT_DESTINATION"));

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The toolbar's back arrow goes through onBackPressed, so it steps back one folder level
        // just like the system back button.
        mToolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(final View view) {
        onBackPressed();
    }

    public final void setToolbarTitle(final String title) {
        // Null or empty titles are ignored, so an unnamed folder keeps the previous title on the
        // toolbar.
        if (StringUtils.isNotEmpty(title)) {
            mToolbarTitle.setText(title);
        }
    }

    public final void initFragment() {
        mCancelAction.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        mMoveAction.setText(LocalizedStrings.getInstance().getString("MOVE"));
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated the fragment manager has already restored the fragment,
        // so a new root is added only when the container is empty.
        fragment = (MoveRecordsFragment) fragmentManager
            .findFragmentById(R.id.report_fragment_container);
        if (fragment == null) {
            // The root level is labelled with the localized MY_REPORTS text and given folder id
            // -1.
            fragment = MoveRecordsFragment.newInstance(LocalizedStrings.getInstance().getString("MY_REPORTS"), -1);
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.report_fragment_container, fragment);
            ft.commit();
        }
        // Refresh the screen state whenever the back stack changes
        fragmentManager.addOnBackStackChangedListener(() -> restoreFragment());
    }

    /**
     * Called after the fragment back stack changes.
     */
    private void restoreFragment() {
        // After a pop a different fragment is in the container, so the field is read again from
        // the fragment manager.
        fragment = (MoveRecordsFragment) fragmentManager
            .findFragmentById(R.id.report_fragment_container);
        // Pushes also fire this listener, but by then showFolderContents has reset the flag, so
        // only pops update the destination and title.
        if (pendingRefresh) {
            // Going back makes the folder now on screen the destination; at the root this is -1.
            presenter.setDestinationFolderId(fragment.getFolderId());
            setToolbarTitle(fragment.getFolderName());
            updateMoveButton();
            setAddFolderVisible(fragment.getFolderId() == -1);
        }
    }

    /**
     * Used to set visibility for add new folder menu item.
     *
     * @param visible add folder visible or not
     */
    public final void setAddFolderVisible(final boolean visible) {
        if (addFolderItem != null) {
            addFolderItem.setVisible(visible);
        }
    }

    @Override
    public void onBackPressed() {
        // At the root level the default behaviour runs and the activity finishes with no result
        // set here.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            // The flag must be set before the pop so restoreFragment sees it when the back-stack
            // change is delivered.
            pendingRefresh = true;
            getSupportFragmentManager().popBackStack();
        }
    }

    public final void bindViews() {
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
    }

    public final void readMoveRecords() {
        final Intent intent = getIntent();
        // The MOVE_RECORD extra is read as a raw ArrayList; its element type is not checked here
        // and goes straight to the presenter.
        if (intent != null && intent.hasExtra("MOVE_RECORD")) {
            final ArrayList items = (ArrayList) intent
                .getSerializableExtra("MOVE_RECORD");
            presenter.setRecordsToMove(items);
        }
    }

    public final void showFolderContents(final FolderItem folderItem) {
        // Gets the manager on demand when this runs before initFragment has set it.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (folderItem != null) {
            fragment = MoveRecordsFragment
                .newInstance(folderItem.getName(), folderItem.getId());
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.report_fragment_container, fragment);
            // Putting each level on the back stack is what lets onBackPressed return to the parent
            // folder.
            ft.addToBackStack(null);
            ft.commit();
            // commit() runs the transaction later on the main thread, so the back-stack listener
            // sees the flag already false and does not resync on a push.
            pendingRefresh = false;
        }
    }

    public final void injectDependencies() {
        // Builds the Dagger component from a module wrapping this activity plus the application's
        // component; the cast assumes the application object is a HealthHubApplication.
        MoveRecordComponent.builder()
            .moveRecordModule(new MoveRecordModule(this))
            .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
            .build()
            .inject(this);
    }
}
