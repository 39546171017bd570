/*
 * Confirmation screen shown after an ID is created. onCreate inflates the data-bound layout,
 * readExtras copies the token and family profile from the launching intent, and bindTexts fills in
 * localized title and message text. bindTexts also schedules a one-second delay, after which
 * navigateToProfile forwards the same two extras to AbdmProfileActivity and finishes this screen.
 */
package com.hh.healthhub.corporateprofile.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AbdmConfirmationBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.LocalizedStrings;
import unnamed.ConfirmationView;
import kotlin.jvm.internal.Intrinsics;

public final class AbdmConfirmationActivity extends NewAbstractBaseActivity implements ConfirmationView {

    /**
     * Never null: it stays empty when the extra is absent or holds null.
     */
    @NotNull
    public String token = "";
   /**
    * Stays null when no family_profile extra was passed, and is forwarded as null in that case.
    */
   @Nullable public FamilyRelationshipModel familyProfile;
    /**
     * Assigned in onCreate. Any method that reads it earlier throws an uninitialized-property
     * exception.
     */
    public AbdmConfirmationBinding binding;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_abdm_confirmation);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.l…tivity_abdm_confirmation)");
        this.binding = (AbdmConfirmationBinding) dataBinding;
        // Extras must be read before bindTexts, since its delayed callback sends token and
        // familyProfile onward.
        readExtras();
        bindTexts();
    }

    public final void readExtras() {
        if (getIntent().hasExtra("token")) {
            String tokenExtra = getIntent().getStringExtra("token");
            this.token = tokenExtra == null ? "" : tokenExtra;
        }
        if (getIntent().hasExtra("family_profile")) {
            this.familyProfile = getIntent().getParcelableExtra("family_profile");
        }
    }

    public final void bindTexts() {
        AbdmConfirmationBinding abdmConfirmationBinding = this.binding;
        AbdmConfirmationBinding checkedBinding = null;
        // A null binding throws here, so the setText below never runs on null.
        if (abdmConfirmationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abdmConfirmationBinding = null;
        }
        abdmConfirmationBinding.titleText.setText(LocalizedStrings.getInstance().getString("CONGRATULATIONS"));
        AbdmConfirmationBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedBinding = currentBinding;
        }
        checkedBinding.messageText.setText(LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_JIO_ID_CREATE_MESSAGE"));
        // The Handler is tied to the current thread's looper, so the navigation runs on the UI
        // thread about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                AbdmConfirmationActivity.onConfirmationDelayElapsed(AbdmConfirmationActivity.this);
            }
        }, 1000);
    }

    /**
     * Static bridge called by the delayed Runnable. It rejects a null activity before navigating.
     */
    public static final void onConfirmationDelayElapsed(AbdmConfirmationActivity abdmConfirmationActivity) {
        Intrinsics.checkNotNullParameter(abdmConfirmationActivity, "this$0");
        abdmConfirmationActivity.navigateToProfile();
    }

    public final void navigateToProfile() {
        Intent intent = new Intent(this, AbdmProfileActivity.class);
        intent.putExtra("token", this.token);
        intent.putExtra("family_profile", this.familyProfile);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the profile screen does
        // not return here.
        finish();
    }
}
