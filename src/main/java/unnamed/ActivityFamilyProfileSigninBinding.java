/*
 * Looks up, once and by id, the prompt text and the family-profile list of the profile sign-in
 * screen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/family_profile_signin_activity.xml (choosing the profile to sign in with). */
public class ActivityFamilyProfileSigninBinding extends LookupBinding {

    public final TextView tvPrompt;
    public final RecyclerView rvFamilyProfile;

    /**
     * The superclass receives root before the two fields are read from it.
     */
    public ActivityFamilyProfileSigninBinding(View root) {
        super(root);
        tvPrompt = root.findViewById(R.id.tv_prompt);
        rvFamilyProfile = root.findViewById(R.id.rv_family_profile);
    }
}
