/*
 * Follows adding a doctor to the care team through the phone book, the number lookup and the add
 * form, under Robolectric. The test pushes values into the screens' LiveData through
 * ViewModelProvider so the reactions to a reply can be checked. Toasts are reset before each
 * action and then awaited by polling, so every assertion sees the toast that action produced.
 * findEditText walks a dialog's view tree to reach its number field. The other tests cover the
 * country picker's digit hint and a speciality field that is detached and reattached twice.
 */
package com.hh.healthhub.mycareteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.lifecycle.ViewModelProvider;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.mycareteam.model.SpecialityModel;
import com.hh.healthhub.mycareteam.ui.view.AddCareTeamActivity;
import com.hh.healthhub.mycareteam.ui.view.DisplayPhoneBookActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamListActivity;
import com.hh.healthhub.mycareteam.ui.view.SpecialityView;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DisplayPhoneBookViewModel;
import unnamed.LocalizedStrings;

/**
 * Adding a doctor to the care team, from the list's add button: the phone book opens; a number
 * typed there is looked up among the verified doctors (hidden URL: the code's error toast); with
 * the reply that no verified doctor has it, the add form opens with the number and no name (the
 * form asks for one), and saving the doctor (hidden URL) ends in the code's error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTeamAddDoctorTest {

  @Test
  public void aDoctorAddedFromThePhoneBookReachesTheSave() throws Exception {
    SignedInUser.signIn();
    MyCareTeamListActivity list = Robolectric.buildActivity(MyCareTeamListActivity.class).setup().get();
    // Clicking the floating button and then idling lets any posted launch run before the started
    // intent is read.
    list.findViewById(R.id.addCareTeamFloatingActionBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent toPhoneBook = shadowOf(list).getNextStartedActivity();
    assertEquals(DisplayPhoneBookActivity.class.getName(), toPhoneBook.getComponent().getClassName());

    DisplayPhoneBookActivity phoneBook = Robolectric.buildActivity(DisplayPhoneBookActivity.class, toPhoneBook).setup().get();
    // The phone book must have laid out at least one child in its container.
    assertNotNull(phoneBook.<android.view.ViewGroup>findViewById(R.id.phone_book_linear_layout).getChildAt(0));
    // The reset stops an earlier toast from satisfying awaitToast before the lookup replies.
    ShadowToast.reset();
    shadowOf(phoneBook).clickMenuItem(R.id.action_add_doctor);
    // The add-doctor menu item shows a plain AlertDialog, which ShadowAlertDialog records as the
    // latest one.
    AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    typeNumber(form, "9876543210");
    // The positive button sends the typed number off for the verified-doctor lookup.
    form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(error(), awaitToast());

    ShadowToast.reset();
    // An empty verified-doctor list makes the phone book start the add form; setValue runs on the
    // test's main thread.
    new ViewModelProvider(phoneBook).get(DisplayPhoneBookViewModel.class).getVerifiedDoctors().setValue(new ArrayList<>());
    Intent toForm = shadowOf(phoneBook).getNextStartedActivity();
    AddCareTeamActivity add = Robolectric.buildActivity(AddCareTeamActivity.class, toForm).setup().get();
    // The first row of the dynamic mobile-number layout carries the number typed in the dialog.
    EditText firstNumber = add.<android.view.ViewGroup>findViewById(R.id.dynamic_mobileno_layout)
        .getChildAt(0).findViewById(R.id.editTextCustomView);
    assertEquals("9876543210", firstNumber.getText().toString());
    EditText fullName = add.findViewById(R.id.full_name).findViewById(R.id.editTextCustom);
    assertEquals("", fullName.getText().toString());
    add.findViewById(R.id.addButton).performClick();
    // String.valueOf turns the error CharSequence into text, and gives "null" if no error was set,
    // which fails the check.
    assertEquals(LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"), String.valueOf(fullName.getError()));
    fullName.setText("Asha Rao");
    ShadowToast.reset();
    // With a name filled in, the form passes its checks and the save request runs, ending in the
    // error toast.
    add.findViewById(R.id.addButton).performClick();
    assertEquals(error(), awaitToast());
  }

  /** In the phone book's add form, a country picked from its list sets the number's digit count. */
  @Test
  public void aCountryPickedInTheAddFormSetsTheDigitCount() throws Exception {
    SignedInUser.signIn();
    DisplayPhoneBookActivity phoneBook = Robolectric.buildActivity(DisplayPhoneBookActivity.class).setup().get();
    shadowOf(phoneBook).clickMenuItem(R.id.action_add_doctor);
    EditText number = findEditText(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView());
    // The test relies on the country row being child 0 of the number field's parent.
    Finger.tap(((android.view.ViewGroup) number.getParent()).getChildAt(0)); // the country row
    CountryListFragment countries =
        (CountryListFragment) phoneBook.getSupportFragmentManager().findFragmentByTag("dialog");
    // Idling lets the fragment's list view fill its rows before one is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(countries.listView.getChildAt(0)); // India
    // The hint must be the localized pattern formatted with "10", the digit count of the country
    // tapped.
    assertEquals(String.format(LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER"), "10"),
        String.valueOf(number.getHint()));
  }

  /** The add form's speciality field, taken off its window and put back twice, still shows a picked speciality. */
  @Test
  public void theSpecialityFieldStillShowsAPickAfterTwoDetaches() throws Exception {
    SignedInUser.signIn();
    AddCareTeamActivity add = Robolectric.buildActivity(AddCareTeamActivity.class).setup().get();
    SpecialityView speciality = add.findViewById(R.id.speciality_view);
    android.view.ViewGroup parent = (android.view.ViewGroup) speciality.getParent();
    // Keeping the index puts the view back at the same spot in its parent each time.
    int at = parent.indexOfChild(speciality);
    for (int i = 0; i < 2; i++) { // the second detach threw: the binder unbound twice
      parent.removeView(speciality);
      parent.addView(speciality, at);
    }
    // After a pick, the flow layout must hold exactly one child for that speciality.
    speciality.onSpecialitySelected(new SpecialityModel(false, 1, "Cardiology"));
    assertEquals(1, speciality.mFlowLayout.getChildCount());
  }

  /**
   * Fills the first EditText found in the dialog's window.
   */
  private static void typeNumber(AlertDialog form, String digits) {
    EditText input = findEditText(form.getWindow().getDecorView());
    input.setText(digits);
  }

  /**
   * Depth-first search in child order: returns the first EditText met, or null if the tree has
   * none.
   */
  private static EditText findEditText(android.view.View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        EditText found = findEditText(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String error() {
    return LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN");
  }

  /**
   * Polls up to 50 times at 100 ms, idling the main looper each time, and can return null after
   * about 5 s, which then fails the caller's assertEquals.
   */
  private static String awaitToast() throws InterruptedException {
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return ShadowToast.getTextOfLatestToast();
  }
}
