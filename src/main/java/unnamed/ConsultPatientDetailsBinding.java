/*
 * Gives the consultation patient details form typed access to its 27 identified views, plus the
 * health id section, which is held as a nested binding. The fields run from the booking text and
 * personal fields through height, weight, blood group, allergies, current issue, medications, past
 * history, preferred slots, attached reports and companions. The private constructor takes the
 * array that mapBindings fills and casts each slot to its view type. It then binds the included
 * health id layout separately, by looking up its id under the root. Rebinding only clears the
 * dirty flag, since no variable or observed field feeds these views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.myconsult.ui.confirmation.MedicalHistoryView;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

/**
 * Binding of layout/consult_patient_details.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ConsultPatientDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView textBooking;

    @NonNull
    public final CustomEditTextWithTextView editName;

    @NonNull
    public final CustomEditTextWithTextView editGender;

    @NonNull
    public final CustomEditTextWithTextView editDOB;

    @NonNull
    public final CustomEditTextWithTextView editMobile;

    @NonNull
    public final CustomEditTextWithTextView editEmail;

    @NonNull
    public final ConsultHealthIdBinding layoutHealthId;

    @NonNull
    public final TextView textOptionalInfo;

    @NonNull
    public final CustomEditTextWithTextView editHeight;

    @NonNull
    public final CustomEditTextWithTextView editWeight;

    @NonNull
    public final CustomEditTextWithTextView editBloodGroup;

    @NonNull
    public final MedicalHistoryView layoutAllergies;

    @NonNull
    public final LinearLayout layoutCurrentIssue;

    @NonNull
    public final CustomEditTextWithTextView editCurrentIssue;

    @NonNull
    public final LinearLayout layoutMedications;

    @NonNull
    public final CustomEditTextWithTextView editMedications;

    @NonNull
    public final LinearLayout layoutPastMedicalHistory;

    @NonNull
    public final CustomEditTextWithTextView editPastMedicalHistory;

    @NonNull
    public final LinearLayout layoutPrefSlots;

    @NonNull
    public final LinearLayout reportsLayout;

    @NonNull
    public final TextView attachedReports;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textCompanionsAdded;

    @NonNull
    public final LinearLayout layoutCompanion;

    @NonNull
    public final FlowLayout layoutAddedCompanions;

    @NonNull
    public final View companionsDivider;

    @NonNull
    public final TextView textPastConsultCompanions;

    @NonNull
    public final LinearLayout layoutPastConsultCompanions;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null, so mapBindings is told of no included layouts; this is why the constructor finds the
     * health id section by id instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 27 follow the order of the fields above; R.id.layoutHealthId has no entry, so the
     * included section is not in the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textBooking, 1);
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.editGender, 3);
        sViewsWithIds.put(R.id.editDOB, 4);
        sViewsWithIds.put(R.id.editMobile, 5);
        sViewsWithIds.put(R.id.editEmail, 6);
        sViewsWithIds.put(R.id.textOptionalInfo, 7);
        sViewsWithIds.put(R.id.editHeight, 8);
        sViewsWithIds.put(R.id.editWeight, 9);
        sViewsWithIds.put(R.id.editBloodGroup, 10);
        sViewsWithIds.put(R.id.layoutAllergies, 11);
        sViewsWithIds.put(R.id.layoutCurrentIssue, 12);
        sViewsWithIds.put(R.id.editCurrentIssue, 13);
        sViewsWithIds.put(R.id.layoutMedications, 14);
        sViewsWithIds.put(R.id.editMedications, 15);
        sViewsWithIds.put(R.id.layoutPastMedicalHistory, 16);
        sViewsWithIds.put(R.id.editPastMedicalHistory, 17);
        sViewsWithIds.put(R.id.layoutPrefSlots, 18);
        sViewsWithIds.put(R.id.reportsLayout, 19);
        sViewsWithIds.put(R.id.attachedReports, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.textCompanionsAdded, 22);
        sViewsWithIds.put(R.id.layoutCompanion, 23);
        sViewsWithIds.put(R.id.layoutAddedCompanions, 24);
        sViewsWithIds.put(R.id.companionsDivider, 25);
        sViewsWithIds.put(R.id.textPastConsultCompanions, 26);
        sViewsWithIds.put(R.id.layoutPastConsultCompanions, 27);
    }

    private long mDirtyFlags = -1;

    public ConsultPatientDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 28 slots: the root at 0 plus the 27 mapped ids. A slot whose view is not found
        // in the inflated tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ConsultPatientDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of local observable fields, which matches onFieldChange reacting
        // to none.
        super(bindingComponent, root, 0);
        this.textBooking = (TextView) bindings[1];
        this.editName = (CustomEditTextWithTextView) bindings[2];
        this.editGender = (CustomEditTextWithTextView) bindings[3];
        this.editDOB = (CustomEditTextWithTextView) bindings[4];
        this.editMobile = (CustomEditTextWithTextView) bindings[5];
        this.editEmail = (CustomEditTextWithTextView) bindings[6];
        this.textOptionalInfo = (TextView) bindings[7];
        this.editHeight = (CustomEditTextWithTextView) bindings[8];
        this.editWeight = (CustomEditTextWithTextView) bindings[9];
        this.editBloodGroup = (CustomEditTextWithTextView) bindings[10];
        this.layoutAllergies = (MedicalHistoryView) bindings[11];
        this.layoutCurrentIssue = (LinearLayout) bindings[12];
        this.editCurrentIssue = (CustomEditTextWithTextView) bindings[13];
        this.layoutMedications = (LinearLayout) bindings[14];
        this.editMedications = (CustomEditTextWithTextView) bindings[15];
        this.layoutPastMedicalHistory = (LinearLayout) bindings[16];
        this.editPastMedicalHistory = (CustomEditTextWithTextView) bindings[17];
        this.layoutPrefSlots = (LinearLayout) bindings[18];
        this.reportsLayout = (LinearLayout) bindings[19];
        this.attachedReports = (TextView) bindings[20];
        this.recyclerView = (RecyclerView) bindings[21];
        this.textCompanionsAdded = (TextView) bindings[22];
        this.layoutCompanion = (LinearLayout) bindings[23];
        this.layoutAddedCompanions = (FlowLayout) bindings[24];
        // Cast to plain View, so any view type at that id fits this field.
        this.companionsDivider = (View) bindings[25];
        this.textPastConsultCompanions = (TextView) bindings[26];
        this.layoutPastConsultCompanions = (LinearLayout) bindings[27];
        // findViewById searches the whole tree under root, and the first view with that id is
        // handed to the section's own bind.
        this.layoutHealthId = ConsultHealthIdBinding.bind(root.findViewById(R.id.layoutHealthId));
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings matched the root by; setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // is true until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind posts executeBindings for a later frame instead of running it now; calling
        // invalidateAll twice before then still yields one run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist here, so callers always get false and the value is dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the views keep whatever the layout and the calling code gave
            // them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultPatientDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent still supplies layout params, but the caller must
        // add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.consult_patient_details, root, attachToRoot);
    }

    @NonNull
    public static ConsultPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have nothing to resolve against until
        // the view is added to a container.
        return DataBindingUtil.inflate(inflater, R.layout.consult_patient_details, null, false);
    }

    @NonNull
    public static ConsultPatientDetailsBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one, otherwise builds a new
        // one; the view must be this layout's root.
        return DataBindingUtil.bind(view);
    }
}
