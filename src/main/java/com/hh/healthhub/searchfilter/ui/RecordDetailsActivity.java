/*
 * A record detail page whose editing controls stay hidden. onCreate hides the floating menu, the
 * edit image and the edit form. The drawer callbacks, refreshActions and exitEditMode hide them
 * again. Opening and closing the drawer also turns the arrow to 180 and 0 degrees. When the page
 * was opened for sharing selected records, back finishes every activity.
 */
package com.hh.healthhub.searchfilter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.views.CustomSlidingDrawer;
import com.hh.healthhub.new_activity.views.fab.FloatingActionsMenu;

public class RecordDetailsActivity extends HealthDataDetailRecordPageActivity {
  public FloatingActionsMenu fabMenu;
  public CustomSlidingDrawer drawer;
  public ImageView editImage2;
  public LinearLayout editFormLayout2;
  public boolean fromSelectedRecordSharingIntent =false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent != null){
      fromSelectedRecordSharingIntent = intent.getBooleanExtra("FROM_SELECTED_RECORD_SHARING_INTENT", false);
    }

    // These lookups rely on super.onCreate having set the layout that holds these views.
    fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_health_data_detail);
    fabMenu.setVisibility(View.GONE);

    drawer = (CustomSlidingDrawer) findViewById(R.id.drawer_item);
    // Opening and closing both hide the edit views; only the arrow angle differs.
    drawer.setOnDrawerCloseListener(()-> onDrawerClosed2());
    drawer.setOnDrawerOpenListener(()-> onDrawerOpened2());

    editImage2 = (ImageView) findViewById(R.id.edit_img);
    editImage2.setVisibility(View.GONE);
    editFormLayout2 = (LinearLayout) findViewById(R.id.edit_form_rlt);
    editFormLayout2.setVisibility(View.GONE);

  }

  private void onDrawerClosed2() {
    hideEditViews();
    rotateArrow(0);

  }

  private void onDrawerOpened2() {
    hideEditViews();
    rotateArrow(180);
  }

  @Override
  public void refreshActions() {
    hideEditViews();
  }

  public final void hideEditViews() {
    editImage2.setVisibility(View.GONE);
    fabMenu.setVisibility(View.GONE);
    fabMenu.hide();
  }

  @Override
  public void exitEditMode() {
    // The toolbar slides back in and the drawer reappears; an open drawer is toggled shut and the
    // edit views are hidden again.
    inEditMode = false;
    Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
    toolbar.startAnimation(bottomUp);
    toolbar.setVisibility(View.VISIBLE);
    Animation topDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
    drawer.startAnimation(topDown);
    drawer.setVisibility(View.VISIBLE);
    if (drawer.isOpened()) {
      drawer.toggle();
      hideEditViews();
    }

    // The edit form is hidden only if it is currently shown on screen.
    if (editFormLayout2.isShown()) {
      editFormLayout2.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    // When the page was opened from record sharing, back closes all activities instead of going
    // back one step.
    if(fromSelectedRecordSharingIntent){
      finishAllActivities();
    } else {
      super.onBackPressed();
    }
  }

}
