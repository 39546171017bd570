/*
 * Turns the inflated personal-details screen of a consult booking into typed final fields.
 * mapBindings fills a 31-slot array with the root in slot 0 and the 30 id-bearing views in slots 1
 * to 30, and the private constructor casts each slot into its field. Five included sections have
 * no slots and are found by id on the root, each wrapped in its own binding class. No variables
 * are bound, so the dirty flag only records whether the construction-time rebind has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.myconsult.ui.confirmation.MedicalHistoryView;
import com.hh.healthhub.myconsult.ui.view.CompanionExpandableLayout;

/**
 * Binding of layout/fragment_myconsult_personal_details.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class FragmentMyconsultPersonalDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView bookingForTitle;

    /**
     * Filled from an include found by id, not from a mapBindings slot; the same holds for
     * othersSection, mrnType, reportsLayout and attachReportsLayout.
     */
    @NonNull
    public final ConsultPatientTypeBinding patientTypeLayout;

    @NonNull
    public final TextView requiredInformationTitle;

    @NonNull
    public final CustomEditTextWithTextView fullNameEt;

    @NonNull
    public final TextView genderTitle;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final RadioButton othersRadio;

    /**
     * A separate include, distinct from the othersRadio button and the others text view.
     */
    @NonNull
    public final ConsultOthersSectionBinding othersSection;

    @NonNull
    public final CustomEditTextWithTextView dobEt;

    @NonNull
    public final CustomEditTextWithTextView mobileEt;

    @NonNull
    public final CustomEditTextWithTextView emailEt;

    @NonNull
    public final ConsultMrnBinding mrnType;

    @NonNull
    public final TextView optionalInformationTitle;

    @NonNull
    public final CustomEditTextWithTextView heightEt;

    @NonNull
    public final CustomEditTextWithTextView weightEt;

    @NonNull
    public final CustomEditTextWithTextView bloodGroupEt;

    @NonNull
    public final MedicalHistoryView allergiesView;

    @NonNull
    public final CustomEditTextWithTextView currentIssueEt;

    @NonNull
    public final CustomEditTextWithTextView currentMedicationEt;

    @NonNull
    public final CustomEditTextWithTextView pastMedicalHistoryEt;

    @NonNull
    public final ConsultReportsBinding reportsLayout;

    @NonNull
    public final ConsultAttachReportsBinding attachReportsLayout;

    @NonNull
    public final ImageView uploadInfoButton;

    @NonNull
    public final LinearLayout companionsSection;

    @NonNull
    public final TextView addCompanionsTitle;

    @NonNull
    public final TextView maxFamilyMemberNote;

    @NonNull
    public final CompanionExpandableLayout companionExpandableLayout;

    @NonNull
    public final LinearLayout companionsContainer;

    @NonNull
    public final TextView addCompanionMessage;

    @NonNull
    public final View divider;

    /**
     * Slot 29, a plain TextView, unrelated to the othersSection include despite the similar name.
     */
    @NonNull
    public final TextView others;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No include table, so mapBindings skips the five includes and the constructor binds them
     * itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are mapped to slots 1 to 30 in order, with slot 0 left for the root; the included
     * sections are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.bookingForTitle, 2);
        sViewsWithIds.put(R.id.requiredInformationTitle, 3);
        sViewsWithIds.put(R.id.fullNameEt, 4);
        sViewsWithIds.put(R.id.genderTitle, 5);
        sViewsWithIds.put(R.id.genderGroup, 6);
        sViewsWithIds.put(R.id.maleRadio, 7);
        sViewsWithIds.put(R.id.femaleRadio, 8);
        sViewsWithIds.put(R.id.othersRadio, 9);
        sViewsWithIds.put(R.id.dobEt, 10);
        sViewsWithIds.put(R.id.mobileEt, 11);
        sViewsWithIds.put(R.id.emailEt, 12);
        sViewsWithIds.put(R.id.optionalInformationTitle, 13);
        sViewsWithIds.put(R.id.heightEt, 14);
        sViewsWithIds.put(R.id.weightEt, 15);
        sViewsWithIds.put(R.id.bloodGroupEt, 16);
        sViewsWithIds.put(R.id.allergiesView, 17);
        sViewsWithIds.put(R.id.currentIssueEt, 18);
        sViewsWithIds.put(R.id.currentMedicationEt, 19);
        sViewsWithIds.put(R.id.pastMedicalHistoryEt, 20);
        sViewsWithIds.put(R.id.uploadInfoButton, 21);
        sViewsWithIds.put(R.id.companionsSection, 22);
        sViewsWithIds.put(R.id.addCompanionsTitle, 23);
        sViewsWithIds.put(R.id.maxFamilyMemberNote, 24);
        sViewsWithIds.put(R.id.companionExpandableLayout, 25);
        sViewsWithIds.put(R.id.companionsContainer, 26);
        sViewsWithIds.put(R.id.addCompanionMessage, 27);
        sViewsWithIds.put(R.id.divider, 28);
        sViewsWithIds.put(R.id.others, 29);
        sViewsWithIds.put(R.id.nextButton, 30);
    }

    /**
     * Set to -1 at first, then to 1 by invalidateAll during construction, and to 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentMyconsultPersonalDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root's slot plus 30 id slots, covering the highest index the constructor
        // reads, which is 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentMyconsultPersonalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scrollView = (ScrollView) bindings[1];
        this.bookingForTitle = (TextView) bindings[2];
        this.requiredInformationTitle = (TextView) bindings[3];
        // Text fields are cast to CustomEditTextWithTextView, so the layout must declare that
        // class on these ids or construction throws ClassCastException.
        this.fullNameEt = (CustomEditTextWithTextView) bindings[4];
        this.genderTitle = (TextView) bindings[5];
        this.genderGroup = (RadioGroup) bindings[6];
        this.maleRadio = (RadioButton) bindings[7];
        this.femaleRadio = (RadioButton) bindings[8];
        this.othersRadio = (RadioButton) bindings[9];
        this.dobEt = (CustomEditTextWithTextView) bindings[10];
        this.mobileEt = (CustomEditTextWithTextView) bindings[11];
        this.emailEt = (CustomEditTextWithTextView) bindings[12];
        this.optionalInformationTitle = (TextView) bindings[13];
        this.heightEt = (CustomEditTextWithTextView) bindings[14];
        this.weightEt = (CustomEditTextWithTextView) bindings[15];
        this.bloodGroupEt = (CustomEditTextWithTextView) bindings[16];
        // Must be a MedicalHistoryView in the layout, or the cast fails at construction.
        this.allergiesView = (MedicalHistoryView) bindings[17];
        this.currentIssueEt = (CustomEditTextWithTextView) bindings[18];
        this.currentMedicationEt = (CustomEditTextWithTextView) bindings[19];
        this.pastMedicalHistoryEt = (CustomEditTextWithTextView) bindings[20];
        this.uploadInfoButton = (ImageView) bindings[21];
        this.companionsSection = (LinearLayout) bindings[22];
        this.addCompanionsTitle = (TextView) bindings[23];
        this.maxFamilyMemberNote = (TextView) bindings[24];
        // Cast to the custom CompanionExpandableLayout; any other class at this id fails at
        // construction.
        this.companionExpandableLayout = (CompanionExpandableLayout) bindings[25];
        this.companionsContainer = (LinearLayout) bindings[26];
        this.addCompanionMessage = (TextView) bindings[27];
        // Typed as plain View, so any view class declared with the divider id is accepted.
        this.divider = (View) bindings[28];
        this.others = (TextView) bindings[29];
        this.nextButton = (TextView) bindings[30];
        // Each include's root is looked up across the whole tree and passed to that include's own
        // bind method.
        this.patientTypeLayout = ConsultPatientTypeBinding.bind(root.findViewById(R.id.patientTypeLayout));
        this.othersSection = ConsultOthersSectionBinding.bind(root.findViewById(R.id.othersSection));
        this.mrnType = ConsultMrnBinding.bind(root.findViewById(R.id.mrnType));
        this.reportsLayout = ConsultReportsBinding.bind(root.findViewById(R.id.reportsLayout));
        this.attachReportsLayout = ConsultAttachReportsBinding.bind(root.findViewById(R.id.attachReportsLayout));
        // Slot 0 holds the root that was passed to mapBindings.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings used, before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and schedules a rebind, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; any non-zero value means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked like the writers, so a check racing with executeBindings sees either 1 or 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declines every id with false, since the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view values are set here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyconsultPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates this layout and builds the binding chosen for its layout id
        // through the generated mapper.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_personal_details, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyconsultPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets default layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_personal_details, null, false);
    }

    @NonNull
    public static FragmentMyconsultPersonalDetailsBinding bind(@NonNull View view) {
        // Resolves the binding through DataBindingUtil from the view's layout tag; the view must
        // be the root of this layout.
        return DataBindingUtil.bind(view);
    }
}
