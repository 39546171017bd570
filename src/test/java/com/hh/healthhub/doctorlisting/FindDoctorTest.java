/*
 * Drives the find-a-doctor screens under Robolectric, which records each started activity instead
 * of launching it. Each test therefore builds the next screen from the recorded intent, and hands
 * results back with receiveResult. Replies are pushed straight into the consult page's shared
 * DoctorListingViewModel rather than arriving from the network. The static helpers at the end lay
 * out lists so their rows exist, drain the main looper, and build speciality and language models.
 */
package com.hh.healthhub.doctorlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel;
import com.hh.healthhub.doctorlisting.model.SpecialityModel;
import com.hh.healthhub.doctorlisting.ui.bottomsheets.LanguagePrefBottomSheet;
import com.hh.healthhub.doctorlisting.ui.view.ConsultDoctorActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;
import com.hh.healthhub.doctorlisting.ui.view.FindDoctorActivity;
import com.hh.healthhub.mycareteam.ui.view.SpecialityListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DoctorListingViewModel;
import unnamed.FilterOption;
import unnamed.FilterType;

/**
 * Find a doctor: the intro's continue opens the consult page (its city request has a hidden
 * URL); given the replies as the server would carry them (the city's specialities, no saved
 * language, the filters with their languages), "all specialities" opens the speciality list, the
 * picked speciality comes back and the language sheet opens; a chosen language is saved (hidden
 * URL) and, once saved, the listing opens filtered by the speciality.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

  @Test
  public void aSpecialityAndALanguageOpenTheListing() throws Exception {
    SignedInUser.signIn();
    SignedInUser.online();
    FindDoctorActivity intro = Robolectric.buildActivity(FindDoctorActivity.class).setup().get();
    intro.findViewById(R.id.okayButton).performClick();
    // The intro's continue is only recorded, so the consult page is built from that intent; a
    // missing intent would fail the build here.
    Intent next = shadowOf(intro).getNextStartedActivity();
    ConsultDoctorActivity consult = Robolectric.buildActivity(ConsultDoctorActivity.class, next).setup().get();
    idle();
    assertEquals("MY_DOCTORS", ((TextView) consult.findViewById(R.id.btnMyDoctor)).getText().toString());

    // A ViewModelProvider on the same owner returns the instance the activity already holds, so
    // setting its LiveData below acts like a reply reaching the page.
    DoctorListingViewModel replies = new ViewModelProvider(consult).get(DoctorListingViewModel.class);
    HashMap<String, List<SpecialityModel>> specialities = new HashMap<>();
    specialities.put("popular_speciality_key", Arrays.asList(speciality(4, "Cardiology")));
    // Cardiology sits in both lists; only the popular list feeds the container checked below. In
    // the other list, position 1 is Dermatology, id 9, which the listing intent must carry at the
    // end.
    specialities.put("other_speciality_key", new ArrayList<>(Arrays.asList(speciality(4, "Cardiology"), speciality(9, "Dermatology"))));
    replies.getSpecialityMap().setValue(specialities);
    assertEquals(1, ((LinearLayout) consult.findViewById(R.id.speciality_container)).getChildCount());
    // This starts the speciality list, but its intent is read only after the languages and filters
    // are set, so both are in place before the pick comes back.
    consult.findViewById(R.id.allSpecialityTextView).performClick();
    HashMap<String, Object> languages = new HashMap<>();
    // An empty saved-language list means the user has no preference yet, which is what makes the
    // language sheet open after the pick.
    languages.put("user_preferred_language_key", new ArrayList<LanguagePrefModel>());
    languages.put("popular_language_key", new ArrayList<>(Arrays.asList(language(1, "Hindi"))));
    replies.getLanguageMap().setValue(languages);
    FilterType languageFilter = new FilterType();
    languageFilter.key = "language_ids";
    FilterOption tamil = new FilterOption();
    tamil.id = 2;
    tamil.name = "Tamil";
    languageFilter.options.add(tamil);
    // The filters carry the language_ids key with one option, as the filter reply would list it.
    replies.getFilters().setValue(new ArrayList<>(Arrays.asList(languageFilter)));

    Intent pick = shadowOf(consult).getNextStartedActivity();
    SpecialityListActivity list = Robolectric.buildActivity(SpecialityListActivity.class, pick).setup().get();
    RecyclerView rows = laidOut(list.findViewById(R.id.speciality_list));
    // Position 1 is Dermatology, id 9, the speciality the listing is expected to be filtered by.
    rows.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(list.isFinishing());
    // The picked result has to be handed back by hand, because Robolectric does not pass results
    // between activities built separately.
    shadowOf(consult).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    idle();

    LanguagePrefBottomSheet sheet = null;
    // The sheet is found by type among the fragments; if it never opened, sheet stays null and the
    // next step throws.
    for (Fragment fragment : consult.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof LanguagePrefBottomSheet) sheet = (LanguagePrefBottomSheet) fragment;
    }
    RecyclerView tiles = laidOut(sheet.getView().findViewById(R.id.language_recycler_view));
    assertEquals(3, tiles.getAdapter().getItemCount()); // Hindi, Other, No Preference
    // Tile 0 is Hindi, the popular language given above; the two later tiles are the fixed
    // choices.
    tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
    sheet.getView().findViewById(R.id.continue_button).performClick();
    idle();
    replies.getSearchText().setValue("1~");

    Intent listing = shadowOf(consult).getNextStartedActivity();
    assertEquals(DoctorListingListActivity.class.getName(), listing.getComponent().getClassName());
    // The listing is keyed by specialty_ids with the picked id 9, not by the popular Cardiology.
    assertEquals("specialty_ids", listing.getStringExtra("searchTypeKey"));
    assertEquals(9, listing.getIntExtra("searchTypeId", -1));
    Robolectric.buildActivity(DoctorListingListActivity.class, listing).setup();
    idle();
  }

  /** The consult page's "view all doctors" label, tapped, opens the whole listing once the languages are in. */
  @Test
  public void viewAllDoctorsOpensTheWholeListing() throws Exception {
    SignedInUser.signIn();
    SignedInUser.online();
    FindDoctorActivity intro = Robolectric.buildActivity(FindDoctorActivity.class).setup().get();
    Finger.tap(intro.findViewById(R.id.okayButton));
    ConsultDoctorActivity consult =
        Robolectric.buildActivity(ConsultDoctorActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
    // Twenty rounds of 100 ms, about two seconds of real time, let the page's background requests
    // fail and post their callbacks, which each idle then runs.
    for (int i = 0; i < 20; i++) { // the page's own requests (hidden URLs) end on their error path
      Thread.sleep(100);
      idle();
    }
    // idleFor moves the paused looper's clock 15 seconds ahead, so delayed hides run without
    // waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // and their error bars go
    Finger.tap(consult.findViewById(R.id.view_all_doctor_button));
    // The languages arrive only after the tap; the listing intent is read afterwards, as the page
    // starts it once this saved language is in.
    HashMap<String, Object> languages = new HashMap<>(); // the languages' reply: one saved
    languages.put("user_preferred_language_key", new ArrayList<>(Arrays.asList(language(1, "Hindi"))));
    new ViewModelProvider(consult).get(DoctorListingViewModel.class).getLanguageMap().setValue(languages);

    Intent listing = shadowOf(consult).getNextStartedActivity();
    assertEquals(DoctorListingListActivity.class.getName(), listing.getComponent().getClassName());
    // With no searchTypeKey the listing opens unfiltered, unlike the speciality path.
    assertFalse(listing.hasExtra("searchTypeKey"));
  }

  /** A city with no further specialities: the empty list's search, typed in and cleared, leaves the list open. */
  @Test
  public void anEmptySpecialityListIsSearchedAndCleared() throws Exception {
    SignedInUser.signIn();
    Intent pick = new Intent(RuntimeEnvironment.getApplication(), SpecialityListActivity.class)
        .putParcelableArrayListExtra("specialties", new ArrayList<SpecialityModel>());
    SpecialityListActivity list = Robolectric.buildActivity(SpecialityListActivity.class, pick).setup().get();
    ((TextView) list.findViewById(R.id.precondition_search_box)).setText("card");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search runs 200 ms after the last key
    Finger.tap(list.findViewById(R.id.clear_search));
    // Clearing the empty search must leave the activity open.
    assertFalse(list.isFinishing());
  }

  /**
   * A RecyclerView creates its rows only when measured and laid out; without this,
   * findViewHolderForAdapterPosition returns null. The width is exactly 1080 and the height at
   * most 1920. The cast throws ClassCastException if the view is not a RecyclerView.
   */
  private static RecyclerView laidOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    view.layout(0, 0, 1080, 1920);
    return (RecyclerView) view;
  }

  /**
   * Runs every task already due on the paused main looper without moving its clock, so delayed
   * posts stay pending.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static SpecialityModel speciality(int id, String name) {
    SpecialityModel model = new SpecialityModel();
    model.specialityId = id;
    model.speciality = name;
    return model;
  }

  /**
   * Only level and name are set; every other field keeps its default.
   */
  private static LanguagePrefModel language(int level, String name) {
    LanguagePrefModel model = new LanguagePrefModel();
    model.setLevel(level);
    model.setName(name);
    return model;
  }
}
