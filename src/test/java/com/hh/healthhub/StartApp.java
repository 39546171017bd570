package com.hh.healthhub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would, from the manifest: Robolectric creates the Application, the
 * launcher activity starts, and the main looper runs; each activity that a screen starts is started
 * in turn. For each screen reached it prints the activity's class and the texts it shows, and saves
 * a PNG of it under target/screens/. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  private static final int MAX_SCREENS = 10;

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    if (found.isEmpty()) {
      throw new IllegalStateException("the manifest names no launcher activity");
    }
    launch.setClassName(app, found.get(0).activityInfo.name);
    File dir = new File("target/screens");
    dir.mkdirs();
    Intent next = launch;
    for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
      Class<? extends Activity> type =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, next).setup().get();
      // runs the main looper for 2 s of its time, and gives the screen's background work 2 s of
      // real time to post its results
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      for (int i = 0; i < 20; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }
      show(n, activity, dir);
      next = shadowOf(app).getNextStartedActivity();
      while (next != null && next.getComponent() == null) {
        System.out.println("  (left the app: " + next + ")");
        next = shadowOf(app).getNextStartedActivity();
      }
    }
  }

  private static void show(int n, Activity activity, File dir) throws Exception {
    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    System.out.println("screen " + n + ": " + activity.getClass().getName());
    for (String t : texts) {
      System.out.println("  " + t);
    }
    int w = root.getWidth() > 0 ? root.getWidth() : 1080;
    int h = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  saved " + png.getPath());
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        texts.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}
