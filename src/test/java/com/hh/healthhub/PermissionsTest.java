/*
 * Builds the start-up screen, the home shell and the permission manager under Robolectric, and
 * checks which permission each asks for and which intent each starts next. Grants are set on the
 * shadow application, so only a screen created after a grant sees it; that is why the start-up
 * screen is built twice. Each started intent is read from its activity's shadow queue in order, so
 * any component-less intents must be drained before the shell's intent is reached.
 */
package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.PermissionManagerActivity;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Start-up and permissions: without the start-up permission the start-up screen stays and asks
 * for it; once granted it hands on to the home shell, which opens with its web view. The
 * permission screen asks for the mandatory (media) permissions on "proceed" and, when they are
 * granted, hands its intent on to the home shell.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

  @Test
  public void startUpAndPermissionScreenHandOnOnceGranted() {
    StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class).setup().get();
    // The first requested permission must be the notification one; reordering the request would
    // fail here.
    ShadowActivity.PermissionsRequest asked = shadowOf(startUp).getLastRequestedPermission();
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
    assertFalse(startUp.isFinishing());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // A fresh instance is needed because the first one ran its permission check during setup,
    // before the grant.
    StartUpActivity again = Robolectric.buildActivity(StartUpActivity.class).setup().get();
    Intent shell = shadowOf(again).getNextStartedActivity();
    assertEquals(WeCareTokenWebViewActivity.class.getName(), shell.getComponent().getClassName());
    WeCareTokenWebViewActivity home =
        Robolectric.buildActivity(WeCareTokenWebViewActivity.class, shell).setup().get();
    // The web view must be the first child of the content root's first child, so this depends on
    // the shell's layout nesting.
    ViewGroup shown = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    assertTrue(shown.getChildAt(0) instanceof WebView);
    assertFalse(home.isFinishing());

    ActivityController<PermissionManagerActivity> controller = Robolectric.buildActivity(
        PermissionManagerActivity.class, new Intent().putExtra("from", "start")).setup();
    PermissionManagerActivity permissions = controller.get();
    Finger.tap(permissions.findViewById(R.id.permission_btn_proceed));
    asked = shadowOf(permissions).getLastRequestedPermission();
    // The result below is delivered with this same request code, so the activity matches it to its
    // own request.
    assertEquals(112, asked.requestCode);
    assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
    assertFalse(permissions.isFinishing());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    // Robolectric does not deliver the permission result by itself, so it is called directly with
    // one granted entry.
    permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    Intent next = shadowOf(permissions).getNextStartedActivity();
    // Each call takes the oldest remaining started intent, skipping those without a component.
    while (next.getComponent() == null) { // the system's permission dialog comes first
      next = shadowOf(permissions).getNextStartedActivity();
    }
    assertEquals(WeCareTokenWebViewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(100, next.getIntExtra("SSO_TYPE", 0));
    assertEquals("start", next.getStringExtra("from"));
    assertTrue(permissions.isFinishing());
  }

  @Test
  public void theFirstGrantedStartStillClearsTheWebViewData() {
    // This first, ungranted start is kept only for its side effects before the granted start is
    // checked.
    Robolectric.buildActivity(StartUpActivity.class).setup();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    StartUpActivity again = Robolectric.buildActivity(StartUpActivity.class).setup().get();
    assertTrue(shadowOf(again).getNextStartedActivity()
        .getBooleanExtra(WeCareTokenWebViewActivity.EXTRA_CLEAR_WEB_VIEW_DATA, false));
  }
}
