/*
 * An Android screen for editing a set of images one page at a time with brightness, rotation,
 * black-and-white or grayscale filters, and crop. A presenter loads and saves the images and holds
 * the current position and URI; the activity registers it as the tab and page-change listener, and
 * the presenter calls back into showImages, showLoading and finishScreen. The four tool panels are
 * inflated once into tabViews and swapped into editingViewContainer, which holds one panel at a
 * time. Each edit goes to the current pager fragment and, when visible, to its thumbnail holder.
 * Crop mode disables paging and hides the tabs and thumbnails until enterRotateMode restores them.
 */
package com.hh.healthhub.self_digitization.photo_filter.view;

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
import unnamed.ConfirmDialog;
import unnamed.ActivityCallback;
import unnamed.SpacingItemDecoration;

public class ImageEditActivity extends NewAbstractBaseActivity implements ImageEditView, ImageThumbnailAdapter.ThumbnailListener, View.OnClickListener {
    /**
     * Tool panels indexed 0 brightness, 1 rotate, 2 filter, 3 crop, filled by inflateEditViews;
     * the setup methods and onTabSelected read them by these fixed indices.
     */
    public final View[] tabViews = new View[4];
    public CustomViewPager viewPager;
    public LoadingDialog progressDialog;
    /**
     * Tool last chosen from a tab; restoreFragmentState pushes it to a page when the user switches
     * pages.
     */
    public EditMode.Tool editMode = EditMode.Tool.BRIGHTNESS;
    public RecyclerView pagesRecycler;
    public LinearLayoutManager layoutManager;
    public ImageEditPresenter presenter;
    public PhotoPagerAdapter fragmentPagerAdapter;
    public FrameLayout editingViewContainer;
    public ConstraintLayout parentContainer;
    public TabLayout tabLayout;
    public TextView titleView;
    public ImageThumbnailAdapter pageAdapter;
    /**
     * Toolbar elevation saved at startup, because crop mode flattens it to 0 and enterRotateMode
     * must put the saved value back.
     */
    private float toolbarElevation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_filter_activity_2);
        // The presenter is attached before readIntentExtras writes the starting URI and position
        // into it and before initViews registers it as a listener. loadImages runs last, so the
        // views that showImages fills already exist.
        presenter = new ImageEditPresenterImpl();
        presenter.attachView(this);
        readIntentExtras();
        initViews();
        presenter.loadImages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Edits kept in the static ImageCaptureHelper are dropped when the screen goes away.
        ImageCaptureHelper.clearEdits();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled, and it goes through the same back logic as the hardware
        // key; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Uses the crop panel's clear button to reset the crop on the page now shown.
     */
    private void clearCrop(View view) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        fragment.resetCrop();
    }

    @Override
    public void onItemSelected(int position) {
        // Ignored while paging is disabled, that is during crop mode, or before the pager exists.
        if (viewPager == null || !viewPager.isPagingEnabled())
            return;
        // The old position is read before setPosition overwrites it; both positions go to
        // updateItem, and resetFragment later uses the old one to reset the crop of the page being
        // left.
        int previousPosition = presenter.getPosition();
        String path = fragmentPagerAdapter.getImageItem(position).getPath();
        presenter.setImageUri(Uri.parse(path));
        pageAdapter.updateItem(position, presenter.getPosition(), String.valueOf(presenter.getSelectedIndex()));
        presenter.setPosition(position);
        // Keeps the thumbnail strip scrolled so the chosen page is in view.
        layoutManager.scrollToPosition(position);
        restoreFragmentState(position);
        resetFragment(previousPosition);
    }

    /**
     * Leaves crop mode first, restoring the pager and rotate panel, then has the page render its
     * edits.
     */
    private void doneCrop(View view) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        enterRotateMode();
        fragment.renderEdits();
    }

    /**
     * Sets up the panel shown at startup: tints the seek bar track and thumb white, puts the panel
     * in the container and wires its listener. This gives isContainerShowing a child to read
     * before any tab is chosen.
     */
    public final void setupBrightnessView() {
        View brightnessView = tabViews[0];
        SeekBar seekBar = (SeekBar) brightnessView.findViewById(R.id.brightness_seekbar);
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        showEditView(brightnessView);
        bindBrightnessListener(brightnessView);
    }

    private void selectNoneFilter(View view) {
        applyFilter(ImageCaptureHelper.FilterType.NONE);
    }

    /**
     * In CROP the pager's bottom edge is tied to the tool panel and the thumbnail strip is hidden;
     * for any other tool the pager sits above the thumbnail strip, which is shown again.
     */
    public final void updateLayoutForMode(EditMode.Tool tool) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        int anchorId;
        int visibility;

        if (tool == EditMode.Tool.CROP) {
            anchorId = editingViewContainer.getId();
            visibility = View.GONE;
        } else {
            anchorId = pagesRecycler.getId();
            visibility = View.VISIBLE;
        }

        params.bottomToTop = anchorId;
        pagesRecycler.setVisibility(visibility);
        viewPager.setLayoutParams(params);
    }

    private void selectBlackWhiteFilter(View view) {
        applyFilter(ImageCaptureHelper.FilterType.BW);
    }

    public final void bindBrightnessListener(View brightnessView) {
        SeekBar seekBar = (SeekBar) brightnessView.findViewById(R.id.brightness_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, including ones set in code such as restoreFragmentState's
                // setProgress, is applied to the current page.
                applyBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The rotate panel also holds the button that enters crop mode.
     */
    public final void bindRotateListeners(View rotateView) {
        rotateView.findViewById(R.id.rotate_left).setOnClickListener(this::rotateLeft);
        rotateView.findViewById(R.id.rotate_right).setOnClickListener(this::rotateRight);
        rotateView.findViewById(R.id.crop).setOnClickListener(this::startCrop);
    }

    public final FilteredImageFragment getCurrentFragment() {
        return (FilteredImageFragment) fragmentPagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    public final void bindCropListeners(View cropView) {
        cropView.findViewById(R.id.clear_crop).setOnClickListener(this::clearCrop);
        cropView.findViewById(R.id.done_crop).setOnClickListener(this::doneCrop);
    }

    public final void bindFilterListeners(View filterView) {

        TextView noneTextView = ((TextView) filterView.findViewById(R.id.none_text));

        // The filter texts are split: this label is set each time the panel is bound, the two
        // others once in setFilterTexts.
        noneTextView.setText(LocalizedStrings.getInstance().getString("NONE"));
        filterView.findViewById(R.id.none_filter).setOnClickListener(this::selectNoneFilter);
        filterView.findViewById(R.id.black_and_white_filter).setOnClickListener(this::selectBlackWhiteFilter);
        filterView.findViewById(R.id.grayscale_filter).setOnClickListener(this::selectGrayScaleFilter);
    }

    private void selectGrayScaleFilter(View view) {
        applyFilter(ImageCaptureHelper.FilterType.GRAY_SCALE);
    }

    @Override
    public void selectPage(int index) {
        // Page changes asked for by the presenter are dropped during crop mode.
        if (viewPager.isPagingEnabled())
            viewPager.setCurrentItem(index);
    }

    public final void restoreFragmentState(int position) {
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        // The page gets the current tool, and if the brightness panel is showing, the seek bar is
        // moved to that page's own value so it does not carry over from the last page.
        fragment.applyMode(editMode);
        if (editingViewContainer.getChildAt(0).getId() == R.id.brightness_container) {
            ((SeekBar) editingViewContainer.findViewById(R.id.brightness_seekbar)).setProgress(fragment.getAdjustValue());
        }
    }

    @Override
    public void showLoading() {
        // The guard keeps a second show from running while the dialog is already up.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void showImages(LinkedList<ImageItem> imageItems) {
        // The first call builds the thumbnail strip and pager; later calls only swap in the new
        // list.
        if (pageAdapter == null) {
            setupPagesRecycler();
        }

        if (fragmentPagerAdapter == null) {
            setupPager(imageItems);
        } else {
            fragmentPagerAdapter.setItems(imageItems);
        }

        // Sets the offscreen page limit to the list size so the pager keeps each page's fragment
        // rather than destroying it off screen. For example, with 5 images the limit is 5.
        viewPager.setOffscreenPageLimit(imageItems.size());
        pageAdapter.setItems(imageItems, presenter.getSelectedIndex());
    }

    public final void resetFragment(int previousPosition) {
        // A null check is here because the page at the old position may have no fragment.
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(previousPosition);
        if (fragment != null) {
            fragment.resetCrop();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    public final void readIntentExtras() {
        // Starting URI and position come from the extras "image_uri" and "image_pos"; if the
        // position is missing it defaults to 0.
        presenter.setImageUri((Uri) getIntent().getParcelableExtra("image_uri"));
        presenter.setPosition(getIntent().getIntExtra("image_pos", 0));
    }

    public final void initViews() {
        setupToolbar();
        // getElevation exists only on Lollipop and later, so on older systems toolbarElevation
        // stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbarElevation = findViewById(R.id.photo_filter_toolbar).getElevation();
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (CustomViewPager) findViewById(R.id.fragment_pager);
        progressDialog = new LoadingDialog(this);
        pagesRecycler = (RecyclerView) findViewById(R.id.pages_recycler_view);
        editingViewContainer = (FrameLayout) findViewById(R.id.editing_view_container);
        // The presenter, not this activity, is the registered tab and page-change listener.
        tabLayout.addOnTabSelectedListener(presenter);
        viewPager.addOnPageChangeListener(presenter);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(16);
        // Tab 0 is chosen before the panels are inflated; setupBrightnessView then shows the
        // brightness panel to match it.
        tabLayout.getTabAt(0).select();
        inflateEditViews();
        setupBrightnessView();
        setRotateTexts();
        setFilterTexts();
        setCropTexts();
        parentContainer = (ConstraintLayout) findViewById(R.id.parent_container);
    }

    public final void setFilterTexts() {
        View filterView = tabViews[2];
        TextView blackAndWhiteTextView = ((TextView) filterView.findViewById(R.id.blackWhiteFilterTitleView));
        TextView grayScaleTextView = ((TextView) filterView.findViewById(R.id.grayScaleFilterTitleView));

        blackAndWhiteTextView.setText(LocalizedStrings.getInstance().getString("BLACK_AND_WHITE"));
        grayScaleTextView.setText(LocalizedStrings.getInstance().getString("GRAY_SCALE"));
    }

    public final void setRotateTexts() {
        View rotateView = tabViews[1];
        TextView rotateLeftTextView = ((TextView) rotateView.findViewById(R.id.rotateLeftTitleView));
        TextView rotateRightTextView = ((TextView) rotateView.findViewById(R.id.rotateRightTitleView));
        TextView cropTextView = ((TextView) rotateView.findViewById(R.id.cropImageTextView));

        rotateLeftTextView.setText(LocalizedStrings.getInstance().getString("ROTATE_LEFT"));
        rotateRightTextView.setText(LocalizedStrings.getInstance().getString("ROTATE_RIGHT"));
        cropTextView.setText(LocalizedStrings.getInstance().getString("CROP"));
    }

    public final void setCropTexts() {
        View cropView = tabViews[3];
        TextView clearTextView = ((TextView) cropView.findViewById(R.id.clearCropTitleView));
        TextView doneTextView = ((TextView) cropView.findViewById(R.id.done_btn));

        clearTextView.setText(LocalizedStrings.getInstance().getString("CLEAR"));
        doneTextView.setText(LocalizedStrings.getInstance().getString("DONE"));
    }

    /**
     * Also run again by enterRotateMode, which puts back the title, the save text and its save
     * handler after crop mode changes them.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(LocalizedStrings.getInstance().getString("EDIT"));
        TextView saveTextView = (TextView) toolbar.findViewById(R.id.toolbar_right_text);
        saveTextView.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveTextView.setOnClickListener(this::saveEdits);
    }

    @Override
    public void onBackPressed() {
        FilteredImageFragment currentFragment = getCurrentFragment();
        // While the page has crop bounds, back leaves crop mode and returns to the rotate panel;
        // otherwise it asks whether to discard all edits.
        if (currentFragment.hasCropBounds()) {
            enterRotateMode();
        } else {
            confirmDiscard();
        }
    }

    private void saveEdits(View view) {
        // The whole pager adapter is passed so the presenter can reach every page's fragment; on
        // success it calls onSaveSuccess.
        presenter.saveEdits(fragmentPagerAdapter);
    }

    public final void setupPager(LinkedList<ImageItem> imageItems) {
        fragmentPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        fragmentPagerAdapter.setItems(imageItems);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens at the position read from the intent.
        viewPager.setCurrentItem(presenter.getPosition());
    }

    public final void setupPagesRecycler() {
        pageAdapter = new ImageThumbnailAdapter(getLayoutInflater(), this);
        // Spacing between thumbnails comes from the margin_8 dimension, converted to whole pixels.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.margin_8));
        pagesRecycler.addItemDecoration(spacingItemDecoration);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pagesRecycler.setLayoutManager(layoutManager);
        pagesRecycler.setAdapter(pageAdapter);
        // Lays the thumbnails out in one horizontal row, not reversed.
        pagesRecycler.setHasFixedSize(true);
    }

    public final void inflateEditViews() {
        LayoutInflater inflater = getLayoutInflater();
        // Panels are inflated with no parent so that showEditView can add them to the container
        // later; each panel's id is its layout's root id.
        tabViews[0] = inflater.inflate(R.layout.sd_brightness_layout, null);
        tabViews[1] = inflater.inflate(R.layout.sd_rotate_layout, null);
        tabViews[2] = inflater.inflate(R.layout.sd_filter_layout, null);
        tabViews[3] = inflater.inflate(R.layout.sd_crop_layout, null);
    }

    private void rotateLeft(View view) {
        applyRotation(ImageCaptureHelper.TransformType.ROTATE_ANTI_CLOCKWISE);
    }

    private void rotateRight(View view) {
        applyRotation(ImageCaptureHelper.TransformType.ROTATE_CLOCKWISE);
    }

    private void startCrop(View view) {
        enterCropMode();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any tab choice turns paging back on. If the tab's panel is already in the container,
        // nothing else changes.
        int pos = tab.getPosition();
        viewPager.setPagingEnabled(true);
        View tabView = tabViews[pos];
        if (isContainerShowing(tabView.getId())) return;

        // Only tabs 0 to 2 are handled; the crop panel is reached from the rotate panel's crop
        // button, not from a tab.
        switch (pos) {
            case 0:
                editMode = EditMode.Tool.BRIGHTNESS;
                showEditView(tabView);
                bindBrightnessListener(tabView);
                break;
            case 1:
                editMode = EditMode.Tool.ROTATE;
                showEditView(tabView);
                bindRotateListeners(tabView);
                break;
            case 2:
                editMode = EditMode.Tool.FILTER;
                showEditView(tabView);
                bindFilterListeners(tabView);
                break;
        }
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(viewPager.getCurrentItem());
        // The current page switches to the new tool, and the pager's layout is then fitted to that
        // tool.
        fragment.switchMode(editMode);
        updateLayoutForMode(editMode);
    }

    /**
     * Expects the container to have a child, which setupBrightnessView provides at startup;
     * matching is by view id.
     */
    public final boolean isContainerShowing(int tabView) {
        return editingViewContainer.getChildAt(0).getId() == tabView;
    }

    public final void showEditView(View editView) {
        // The container holds at most one panel: a panel with the same id is a no-op, and any
        // other panel replaces the current one.
        if (editingViewContainer.getChildCount() > 0) {
            if (editingViewContainer.getChildAt(0).getId() == editView.getId()) {
                return;
            } else {
                editingViewContainer.removeViewAt(0);
            }
        }
        editingViewContainer.addView(editView);
    }

    public final void applyBrightness(int value) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        // The holder is null when the current page's thumbnail is not laid out, and then only the
        // full-size page is updated; the fragment is always updated.
        ImageItemHolder holder = (ImageItemHolder) pagesRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.setBrightness(value);
        }
        fragment.setAdjustValue(value);
    }

    public final void applyFilter(ImageCaptureHelper.FilterType filter) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        ImageItemHolder holder = (ImageItemHolder) pagesRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.setFilter(filter);
        }
        fragment.applyFilter(filter);
    }

    public final void applyRotation(ImageCaptureHelper.TransformType rotationType) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        ImageItemHolder holder = (ImageItemHolder) pagesRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.setRotation(rotationType);
        }
        fragment.applyTransform(rotationType);
    }

    public final void enterCropMode() {
        // Paging is turned off so the user cannot swipe or pick another page while cropping;
        // onItemSelected and selectPage check this flag.
        viewPager.setPagingEnabled(false);
        showEditView(tabViews[3]);
        bindCropListeners(tabViews[3]);
        int bgColor = getResources().getColor(R.color.gray2);
        parentContainer.setBackgroundColor(bgColor);
        pagesRecycler.setVisibility(View.GONE);
        // Parent, page container and action bar all get the same gray so the crop area stands out;
        // the save text, tabs and title are hidden.
        FilteredImageFragment fragment = setContainerColor(bgColor);
        fragment.updateRotateGuide(EditMode.Tool.CROP);
        fragment.enableCrop();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(bgColor));
        getSupportActionBar().setTitle("");
        findViewById(R.id.toolbar_right_text).setVisibility(View.GONE);
        ((Toolbar) findViewById(R.id.toolbar_actionbar)).setNavigationOnClickListener(this::handleBackClick);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.photo_filter_toolbar).setElevation(0);
        }
        tabLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.INVISIBLE);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    public final FilteredImageFragment setContainerColor(int bgColor) {
        int position = viewPager.getCurrentItem();
        FilteredImageFragment fragment = (FilteredImageFragment) fragmentPagerAdapter.getFragment(position);
        fragment.setContainerColor(bgColor);
        return fragment;
    }

    public final void enterRotateMode() {
        // Reverses enterCropMode step by step: paging, rotate panel, tabs, thumbnails, toolbar
        // color, save text, background and elevation.
        viewPager.setPagingEnabled(true);
        showEditView(tabViews[1]);
        bindRotateListeners(tabViews[1]);
        tabLayout.setVisibility(View.VISIBLE);
        pagesRecycler.setVisibility(View.VISIBLE);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar_color)));
        findViewById(R.id.toolbar_right_text).setVisibility(View.VISIBLE);
        setupToolbar();
        int bgColor = getResources().getColor(R.color.app_bg);
        parentContainer.setBackgroundColor(bgColor);
        FilteredImageFragment fragment = setContainerColor(bgColor);
        // Cropping is turned off on the page now shown, and its guide is set back to the rotate
        // style.
        fragment.disableCrop();
        fragment.updateRotateGuide(EditMode.Tool.ROTATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.photo_filter_toolbar).setElevation(toolbarElevation);
        }
        titleView.setVisibility(View.VISIBLE);
    }

    public final void confirmDiscard() {
        // Only the positive button acts: it drops the static edits, reports RESULT_CANCELED and
        // closes; the other buttons and dismissing leave the screen open.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                ImageCaptureHelper.clearEdits();
                setResult(RESULT_CANCELED);
                finish();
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
        }, 38);
    }

    @Override
    public void onClick(View v) {
        confirmDiscard();
    }

    /**
     * Static route into applyBrightness for callers that hold the activity.
     */
    public static void onBrightnessChanged(ImageEditActivity imageEditActivity, int progress) {
        imageEditActivity.applyBrightness(progress);
    }

    @Override
    public void onSaveSuccess() {
        // Reports RESULT_OK to the caller, then closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Changes the URI in the presenter, the thumbnail adapter and the current page's holder; the
     * holder is skipped when it is not laid out.
     */
    public void replaceImage(Uri uri) {
        presenter.setImageUri(uri);
        pageAdapter.updateImage(uri);
        int position = viewPager.getCurrentItem();
        ImageItemHolder holder = (ImageItemHolder) pagesRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.setImageUri(uri);
        }
    }
}
