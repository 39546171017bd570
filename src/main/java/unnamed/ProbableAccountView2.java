/*
 * A clickable card for one medical-history account. The constructor inflates and wires the layout,
 * and setValues fills it from a MedicalHistory and stores that object. A tap on the icon frame
 * opens the partner's web page, while a tap on the card opens the account screen for a result.
 * setValues must run before the card itself is tapped, because that branch reads the stored
 * account directly.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.PartnerWebviewActivity;
import com.hh.healthhub.new_activity.activities.ProbableAccountActivity;

/**
 * The account field stays null until setValues is called.
 */
public class ProbableAccountView2 extends LinearLayout implements View.OnClickListener {

    public final Context context;
    public ImageView iconImage;
    public ImageView lockOverlay;
    public TextView titleText;
    public TextView statusText;
    public TextView patientsCountText;
    public LinearLayout cardView;
    public MedicalHistory account;

    public ProbableAccountView2(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Only the constructor calls this, and it runs once per view.
     */
    public final void initViews() {
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.probable_account_view, null);

        iconImage = rootView.findViewById(R.id.probable_acc_image_icon);
        lockOverlay = rootView.findViewById(R.id.probable_acc_lock_overlay);
        titleText = rootView.findViewById(R.id.probable_acc_title_text);
        patientsCountText = rootView.findViewById(R.id.probable_acc_no_of_patients_text);
        statusText = rootView.findViewById(R.id.probable_acc_status);
        cardView = rootView.findViewById(R.id.probable_acc_card_view);
        // Both the card and the icon frame send clicks to this view's onClick, which tells them
        // apart by view id.
        cardView.setOnClickListener(this);

        // This is the default status before any account is bound; setValues overwrites it.
        statusText.setText(LocalizedStrings.getInstance().getString("VERIFY"));

        FrameLayout iconFrame = rootView.findViewById(R.id.probable_acc_icon_frame);
        iconFrame.setOnClickListener(this);

        // Match-parent params are set before addView so that the inflated root fills this
        // LinearLayout.
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rootView);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through without effect.
        switch (v.getId()) {
            case R.id.probable_acc_icon_frame:
                // The partner page is considered only when an account is bound and has both a
                // partner URL and a name. Otherwise the tap does nothing, and no analytics event
                // is recorded either.
                if (account != null
                        && StringUtils.hasText(account.getPartnerUrl())
                        && StringUtils.hasText(account.getName())) {
                    // Without a network, a localized connectivity toast is shown instead of
                    // opening the web view.
                    if (AppUtils2.isNetworkAvailable(getContext())) {
                        Intent partnerIntent = new Intent(getContext(), PartnerWebviewActivity.class);
                        partnerIntent.putExtra("PARTNER_URL", account.getPartnerUrl());
                        partnerIntent.putExtra("PARTNER_NAME", account.getName());
                        getContext().startActivity(partnerIntent);
                    } else {
                        AppUtils2.showShortToast(getContext(),
                                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                    // The event is recorded whether or not the web view actually opened.
                    Analytics.getInstance().recordNamedEvent("Health Account Partner URL Clicked");
                }
                break;

            case R.id.probable_acc_card_view:
                // This branch needs the view's context to be an Activity, because the screen is
                // started for a result with request code 100 and the fade transition is applied to
                // that Activity.
                Intent intent = new Intent(context, ProbableAccountActivity.class);
                // The id is concatenated with an empty string so that it travels as a String
                // extra.
                intent.putExtra("PROBABLE_ACCOUNT_ID", account.getId() + "");
                intent.putExtra("PROBABLE_ACCOUNT_NAME", account.getName());
                intent.putExtra("UNLOCK_ACCOUNT_MSG", account.getUnlockMessage());
                intent.putExtra("UNLOCK_ACCOUNT_TIP", account.getUnlockTip());
                ((Activity) getContext()).startActivityForResult(intent, 100);
                AppUtils2.overrideTransition((Activity) getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * This stores the account for later clicks, then refreshes every view from it, so calling it
     * again rebinds the card to a new account.
     */
    public void setValues(MedicalHistory medicalHistory) {
        account = medicalHistory;

        iconImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rectangle_gray_light));
        titleText.setText(medicalHistory.getName());

        // The count of new patient profiles is looked up by account id and drives which of the two
        // states is shown.
        int profileCount = AccountRepository.getCurrentInstance().getProfileCount(medicalHistory.getId());
        // The card is made clickable and enabled on every call, whatever the count.
        cardView.setClickable(true);
        cardView.setEnabled(true);

        // A count of 2, for example, shows "2 " followed by the localized new-accounts text, the
        // lock overlay and the VERIFY status. A zero or negative count hides both and shows
        // VERIFIED.
        if (profileCount > 0) {
            patientsCountText.setText(profileCount + " " + LocalizedStrings.getInstance().getString("NEW_PATIENT_ACCOUNTS"));
            patientsCountText.setVisibility(VISIBLE);

            lockOverlay.setVisibility(VISIBLE);

            statusText.setText(LocalizedStrings.getInstance().getString("VERIFY"));
        } else {
            // INVISIBLE rather than GONE keeps the space of the hidden views, so the card's layout
            // does not shift between the two states.
            patientsCountText.setVisibility(INVISIBLE);
            lockOverlay.setVisibility(INVISIBLE);
            statusText.setText(LocalizedStrings.getInstance().getString("VERIFIED"));
        }

        ImageLoaderHelper.load(medicalHistory.getImageUrl(), iconImage, 3, null);
    }
}
