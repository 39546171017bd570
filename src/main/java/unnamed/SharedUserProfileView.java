/*
 * Shows the profile of a user whose details were shared, either by the current user or with them.
 * The constructor first builds a spinner with "retrieving" text. A user id of 0 turns that into a
 * message. In the shared-by-me case the card is inflated at once, restricted sections are hidden
 * and only the contact number and restricted card data are bound from a locally fetched record.
 * Otherwise the profile is fetched over the network and, on the view's thread, the card is
 * rebuilt, VIP rules are applied and then the profile is bound. medicalInfoHidden is set during
 * VIP handling and read by bindContactNumber, so applyVipRestrictions has to run before
 * bindProfile.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.SharedUserProfileActivity;
import com.hh.healthhub.new_activity.views.EmergencyContactView;
import com.hh.healthhub.new_activity.views.SharedUserProfileComponent;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * The card's child-view fields stay null until buildCardView inflates the card, so the binding and
 * visibility methods below depend on it having run.
 */
public class SharedUserProfileView extends LinearLayout {

    public SharedUserProfileComponent profileCard;
    public LinearLayout rootLayout;
    public ProgressBar loader;
    public TextView loadingText;
    public int userId;
    public View cardView;
    public TextView heightValueText,weightValueText,bloodAgeText,contactNumberText;
    public RelativeLayout contactParentPanel,contactNumberPanel;
    public View contactLine,medicalHistoryPanel,contactSeparator;
    public TextView medicalHistoryText,nameOne,nameTwo,noContactText;
    /**
     * Only used to choose between the "Shared By Me" and "Shared With Me" analytics event names.
     */
    public boolean sharedByMe_;
    public LinearLayout heightWeightLayout,contactNumberPanel1,contactNumberPanel2;
    public View emergencyContactLayout,contactNumberSeparator;
    public EmergencyContactView contactOneView,contactTwoView;
    public ImageView bloodImage,callButton,messageButton,videoCallButton;
    /**
     * Filled from AccountRepository in the shared-by-me path, or from the parsed "contents" object
     * of the network response.
     */
    public ProfileRecord userDetails;
    public TextView heightLabel,weightLabel,contactLabel,emergencyContactLabel,medicalHistoryLabel;
    /**
     * When true, bindContactNumber hides the call, message and video buttons and attaches no click
     * listeners.
     */
    public boolean medicalInfoHidden = false;
    public LinearLayout allergyContainer;


    public SharedUserProfileView(Context context,int userId,boolean sharedByMe) {
        super(context);

        sharedByMe_ = sharedByMe;
        this.userId = userId;
        // Has to come before either branch, because showMessageOnUiThread needs loader and
        // loadingText, and buildCardView needs rootLayout.
        initViews();


        if (userId == 0) {
            // no valid user id: show the "not available" message
            showMessageOnUiThread(LocalizedStrings.d().e("USER_INFO_NOT_AVAILABLE"));
        } else {


            if (sharedByMe) {
                buildCardView();
                setVisibilityOfRestrictedView(false);
                // If this record is null, the NullPointerException inside setRestrictedData is
                // caught and logged, so the card stays empty instead of crashing.
                userDetails  = AccountRepository.w0().J1(userId);

                setRestrictedData(userDetails);



            } else {
                // The view is returned while the spinner is still showing; the callback replaces
                // it later.
                loadUserProfile(userId);



            }

        }
    }

    /**
     * s2 handles success, while h5 and o2 both show the same connectivity message. UI changes are
     * routed through post or runOnUiThread, so the callback thread does not touch views directly.
     */
    public void loadUserProfile(int userId) {
        NetworkCalls.j(userId, new ResponseCallback() {
            private void bindAll(ProfileDto profile) {
                  rebuildCard(SharedUserProfileView.this);
                  applyVipState(SharedUserProfileView.this, profile);
                  bindProfileData(SharedUserProfileView.this, profile);
            }

            @Override
            public void s2(Object o) {

                JSONObject response = (JSONObject) o;

                try {
                    // A response without a "contents" object throws JSONException, which the catch
                    // below turns into the connectivity message.
                    JSONObject dataObj = response.getJSONObject("contents");

                    userDetails = ProbableAccountsHandler.r(dataObj, true);


                    ProfileDto dto = new ProfileDto();
                    dto.H(userDetails);




                    // This runs only for a non-null record whose dto carries "@user_vip". Setting
                    // the flag here, together with applyVipRestrictions, means a VIP profile
                    // always ends with medicalInfoHidden true: both VIP branches there either keep
                    // it or set it to true.
                    if (userDetails != null && dto.a("@user_vip")) {

                        dto.X(userDetails.j());
                        setRestrictedFlag(SharedUserProfileView.this, true);




                    }

                    // Inside the lambda, this is the anonymous callback, so bindAll is the helper
                    // above. It rebuilds the card, applies VIP state and binds data, in that
                    // order.
                    SharedUserProfileView.this.post(() -> this.bindAll(dto));


                } catch (Exception e) {

                    showErrorMessage(SharedUserProfileView.this, LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));


                }


            }

            @Override
            public void h5(String errorType, Object errorStr) {


                showErrorMessage(SharedUserProfileView.this, LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));
            }

            @Override
            public void o2(String err, Exception e) {

                showErrorMessage(SharedUserProfileView.this, LocalizedStrings.d().e("SERVER_CONNECTIVITY_ERROR"));

            }
        });
    }

    /**
     * Returns its argument unchanged, so callers can use the assignment as an expression.
     */
    public static boolean setRestrictedFlag(SharedUserProfileView view, boolean hidden) {
        view.medicalInfoHidden = hidden;
        return hidden;
    }

    public static void showErrorMessage(SharedUserProfileView view, String message) {
        view.showMessageOnUiThread(message);
    }

    public static void rebuildCard(SharedUserProfileView view) {
        view.buildCardView();
    }

    public static void applyVipState(SharedUserProfileView view, ProfileDto dto) {
        view.applyVipRestrictions(dto);
    }

    public static void bindProfileData(SharedUserProfileView view, ProfileDto dto) {
        view.bindProfile(dto);
    }


    /**
     * Requires the view's context to be an Activity, because the cast fails otherwise. This lets
     * worker-thread callbacks update the loading text.
     */
    public final void showMessageOnUiThread(String message) {
        ((Activity) getContext()).runOnUiThread(() -> showLoadingMessage(message));
    }

    /**
     * Swaps the spinner out of rootLayout for a freshly inflated card and points every field at
     * the new children. Calling it again discards the previous card, including any allergy views
     * that were added.
     */
    public final void buildCardView() {

        rootLayout.removeAllViews();
        rootLayout.setGravity(Gravity.TOP);

        // The card is inflated without a parent, so rootLayout.addView below gives it default
        // layout params.
        cardView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_user_profile_view, null);
        profileCard= cardView.findViewById(R.id.share_user_profile_card_view);
        bloodImage = cardView.findViewById(R.id.share_user_profile_bloodImg);
        heightValueText = cardView.findViewById(R.id.share_user_profile_heightValTv);
        weightValueText = cardView.findViewById(R.id.share_user_profile_weightValTv);
        bloodAgeText = cardView.findViewById(R.id.share_user_profile_bloodAgeValTv);
        contactParentPanel = cardView.findViewById(R.id.contact_parent_panel);
        contactNumberPanel = cardView.findViewById(R.id.contact_number_panel);
        contactLine = cardView.findViewById(R.id.contact_line_hr);
        medicalHistoryText = cardView.findViewById(R.id.medical_history);
        medicalHistoryPanel = cardView.findViewById(R.id.medical_history_panel);
        heightWeightLayout = cardView.findViewById(R.id.heightAndWeightLt);
        contactSeparator = cardView.findViewById(R.id.contact_profile_seprator);
        emergencyContactLayout = cardView.findViewById(R.id.emergencyContactLL);
        noContactText = cardView.findViewById(R.id.no_contact_tv);
        contactNumberSeparator = cardView.findViewById(R.id.contact_number_panel_separator);
        contactNumberPanel1 = cardView.findViewById(R.id.contact_number_panel1);
        contactNumberPanel2 = cardView.findViewById(R.id.contact_number_panel2);
        nameOne = cardView.findViewById(R.id.share_user_profile_name_one);
        contactOneView = cardView.findViewById(R.id.emergencyContactView1);
        nameTwo = cardView.findViewById(R.id.share_user_profile_name_two);
        contactTwoView = cardView.findViewById(R.id.emergencyContactView2);
        allergyContainer = cardView.findViewById(R.id.allergyTypeContainer);
        contactNumberText = cardView.findViewById(R.id.user_contact_number_text_view);
        callButton = cardView.findViewById(R.id.user_contact_number_call);
        messageButton = cardView.findViewById(R.id.user_number_message);
        videoCallButton = cardView.findViewById(R.id.user_video_call);
        heightLabel=cardView.findViewById(R.id.heightTv);
        weightLabel=cardView.findViewById(R.id.weightTv);
        contactLabel=cardView.findViewById(R.id.contactTv);
        emergencyContactLabel=cardView.findViewById(R.id.emergencyContactTv);
        medicalHistoryLabel=cardView.findViewById(R.id.medicalHistoryTv);

        // These labels are set every time the card is rebuilt, because each inflation starts from
        // the layout's own text.
        heightLabel.setText(LocalizedStrings.d().e("HEIGHT"));
        weightLabel.setText(LocalizedStrings.d().e("WEIGHT"));
        contactLabel.setText(LocalizedStrings.d().e("CONTACT"));
        emergencyContactLabel.setText(LocalizedStrings.d().e("EMERGENCY_CONTACT"));
        noContactText.setText(LocalizedStrings.d().e("NO_CONTACTS_SPECIFIED"));
        medicalHistoryLabel.setText(LocalizedStrings.d().e("MEDICAL_HISTORY"));
        medicalHistoryText.setText(LocalizedStrings.d().e("NO_SIGNIFICANT_MEDICAL_HISTORY"));


        rootLayout.addView(cardView);

    }

    public final void logCallEvent() {

        if (sharedByMe_) {

            Analytics.f().n("Shared By Me User Called");
        } else   {

            Analytics.f().n("Shared With Me User Called");
        }
    }


    public final void logSmsEvent() {

        if (sharedByMe_) {

            Analytics.f().n("Shared By Me User SMS");
        } else   {

            Analytics.f().n("Shared With Me User SMS");
        }
    }


    /**
     * presentStatus is the value read when the button was clicked. ACTION_DIAL only opens the
     * dialer with the number from the view's tag. Failures such as no handling app go to
     * AppUtils.R0.
     */
    private void dialNumber(boolean presentStatus, View v) {
        if (presentStatus) {
            Toast.makeText(getContext(), LocalizedStrings.d().e("ERROR_CALL_IN_PROGRESS"), Toast.LENGTH_SHORT).show();
            return;
        }
        logCallEvent();
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The tag holds the number that bindContactNumber stored. For the number 12345 the
            // dialer opens with tel:12345 and does not place the call.
            intent.setData(Uri.parse("tel:" + v.getTag().toString()));
            getContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.R0(getContext(), LocalizedStrings.d().e("CALLING_CANT_PERFORMED"));
            return;
        }
    }

    private void sendSms(View v) {
        logSmsEvent();
        try {
            // The number becomes the scheme-specific part of an sms: URI, so the messaging app
            // opens addressed to it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", v.getTag().toString(), null));
            getContext().startActivity(intent);
        } catch (Exception e) {
            AppUtils.R0(getContext(), LocalizedStrings.d().e("MESSANGING_NOT_PERFORMED"));
        }
    }

    /**
     * Only warns when a call is in progress, per SharedUserProfileActivity.onCall or the preference
     * read at click time.
     */
    private void startVideoCall(boolean presentStatus, View view) {
        if (SharedUserProfileActivity.onCall || presentStatus) {
            Toast.makeText(getContext(), LocalizedStrings.d().e("ERROR_CALL_IN_PROGRESS"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * When StringUtils2.i(number) is true, only the call button is hidden and the text is cleared.
     * The message and video buttons keep their current visibility.
     */
    public final void bindContactNumber(final String number) {

        if (StringUtils2.i(number)) {
            contactNumberText.setText("");
            callButton.setVisibility(GONE);


        } else {
            contactNumberText.setText(number);
            // The click handlers read the number back from these tags instead of capturing it.
            callButton.setTag(number);
            messageButton.setTag(number);


            // The flag has to be final before this point, which is why applyVipRestrictions or
            // setRestrictedFlag runs before binding.
            if (medicalInfoHidden) {

                callButton.setVisibility(GONE);
                messageButton.setVisibility(GONE);
                videoCallButton.setVisibility(GONE);


            } else {

                // Read at click time. startVideoCall also checks SharedUserProfileActivity.onCall
                // when clicked.
                callButton.setOnClickListener(v -> {

                    // The preference is read on each click and not when the view is bound, so a
                    // call that starts after binding is still detected.
                    boolean presentStatus = PrefUtils.c(HealthHubApplication.h(), "isVideoCallInProgress", false);
                    dialNumber(presentStatus, v);

                });
                messageButton.setOnClickListener( v -> {

                    sendSms(v);

                });


                videoCallButton.setOnClickListener(v -> {

                    boolean presentStatus = PrefUtils.c(HealthHubApplication.h(), "isVideoCallInProgress", false);
                    startVideoCall(presentStatus, v);
                });

            }



        }
    }



    /**
     * Errors in the first block (contact number, height, weight and emergency contacts) are logged
     * and the rest of that block is skipped. Age, blood group and allergy binding still run
     * afterwards.
     */
    private void bindProfile(ProfileDto dto) {
        try {
            // contactNumberText is null until buildCardView has run.
            if (contactNumberText != null) {
                bindContactNumber(dto.x().trim());
                videoCallButton.setTag(dto.u().trim());
            }
            if (StringUtils2.i(dto.q())) {
                heightValueText.setText(": " + "-");
            } else {
                // For a height of 170 this shows ": 170cm". An empty value shows ": -".
                heightValueText.setText(": " + dto.q()+"cm");
            }

            if (StringUtils2.i(dto.F())) {
                weightValueText.setText(": " + "-");
            } else {
                weightValueText.setText(": " + dto.F()+"kg");
            }


            String contactNameOne = dto.h();
            String phoneNumOne = dto.j();
            String contactNameTwo = dto.i();
            String phoneNumTwo = dto.k();


            // The no-contact state is shown only when both names and both numbers are empty.
            if (StringUtils2.i(contactNameOne) && StringUtils2.i(phoneNumOne) && StringUtils2.i(contactNameTwo) && StringUtils2.i(phoneNumTwo)) {

                showNoContactState();

            } else {
                noContactText.setVisibility(View.GONE);
                // There are four cases for each slot. If both values are empty the panel is
                // hidden. With a name only, the number shows "-". With a number only, the name
                // shows "-". Otherwise both are shown. Numbers of VIP users go through
                // setVIPUserContactInfo instead of setContactNumber.
                if (StringUtils2.i(contactNameOne) && StringUtils2.i(phoneNumOne)) {
                    contactNumberPanel1.setVisibility(View.GONE);

                } else if (!StringUtils2.i(contactNameOne) && StringUtils2.i(phoneNumOne)) {
                    showContactPanel1();
                    nameOne.setText(contactNameOne);
                    contactOneView.setContactNumber("-");
                } else if (!StringUtils2.i(phoneNumOne) && StringUtils2.i(contactNameOne)) {
                    showContactPanel1();
                    nameOne.setText("-");
                    if (dto.a("@user_vip")) {
                        contactOneView.setVIPUserContactInfo("" + phoneNumOne);
                    } else {
                        contactOneView.setContactNumber("" + phoneNumOne);
                    }

                } else {
                    showContactPanel1();
                    nameOne.setText(contactNameOne);
                    if (dto.a("@user_vip")){
                        contactOneView.setVIPUserContactInfo(""+phoneNumOne);
                    }else{
                        contactOneView.setContactNumber(""+phoneNumOne);
                    }

                }

                // Uses the same four cases as the first slot, applied to the second contact.
                if (StringUtils2.i(contactNameTwo) && StringUtils2.i(phoneNumTwo)) {
                    contactNumberPanel2.setVisibility(View.GONE);

                } else if (!StringUtils2.i(contactNameTwo) && StringUtils2.i(phoneNumTwo)) {
                    showContactPanel2();
                    nameTwo.setText(contactNameTwo);
                    contactTwoView.setContactNumber("-");
                } else if (!StringUtils2.i(phoneNumTwo) && StringUtils2.i(contactNameTwo)) {
                    showContactPanel2();
                    nameTwo.setText("-");
                    if (dto.a("@user_vip")) {
                        contactTwoView.setVIPUserContactInfo("" + phoneNumTwo);
                    } else {
                        contactTwoView.setContactNumber("" + phoneNumTwo);
                    }
                } else {
                    showContactPanel2();
                    nameTwo.setText(contactNameTwo);
                    if (dto.a("@user_vip")) {
                        contactTwoView.setVIPUserContactInfo("" + phoneNumTwo);
                    } else {
                        contactTwoView.setContactNumber("" + phoneNumTwo);
                    }
                }
            }


        } catch (Exception e) {

            AppLogger.b(e);
        }
        // error stays true unless some allergy category returns a non-empty list. It decides
        // whether contactLine is shown.
        boolean error=true;
        // If both date formats fail, the displayed age stays 1.
        int age = 1;
        try {
            // Strict year-first parsing runs first. "1990-05-20" parses here. "20-05-1990" fails,
            // because day 1990 is rejected when leniency is off, and it then falls to the
            // day-first format.
            SimpleDateFormat yearFirst = new SimpleDateFormat("yyyy-MM-dd");
            yearFirst.setLenient(false);
            age = DateHelper.c(yearFirst.parse(dto.f()));
        } catch (Exception e) {
            try {
                age = DateHelper.c(new SimpleDateFormat("dd-MM-yyyy").parse(dto.f()));
            }catch (Exception e2) {
                AppLogger.b(e2);
            }
        }

        String bloodGroup = JsonStrings.m(dto.g(), "");
        String gender = JsonStrings.m(dto.E(), "");

        gender = InputFilterUtils.o(gender);


        if (StringUtils2.i(bloodGroup)) {
            bloodImage.setVisibility(View.GONE);

        } else {

            bloodImage.setVisibility(View.VISIBLE);
        }


        // With blood group B+, gender text G and age 34, this shows "B+  G/34", with two spaces
        // before the gender.
        bloodAgeText.setText(bloodGroup + "  " + gender + "/" + age);


        profileCard.bindUser(dto,sharedByMe_);
        String response = dto.v();
        // An empty allergy response adds no allergy views and leaves the contact line visible.
        if(StringUtils2.i(response)) {

            contactLine.setVisibility(View.VISIBLE);
        }
        else{
            for (AllergyCategory category : AllergyCategory.values()) {

                // Each category's entries are extracted from the same response string. The error
                // flag is cleared before filtering, so a category whose entries are all removed by
                // filterRestrictedAllergies still adds an empty list view and hides the line.
                List<String> displayList = AccountRepository.w0().k2(getContext(), response, category.c());
                if (!displayList.isEmpty()) {

                    AllergyListView allergyListView =  new AllergyListView(getContext());
                    allergyListView.c(category, filterRestrictedAllergies(displayList));
                    allergyContainer.addView(allergyListView);

                    error = false;



                }

            }
            if (error) {

                contactLine.setVisibility(View.VISIBLE);

            } else {

                contactLine.setVisibility(View.GONE);
            }
        }

        // This runs after the first try block, so VIP contact icons are hidden even if contact
        // binding failed partway.
        setVipUserEmergencyContact(dto);




    }

    private void setVipUserEmergencyContact(ProfileDto dto) {


        if (null != dto && dto.a("@user_vip")) {

            if (null != contactOneView) {

                contactOneView.setContactIconVisibility(GONE);
            }

            if (null != contactTwoView) {

                contactTwoView.setContactIconVisibility(GONE);
            }


        }
    }

    /**
     * Passing false hides the height/weight, medical history and emergency contact sections.
     * Passing true shows them again but leaves contactNumberPanel1 and contactNumberPanel2 as they
     * were. Null fields from a card that was never built are caught and logged.
     */
    public void setVisibilityOfRestrictedView(boolean visible) {

        try {
            if(!visible) {
                contactLine.setVisibility(View.GONE);
                heightWeightLayout.setVisibility(View.GONE);
                medicalHistoryPanel.setVisibility(View.GONE);
                // INVISIBLE keeps the separator's space in the layout, while the other views
                // collapse.
                contactSeparator.setVisibility(View.INVISIBLE);
                emergencyContactLayout.setVisibility(View.GONE);
                contactNumberPanel1.setVisibility(View.GONE);
                contactNumberPanel2.setVisibility(View.GONE);
                profileCard.setVisibilityOfRestrictedView(View.GONE);



            }
            else {

                contactLine.setVisibility(View.VISIBLE);
                heightWeightLayout.setVisibility(View.VISIBLE);
                medicalHistoryPanel.setVisibility(View.VISIBLE);
                contactSeparator.setVisibility(View.VISIBLE);
                emergencyContactLayout.setVisibility(View.VISIBLE);
                profileCard.setVisibilityOfRestrictedView(View.VISIBLE);



            }
        }
        catch(Exception e) {


            AppLogger.b(e);
        }

    }
    /**
     * Used only in the shared-by-me path, where just the contact number and the card's restricted
     * fields are bound.
     */
    private void setRestrictedData(ProfileRecord user){

        try {
            bindContactNumber(user.y());
            profileCard.setRestrictedData(user);
            videoCallButton.setTag(user.i().trim());
        } catch (Exception e) {
            AppLogger.b(e);
        }
    }

    /**
     * Controls the medical history and separator views, used for VIP users without medical-info
     * access.
     */
    private void setVipVisibleState(int visibility){

        contactLine.setVisibility(visibility);
        medicalHistoryPanel.setVisibility(visibility);
        medicalHistoryText.setVisibility(visibility);
        contactSeparator.setVisibility(visibility);


    }
    /**
     * Controls the contact-number panels, used for VIP users who do have medical-info access.
     */
    private void setVipMedicalState(int visibility){

        contactParentPanel.setVisibility(visibility);
        contactNumberSeparator.setVisibility(visibility);
        contactNumberPanel.setVisibility(visibility);

    }

    /**
     * A null dto changes nothing. A VIP with medical info gets the contact panels shown and
     * medicalInfoHidden left as it is. A VIP without it has medical sections hidden and the flag
     * set. Everyone else has them shown and the flag cleared.
     */
    public final void applyVipRestrictions(ProfileDto dto) {


        if (dto != null) {

            if (dto.a("@user_vip") && dto.a("@vip_user_medical_info")) {

                setVipMedicalState(View.VISIBLE);

            } else if (dto.a("@user_vip")) {
                setVipVisibleState(View.GONE);
                medicalInfoHidden = true;

            } else {
                setVipVisibleState(View.VISIBLE);
                medicalInfoHidden = false;
            }
        }
    }


    /**
     * Changes the given list in place and returns it, comparing without regard to case.
     */
    public final List<String> filterRestrictedAllergies(List<String> localData) {

        final String[] restrictedAllergies = {"Mental Health History","Substance Abuse","HIV"};

        for (int i = 0; i < localData.size(); i++) {

            for (String allergy : restrictedAllergies) {

                if (localData.get(i).equalsIgnoreCase(allergy)) {

                    localData.remove(i);
                    // Stepping back after a removal re-checks the element that moved into index i.
                    // For example, in [Asthma, hiv, Substance Abuse], removing "hiv" at index 1
                    // puts "Substance Abuse" at index 1, which the next pass also removes, leaving
                    // [Asthma].
                    i--;
                    break;
                }

            }
        }
        return localData;
    }


    public final void initViews() {

        rootLayout = new LinearLayout(getContext());
        // A value of -1 is MATCH_PARENT, so both this view and rootLayout fill their parent.
        LinearLayout.LayoutParams params = new LayoutParams(-1, -1);
        setLayoutParams(params);


        params = new LayoutParams(-1, -1);
        rootLayout.setLayoutParams(params);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        LinearLayout childLayout = new LinearLayout(getContext());
        childLayout.setOrientation(VERTICAL);
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        loader=new ProgressBar(getContext());
        loader.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progress));
        // The spinner and loading text are stacked vertically in childLayout, which rootLayout
        // centres until buildCardView replaces its contents.
        LayoutUtils2.b(childLayout,loader,-999,-999,0);


        loadingText = new UbuntuRegularTextView(getContext());
        loadingText.setText(LocalizedStrings.d().e("RETRIVING_DETAILS"));
        loadingText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        loadingText.setTextColor(Color.argb(255, 90, 90, 90));
        loadingText.setTextSize(16);


        int defaultPadding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        loadingText.setPadding(0, 0, 0, defaultPadding);

        LayoutUtils2.f(loadingText, 0, 8, 0, 0);
        LayoutUtils2.b(childLayout,loadingText,-999,-999,0);

        LayoutUtils2.b(rootLayout,childLayout,-999,-999,0);


        // rootLayout is this view's only direct child. Later changes swap what is inside it
        // instead of adding views here.
        addView(rootLayout);

    }



    public final void showContactPanel1(){
        contactNumberPanel1.setVisibility(View.VISIBLE);
    }
    public final void showContactPanel2(){
        contactNumberPanel2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the "no contacts specified" text in place of both contact slots.
     */
    public final void showNoContactState(){
        noContactText.setVisibility(View.VISIBLE);
        contactNumberPanel1.setVisibility(View.GONE);
        contactNumberPanel2.setVisibility(View.GONE);
    }


    /**
     * Hides the spinner for good and puts the message in place of the loading text. The
     * not-available and connectivity messages appear this way.
     */
    private void showLoadingMessage(final String message) {
        loader.setVisibility(View.GONE);
        loadingText.setText(message);
    }





}
