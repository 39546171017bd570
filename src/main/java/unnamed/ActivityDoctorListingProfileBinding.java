/*
 * Gives typed access to the views of the doctor listing profile screen, looked up by id in a view
 * tree that has already been inflated. The constructor fills each field once with findViewById,
 * and the included content section is wrapped in its own DoctorProfileContentBinding. The layout
 * binds no variables, so the rebind methods do nothing and report no pending work. The static
 * inflate and bind methods are the entry points, and each one ends in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_doctor_listing_profile.xml: DoctorListingProfileActivity.
 */
public class ActivityDoctorListingProfileBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout toolbarTitle;

    @NonNull
    public final TextView doctorNameToolbarText;

    @NonNull
    public final TextView specialitiesToolbarText;

    @NonNull
    public final ImageView doctorImage;

    @NonNull
    public final TextView doctorNameText;

    @NonNull
    public final TextView verifiedBadge;

    @NonNull
    public final TextView specialitiesText;

    @NonNull
    public final TextView regIdText;

    @NonNull
    public final DoctorProfileContentBinding content;

    @NonNull
    public final Button bookVideoButton;

    @NonNull
    public final Button contactToBookButton;

    @NonNull
    public final Button contactButton;

    @NonNull
    public final Button bookButton;

    /**
     * Every lookup searches the whole tree under root. Passing 0 to the superclass means no
     * observable fields are tracked, which is why onFieldChange has no work to do. setRootTag runs
     * last so that it records a binding whose fields are all assigned.
     */
    public ActivityDoctorListingProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
        this.doctorNameToolbarText = root.findViewById(R.id.doctor_name_toolbar_text);
        this.specialitiesToolbarText = root.findViewById(R.id.specialities_toolbar_text);
        this.doctorImage = root.findViewById(R.id.doctor_image);
        this.doctorNameText = root.findViewById(R.id.doctor_name_text);
        this.verifiedBadge = root.findViewById(R.id.verified_badge);
        this.specialitiesText = root.findViewById(R.id.specialities_text);
        this.regIdText = root.findViewById(R.id.reg_id_text);
        // The include is found by its own id and passed to DoctorProfileContentBinding.bind, so
        // the fields under content come from that sub-tree alone.
        this.content = DoctorProfileContentBinding.bind(root.findViewById(R.id.content));
        this.bookVideoButton = root.findViewById(R.id.book_video_button);
        this.contactToBookButton = root.findViewById(R.id.call_to_book_action_button);
        this.contactButton = root.findViewById(R.id.call_action_button);
        this.bookButton = root.findViewById(R.id.book_button);
        setRootTag(root);
    }

    @NonNull
    public static ActivityDoctorListingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and builds this binding from the inflated root. With
        // attachToRoot true, the new views are added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing_profile, root, attachToRoot);
    }

    @NonNull
    public static ActivityDoctorListingProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing_profile, null, false);
    }

    @NonNull
    public static ActivityDoctorListingProfileBinding bind(@NonNull View view) {
        // Unlike inflate, this builds the binding directly on a view that already exists, passing
        // DataBindingUtil's default component, which stays null unless one has been set.
        return new ActivityDoctorListingProfileBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // This is false in every state because there are no variables and no dirty flags, and
        // executeBindings does nothing.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
