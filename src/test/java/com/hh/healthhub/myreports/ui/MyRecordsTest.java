package com.hh.healthhub.myreports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My Reports, opened as the vaccination screens open it (a category picked): the folder request's
 * URL is hidden, so its own error path shows the empty state; given the folder's contents as that
 * reply carries them, the grid shows the folder and the category's record (the cells bound by their
 * ButterKnife bindings), the menu switches to list rows, a tapped folder opens in a new page, and
 * the marked-records note (a bound click) opens the marked records.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

  @Test
  public void foldersAndRecordsShowAsGridAndListAndOpen() throws Exception {
    SignedInUser.signIn();

    Intent opener = new Intent(RuntimeEnvironment.getApplication(), MyReportsActivity.class)
        .putExtra("CATEGORY_ID", 6);
    MyReportsActivity screen = Robolectric.buildActivity(MyReportsActivity.class, opener).setup().get();
    idle();
    assertEquals(View.VISIBLE, screen.mEmptyScreen.getVisibility());

    screen.presenter.onFolderLoaded(new JSONObject("{contents:["
        + "{id:3,type:1,name:'Lab reports',title:'Lab reports'},"
        + "{id:11,type:2,title:'Certificate',category_id:6},"
        + "{id:12,type:2,title:'X-ray',category_id:2}]}"), -1, -1);
    RecyclerView list = shown(screen);
    assertEquals(2, list.getChildCount());
    View folder = list.getChildAt(0);
    assertTrue(folder instanceof MyReportGridFolderView);
    assertEquals("Lab reports", text(folder, R.id.report_grid_title));
    assertEquals("Certificate", text(list.getChildAt(1), R.id.report_grid_title));

    screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.action_my_report_gird_to_list));
    list = shown(screen);
    assertTrue(list.getChildAt(1) instanceof MyReportLinearRecordView);
    assertEquals("Certificate", text(list.getChildAt(1), R.id.report_linear_title));

    MyReportsFragment top = screen.reportsFragment;
    list.getChildAt(0).findViewById(R.id.report_card).performClick();
    idle();
    assertNotSame(top, screen.reportsFragment);

    screen.markToastLayout.performClick();
    assertEquals(MyReportMarkedRecordActivity.class.getName(),
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  private static RecyclerView shown(MyReportsActivity screen) {
    idle();
    RecyclerView list = screen.reportsFragment.mRecyclerView;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  private static String text(View cell, int id) {
    return ((TextView) cell.findViewById(id)).getText().toString();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
