/*
 * A card that shows the family profiles linked to the signed-in account: a primary avatar, up to
 * three smaller avatars, a "+N" counter for the rest, and an add button. setLinkedProfileModel is
 * the entry point. It turns the LinkedProfileModel into a FamilyRelationshipModel and orders the
 * relationship list so that the primary profile sits at index 0. It then fills the primary avatar
 * and the row, and passes the list to the listener. A profile is recognized as the signed-in user
 * by comparing its jio id with UserSession.userId. The add button, the counter and the avatars all
 * report taps to the FamilyProfileListener.
 */
package com.hh.healthhub.dynamic.ui.dashboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.new_activity.views.CircleImageView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.ImageLoaderHelper;
import unnamed.UserSession;
import androidx.core.graphics.BlendModeColorFilterCompat;
import unnamed.LocalizedStrings;
import androidx.core.graphics.BlendModeCompat;
import unnamed.StringUtils;

public class FamilyProfileTopView extends CardView implements View.OnClickListener{

    public FrameLayout container;
    public RelativeLayout layout;
    public CircleImageView primaryImage;
    public UbuntuMediumTextView primaryProfileText;
    public TextView userInitialsView;
    public TextView activeTextView;
    public UbuntuMediumTextView addProfileText;
    public LinearLayout addProfileLayout;
    public CircleImageView profileCounterImage;
    public RelativeLayout profileCounterLayout ;
    public TextView profileCounterText;
    public View profileSeparator ;
    public FrameLayout userImageFrame;

    public ConsultationDataModel data;
    public Context context;
    public FamilyProfileTopView.FamilyProfileListener listener;
    /**
     * Relationship list kept from the last setLinkedProfileModel call; the same object is passed
     * to onProfilesUpdated.
     */
    public ArrayList<FamilyRelationshipModel> relationships;

    public FamilyProfileTopView(Context context, FamilyProfileTopView.FamilyProfileListener listener){
        super(context);
        this.context =context;
        this.listener = listener;
        init();
    }

    /**
     * Skips init, so the child views and click handlers are never set up.
     */
    public FamilyProfileTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());

        //The container to hold the inflated layout
        container = new FrameLayout(context);
        container.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        //The inflated layout
        layout = (RelativeLayout) inflater.inflate(R.layout.dashboard_family_profile_top_layout, this, false);
        primaryImage = (CircleImageView)layout.findViewById(R.id.primaryProfileImage);
        primaryProfileText = layout.findViewById(R.id.primaryProfileText);
        userInitialsView = (TextView) layout.findViewById(R.id.userInitialsTextView);
        activeTextView = (TextView)layout.findViewById(R.id.primary_active_text_view);

        addProfileText = layout.findViewById(R.id.addProfileText);
        profileCounterImage = (CircleImageView)layout.findViewById(R.id.profileCounterImageView);
        profileCounterLayout = (RelativeLayout)layout.findViewById(R.id.profileViewCounterLayout);
        profileCounterText =layout.findViewById(R.id.profileCounterTextView);
        profileSeparator = layout.findViewById(R.id.profileSeparator);

        userImageFrame = (FrameLayout) layout.findViewById(R.id.userImageFl);

        addProfileLayout = layout.findViewById(R.id.addProfileLayout);
        // This view handles clicks for both the add layout and the counter layout, and onClick
        // tells them apart by identity.
        addProfileLayout.setOnClickListener(this);

        profileCounterLayout.setOnClickListener(this);

        // Runs after the findViewById calls, so addProfileText is already bound when the localized
        // label is set.
        updateAddText();

        container.addView(layout);
        addView(container);
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent, but a view can equal only one of the layouts, so one tap
        // calls at most one listener method.
        if(view == addProfileLayout){
            listener.onAddProfileClicked();
        }
        if(view == profileCounterLayout){
            listener.onProfileCounterClicked();
        }
    }

    public ConsultationDataModel getData(){
        return data;
    }

    /**
     * Returns the first entry whose jio id equals UserSession.userId, ignoring case, or null when
     * none matches, including for an empty list.
     */
    public final FamilyRelationshipModel findSelfProfile(ArrayList<FamilyRelationshipModel> relationships){
        FamilyRelationshipModel self = null;

        for(FamilyRelationshipModel relationship : relationships){
            if(relationship.getJio_id().equalsIgnoreCase(UserSession.userId)){
                self = relationship;
                break;
            }
        }

        return self;
    }

    //Returns all profiles except the logged-in user's own profile
    public final ArrayList<FamilyRelationshipModel> filterOutSelf(ArrayList<FamilyRelationshipModel> relationships){
        // Builds a new list in the original order and leaves the input untouched; the jio id match
        // ignores case, as in findSelfProfile.
        ArrayList<FamilyRelationshipModel> updatedRelationships = new ArrayList<>();

        for(FamilyRelationshipModel relationship : relationships){
            if(!relationship.getJio_id().equalsIgnoreCase(UserSession.userId)){
                updatedRelationships.add(relationship);
            }
        }

        return updatedRelationships;
    }

    /**
     * Clears the avatar row and rebuilds it, so repeated calls do not stack views; index 0 of
     * results is the primary profile, shown separately, and is skipped.
     */
    public void populateProfileViews(ArrayList<FamilyRelationshipModel> results){
        RelativeLayout allProfileViews = (RelativeLayout) this.findViewById(R.id.allProfileView);
        LinearLayout profileLayouts = (LinearLayout)allProfileViews.findViewById(R.id.profileViews);
        profileLayouts.removeAllViews();

        // Turns the list size into an exclusive loop bound: 0 or 1 entries give 0, 2 gives 2, 3
        // gives 3, and 4 or more give 4, so only indexes 1 to 3 at most become avatars.
        int count = results.size() == 2 ? 2 : 0;
        count = results.size() == 3 ? 3 : count;
        count = results.size() >= 4 ? 4 : count;

        // With count 0 only the separator is hidden; the counter keeps whatever visibility it had
        // before.
        if (count > 0) {
            for(int i = 1; i < count; i++) {
                //indexes 1 to 3
                FamilyRelationshipModel r = results.get(i);

                //profile avatar layout
                View view = LayoutInflater.from(context).inflate(R.layout.layout_text_with_avatars, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                CircleImageView profileImage = (CircleImageView)view.findViewById(R.id.profileImage);
                TextView textView = (UbuntuMediumTextView) view.findViewById(R.id.profileText);
                FrameLayout avatarBack = (FrameLayout) view.findViewById(R.id.userImageFl);

                // A name with a space shows only its first word, so "A B" shows "A"; if that first
                // part is empty, as for a name starting with a space, the new text view stays
                // unset.
                if(StringUtils.isNotEmpty(r.getName()) && r.getName().contains(" ")){
                    String[] names = r.getName().split(" ");
                    if(StringUtils.isNotEmpty(names[0])){
                        textView.setText(names[0]);
                    }
                } else {
                    textView.setText(r.getName());
                }

                TextView main_txt_view = view.findViewById(R.id.active_text_view);
                TextView userInitials = (TextView) view.findViewById(R.id.profileUserInitialsTextView);

                // The active label marks the entry that belongs to the signed-in user, matched
                // ignoring case.
                if(r.getJio_id().equalsIgnoreCase(UserSession.userId)){
                    main_txt_view.setVisibility(VISIBLE);
                } else {
                    main_txt_view.setVisibility(GONE);
                }

                // The lambda captures this iteration's r, so each avatar reports its own profile.
                profileImage.setOnClickListener(v -> onProfileClick(r, v));

                String imageUrl = r.getProfile_image();
                //set background colour
                //apply color filter depending on the UI component background colour
                if(StringUtils.isNotEmpty(r.getColor_indicator())){
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; SRC_ATOP tints only the pixels the frame background already draws.
                    avatarBack.getBackground().setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    Color.parseColor(r.getColor_indicator()),
                                    BlendModeCompat.SRC_ATOP));
                } else {
                    //use default color as no color is set
                    avatarBack.getBackground().setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    Color.parseColor(context.getString(R.string.default_healthpatri_color)),
                                    BlendModeCompat.SRC_ATOP));
                }

                // An empty URL or one containing "missing.png" gets initials, and a URL starting
                // with "http" is loaded with display options 3; any other non-empty URL leaves the
                // new avatar as inflated.
                if(!StringUtils.isEmpty(imageUrl)){
                    if(imageUrl.contains("missing.png")) {
                        setInitialsAvatar(profileImage, userInitials, r.getName());
                    } else {

                        if(imageUrl.startsWith("http")){
                            userInitials.setVisibility(View.GONE);
                            profileImage.setVisibility(View.VISIBLE);
                            profileImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.margin_2));
                            profileImage.setBorderColor(Color.parseColor(context.getString(R.string.white)));
                            AppUtils2.setGenderPlaceholder(profileImage, r.getGender());

                            ImageLoaderHelper.reset(profileImage);

                            ImageLoaderHelper.load(
                                    UserSession.addJioIdToUrl(imageUrl, true, true, r.getJio_id()),
                                    profileImage, ImageLoaderHelper.getDisplayOptions(3)
                            );
                        }
                    }
                } else {
                    setInitialsAvatar(profileImage, userInitials, r.getName());
                }

                profileLayouts.addView(view);
            }

            // The primary avatar and the three row avatars cover four profiles, so the counter
            // shows the rest: six profiles give "+2", and four or fewer hide the counter.
            int numberOfFamilyViews = results.size();

            if (numberOfFamilyViews > 4) {
                profileCounterLayout.setVisibility(VISIBLE);
                profileCounterImage.setAlpha(0.9f);

                //add plus sign then number of members minus the last few values not shown
                String format = String.format("%s%d", "+", numberOfFamilyViews - 4);
                profileCounterText.setText(format);

            } else {
                profileCounterLayout.setVisibility(GONE);
            }

            profileSeparator.setVisibility(View.VISIBLE);

        } else {
            profileSeparator.setVisibility(GONE);
        }
    }

    //Shows the user's initials in place of a profile image
    public final void setInitialsAvatar(CircleImageView imageView, TextView userInitialsTextView, String name){
        // Sets a white border, the circular background drawable, and the initials at 0.9 alpha;
        // the initials view is made visible, but the image view's own visibility is left
        // unchanged.
        imageView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.margin_2));
        imageView.setBorderColor(Color.parseColor(context.getString(R.string.white)));
        imageView.setImageResource(R.drawable.circular_view_profile_bck_drawable);
        String initial = AppUtils2.getInitials(name);
        userInitialsTextView.setVisibility(View.VISIBLE);
        userInitialsTextView.setAlpha(0.9f);
        userInitialsTextView.setText(initial);
    }

    /**
     * Does nothing while addProfileText is null.
     */
    public final void updateAddText(){
        if(addProfileText != null){
            addProfileText.setText(LocalizedStrings.getInstance().getString("ADD"));
        }
    }

    /**
     * An exact jio id match with UserSession.userId is reported as a self tap. Any other profile
     * goes to onProfileSelected with its name, its user id as a string, its jio id, false and -1.
     */
    private void onProfileClick(FamilyRelationshipModel familyRelationshipModel,
                                View view){

        if (familyRelationshipModel.getJio_id().equals(UserSession.userId)) {
            listener.onSelfProfileClicked();

        } else{
            listener.onProfileSelected(familyRelationshipModel.getName(),
                    familyRelationshipModel.getUser_id()+"",
                    familyRelationshipModel.getJio_id(),
                    false,
                    -1
            );
        }
    }

    /**
     * Same routing as onProfileClick, used for the primary avatar set up in setPrimaryAvatar.
     */
    private void onProfileAvatarClick(FamilyRelationshipModel familyRelationshipModel,
                                View view){

        if (familyRelationshipModel.getJio_id().equals(UserSession.userId)) {
            listener.onSelfProfileClicked();

        } else{
            listener.onProfileSelected(familyRelationshipModel.getName(),
                    familyRelationshipModel.getUser_id()+"",
                    familyRelationshipModel.getJio_id(),
                    false,
                    -1
            );
        }
    }

    /**
     * A null image view skips everything, including the userImageFrame tint and the click handler.
     * The tint uses the profile's colour, or the default colour string when it has none. An empty
     * URL or a "missing.png" URL shows initials in userInitialsView. Any other URL gets the gender
     * placeholder and a load with display options 3 for "http" URLs, or 4 otherwise.
     */
    public final void setPrimaryAvatar(CircleImageView pv, String imageUrl, FamilyRelationshipModel familyRelationshipModel){
        if(pv != null){
            if(StringUtils.isNotEmpty(familyRelationshipModel.getColor_indicator())){
                userImageFrame.getBackground().setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                Color.parseColor(familyRelationshipModel.getColor_indicator()),
                                BlendModeCompat.SRC_ATOP));
            } else {
                //use default color as no color is set
                userImageFrame.getBackground().setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                Color.parseColor(context.getString(R.string.default_healthpatri_color)),
                                BlendModeCompat.SRC_ATOP));
            }

            if(!StringUtils.isEmpty(imageUrl)){
                if(imageUrl.contains("missing.png")) {
                    //image is missing
                    setInitialsAvatar(pv, userInitialsView, familyRelationshipModel.getName());
                } else {
                    AppUtils2.setGenderPlaceholder(pv, familyRelationshipModel.getGender());
                    pv.setVisibility(View.VISIBLE);
                    pv.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.margin_2));
                    pv.setBorderColor(Color.parseColor(context.getString(R.string.white)));

                    if(imageUrl.startsWith("http")){
                        ImageLoaderHelper.reset(pv);
                        ImageLoaderHelper.load(
                                UserSession.addJioIdToUrl(imageUrl, true, true, familyRelationshipModel.getJio_id()),
                                pv, ImageLoaderHelper.getDisplayOptions(3)
                        );
                    } else {
                        ImageLoaderHelper.reset(pv);
                        ImageLoaderHelper.load(
                                UserSession.addJioIdToUrl(imageUrl, true, true, familyRelationshipModel.getJio_id()),
                                pv, ImageLoaderHelper.getDisplayOptions(4));
                    }
                }
            } else {
                setInitialsAvatar(pv, userInitialsView, familyRelationshipModel.getName());
            }

            pv.setOnClickListener(v -> onProfileAvatarClick(familyRelationshipModel, v));
        }
    }

    public void setFamilyProfileTopViewDataPopulated(ArrayList<FamilyRelationshipModel> results){
        populateProfileViews(results);
    }

    /**
     * Null input does nothing and calls no listener method. Otherwise the session's name, mobile
     * number and colour are set from results before either branch runs; the logged-in id is kept,
     * so the self check compares results with it.
     */
    public void setLinkedProfileModel(LinkedProfileModel results) {

        if(results != null){
            relationships = results.getRelationship();

            //declare variable and move linkedProfileModel data to it
            FamilyRelationshipModel model = new FamilyRelationshipModel();

            model.setName(results.getName());
            model.setJio_id(results.getJio_id());
            UserSession.name = results.getName();
            UserSession.mobileNo = results.getMobile_number();
            UserSession.primaryUserColorIndicator = results.getColor_indicator();
            model.setProfile_image(results.getProfile_image());
            model.setUser_id(results.getId());
            model.setGender(results.getGender());
            model.setDate_of_birth(results.getDate_of_birth());
            model.setColor_indicator(results.getColor_indicator());

            // Self case: the signed-in user is the primary profile, so it goes to index 0 and the
            // row shows the next three entries.
            if(results.getJio_id().equalsIgnoreCase(UserSession.userId)){
                //is self

                listener.onPrimaryNameChanged(model.getName());

                primaryProfileText.setText(LocalizedStrings.getInstance().getString("YOU"));
                activeTextView.setVisibility(VISIBLE);
                model.setSelected(true);

                // Inserts into the list taken from getRelationship, which is also the list
                // onProfilesUpdated receives.
                relationships.add(0, model);

                // The primary avatar is filled only when the session holds a server profile URL. A
                // "missing.png" URL is passed through, so setPrimaryAvatar shows initials;
                // otherwise the model's own image is used.
                if(StringUtils.isNotEmpty(UserSession.serverProfileUrl)){
                    if(UserSession.serverProfileUrl.contains("missing.png")){
                        setPrimaryAvatar(primaryImage, UserSession.serverProfileUrl, relationships.get(0));
                    } else {
                        setPrimaryAvatar(primaryImage, model.getProfile_image(), relationships.get(0));
                    }
                }

                populateProfileViews(relationships);
            } else {
                //is a linked profile
                activeTextView.setVisibility(GONE);

                // Linked case: for relationships [S, A, B] where S is the signed-in user, the copy
                // becomes [model, S, A, B], so the row shows S, A and B. With an empty list or no
                // self entry, nothing is drawn and onProfilesUpdated gets the list unchanged.
                if(!relationships.isEmpty()) {
                    ArrayList<FamilyRelationshipModel> copyOfRelationships = filterOutSelf(relationships);
                    FamilyRelationshipModel self = findSelfProfile(relationships);

                    if(self != null){
                        self.setSelected(true);

                        copyOfRelationships.add(0, model);
                        copyOfRelationships.add(1, self);

                        // Clearing empties the list object taken from results before the field is
                        // pointed at the reordered copy.
                        relationships.clear();
                        relationships = copyOfRelationships;

                        setPrimaryAvatar(primaryImage, model.getProfile_image(), model);

                        listener.onPrimaryNameChanged(self.getName());

                        primaryProfileText.setText(LocalizedStrings.getInstance().getString("YOU"));

                        populateProfileViews(copyOfRelationships);
                    }
                }
            }

            // Called for every non-null input, whichever branch ran.
            listener.onProfilesUpdated(relationships);
        }
    }

    /**
     * Receives taps and data changes; the listener constructor must be given a non-null
     * implementation, because each callback is invoked directly.
     */
    public interface FamilyProfileListener {
        public void onAddProfileClicked();
        public void onSelfProfileClicked();
        public void onProfileCounterClicked();
        public void onProfilesUpdated(ArrayList<FamilyRelationshipModel> relationships);
        public void onPrimaryNameChanged(String newName);
        public void onProfileSelected(String name,
                                      String userId,
                                      String uhid,
                                      boolean isSelf,
                                      int profileFrom);
    }
}
