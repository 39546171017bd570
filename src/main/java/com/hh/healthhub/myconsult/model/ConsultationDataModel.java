/*
 * Holds one consultation as 55 fields filled by the constructors, plus three more
 * (companionRequired, waitTimeMinutes, queueLength) that no constructor sets, and carries it
 * between Android components as a Parcelable. The full constructor stores each argument as given.
 * The masked constructor swaps chosen arguments for empty defaults, and the no-argument
 * constructor asks it for every default. writeToParcel and the private Parcel constructor move all
 * 58 fields in one fixed order, which the two must keep identical. Getters and setters read and
 * write the fields, a second group of getters reads some of the same fields under other names, and
 * getAppointmentPeriod and getErrorMessage derive display values from stored strings.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.mycareteam.model.DoctorDataModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One consultation (appointment) of the MyConsult screens: HealthHubResponseParser.parseConsultationData
 * fills it from the appointment JSON; the screens pass it between them as the "my_consult_data" parcel.
 * The constructor with the two bit masks takes the default of every field whose bit is set (bit i of
 * mask covers field i, bit i of mask2 field 32 + i), as callers pass it.
 */
public final class ConsultationDataModel implements Parcelable {

    /**
     * Android's unparceling looks up a public static field named exactly CREATOR on a Parcelable
     * class, so renaming it or making it non-public would make reading this type from an Intent or
     * Bundle fail.
     */
    public static final Parcelable.Creator<ConsultationDataModel> CREATOR = new Parcelable.Creator<ConsultationDataModel>() {
        @Override
        public ConsultationDataModel createFromParcel(Parcel in) {
            // Hands the parcel to the private constructor, which reads the fields back in the same
            // order writeToParcel wrote them.
            return new ConsultationDataModel(in);
        }

        @Override
        public ConsultationDataModel[] newArray(int size) {
            // Used when the framework rebuilds an array of these models; the slots start as null
            // and are filled one by one.
            return new ConsultationDataModel[size];
        }
    };
    /**
     * Also returned by getConsultationId, so both names always give the same number.
     */
    private int appointmentId;
    private String orderId;
    private boolean discountApplied;
    private boolean followup;
    private String mrn;
    private boolean self;
    private String createdBy;
    private int partnerId;
    private int partnerConsultCenterId;
    private int doctorId;
    private double consultationCost;
    private double price;
    private String paymentMode;
    private String bookedAppointmentDate;
    private String bookedAppointmentStartTime;
    private String bookedAppointmentEndTime;
    private String rescheduleTill;
    private String cancellationTill;
    private boolean canReschedule;
    private boolean canEdit;
    private boolean canCancel;
    private boolean canStartCall;
    private int consultationDuration;
    private String summary;
    private boolean paymentDone;
    private AppointmentStatusModel appointmentStatus;
    private DoctorDataModel doctorProfileDetails;
    private PatientDetailsModel patientDetails;
    /**
     * Also returned by getDocuments and getAppointmentDocuments; all three return this same list
     * object.
     */
    private List<AppointmentDocumentForDoctorModel> appointmentDocumentForDoctor;
    private List<PrescriptionsModel> prescriptions;
    private FeedbackModel feedback;
    private HospitalDetailsModel hospitalDetails;
    private VaccinationDetailModel vaccinationDetails;
    private String message;
    private String paymentReference;
    private String consultationServiceType;
    private String query;
    /**
     * Declared as ArrayList rather than List, so the Parcel constructor casts the result of
     * readValue straight to ArrayList.
     */
    private ArrayList<FamilyRelationshipModel> selectedProfiles;
    private String companionIds;
    private boolean reportFollowup;
    private String reportFollowupMessage;
    private List<AppointmentFollowUpRecordsModel> appointmentFollowupRecords;
    private String qrCode;
    private boolean selfBooked;
    /**
     * Shared with getCompanions and setCompanions, which read and replace this same field.
     */
    private ArrayList<FamilyRelationshipModel> companionUsers;
    private int appointmentPayment;
    private int consultationServiceId;
    private String upiHandle;
    private String upiRefundDetails;
    private String appointmentDocumentIds;
    private String consultationServiceName;
    private double appointmentPrice;
    private int appointmentType;
    private CowinDetailsModel cowinDetails;
    private HealthPatriDetailsModel healthPatriDetails;

    /** Set by the video screen's caller; not part of the appointment JSON. */
    private boolean companionRequired;

    /**
     * No constructor takes this value, so it stays 0 until setWaitTimeMinutes or the Parcel
     * constructor sets it.
     */
    private int waitTimeMinutes;

    /**
     * Like waitTimeMinutes, it is set only by its setter or by reading a parcel, and it starts at
     * 0 otherwise.
     */
    private int queueLength;

    /**
     * Stores every argument as it is, with no defaults and no null checks, so a null string or
     * model passed here stays null. Lists are kept by reference, so a later change to the caller's
     * list also shows in this model. companionRequired, waitTimeMinutes and queueLength are not
     * parameters and keep Java's defaults (false, 0, 0).
     */
    public ConsultationDataModel(int appointmentId, String orderId, boolean discountApplied, boolean followup, String mrn, boolean self, String createdBy, int partnerId, int partnerConsultCenterId, int doctorId, double consultationCost, double price, String paymentMode, String bookedAppointmentDate, String bookedAppointmentStartTime, String bookedAppointmentEndTime, String rescheduleTill, String cancellationTill, boolean canReschedule, boolean canEdit, boolean canCancel, boolean canStartCall, int consultationDuration, String summary, boolean paymentDone, AppointmentStatusModel appointmentStatus, DoctorDataModel doctorProfileDetails, PatientDetailsModel patientDetails, List<AppointmentDocumentForDoctorModel> appointmentDocumentForDoctor, List<PrescriptionsModel> prescriptions, FeedbackModel feedback, HospitalDetailsModel hospitalDetails, VaccinationDetailModel vaccinationDetails, String message, String paymentReference, String consultationServiceType, String query, ArrayList<FamilyRelationshipModel> selectedProfiles, String companionIds, boolean reportFollowup, String reportFollowupMessage, List<AppointmentFollowUpRecordsModel> appointmentFollowupRecords, String qrCode, boolean selfBooked, ArrayList<FamilyRelationshipModel> companionUsers, int appointmentPayment, int consultationServiceId, String upiHandle, String upiRefundDetails, String appointmentDocumentIds, String consultationServiceName, double appointmentPrice, int appointmentType, CowinDetailsModel cowinDetails, HealthPatriDetailsModel healthPatriDetails) {
        this.appointmentId = appointmentId;
        this.orderId = orderId;
        this.discountApplied = discountApplied;
        this.followup = followup;
        this.mrn = mrn;
        this.self = self;
        this.createdBy = createdBy;
        this.partnerId = partnerId;
        this.partnerConsultCenterId = partnerConsultCenterId;
        this.doctorId = doctorId;
        this.consultationCost = consultationCost;
        this.price = price;
        this.paymentMode = paymentMode;
        this.bookedAppointmentDate = bookedAppointmentDate;
        this.bookedAppointmentStartTime = bookedAppointmentStartTime;
        this.bookedAppointmentEndTime = bookedAppointmentEndTime;
        this.rescheduleTill = rescheduleTill;
        this.cancellationTill = cancellationTill;
        this.canReschedule = canReschedule;
        this.canEdit = canEdit;
        this.canCancel = canCancel;
        this.canStartCall = canStartCall;
        this.consultationDuration = consultationDuration;
        this.summary = summary;
        this.paymentDone = paymentDone;
        this.appointmentStatus = appointmentStatus;
        this.doctorProfileDetails = doctorProfileDetails;
        this.patientDetails = patientDetails;
        this.appointmentDocumentForDoctor = appointmentDocumentForDoctor;
        this.prescriptions = prescriptions;
        this.feedback = feedback;
        this.hospitalDetails = hospitalDetails;
        this.vaccinationDetails = vaccinationDetails;
        this.message = message;
        this.paymentReference = paymentReference;
        this.consultationServiceType = consultationServiceType;
        this.query = query;
        this.selectedProfiles = selectedProfiles;
        this.companionIds = companionIds;
        this.reportFollowup = reportFollowup;
        this.reportFollowupMessage = reportFollowupMessage;
        this.appointmentFollowupRecords = appointmentFollowupRecords;
        this.qrCode = qrCode;
        this.selfBooked = selfBooked;
        this.companionUsers = companionUsers;
        this.appointmentPayment = appointmentPayment;
        this.consultationServiceId = consultationServiceId;
        this.upiHandle = upiHandle;
        this.upiRefundDetails = upiRefundDetails;
        this.appointmentDocumentIds = appointmentDocumentIds;
        this.consultationServiceName = consultationServiceName;
        this.appointmentPrice = appointmentPrice;
        this.appointmentType = appointmentType;
        this.cowinDetails = cowinDetails;
        this.healthPatriDetails = healthPatriDetails;
    }

    /**
     * Takes the same 55 arguments plus two bit masks and forwards to the full constructor. Bit i
     * of mask (i from 0 to 31) replaces argument i with its default, and bit i of mask2 does the
     * same for argument 32 + i. The defaults are "" for strings, 0 or 0.0 for numbers, false for
     * booleans, a fresh no-argument instance for each nested model and a new empty ArrayList for
     * each list, so a field whose bit is set is never null. The marker argument is never read; its
     * type only sets this signature apart.
     */
    public ConsultationDataModel(int appointmentId, String orderId, boolean discountApplied, boolean followup, String mrn, boolean self, String createdBy, int partnerId, int partnerConsultCenterId, int doctorId, double consultationCost, double price, String paymentMode, String bookedAppointmentDate, String bookedAppointmentStartTime, String bookedAppointmentEndTime, String rescheduleTill, String cancellationTill, boolean canReschedule, boolean canEdit, boolean canCancel, boolean canStartCall, int consultationDuration, String summary, boolean paymentDone, AppointmentStatusModel appointmentStatus, DoctorDataModel doctorProfileDetails, PatientDetailsModel patientDetails, List<AppointmentDocumentForDoctorModel> appointmentDocumentForDoctor, List<PrescriptionsModel> prescriptions, FeedbackModel feedback, HospitalDetailsModel hospitalDetails, VaccinationDetailModel vaccinationDetails, String message, String paymentReference, String consultationServiceType, String query, ArrayList<FamilyRelationshipModel> selectedProfiles, String companionIds, boolean reportFollowup, String reportFollowupMessage, List<AppointmentFollowUpRecordsModel> appointmentFollowupRecords, String qrCode, boolean selfBooked, ArrayList<FamilyRelationshipModel> companionUsers, int appointmentPayment, int consultationServiceId, String upiHandle, String upiRefundDetails, String appointmentDocumentIds, String consultationServiceName, double appointmentPrice, int appointmentType, CowinDetailsModel cowinDetails, HealthPatriDetailsModel healthPatriDetails, int mask, int mask2, DefaultConstructorMarker marker) {
        // For example, mask = 0x2 | 0x2000 and mask2 = 0x1 turn orderId and bookedAppointmentDate
        // into "" and vaccinationDetails into a new VaccinationDetailModel, and keep every other
        // argument as passed, null included. Each test uses != 0 rather than > 0, because bit 31
        // (0x80000000, hospitalDetails) is the int sign bit: with mask = -1, mask & 0x80000000 is
        // negative but still nonzero, so that default is chosen as well.
        this((mask & 0x1) != 0 ? 0 : appointmentId,
                (mask & 0x2) != 0 ? "" : orderId,
                (mask & 0x4) != 0 ? false : discountApplied,
                (mask & 0x8) != 0 ? false : followup,
                (mask & 0x10) != 0 ? "" : mrn,
                (mask & 0x20) != 0 ? false : self,
                (mask & 0x40) != 0 ? "" : createdBy,
                (mask & 0x80) != 0 ? 0 : partnerId,
                (mask & 0x100) != 0 ? 0 : partnerConsultCenterId,
                (mask & 0x200) != 0 ? 0 : doctorId,
                (mask & 0x400) != 0 ? 0.0 : consultationCost,
                (mask & 0x800) != 0 ? 0.0 : price,
                (mask & 0x1000) != 0 ? "" : paymentMode,
                (mask & 0x2000) != 0 ? "" : bookedAppointmentDate,
                (mask & 0x4000) != 0 ? "" : bookedAppointmentStartTime,
                (mask & 0x8000) != 0 ? "" : bookedAppointmentEndTime,
                (mask & 0x10000) != 0 ? "" : rescheduleTill,
                (mask & 0x20000) != 0 ? "" : cancellationTill,
                (mask & 0x40000) != 0 ? false : canReschedule,
                (mask & 0x80000) != 0 ? false : canEdit,
                (mask & 0x100000) != 0 ? false : canCancel,
                (mask & 0x200000) != 0 ? false : canStartCall,
                (mask & 0x400000) != 0 ? 0 : consultationDuration,
                (mask & 0x800000) != 0 ? "" : summary,
                (mask & 0x1000000) != 0 ? false : paymentDone,
                (mask & 0x2000000) != 0 ? new AppointmentStatusModel() : appointmentStatus,
                (mask & 0x4000000) != 0 ? new DoctorDataModel() : doctorProfileDetails,
                (mask & 0x8000000) != 0 ? new PatientDetailsModel() : patientDetails,
                (mask & 0x10000000) != 0 ? new ArrayList<>() : appointmentDocumentForDoctor,
                (mask & 0x20000000) != 0 ? new ArrayList<>() : prescriptions,
                (mask & 0x40000000) != 0 ? new FeedbackModel() : feedback,
                (mask & 0x80000000) != 0 ? new HospitalDetailsModel() : hospitalDetails,
                (mask2 & 0x1) != 0 ? new VaccinationDetailModel() : vaccinationDetails,
                (mask2 & 0x2) != 0 ? "" : message,
                (mask2 & 0x4) != 0 ? "" : paymentReference,
                (mask2 & 0x8) != 0 ? "" : consultationServiceType,
                (mask2 & 0x10) != 0 ? "" : query,
                (mask2 & 0x20) != 0 ? new ArrayList<>() : selectedProfiles,
                (mask2 & 0x40) != 0 ? "" : companionIds,
                (mask2 & 0x80) != 0 ? false : reportFollowup,
                (mask2 & 0x100) != 0 ? "" : reportFollowupMessage,
                (mask2 & 0x200) != 0 ? new ArrayList<>() : appointmentFollowupRecords,
                (mask2 & 0x400) != 0 ? "" : qrCode,
                (mask2 & 0x800) != 0 ? false : selfBooked,
                (mask2 & 0x1000) != 0 ? new ArrayList<>() : companionUsers,
                (mask2 & 0x2000) != 0 ? 0 : appointmentPayment,
                (mask2 & 0x4000) != 0 ? 0 : consultationServiceId,
                (mask2 & 0x8000) != 0 ? "" : upiHandle,
                (mask2 & 0x10000) != 0 ? "" : upiRefundDetails,
                (mask2 & 0x20000) != 0 ? "" : appointmentDocumentIds,
                (mask2 & 0x40000) != 0 ? "" : consultationServiceName,
                (mask2 & 0x80000) != 0 ? 0.0 : appointmentPrice,
                (mask2 & 0x100000) != 0 ? 0 : appointmentType,
                (mask2 & 0x200000) != 0 ? new CowinDetailsModel() : cowinDetails,
                (mask2 & 0x400000) != 0 ? new HealthPatriDetailsModel() : healthPatriDetails);
    }

    /**
     * Builds a model in which each of the 55 constructor fields holds its default, not null.
     */
    public ConsultationDataModel() {
        // The masks select every default. -1 has all 32 bits of mask set, covering fields 0 to 31.
        // 8388607 is 0x7FFFFF, whose low 23 bits cover fields 32 to 54; its top bit, 0x400000, is
        // the one tested for healthPatriDetails. Because of this, none of the nulls and zeros
        // listed here reach a field. If a field is added, mask2 must gain a bit for it or the new
        // field keeps the value passed here.
        this(0, null, false, false, null, false, null, 0, 0, 0, 0.0, 0.0, null, null, null, null, null, null, false, false, false, false, 0, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, null, 0, 0, null, null, null, null, 0.0, 0, null, null, -1, 8388607, null);
    }

    /**
     * The casts from readValue's Object to generic list types cannot be checked at run time. A
     * list holding the wrong element type would only fail later, when an element is used.
     */
    @SuppressWarnings("unchecked")
    private ConsultationDataModel(Parcel in) {
        // readValue has to create the nested model objects by class name. It is given the class
        // loader that loaded this class so that the app's own model classes can be found.
        ClassLoader loader = ConsultationDataModel.class.getClassLoader();
        // Each read must match the write at the same position in writeToParcel. One read added,
        // dropped or moved shifts every later read onto the wrong bytes.
        this.appointmentId = in.readInt();
        this.orderId = in.readString();
        // Booleans travel as ints (1 for true, 0 for false), and any nonzero int reads back as
        // true.
        this.discountApplied = in.readInt() != 0;
        this.followup = in.readInt() != 0;
        this.mrn = in.readString();
        this.self = in.readInt() != 0;
        this.createdBy = in.readString();
        this.partnerId = in.readInt();
        this.partnerConsultCenterId = in.readInt();
        this.doctorId = in.readInt();
        this.consultationCost = in.readDouble();
        this.price = in.readDouble();
        this.paymentMode = in.readString();
        this.bookedAppointmentDate = in.readString();
        this.bookedAppointmentStartTime = in.readString();
        this.bookedAppointmentEndTime = in.readString();
        this.rescheduleTill = in.readString();
        this.cancellationTill = in.readString();
        this.canReschedule = in.readInt() != 0;
        this.canEdit = in.readInt() != 0;
        this.canCancel = in.readInt() != 0;
        this.canStartCall = in.readInt() != 0;
        this.consultationDuration = in.readInt();
        this.summary = in.readString();
        this.paymentDone = in.readInt() != 0;
        // readValue returns null when a null was written. A nested model that was null before
        // parceling is therefore null again here, even though the masked constructor never leaves
        // it null.
        this.appointmentStatus = (AppointmentStatusModel) in.readValue(loader);
        this.doctorProfileDetails = (DoctorDataModel) in.readValue(loader);
        this.patientDetails = (PatientDetailsModel) in.readValue(loader);
        // A list written with writeValue is read back as a new list whose elements are read one by
        // one, so the model holds a copy, not the sender's list.
        this.appointmentDocumentForDoctor = (List<AppointmentDocumentForDoctorModel>) in.readValue(loader);
        this.prescriptions = (List<PrescriptionsModel>) in.readValue(loader);
        this.feedback = (FeedbackModel) in.readValue(loader);
        this.hospitalDetails = (HospitalDetailsModel) in.readValue(loader);
        this.vaccinationDetails = (VaccinationDetailModel) in.readValue(loader);
        this.message = in.readString();
        this.paymentReference = in.readString();
        this.consultationServiceType = in.readString();
        this.query = in.readString();
        this.selectedProfiles = (ArrayList<FamilyRelationshipModel>) in.readValue(loader);
        this.companionIds = in.readString();
        this.reportFollowup = in.readInt() != 0;
        this.reportFollowupMessage = in.readString();
        this.appointmentFollowupRecords = (List<AppointmentFollowUpRecordsModel>) in.readValue(loader);
        this.qrCode = in.readString();
        this.selfBooked = in.readInt() != 0;
        this.companionUsers = (ArrayList<FamilyRelationshipModel>) in.readValue(loader);
        this.appointmentPayment = in.readInt();
        this.consultationServiceId = in.readInt();
        this.upiHandle = in.readString();
        this.upiRefundDetails = in.readString();
        this.appointmentDocumentIds = in.readString();
        this.consultationServiceName = in.readString();
        this.appointmentPrice = in.readDouble();
        this.appointmentType = in.readInt();
        this.cowinDetails = (CowinDetailsModel) in.readValue(loader);
        this.healthPatriDetails = (HealthPatriDetailsModel) in.readValue(loader);
        // These three fields come after all the constructor fields, matching their place at the
        // end of writeToParcel.
        this.companionRequired = in.readInt() != 0;
        this.waitTimeMinutes = in.readInt();
        this.queueLength = in.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 58 fields in one fixed order, which the Parcel constructor reads back in the same
     * order. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(appointmentId);
        out.writeString(orderId);
        // A boolean is written as the int 1 or 0, because the reading side tests it with != 0.
        out.writeInt(discountApplied ? 1 : 0);
        out.writeInt(followup ? 1 : 0);
        out.writeString(mrn);
        out.writeInt(self ? 1 : 0);
        out.writeString(createdBy);
        out.writeInt(partnerId);
        out.writeInt(partnerConsultCenterId);
        out.writeInt(doctorId);
        out.writeDouble(consultationCost);
        out.writeDouble(price);
        out.writeString(paymentMode);
        out.writeString(bookedAppointmentDate);
        out.writeString(bookedAppointmentStartTime);
        out.writeString(bookedAppointmentEndTime);
        out.writeString(rescheduleTill);
        out.writeString(cancellationTill);
        out.writeInt(canReschedule ? 1 : 0);
        out.writeInt(canEdit ? 1 : 0);
        out.writeInt(canCancel ? 1 : 0);
        out.writeInt(canStartCall ? 1 : 0);
        out.writeInt(consultationDuration);
        out.writeString(summary);
        out.writeInt(paymentDone ? 1 : 0);
        // writeValue writes a type tag before the value, so a null model is accepted and restored
        // as null. A non-null value must be of a kind writeValue can write, or this call throws at
        // run time.
        out.writeValue(appointmentStatus);
        out.writeValue(doctorProfileDetails);
        out.writeValue(patientDetails);
        // Writes the list and then each element through writeValue, so every element has to be
        // writable in the same way.
        out.writeValue(appointmentDocumentForDoctor);
        out.writeValue(prescriptions);
        out.writeValue(feedback);
        out.writeValue(hospitalDetails);
        out.writeValue(vaccinationDetails);
        out.writeString(message);
        out.writeString(paymentReference);
        out.writeString(consultationServiceType);
        out.writeString(query);
        out.writeValue(selectedProfiles);
        out.writeString(companionIds);
        out.writeInt(reportFollowup ? 1 : 0);
        out.writeString(reportFollowupMessage);
        out.writeValue(appointmentFollowupRecords);
        out.writeString(qrCode);
        out.writeInt(selfBooked ? 1 : 0);
        out.writeValue(companionUsers);
        out.writeInt(appointmentPayment);
        out.writeInt(consultationServiceId);
        out.writeString(upiHandle);
        out.writeString(upiRefundDetails);
        out.writeString(appointmentDocumentIds);
        out.writeString(consultationServiceName);
        out.writeDouble(appointmentPrice);
        out.writeInt(appointmentType);
        out.writeValue(cowinDetails);
        out.writeValue(healthPatriDetails);
        // Appended after the constructor fields. A new field has to be added at the same position
        // here and in the Parcel constructor.
        out.writeInt(companionRequired ? 1 : 0);
        out.writeInt(waitTimeMinutes);
        out.writeInt(queueLength);
    }

    /**
     * Returns the same field as getConsultationId.
     */
    public int getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isDiscountApplied() {
        return discountApplied;
    }

    public void setDiscountApplied(boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    public boolean isFollowup() {
        return followup;
    }

    public void setFollowup(boolean followup) {
        this.followup = followup;
    }

    public String getMrn() {
        return mrn;
    }

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getPartnerConsultCenterId() {
        return partnerConsultCenterId;
    }

    public void setPartnerConsultCenterId(int partnerConsultCenterId) {
        this.partnerConsultCenterId = partnerConsultCenterId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public double getConsultationCost() {
        return consultationCost;
    }

    public void setConsultationCost(double consultationCost) {
        this.consultationCost = consultationCost;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getBookedAppointmentDate() {
        return bookedAppointmentDate;
    }

    public void setBookedAppointmentDate(String bookedAppointmentDate) {
        this.bookedAppointmentDate = bookedAppointmentDate;
    }

    public String getBookedAppointmentStartTime() {
        return bookedAppointmentStartTime;
    }

    public void setBookedAppointmentStartTime(String bookedAppointmentStartTime) {
        this.bookedAppointmentStartTime = bookedAppointmentStartTime;
    }

    public String getBookedAppointmentEndTime() {
        return bookedAppointmentEndTime;
    }

    public void setBookedAppointmentEndTime(String bookedAppointmentEndTime) {
        this.bookedAppointmentEndTime = bookedAppointmentEndTime;
    }

    public String getRescheduleTill() {
        return rescheduleTill;
    }

    public void setRescheduleTill(String rescheduleTill) {
        this.rescheduleTill = rescheduleTill;
    }

    public String getCancellationTill() {
        return cancellationTill;
    }

    public void setCancellationTill(String cancellationTill) {
        this.cancellationTill = cancellationTill;
    }

    /**
     * Uses a get prefix rather than is for a boolean. Callers reach it by this exact name.
     */
    public boolean getCanReschedule() {
        return canReschedule;
    }

    public void setCanReschedule(boolean canReschedule) {
        this.canReschedule = canReschedule;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean getCanStartCall() {
        return canStartCall;
    }

    public void setCanStartCall(boolean canStartCall) {
        this.canStartCall = canStartCall;
    }

    public int getConsultationDuration() {
        return consultationDuration;
    }

    public void setConsultationDuration(int consultationDuration) {
        this.consultationDuration = consultationDuration;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    public AppointmentStatusModel getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(AppointmentStatusModel appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public DoctorDataModel getDoctorProfileDetails() {
        return doctorProfileDetails;
    }

    public void setDoctorProfileDetails(DoctorDataModel doctorProfileDetails) {
        this.doctorProfileDetails = doctorProfileDetails;
    }

    public PatientDetailsModel getPatientDetails() {
        return patientDetails;
    }

    public void setPatientDetails(PatientDetailsModel patientDetails) {
        this.patientDetails = patientDetails;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<AppointmentDocumentForDoctorModel> getAppointmentDocumentForDoctor() {
        return appointmentDocumentForDoctor;
    }

    public void setAppointmentDocumentForDoctor(List<AppointmentDocumentForDoctorModel> appointmentDocumentForDoctor) {
        this.appointmentDocumentForDoctor = appointmentDocumentForDoctor;
    }

    public List<PrescriptionsModel> getPrescriptions() {
        return prescriptions;
    }

    public void setPrescriptions(List<PrescriptionsModel> prescriptions) {
        this.prescriptions = prescriptions;
    }

    public FeedbackModel getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackModel feedback) {
        this.feedback = feedback;
    }

    public HospitalDetailsModel getHospitalDetails() {
        return hospitalDetails;
    }

    public void setHospitalDetails(HospitalDetailsModel hospitalDetails) {
        this.hospitalDetails = hospitalDetails;
    }

    public VaccinationDetailModel getVaccinationDetails() {
        return vaccinationDetails;
    }

    public void setVaccinationDetails(VaccinationDetailModel vaccinationDetails) {
        this.vaccinationDetails = vaccinationDetails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public String getConsultationServiceType() {
        return consultationServiceType;
    }

    public void setConsultationServiceType(String consultationServiceType) {
        this.consultationServiceType = consultationServiceType;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Returns the field's own ArrayList, so adding or removing profiles through it changes this
     * model.
     */
    public ArrayList<FamilyRelationshipModel> getSelectedProfiles() {
        return selectedProfiles;
    }

    public void setSelectedProfiles(ArrayList<FamilyRelationshipModel> selectedProfiles) {
        this.selectedProfiles = selectedProfiles;
    }

    public String getCompanionIds() {
        return companionIds;
    }

    public void setCompanionIds(String companionIds) {
        this.companionIds = companionIds;
    }

    public boolean isReportFollowup() {
        return reportFollowup;
    }

    public void setReportFollowup(boolean reportFollowup) {
        this.reportFollowup = reportFollowup;
    }

    public String getReportFollowupMessage() {
        return reportFollowupMessage;
    }

    public void setReportFollowupMessage(String reportFollowupMessage) {
        this.reportFollowupMessage = reportFollowupMessage;
    }

    public List<AppointmentFollowUpRecordsModel> getAppointmentFollowupRecords() {
        return appointmentFollowupRecords;
    }

    public void setAppointmentFollowupRecords(List<AppointmentFollowUpRecordsModel> appointmentFollowupRecords) {
        this.appointmentFollowupRecords = appointmentFollowupRecords;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isSelfBooked() {
        return selfBooked;
    }

    public void setSelfBooked(boolean selfBooked) {
        this.selfBooked = selfBooked;
    }

    /**
     * Returns the same list as getCompanions.
     */
    public ArrayList<FamilyRelationshipModel> getCompanionUsers() {
        return companionUsers;
    }

    /**
     * Replaces the same field that setCompanions replaces.
     */
    public void setCompanionUsers(ArrayList<FamilyRelationshipModel> companionUsers) {
        this.companionUsers = companionUsers;
    }

    public int getAppointmentPayment() {
        return appointmentPayment;
    }

    public void setAppointmentPayment(int appointmentPayment) {
        this.appointmentPayment = appointmentPayment;
    }

    public int getConsultationServiceId() {
        return consultationServiceId;
    }

    public void setConsultationServiceId(int consultationServiceId) {
        this.consultationServiceId = consultationServiceId;
    }

    public String getUpiHandle() {
        return upiHandle;
    }

    public void setUpiHandle(String upiHandle) {
        this.upiHandle = upiHandle;
    }

    public String getUpiRefundDetails() {
        return upiRefundDetails;
    }

    public void setUpiRefundDetails(String upiRefundDetails) {
        this.upiRefundDetails = upiRefundDetails;
    }

    public String getAppointmentDocumentIds() {
        return appointmentDocumentIds;
    }

    public void setAppointmentDocumentIds(String appointmentDocumentIds) {
        this.appointmentDocumentIds = appointmentDocumentIds;
    }

    public String getConsultationServiceName() {
        return consultationServiceName;
    }

    public void setConsultationServiceName(String consultationServiceName) {
        this.consultationServiceName = consultationServiceName;
    }

    public double getAppointmentPrice() {
        return appointmentPrice;
    }

    public void setAppointmentPrice(double appointmentPrice) {
        this.appointmentPrice = appointmentPrice;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public CowinDetailsModel getCowinDetails() {
        return cowinDetails;
    }

    public void setCowinDetails(CowinDetailsModel cowinDetails) {
        this.cowinDetails = cowinDetails;
    }

    /**
     * Also returned by getHealthProfileShare.
     */
    public HealthPatriDetailsModel getHealthPatriDetails() {
        return healthPatriDetails;
    }

    public void setHealthPatriDetails(HealthPatriDetailsModel healthPatriDetails) {
        this.healthPatriDetails = healthPatriDetails;
    }

    /**
     * False unless setCompanionRequired has been called or a parceled model carried true.
     */
    public boolean isCompanionRequired() {
        return companionRequired;
    }

    public void setCompanionRequired(boolean companionRequired) {
        this.companionRequired = companionRequired;
    }

    public int getWaitTimeMinutes() {
        return waitTimeMinutes;
    }

    /**
     * The value travels with the model through a parcel, but it is not part of the JSON-filled
     * constructor fields.
     */
    public void setWaitTimeMinutes(int waitTimeMinutes) {
        this.waitTimeMinutes = waitTimeMinutes;
    }

    public int getQueueLength() {
        return queueLength;
    }

    /**
     * Like setWaitTimeMinutes, this writes a field that only setters and the Parcel constructor
     * touch.
     */
    public void setQueueLength(int queueLength) {
        this.queueLength = queueLength;
    }

    /** "AM" or "PM" of the booked start time ("" when it cannot be read). */
    public String getAppointmentPeriod() {
        // Reads the stored start-time string into a Date through parseIstDate. A null result means
        // the string could not be turned into a date.
        java.util.Date start = unnamed.HealthDateFormatter.parseIstDate(bookedAppointmentStartTime);
        // A null date gives "" instead of letting formatWith receive null. Otherwise the date is
        // formatted with the pattern "a", which is the AM/PM marker.
        return start == null ? "" : unnamed.HealthDateFormatter.formatWith(start, "a");
    }

    // The screens read some fields under their own names; these read and write the same fields.

    public int getConsultationId() {
        // Reads appointmentId. There is no matching setter, so setAppointmentId changes what this
        // returns.
        return appointmentId;
    }

    /**
     * Returns the same object as getDoctorDetails and getDoctorProfileDetails.
     */
    public DoctorDataModel getDoctor() {
        return doctorProfileDetails;
    }

    public DoctorDataModel getDoctorDetails() {
        return doctorProfileDetails;
    }

    /**
     * Returns the same object as getAppointmentStatus.
     */
    public AppointmentStatusModel getStatus() {
        return appointmentStatus;
    }

    /**
     * Reads followup, the same field as isFollowup. Only the capital U differs between the two
     * names.
     */
    public boolean isFollowUp() {
        return followup;
    }

    /**
     * Reads discountApplied.
     */
    public boolean isDiscounted() {
        return discountApplied;
    }

    /**
     * Reads bookedAppointmentDate.
     */
    public String getAppointmentDate() {
        return bookedAppointmentDate;
    }

    /**
     * getAppointmentTime, getStartTime, getScheduledTime and getBookedAppointmentStartTime all
     * return the same string.
     */
    public String getAppointmentTime() {
        return bookedAppointmentStartTime;
    }

    public String getStartTime() {
        return bookedAppointmentStartTime;
    }

    public String getScheduledTime() {
        return bookedAppointmentStartTime;
    }

    /**
     * Reads bookedAppointmentEndTime.
     */
    public String getEndTime() {
        return bookedAppointmentEndTime;
    }

    /**
     * Reads appointmentType, an int, even though the field consultationServiceType holds a string.
     */
    public int getConsultationType() {
        return appointmentType;
    }

    public ArrayList<FamilyRelationshipModel> getCompanions() {
        return companionUsers;
    }

    /**
     * Replaces companionUsers itself. The new list is then also what getCompanionUsers returns.
     */
    public void setCompanions(ArrayList<FamilyRelationshipModel> companions) {
        this.companionUsers = companions;
    }

    public List<AppointmentDocumentForDoctorModel> getDocuments() {
        return appointmentDocumentForDoctor;
    }

    /**
     * Returns the same list object as getDocuments.
     */
    public List<AppointmentDocumentForDoctorModel> getAppointmentDocuments() {
        return appointmentDocumentForDoctor;
    }

    /**
     * Reads upiHandle.
     */
    public String getUpiId() {
        return upiHandle;
    }

    /**
     * Reads upiRefundDetails.
     */
    public String getUpiRefundText() {
        return upiRefundDetails;
    }

    /**
     * Reads reportFollowupMessage. It may be null after the full constructor or a parcel.
     */
    public String getFollowUpReportText() {
        return reportFollowupMessage;
    }

    /**
     * getCenterDetails, getClinic and getHospitalDetails return the same object.
     */
    public HospitalDetailsModel getCenterDetails() {
        return hospitalDetails;
    }

    public HospitalDetailsModel getClinic() {
        return hospitalDetails;
    }

    /** The message of a failed request ("" when there is none). */
    public String getErrorMessage() {
        // message is "" after the masked or no-argument constructor, but it can be null after the
        // full constructor or a parcel. The null check covers those cases.
        return message == null ? "" : message;
    }

    /**
     * Reads healthPatriDetails.
     */
    public HealthPatriDetailsModel getHealthProfileShare() {
        return healthPatriDetails;
    }
}
