/*
 * Shows one step of editing a medicine reminder, picked by an integer in the starting intent: 1
 * shows the dosage-strength fragment, 2 dosage, 3 schedule and 4 notifications, each with a
 * matching localized toolbar title. onCreate must keep its order. The binding is needed by every
 * view call, and the four fragment instances must exist before one is shown. The intent extras
 * must also be read before the title and the first fragment are picked from fragmentType. The
 * reminder model from the intent is the shared state: getReminderModel hands out that same
 * instance, and finishWithResult returns it to the caller with RESULT_OK.
 */
package com.hh.healthhub.trackmymedicine.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.trackmymedicine.model.MedicineNotificationTime;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityAddMedicineDetailsBinding;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocalizedStrings;

public final class AddMedicineDetailsActivity extends NewAbstractBaseActivity {
    /**
     * Assigned in onCreate; any view access before that throws
     * UninitializedPropertyAccessException through the guards below.
     */
    public ActivityAddMedicineDetailsBinding binding;
    public DosageStrengthFragment dosageStrengthFragment;
    public DosageFragment dosageFragment;
    public NotificationsFragment notificationsFragment;
    public ScheduleFragment scheduleFragment;
    /**
     * Selects the step: 1 to 4 map to the four fragments, while 0 (the default when the extra is
     * missing) or any other value gives an empty title and no fragment.
     */
    public int fragmentType;
    /**
     * The fragment most recently placed in the container, set right after each show call commits
     * and null until one does.
     */
    @Nullable
    public Fragment currentFragment;
    @NotNull
    public String medicineName = "";
    @NotNull
    public String dosageStrength = "";
    @NotNull
    public String strengthUnit = "";
    @NotNull
    public String dosage = "";
    @NotNull
    public String dosageUnit = "";
    @NotNull
    public String frequency = "";
    @NotNull
    public String startDate = "";
    @NotNull
    public List<Integer> integerList = new ArrayList<>();
    @NotNull
    public List<String> stringList = new ArrayList<>();
    /**
     * Returned by getNotificationTime as this same object, so changes made through the getter stay
     * in the activity.
     */
    @NotNull
    public MedicineNotificationTime notificationTime = new MedicineNotificationTime(0, 0, 0, 7, null);
    /**
     * Starts as an empty model and is replaced by the parcelable extra when the intent carries
     * one; finishWithResult sends back whatever instance is held here at that moment.
     */
    @NotNull
    public ReminderModel reminderModel = new ReminderModel();


    /**
     * The fragment manager can hold restored back-stack entries after the activity is recreated.
     * popBackStack only queues a pop, so the count is read once and one pop is queued per entry:
     * with 3 entries, 3 pops run when pending transactions next execute, before the replace queued
     * after them.
     */
    public final void popAllFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            int backStackCount = supportFragmentManager.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                supportFragmentManager.popBackStack();
            }
        }
    }

    public final void readIntentExtras() {
        // Both extras are optional; an absent one leaves the field default in place.
        if (getIntent().hasExtra("edit_medicine_intent_extra")) {
            this.fragmentType = getIntent().getIntExtra("edit_medicine_intent_extra", 0);
        }
        if (getIntent().hasExtra("add_new_medicine")) {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("add_new_medicine");
            // A present key holding null throws here instead of leaving reminderModel null.
            Intrinsics.checkNotNull(parcelableExtra);
            this.reminderModel = (ReminderModel) parcelableExtra;
        }
    }

    /**
     * Replaces whatever is in the container with the dosage fragment and records the change on the
     * back stack, so a pop undoes this replace. The commit is asynchronous: the fragment attaches
     * when the transaction executes, after this method returns. It throws
     * UninitializedPropertyAccessException if createFragments or the binding assignment has not
     * run yet.
     */
    public final void showDosageFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.addToBackStack(null);
        DosageFragment dosageFragment = this.dosageFragment;
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding = null;
        if (dosageFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dosageFragment");
            dosageFragment = null;
        }
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding2 = this.binding;
        if (activityAddMedicineDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityAddMedicineDetailsBinding = activityAddMedicineDetailsBinding2;
        }
        transaction.replace(activityAddMedicineDetailsBinding.fragmentContainer.getId(), dosageFragment);
        transaction.commit();
        DosageFragment dosageFragment2 = this.dosageFragment;
        if (dosageFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dosageFragment");
            dosageFragment2 = null;
        }
        this.currentFragment = dosageFragment2;
    }

    /**
     * Same steps as showDosageFragment, for the dosage-strength fragment.
     */
    public final void showDosageStrengthFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.addToBackStack(null);
        DosageStrengthFragment dosageStrengthFragment = this.dosageStrengthFragment;
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding = null;
        if (dosageStrengthFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dosageStrengthFragment");
            dosageStrengthFragment = null;
        }
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding2 = this.binding;
        if (activityAddMedicineDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityAddMedicineDetailsBinding = activityAddMedicineDetailsBinding2;
        }
        transaction.replace(activityAddMedicineDetailsBinding.fragmentContainer.getId(), dosageStrengthFragment);
        transaction.commit();
        DosageStrengthFragment dosageStrengthFragment2 = this.dosageStrengthFragment;
        if (dosageStrengthFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dosageStrengthFragment");
            dosageStrengthFragment2 = null;
        }
        this.currentFragment = dosageStrengthFragment2;
    }

    /**
     * Each call creates fresh instances, so after a second call the fields no longer refer to a
     * fragment already placed in the container.
     */
    public final void createFragments() {
        this.dosageStrengthFragment = new DosageStrengthFragment();
        this.dosageFragment = new DosageFragment();
        this.notificationsFragment = new NotificationsFragment();
        this.scheduleFragment = new ScheduleFragment();
    }

    /**
     * Same steps as showDosageFragment, for the notifications fragment.
     */
    public final void showNotificationsFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.addToBackStack(null);
        NotificationsFragment notificationsFragment = this.notificationsFragment;
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding = null;
        if (notificationsFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsFragment");
            notificationsFragment = null;
        }
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding2 = this.binding;
        if (activityAddMedicineDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityAddMedicineDetailsBinding = activityAddMedicineDetailsBinding2;
        }
        transaction.replace(activityAddMedicineDetailsBinding.fragmentContainer.getId(), notificationsFragment);
        transaction.commit();
        NotificationsFragment notificationsFragment2 = this.notificationsFragment;
        if (notificationsFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsFragment");
            notificationsFragment2 = null;
        }
        this.currentFragment = notificationsFragment2;
    }

    /**
     * Same steps as showDosageFragment, for the schedule fragment.
     */
    public final void showScheduleFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        transaction.addToBackStack(null);
        ScheduleFragment scheduleFragment = this.scheduleFragment;
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding = null;
        if (scheduleFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleFragment");
            scheduleFragment = null;
        }
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding2 = this.binding;
        if (activityAddMedicineDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityAddMedicineDetailsBinding = activityAddMedicineDetailsBinding2;
        }
        transaction.replace(activityAddMedicineDetailsBinding.fragmentContainer.getId(), scheduleFragment);
        transaction.commit();
        ScheduleFragment scheduleFragment2 = this.scheduleFragment;
        if (scheduleFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleFragment");
            scheduleFragment2 = null;
        }
        this.currentFragment = scheduleFragment2;
    }

    /**
     * Configures the toolbar through the binding: a localized title keyed by the step, a hidden
     * action view, and a back arrow wired to onBackPressed.
     */
    public final void setupToolbar() {
        String title;
        int i = this.fragmentType;
        if (i == 1) {
            title = LocalizedStrings.getInstance().getString("DOSAGE_STRENGTH");
            Intrinsics.checkNotNullExpressionValue(title, "getInstance().getString(\"DOSAGE_STRENGTH\")");
        } else if (i == 2) {
            title = LocalizedStrings.getInstance().getString("DOSAGE");
            Intrinsics.checkNotNullExpressionValue(title, "getInstance().getString(\"DOSAGE\")");
        } else if (i == 3) {
            title = LocalizedStrings.getInstance().getString("SCHEDULE");
            Intrinsics.checkNotNullExpressionValue(title, "getInstance().getString(\"SCHEDULE\")");
        } else if (i != 4) {
            title = "";
        } else {
            title = LocalizedStrings.getInstance().getString("NOTIFICATIONS");
            Intrinsics.checkNotNullExpressionValue(title, "getInstance().getString(\"NOTIFICATIONS\")");
        }
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding = this.binding;
        if (activityAddMedicineDetailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAddMedicineDetailsBinding = null;
        }
        activityAddMedicineDetailsBinding.toolbarLayout.titleLayout.titleText.setText(title);
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding2 = this.binding;
        if (activityAddMedicineDetailsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAddMedicineDetailsBinding2 = null;
        }
        // INVISIBLE keeps the action view's space in the layout, so the toolbar contents do not
        // shift.
        activityAddMedicineDetailsBinding2.toolbarLayout.actionLayout.actionView.setVisibility(View.INVISIBLE);
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding3 = this.binding;
        if (activityAddMedicineDetailsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAddMedicineDetailsBinding3 = null;
        }
        activityAddMedicineDetailsBinding3.toolbarLayout.toolbar.setNavigationIcon(com.hh.healthhub.R.drawable.abc_ic_ab_back_material);
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding4 = this.binding;
        if (activityAddMedicineDetailsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAddMedicineDetailsBinding4 = null;
        }
        setSupportActionBar(activityAddMedicineDetailsBinding4.toolbarLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar exists once setSupportActionBar has run on the line above, which this
        // check relies on.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(true);
        ActivityAddMedicineDetailsBinding activityAddMedicineDetailsBinding5 = this.binding;
        if (activityAddMedicineDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAddMedicineDetailsBinding5 = null;
        }
        // The back arrow routes to onBackPressed, so it behaves the same as the system back
        // button.
        activityAddMedicineDetailsBinding5.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                AddMedicineDetailsActivity.onNavigationClick(AddMedicineDetailsActivity.this, view);
            }
        });
    }

    /**
     * Static bridge that the anonymous listener calls with the activity passed in explicitly.
     */
    public static final void onNavigationClick(AddMedicineDetailsActivity addMedicineDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(addMedicineDetailsActivity, "this$0");
        addMedicineDetailsActivity.onBackPressed();
    }

    /**
     * A fragmentType outside 1 to 4 shows nothing and leaves the container empty.
     */
    public final void showInitialFragment() {
        int i = this.fragmentType;
        if (i == 1) {
            showDosageStrengthFragment();
        } else if (i == 2) {
            showDosageFragment();
        } else if (i == 3) {
            showScheduleFragment();
        } else if (i == 4) {
            showNotificationsFragment();
        }
    }

    /**
     * Sends the held reminder model back under the edited-model key with RESULT_OK and closes the
     * activity, so the caller gets it in its activity result.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("edited_reminder_model", this.reminderModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * super pops the top back-stack entry or finishes, and finish then closes the activity either
     * way, so one back press always leaves this screen. No result is set on this path, so the
     * caller sees RESULT_CANCELED unless setResult ran earlier.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist first, because every later step reads it.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.hh.healthhub.R.layout.activity_add_medicine_details);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…ity_add_medicine_details)");
        this.binding = (ActivityAddMedicineDetailsBinding) viewDataBinding;
        createFragments();
        // Must come before setupToolbar and showInitialFragment, which both branch on
        // fragmentType.
        readIntentExtras();
        setupToolbar();
        // Queued before the first show call, so the new fragment is not stacked on top of restored
        // entries.
        popAllFragments();
        showInitialFragment();
    }

    @NotNull
    public final MedicineNotificationTime getNotificationTime() {
        return this.notificationTime;
    }

    /**
     * Returns the live model, so changes made through it are what finishWithResult sends back.
     */
    @NotNull
    public final ReminderModel getReminderModel() {
        return this.reminderModel;
    }
}
