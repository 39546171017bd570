/*
 * Robolectric tests that drive the health-report screens of a signed-in user through their
 * activities. They cover the share consent, offline reads, stored replies, tabs, and screens
 * rebuilt by `recreate()`. Most tests seed the app's SharedPreferences file `patri_shared_pref`
 * through `store` before building an activity, so that the screen reads that reply instead of a
 * network answer. `SignedInUser.signIn()` must run before `store`, because the stored key is built
 * from the signed-in account's user id and language. Toasts are checked through `ShadowToast`, and
 * background work is awaited by `idleUntil`, which sleeps and idles the main looper in turns.
 */
package com.hh.integration.healthpatri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;
import com.hh.healthhub.Finger;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.integration.healthpatri.addnewrecord.AddConditionsFragment;
import com.hh.integration.healthpatri.addnewrecord.AddRecordActivity;
import com.hh.integration.healthpatri.expiredreports.ExpiredReportsActivity;
import com.hh.integration.domain.patri.SectionItem;
import com.hh.integration.healthpatri.index.HealthPatriIndexActiviy;
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppContext;
import unnamed.LocalizedStrings;
import unnamed.NetworkException;

/**
 * The health report's share entry of the home screen opens its consent screen; the consent is
 * refused until the terms are ticked, then sent, and the request (hidden URL) takes the
 * connectivity-error path. Offline, the report's reads of the stored replies take the screens' error
 * path when nothing is stored, and a stored reply is shown, its rows answering a tap; so are a stored
 * index page and key vitals.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

  @Test
  public void shareEntryOpensTheConsentScreenWhichSendsTheConsent() throws Exception {
    // The dashboard is built only after sign-in, so that the share entry below starts the consent
    // screen.
    SignedInUser.signIn();

    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    // The started intent is read from the shadow rather than launched, then passed to the consent
    // activity so that its `FOR_SHARE_HP` extra reaches that screen.
    home.openShareHealthProfile();
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertTrue(opened.getBooleanExtra("FOR_SHARE_HP", false));
    TermsAndConditionsActivity terms =
        Robolectric.buildActivity(TermsAndConditionsActivity.class, opened).setup().get();

    TextView start = terms.findViewById(R.id.start_tv);
    assertEquals(LocalizedStrings.getInstance().getString("START"), start.getText().toString());
    // A tap on start while the checkbox is unticked must give the accept-terms validation toast
    // instead of sending the consent.
    start.performClick();
    assertEquals(LocalizedStrings.getInstance().getString("VALIDATION_ACCEPT_TERMS_CONDITIONS"),
        ShadowToast.getTextOfLatestToast());

    // A tap on the agree text ticks the checkbox, as the next assertion checks, which lets the
    // second tap on start send the consent.
    terms.findViewById(R.id.agree_tv).performClick();
    assertTrue(((CheckBox) terms.findViewById(R.id.checkbox)).isChecked());
    start.performClick();
    String error = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
    // The consent reply comes back off the main thread, so this polls up to 50 rounds of 100 ms
    // (about 5 s), idling the main looper each round so that the posted error toast can run.
    for (int i = 0; i < 50 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(error, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void offlineReadsTakeTheErrorPathAndAStoredReplyIsShown() throws Exception {
    SignedInUser.signIn();
    // Handlers may run on background threads, hence the copy-on-write list; only
    // `NetworkException`s are kept, and other throwables are dropped while this handler is set.
    List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
      if (e instanceof NetworkException) uncaught.add(e);
    });
    try {
      Robolectric.buildActivity(ExpiredReportsActivity.class).setup();
      Robolectric.buildActivity(HealthPartiActivity.class).setup();
      String error = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
      // The test expects only two toasts, as asserted next, so the condition does not become true
      // and the wait runs its full 3 s. This gives any extra toast or exception time to appear
      // before the counts are checked.
      idleUntil(() -> ShadowToast.shownToastCount() >= 3);
      // Comparing the list's text with `[]` puts any caught exceptions into the failure message.
      assertEquals("[]", uncaught.toString());
      assertEquals(2, ShadowToast.shownToastCount()); // key vitals: its offline read's error and its own
      assertEquals(error, ShadowToast.getTextOfLatestToast());
    } finally {
      // The earlier default handler is restored even when an assertion fails, so that later tests
      // keep it.
      Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    // One parameter object is used twice, so the stored report has two parameter rows.
    String parameter = "{\"name\":\"HDL\",\"id\":\"1\",\"display_name\":\"HDL\",\"value\":\"\",\"units\":\"\","
        + "\"display_unit\":\"\",\"normal_range\":\"\",\"last_updated_on\":\"\",\"expiry_date\":\"\",\"color_indicator\":\"#FF0000\"}";
    // Under the key `expired`, one report with two parameters gives the single adapter item and
    // the two rows asserted below.
    store("expired",
        "{\"status\":\"success\",\"contents\":{\"jhh_id\":\"7\",\"expired_reports\":[{\"name\":\"lipid\","
            + "\"id\":\"1\",\"display_name\":\"Lipid profile\",\"parameters\":[" + parameter + "," + parameter + "]}]}}");
    ExpiredReportsActivity expired = Robolectric.buildActivity(ExpiredReportsActivity.class).setup().get();
    RecyclerView reports = expired.findViewById(R.id.expiredReportsRv);
    // Rows exist only after the RecyclerView lays out, which happens as the looper is idled.
    idleUntil(() -> reports.getChildCount() > 0);
    assertEquals(1, reports.getAdapter().getItemCount());
    RecyclerView rows = reports.getChildAt(0).findViewById(R.id.expiredParametersRecycler);
    assertEquals(2, rows.getChildCount());
    // The toast count is recorded first, so the click is checked to add exactly one toast.
    int toasts = ShadowToast.shownToastCount();
    rows.getChildAt(0).performClick(); // a row asks for its chart, whose config (server) is absent
    assertEquals(toasts + 1, ShadowToast.shownToastCount());
    Finger.tap(expired.findViewById(R.id.bookATestText)); // "book a test" opens the test booking
    assertEquals(PopularConditionPackageActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void storedIndexPageShowsItsSections() throws Exception {
    SignedInUser.signIn();
    // The reply holds a single section, so the sections adapter must count 1.
    store("IndexPage",
        "{\"status\":\"success\",\"contents\":{\"jhh_id\":\"7\",\"color_indicator\":\"#00FF00\",\"is_data_present\":\"false\","
            + "\"expired_reports_count\":\"0\",\"doing_well_on\":[],\"attention_needed\":[],\"sections\":[{\"id\":\"lifestyle\",\"name\":\"lifestyle\","
            + "\"display_name\":\"Lifestyle\",\"description\":\"\",\"icon_url\":\"\",\"color_indicator\":\"#FF0000\"}]}}");
    HealthPatriIndexActiviy index = Robolectric.buildActivity(HealthPatriIndexActiviy.class).setup().get();
    assertEquals(1, ((RecyclerView) index.findViewById(R.id.healthPatriSections)).getAdapter().getItemCount());
  }

  @Test
  public void storedKeyVitalsShowTheirItems() throws Exception {
    SignedInUser.signIn();
    String summary =
        "{\"status\":\"success\",\"contents\":{\"jhh_id\":\"7\",\"section_id\":\"1\",\"section_name\":\"key_vitals\","
            + "\"title\":\"Vitals\",\"last_updated_on\":\"2025-01-02T10:00:00Z\",\"items\":[{\"id\":\"21\",\"name\":\"bp\","
            + "\"display_name\":\"BP\",\"value\":\"120/80\",\"units\":\"\",\"display_unit\":\"\",\"normal_range\":\"\","
            + "\"last_updated_on\":\"2025-01-02T10:00:00Z\",\"expiry_date\":\"\",\"color_indicator\":\"#00FF00\",\"next_screen\":\"chart\"}]}}";
    store("key_vitalssummary", summary);
    // The conditions summary is the key-vitals one with every `key_vitals` text replaced, so both
    // tabs have one stored item.
    store("conditions_managementsummary", summary.replace("key_vitals", "conditions_management"));
    HealthPartiActivity report = Robolectric.buildActivity(HealthPartiActivity.class).setup().get();
    RecyclerView items = report.findViewById(R.id.sectionRecyclerView);
    idleUntil(() -> items.getChildCount() > 0);
    assertEquals(1, items.getChildCount()); // below the section's texts: shown as the page scrolls
    ViewPager2 tabs = report.findViewById(R.id.healthPatriViewpager);
    tabs.setCurrentItem(1, false); // conditions: its items, without the no-data text
    // With a condition that is always false, `idleUntil` runs all 30 rounds, a fixed wait of about
    // 3 s that lets the new page bind.
    idleUntil(() -> false);
    // The first child of a `ViewPager2` is its inner RecyclerView; position 1 is the page of the
    // conditions tab.
    View conditions = ((RecyclerView) tabs.getChildAt(0)).getLayoutManager().findViewByPosition(1);
    assertEquals(1, ((RecyclerView) conditions.findViewById(R.id.recyclerView)).getChildCount());
    assertFalse(conditions.findViewById(R.id.noDataTv).isShown());
  }

  @Test
  public void storedItemDetailsOpenTheSymptomsOnATapOnTheirCard() throws Exception {
    SignedInUser.signIn();
    // The key joins the section name, the item id 41 and `detail`, which matches the
    // `section_name` of `LIPIDS_DETAILS`.
    store("physical_health41detail", LIPIDS_DETAILS);
    ArrayList<SectionItem> items = new ArrayList<>();
    items.add(new SectionItem("41", "lipids", "Lipids", "Lipids", "", "", "", "", "", "", "#00FF00", "details"));
    items.add(new SectionItem("41", "sugar", "Sugar", "Sugar", "", "", "", "", "", "", "#00FF00", "details"));
    HealthPatriDetailActivity detail = Robolectric.buildActivity(HealthPatriDetailActivity.class,
        new Intent().putParcelableArrayListExtra("SELECTED_CONDITIONS", items)).setup().get();
    View card = detail.findViewById(R.id.symptomsCard);
    // The symptom title `Tired` comes from the stored details' `how_are_you_feeling` entry, so its
    // appearance shows that the stored reply was read.
    idleUntil(() -> "Tired".contentEquals(((TextView) card.findViewById(R.id.titleTv)).getText()));
    Finger.tap(card); // a tap on the card opens the symptoms
    assertEquals(SymptomsSummaryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    TabLayout tabs = detail.findViewById(R.id.tabLayout); // the items' tabs show
    // A height above zero shows that the tab strip was laid out rather than hidden.
    assertTrue(tabs.getHeight() > 0);
    assertEquals("Sugar", tabs.getTabAt(1).getText().toString());
  }

  @Test
  public void generatorLeftBeforeItsCountdownEndsOpensNoIndex() throws Exception {
    SignedInUser.signIn();
    // The controller is kept so that the activity can be destroyed later, after it finishes.
    ActivityController<PatriGeneratorActivity> controller = Robolectric.buildActivity(PatriGeneratorActivity.class).setup();
    PatriGeneratorActivity generator = controller.get();
    Toolbar toolbar = generator.findViewById(R.id.toolbar_actionbar);
    // Each `ImageButton` among the toolbar's children is tapped; the toolbar's navigation (back)
    // button is such a child.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) Finger.tap(toolbar.getChildAt(i)); // its back arrow
    }
    assertTrue(generator.isFinishing());
    // The activity is destroyed before its countdown ends, so any pending opening of the index
    // must be dropped.
    controller.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past the 5 s countdown
    // No started activity after 6 s of looper time shows that the countdown did not open the index
    // once the screen was gone.
    assertNull(shadowOf(generator).getNextStartedActivity());
  }

  @Test
  public void conditionsRedirectWithoutAnItemOpensNoEditScreen() throws Exception {
    SignedInUser.signIn();
    // This test runs online, unlike the offline tests above.
    SignedInUser.online();
    String summary =
        "{\"status\":\"success\",\"contents\":{\"jhh_id\":\"7\",\"section_id\":\"2\",\"section_name\":\"conditions_management\","
            + "\"title\":\"Conditions\",\"last_updated_on\":\"2025-01-02T10:00:00Z\",\"items\":[{\"id\":\"31\",\"name\":\"diabetes\","
            + "\"display_name\":\"Diabetes\",\"value\":\"\",\"units\":\"\",\"display_unit\":\"\",\"normal_range\":\"\","
            + "\"last_updated_on\":\"2025-01-02T10:00:00Z\",\"expiry_date\":\"\",\"color_indicator\":\"#00FF00\",\"next_screen\":\"details\"}]}}";
    store("conditions_managementsummary", summary);
    // `SECTION_ID` 1 picks the conditions tab, and the redirect flag marks a notification that
    // names no item.
    HealthPartiActivity report = Robolectric.buildActivity(HealthPartiActivity.class, new Intent()
        .putExtra("SECTION_ID", 1).putExtra("IS_FOR_REDIRECT_FROM_NOTIFICATION", true)).setup().get(); // a conditions notification naming no item
    idleUntil(() -> false);
    ViewPager2 tabs = report.findViewById(R.id.healthPatriViewpager);
    assertEquals(1, tabs.getCurrentItem()); // the conditions tab, its stored item shown
    View conditions = ((RecyclerView) tabs.getChildAt(0)).getLayoutManager().findViewByPosition(1);
    assertEquals(1, ((RecyclerView) conditions.findViewById(R.id.recyclerView)).getChildCount());
    // Every started intent is drained; an intent without a component is skipped by the null check,
    // and any that targets `AddRecordActivity` fails the test.
    for (Intent started; (started = shadowOf(report).getNextStartedActivity()) != null; ) {
      assertFalse(started.toString(), started.getComponent() != null
          && AddRecordActivity.class.getName().equals(started.getComponent().getClassName()));
    }
  }

  /** The report turned on each of its tabs: the screen made anew keeps that tab, its page shown. */
  @Test
  public void aReportTurnedOnEachTabKeepsItsPage() throws Exception {
    SignedInUser.signIn();
    ActivityController<HealthPartiActivity> controller = Robolectric.buildActivity(HealthPartiActivity.class).setup();
    // Tabs 0 to 3 are each selected, then the screen is rebuilt by `recreate()`, so the new
    // activity must restore that tab and show its page.
    for (int tab = 0; tab < 4; tab++) {
      ((ViewPager2) controller.get().findViewById(R.id.healthPatriViewpager)).setCurrentItem(tab, false);
      idleUntil(() -> false);
      controller.recreate();
      idleUntil(() -> false);
      ViewPager2 tabs = controller.get().findViewById(R.id.healthPatriViewpager);
      assertEquals(tab, tabs.getCurrentItem());
      assertTrue(((RecyclerView) tabs.getChildAt(0)).getLayoutManager().findViewByPosition(tab).isShown());
    }
  }

  /** A condition's details turned: the screen made anew shows the condition's stored details again. */
  @Test
  public void itemDetailsTurnedShowTheirSectionAgain() throws Exception {
    // The helper signs in and stores the lipids details, and it returns an unbuilt controller, so
    // `setup()` is called here.
    ActivityController<HealthPatriDetailActivity> controller = lipidsDetails(1).setup();
    controller.recreate();
    View card = controller.get().findViewById(R.id.symptomsCard);
    idleUntil(() -> "Tired".contentEquals(((TextView) card.findViewById(R.id.titleTv)).getText()));
    assertEquals("Tired", ((TextView) card.findViewById(R.id.titleTv)).getText().toString());
  }

  /** The second condition's tab tapped: its page shows its stored details. */
  @Test
  public void theSecondConditionsTabTappedShowsItsDetails() throws Exception {
    HealthPatriDetailActivity detail = lipidsDetails(2).setup().get();
    TabLayout tabs = detail.findViewById(R.id.tabLayout);
    // The tab strip's first child holds the tab views, and child 1 is the second condition's tab.
    Finger.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
    ViewPager2 pages = detail.findViewById(R.id.conditionsManagementViewPager);
    // The page at position 1 exists only after the pager binds it, so the card is looked up only
    // once it is there.
    idleUntil(() -> ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(1) != null);
    View card = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(1).findViewById(R.id.symptomsCard);
    idleUntil(() -> "Tired".contentEquals(((TextView) card.findViewById(R.id.titleTv)).getText()));
    assertEquals("Tired", ((TextView) card.findViewById(R.id.titleTv)).getText().toString());
  }

  /** The conditions editor turned: the screen made anew shows the editor again. */
  @Test
  public void theConditionsEditorTurnedShowsAgain() throws Exception {
    SignedInUser.signIn();
    // `ADD_CONDITIONS` set to true makes the record screen show the conditions editor, which must
    // survive `recreate()`.
    ActivityController<AddRecordActivity> controller =
        Robolectric.buildActivity(AddRecordActivity.class, new Intent().putExtra("ADD_CONDITIONS", true)).setup();
    controller.recreate();
    idleUntil(() -> false);
    assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.activity_trends_fragment_container)
        instanceof AddConditionsFragment);
  }

  /** A signed-in user's details screen of [count] conditions, each with the stored details of the lipids (id 41). */
  private static ActivityController<HealthPatriDetailActivity> lipidsDetails(int count) throws Exception {
    SignedInUser.signIn();
    store("physical_health41detail", LIPIDS_DETAILS);
    ArrayList<SectionItem> items = new ArrayList<>();
    // Each item has id 41 and the name `lipids`, and only the display texts differ (for example,
    // `Lipids 0` and `Lipids 1` when the count is 2).
    for (int i = 0; i < count; i++) {
      items.add(new SectionItem("41", "lipids", "Lipids " + i, "Lipids " + i, "", "", "", "", "", "", "#00FF00", "details"));
    }
    // The controller is not yet set up, so callers can choose `setup()` alone or follow it with
    // `recreate()`.
    return Robolectric.buildActivity(HealthPatriDetailActivity.class, new Intent().putParcelableArrayListExtra("SELECTED_CONDITIONS", items));
  }

  /** The lipids' (id 41) stored details: no parameters, and one symptom, Tired. */
  private static final String LIPIDS_DETAILS =
      "{\"status\":\"success\",\"contents\":{\"jhh_id\":\"7\",\"section_name\":\"physical_health\",\"color_indicator\":\"#00FF00\","
          + "\"display_name\":\"Lipids\",\"title\":\"\",\"last_updated_on\":\"2025-01-02T10:00:00Z\",\"critical_parameters\":[],"
          + "\"other_parameters\":[],\"how_are_you_feeling\":[{\"id\":\"33\",\"name\":\"tired\",\"display_name\":\"Tired\","
          + "\"value\":\"\",\"units\":\"\",\"display_unit\":\"\",\"normal_range\":\"\",\"expiry_date\":\"\",\"last_updated_on\":\"\","
          + "\"color_indicator\":\"#00FF00\",\"next_screen\":\"\",\"dependent_parameters\":[],\"workflow_id\":\"w1\"}]}}";

  /** Keeps a reply where the report's stored-reply source reads it: under the user, language and [key]. */
  private static void store(String key, String reply) {
    // The key is the user id, then the language, then the given key; `commit()` writes at once, so
    // the reply is present before the activity is built.
    RuntimeEnvironment.getApplication().getSharedPreferences("patri_shared_pref", Context.MODE_PRIVATE).edit()
        .putString(AppContext.account.getUserId() + AppContext.account.getLanguage() + key, reply).commit();
  }

  /** Runs the main looper until [done], or 3 s. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // The condition is checked before each round, and at most 30 rounds of 100 ms (about 3 s) are
    // run; the sleep lets background threads advance between idles.
    for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
