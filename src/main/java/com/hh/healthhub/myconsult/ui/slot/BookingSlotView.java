/*
 * A custom RelativeLayout that shows one consult centre's bookable slots in a three-column grid,
 * with a heading, greeting icon, fees, slot count and charges note. The adapter reports taps
 * through onSlotClicked. That method stores the slot and calls the ConsultClickListener with the
 * adapter's selected position, its slot list and the BookingSlotView given to setBookSlotView.
 * Much of the rest is plain state the view stores for callers: centre and partner names, consent
 * text, consent and mrn flags, and a centre id. Several getter and setter pairs are aliases over
 * one field, so a write through one is seen through the other.
 */
package com.hh.healthhub.myconsult.ui.slot;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BookingSlotAdapter;
import unnamed.BookingSlotViewBinding;
import unnamed.ConsultClickListener;
import unnamed.SpacingItemDecoration;
import unnamed.LocalizedStrings;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

public final class BookingSlotView extends RelativeLayout implements BookingSlotAdapter.SlotClickListener {

    @NotNull
    public final BookingSlotViewBinding binding;

    @NotNull
    public final Context getMContext() {
        // Throws UninitializedPropertyAccessException when the field is unset. Every constructor
        // sets it, so after construction this returns the constructor's context.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }

        return context;
    }

    public final void setMContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @NotNull
    public final AllBookingSlotsListDataModel getMSelectedSlotListDataModel() {
        // Null until a slot is tapped or the setter runs; reading it earlier throws.
        AllBookingSlotsListDataModel allBookingSlotsListDataModel = this.selectedSlot;
        if (allBookingSlotsListDataModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectedSlotListDataModel");
        }

        return allBookingSlotsListDataModel;
    }

    public final void setMSelectedSlotListDataModel(@NotNull AllBookingSlotsListDataModel allBookingSlotsListDataModel) {
        Intrinsics.checkNotNullParameter(allBookingSlotsListDataModel, "<set-?>");
        this.selectedSlot = allBookingSlotsListDataModel;
    }

    @NotNull
    public final BookingSlotAdapter getMAdapter() {
        // Throws until an adapter exists. The one-argument constructor creates one; the other
        // constructors leave it to setMAdapter.
        BookingSlotAdapter bookingSlotAdapter = this.adapter;
        if (bookingSlotAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return bookingSlotAdapter;
    }

    public final void setMAdapter(@NotNull BookingSlotAdapter bookingSlotAdapter) {
        Intrinsics.checkNotNullParameter(bookingSlotAdapter, "<set-?>");
        this.adapter = bookingSlotAdapter;
    }

    public final void setListener(@NotNull ConsultClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Until this is called, a slot tap throws in onSlotClicked.
        this.listener = listener;
    }

    @NotNull
    public final String getPatientConsentBoxText() {
        return this.patientConsentBoxText;
    }

    public final void setPatientConsentBoxText(@NotNull String patientConsentBoxText) {
        Intrinsics.checkNotNullParameter(patientConsentBoxText, "<set-?>");
        this.patientConsentBoxText = patientConsentBoxText;
    }

    @NotNull
    public final String getCenterName() {
        return this.centerName;
    }

    public final void setCenterName(@NotNull String centerName) {
        Intrinsics.checkNotNullParameter(centerName, "<set-?>");
        // Unlike setHospitalName, this updates only the field and leaves hospitalNameText
        // unchanged.
        this.centerName = centerName;
    }

    @NotNull
    public final String getCenterPartnerName() {
        return this.partnerName;
    }

    public final void setCenterPartnerName(@NotNull String partnerName) {
        Intrinsics.checkNotNullParameter(partnerName, "<set-?>");
        // Writes the same field as setPartnerName, which getPartnerName and getCenterPartnerName
        // both read.
        this.partnerName = partnerName;
    }

    public final boolean getMrnStatus() {
        return this.mrnStatus;
    }

    public final void setMrnStatus(boolean mrnStatus) {
        this.mrnStatus = mrnStatus;
    }

    public final void setMrnRequired(boolean status) {
        // Writes the same flag as setMrnStatus.
        this.mrnStatus = status;
    }

    @Nullable
    public final ArrayList<AllBookingSlotsListDataModel> getBookingSlotList() {
        return this.bookingSlots;
    }

    public final void setBookingSlotList(@Nullable ArrayList<AllBookingSlotsListDataModel> bookingSlots) {
        // Replaces only the field. The grid keeps showing the adapter's list until setSlotsList is
        // used.
        this.bookingSlots = bookingSlots;
    }

    public final int getPartnerConsultCenterIdValue() {
        return this.partnerConsultCenterId;
    }

    public final void setPartnerConsultCenterIdValue(int partnerConsultCenterId) {
        this.partnerConsultCenterId = partnerConsultCenterId;
    }

    public final int getPartnerConsultCenterId() {
        // Reads the same field as getPartnerConsultCenterIdValue.
        return this.partnerConsultCenterId;
    }

    public final void setPartnerConsultCenterId(int partnerConsultCenterId) {
        this.partnerConsultCenterId = partnerConsultCenterId;
    }

    @NotNull
    public final ArrayList<AllBookingSlotsListDataModel> getSlotList() {
        // Reads the adapter's list, which can differ from bookingSlots after setBookingSlotList.
        return this.getMAdapter().getSlots();
    }

    @NotNull
    public final String getPatientConsentBoxTxt() {
        return this.patientConsentBoxText;
    }

    public final boolean getConsentStatus() {
        return this.consentStatus;
    }

    public final void setPatientConsentBoxTxt(@NotNull String patientConsentBoxTxt) {
        Intrinsics.checkNotNullParameter(patientConsentBoxTxt, "patientConsentBoxTxt");
        // Writes the same field as setPatientConsentBoxText; only the null-check message differs.
        this.patientConsentBoxText = patientConsentBoxTxt;
    }

    public final void setHospitalName(@NotNull String hospital) {
        Intrinsics.checkNotNullParameter(hospital, "hospital");
        // Stores the name and also shows it, whereas setCenterName only stores it.
        this.centerName = hospital;
        this.binding.hospitalNameText.setText(hospital);
    }

    @NotNull
    public final String getHospitalName() {
        return this.centerName;
    }

    public final void setConsentRequired(boolean status) {
        // Writes the same flag as setConsentStatus.
        this.consentStatus = status;
    }

    public final void setBookSlotView(@NotNull BookingSlotView bookingSlotView) {
        Intrinsics.checkNotNullParameter(bookingSlotView, "bookingSlotView");
        // The view passed here is the one onSlotClicked later hands to the listener. Without this
        // call a slot tap throws at the checkNotNull.
        this.getMAdapter().setBookingSlotView(bookingSlotView);
    }

    public final void setSlotsList(@NotNull ArrayList<AllBookingSlotsListDataModel> slotsList) {
        Intrinsics.checkNotNullParameter(slotsList, "slotsList");
        this.bookingSlots = slotsList;
        // The adapter receives the same list object as bookingSlots, and notifyDataSetChanged
        // redraws the whole grid.
        this.getMAdapter().setSlots(slotsList);
        this.getMAdapter().notifyDataSetChanged();
    }

    public final void showHeading(@NotNull String headingText, int greetingIcon) {
        Intrinsics.checkNotNullParameter(headingText, "headingText");
        this.binding.titleText.setText(headingText);
        // A value of 0 hides the icon. A non-zero resource sets the image without touching
        // visibility, so an icon hidden by an earlier 0 stays hidden until
        // setGreetingIconVisibility shows it.
        if (greetingIcon != 0) {
            this.binding.greetingIcon.setImageResource(greetingIcon);
        } else {
            this.binding.greetingIcon.setVisibility(View.GONE);
        }

    }

    public final void setConsentStatus(boolean consentStatus) {
        this.consentStatus = consentStatus;
    }

    @Override
    public void onSlotClicked(@NotNull AllBookingSlotsListDataModel slotsListDataModel) {
        Intrinsics.checkNotNullParameter(slotsListDataModel, "slotsListDataModel");
        // The tapped slot is stored first so that the getter below returns it instead of throwing.
        this.setMSelectedSlotListDataModel(slotsListDataModel);
        ConsultClickListener clickListener = this.listener;
        if (clickListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consultClickListener");
        }
        AllBookingSlotsListDataModel selectedSlot = this.getMSelectedSlotListDataModel();
        // Position and list come from the adapter, not from this view's fields.
        int selectedPosition = this.getMAdapter().getSelectedPosition();
        ArrayList<AllBookingSlotsListDataModel> slots = this.getMAdapter().getSlots();
        BookingSlotView slotView = this.getMAdapter().getBookingSlotView();
        Intrinsics.checkNotNull(slotView);
        clickListener.onSlotSelected(selectedSlot, selectedPosition, slots, slotView);
    }

    public final void clearAdapterSelection() {
        this.getMAdapter().setSelection(null);
    }

    @NotNull
    public final String getPartnerName() {
        return this.partnerName;
    }

    public final void setPartnerName(@NotNull String partnerName) {
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        this.partnerName = partnerName;
    }

    public final void setChargesNoteVisibility(int visibility) {
        // The localized note text is set on every call, so it is in place whatever visibility is
        // passed.
        this.binding.chargesNoteText.setText(LocalizedStrings.getInstance().getString("CENTER_SPECIFIC_CHARGES_APPLICABLE"));
        this.binding.chargesNoteText.setVisibility(visibility);
    }

    public final void setFees(double fees) {
        StringBuilder builder = new StringBuilder()
                .append(LocalizedStrings.getInstance().getString("FEES") + " : " + getMContext().getString(R.string.rupee_symbol));
        // %.2f gives two decimals in the default locale. For fees 150 the text becomes the FEES
        // string, " : ", the rupee symbol, then 150.00.
        String formattedFees = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(fees)}, 1));
        Intrinsics.checkNotNullExpressionValue(formattedFees, "format(format, *args)");
        StringBuilder feesText = builder.append(formattedFees);
        this.binding.feesText.setText(feesText);
    }

    public final void setFeesVisibility(int visibility) {
        this.binding.feesText.setVisibility(visibility);
    }

    public final void setGreetingIconVisibility(int visibility) {
        this.binding.greetingIcon.setVisibility(visibility);
    }

    public final void setNoSlotsVisibility(int visibility) {
        this.binding.slotsCountText.setVisibility(visibility);
    }

    public final void setNoTitleVisibility(int visibility) {
        this.binding.titleText.setVisibility(visibility);
    }

    public final void setNumberOfSlots(int numberOfSlots) {
        // For 4 the text is "4 " followed by the SLOTS string.
        StringBuilder builder = new StringBuilder().append(numberOfSlots).append(" " + LocalizedStrings.getInstance().getString("SLOTS"));
        this.binding.slotsCountText.setText(builder);
    }

    public final void setTitleText(@NotNull Spannable headingText) {
        Intrinsics.checkNotNullParameter(headingText, "headingText");
        this.binding.titleText.setText(headingText);
    }

    public BookingSlotView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToParent true, so the layout's views become children of this view.
        BookingSlotViewBinding inflated = BookingSlotViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        this.centerName = "";
        this.patientConsentBoxText = "";
        this.partnerName = "";
        this.setMContext(context);
        this.init(attrs, this.getMContext());


    }

    public BookingSlotView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        BookingSlotViewBinding inflated = BookingSlotViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        this.centerName = "";
        this.patientConsentBoxText = "";
        this.partnerName = "";
        this.setMContext(context);
        this.init(null, this.getMContext());
        // The adapter starts with an empty list and this view as its click listener.
        this.setMAdapter(new BookingSlotAdapter(new ArrayList<>(), this));
        // three slots per row
        GridLayoutManager layoutManager = new GridLayoutManager(this.getMContext(), 3);
        this.binding.slotsRecyclerView.setLayoutManager(layoutManager);
        // The spacing is the padding_5 dimension in pixels, truncated to an int.
        this.binding.slotsRecyclerView.addItemDecoration(new SpacingItemDecoration((int) this.getResources().getDimension(R.dimen.padding_5)));
        this.binding.slotsRecyclerView.setAdapter(this.getMAdapter());
        // With nested scrolling off, the grid takes no part in a parent's nested scroll.
        ViewCompat.setNestedScrollingEnabled(this.binding.slotsRecyclerView, false);


    }

    public BookingSlotView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        BookingSlotViewBinding inflated = BookingSlotViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        this.centerName = "";
        this.patientConsentBoxText = "";
        this.partnerName = "";
        this.setMContext(context);
        this.init(attrs, this.getMContext());
    }

    public final void init(@Nullable AttributeSet attrs, @NotNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    @NotNull
    public String centerName;
    @NotNull
    public String partnerName;
    @NotNull
    public String patientConsentBoxText;
    /**
     * Null until setBookingSlotList or setSlotsList runs.
     */
    @Nullable
    public ArrayList<AllBookingSlotsListDataModel> bookingSlots;
    public int partnerConsultCenterId;
    public AllBookingSlotsListDataModel selectedSlot;
    public Context context;
    public BookingSlotAdapter adapter;
    public ConsultClickListener listener;
    /**
     * Set by both setMrnStatus and setMrnRequired; false until one of them runs.
     */
    public boolean mrnStatus;
    public boolean consentStatus;
}
