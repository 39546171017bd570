/*
 * Holds a mutable response record of thirteen strings, one int and two lists of nested models, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes every field in a
 * fixed order, with each list written as a count followed by its elements, and the nested Creator
 * reads them back in exactly that order. Every constructor and setter rejects null, so the
 * reference fields are never null. The masked constructor substitutes empty strings, 0 and new
 * empty lists for the arguments whose mask bits are set, and the no-argument constructor uses it
 * to build a fully defaulted instance.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeneratePassResponseModel implements Parcelable {
    @NotNull
    private String type;
    @NotNull
    private String testValidUntil;
    @NotNull
    private String status;
    @NotNull
    private String errorCode;
    @NotNull
    private String errorMessage;
    @NotNull
    private String siteName;
    @NotNull
    private String siteId;
    @NotNull
    private String partnerUserId;
    /**
     * The only primitive field; it is written and read with writeInt between partnerUserId and
     * passStatus, and defaults to 0 rather than -1.
     */
    private int validTill;
    @NotNull
    private String passStatus;
    @NotNull
    private String passToken;
    @NotNull
    private String lastUpdatedDate;
    @NotNull
    private String lastUpdatedLocation;
    @NotNull
    private String lastUpdatedTest;
    /**
     * Element order is preserved through the parcel because elements are written and read back in
     * list order.
     */
    @NotNull
    private ArrayList<AuthenticationCovidTestResultModel> resultExplanationList;
    @NotNull
    private ArrayList<AuthenticationCovidLogicSourceModel> logicSourceList;
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named exactly this.
     */
    @NotNull
    public static final Parcelable.Creator<GeneratePassResponseModel> CREATOR = new Creator();
    public static final int $stable = 8;

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fifteen reference arguments are checked before any field is assigned, so a single null
     * throws before any field is set.
     */
    public GeneratePassResponseModel(@NotNull String type, @NotNull String testValidUntil, @NotNull String status,
                                     @NotNull String errorCode, @NotNull String errorMessage, @NotNull String siteName,
                                     @NotNull String siteId, @NotNull String partnerUserId, int validTill,
                                     @NotNull String passStatus, @NotNull String passToken, @NotNull String lastUpdatedDate,
                                     @NotNull String lastUpdatedLocation, @NotNull String lastUpdatedTest,
                                     @NotNull ArrayList<AuthenticationCovidTestResultModel> resultExplanationList,
                                     @NotNull ArrayList<AuthenticationCovidLogicSourceModel> logicSourceList) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(testValidUntil, "testValidUntil");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        Intrinsics.checkNotNullParameter(siteId, "siteId");
        Intrinsics.checkNotNullParameter(partnerUserId, "partnerUserId");
        Intrinsics.checkNotNullParameter(passStatus, "passStatus");
        Intrinsics.checkNotNullParameter(passToken, "passToken");
        Intrinsics.checkNotNullParameter(lastUpdatedDate, "lastUpdatedDate");
        Intrinsics.checkNotNullParameter(lastUpdatedLocation, "lastUpdatedLocation");
        Intrinsics.checkNotNullParameter(lastUpdatedTest, "lastUpdatedTest");
        Intrinsics.checkNotNullParameter(resultExplanationList, "resultExplanationList");
        Intrinsics.checkNotNullParameter(logicSourceList, "logicSourceList");
        this.type = type;
        this.testValidUntil = testValidUntil;
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.siteName = siteName;
        this.siteId = siteId;
        this.partnerUserId = partnerUserId;
        this.validTill = validTill;
        this.passStatus = passStatus;
        this.passToken = passToken;
        this.lastUpdatedDate = lastUpdatedDate;
        this.lastUpdatedLocation = lastUpdatedLocation;
        this.lastUpdatedTest = lastUpdatedTest;
        this.resultExplanationList = resultExplanationList;
        this.logicSourceList = logicSourceList;
    }

    /**
     * 65535 is 0xFFFF, which sets all sixteen low mask bits, one for each parameter. Every
     * argument is therefore replaced: strings become "", validTill becomes 0 and both lists become
     * new empty ArrayLists, so the nulls written here never reach the null checks.
     */
    public GeneratePassResponseModel() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ArrayList) null, 65535, (DefaultConstructorMarker) null);
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Like every object setter here, this throws on null, which keeps the field non-null for
     * writeToParcel.
     */
    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @NotNull
    public final String getTestValidUntil() {
        return this.testValidUntil;
    }

    public final void setTestValidUntil(@NotNull String testValidUntil) {
        Intrinsics.checkNotNullParameter(testValidUntil, "<set-?>");
        this.testValidUntil = testValidUntil;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @NotNull
    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(@NotNull String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "<set-?>");
        this.errorCode = errorCode;
    }

    @NotNull
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(@NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "<set-?>");
        this.errorMessage = errorMessage;
    }

    @NotNull
    public final String getSiteName() {
        return this.siteName;
    }

    public final void setSiteName(@NotNull String siteName) {
        Intrinsics.checkNotNullParameter(siteName, "<set-?>");
        this.siteName = siteName;
    }

    @NotNull
    public final String getSiteId() {
        return this.siteId;
    }

    public final void setSiteId(@NotNull String siteId) {
        Intrinsics.checkNotNullParameter(siteId, "<set-?>");
        this.siteId = siteId;
    }

    @NotNull
    public final String getPartnerUserId() {
        return this.partnerUserId;
    }

    public final void setPartnerUserId(@NotNull String partnerUserId) {
        Intrinsics.checkNotNullParameter(partnerUserId, "<set-?>");
        this.partnerUserId = partnerUserId;
    }

    public final int getValidTill() {
        return this.validTill;
    }

    /**
     * There is no range check, so negative values are stored and parcelled unchanged.
     */
    public final void setValidTill(int validTill) {
        this.validTill = validTill;
    }

    @NotNull
    public final String getPassStatus() {
        return this.passStatus;
    }

    public final void setPassStatus(@NotNull String passStatus) {
        Intrinsics.checkNotNullParameter(passStatus, "<set-?>");
        this.passStatus = passStatus;
    }

    @NotNull
    public final String getPassToken() {
        return this.passToken;
    }

    public final void setPassToken(@NotNull String passToken) {
        Intrinsics.checkNotNullParameter(passToken, "<set-?>");
        this.passToken = passToken;
    }

    @NotNull
    public final String getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    public final void setLastUpdatedDate(@NotNull String lastUpdatedDate) {
        Intrinsics.checkNotNullParameter(lastUpdatedDate, "<set-?>");
        this.lastUpdatedDate = lastUpdatedDate;
    }

    @NotNull
    public final String getLastUpdatedLocation() {
        return this.lastUpdatedLocation;
    }

    public final void setLastUpdatedLocation(@NotNull String lastUpdatedLocation) {
        Intrinsics.checkNotNullParameter(lastUpdatedLocation, "<set-?>");
        this.lastUpdatedLocation = lastUpdatedLocation;
    }

    @NotNull
    public final String getLastUpdatedTest() {
        return this.lastUpdatedTest;
    }

    public final void setLastUpdatedTest(@NotNull String lastUpdatedTest) {
        Intrinsics.checkNotNullParameter(lastUpdatedTest, "<set-?>");
        this.lastUpdatedTest = lastUpdatedTest;
    }

    /**
     * Returns the field itself rather than a copy, so adding to or removing from the returned list
     * changes this object and what writeToParcel later writes.
     */
    @NotNull
    public final ArrayList<AuthenticationCovidTestResultModel> getResultExplanationList() {
        return this.resultExplanationList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public final void setResultExplanationList(@NotNull ArrayList<AuthenticationCovidTestResultModel> resultExplanationList) {
        Intrinsics.checkNotNullParameter(resultExplanationList, "<set-?>");
        this.resultExplanationList = resultExplanationList;
    }

    @NotNull
    public final ArrayList<AuthenticationCovidLogicSourceModel> getLogicSourceList() {
        return this.logicSourceList;
    }

    public final void setLogicSourceList(@NotNull ArrayList<AuthenticationCovidLogicSourceModel> logicSourceList) {
        Intrinsics.checkNotNullParameter(logicSourceList, "<set-?>");
        this.logicSourceList = logicSourceList;
    }

    /**
     * A Parcel carries no field names, so this write order must match the read order in
     * Creator.createFromParcel exactly. Swapping two string writes would silently swap their
     * values, and moving writeInt elsewhere would misalign every field read after it.
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.type);
        out.writeString(this.testValidUntil);
        out.writeString(this.status);
        out.writeString(this.errorCode);
        out.writeString(this.errorMessage);
        out.writeString(this.siteName);
        out.writeString(this.siteId);
        out.writeString(this.partnerUserId);
        out.writeInt(this.validTill);
        out.writeString(this.passStatus);
        out.writeString(this.passToken);
        out.writeString(this.lastUpdatedDate);
        out.writeString(this.lastUpdatedLocation);
        out.writeString(this.lastUpdatedTest);
        ArrayList<AuthenticationCovidTestResultModel> resultExplanationList = this.resultExplanationList;
        // The size is written before the elements so the reader knows how many elements to
        // rebuild; an empty list writes just 0.
        out.writeInt(resultExplanationList.size());

        for (AuthenticationCovidTestResultModel resultExplanation : resultExplanationList) {
            // Each element writes its own fields and receives the same flags; the element order
            // here is the order it is read back in.
            resultExplanation.writeToParcel(out, flags);
        }

        ArrayList<AuthenticationCovidLogicSourceModel> logicSourceList = this.logicSourceList;
        out.writeInt(logicSourceList.size());

        for (AuthenticationCovidLogicSourceModel logicSource : logicSourceList) {
            logicSource.writeToParcel(out, flags);
        }

    }

    // Each bit of mask marks an argument to be replaced by its default value.
    public GeneratePassResponseModel(String type, String testValidUntil, String status, String errorCode, String errorMessage, String siteName, String siteId, String partnerUserId, int validTill, String passStatus, String passToken, String lastUpdatedDate, String lastUpdatedLocation, String lastUpdatedTest, ArrayList resultExplanationList, ArrayList logicSourceList, int mask, DefaultConstructorMarker marker) {
        // Bit i of mask stands for parameter i, counting from type as bit 0. For example, mask
        // 0x104 sets bits 2 and 8, so status becomes "" and validTill becomes 0, while every other
        // argument is passed through and must be non-null to pass the main constructor's checks.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : testValidUntil, (mask & 4) != 0 ? "" : status,
                (mask & 8) != 0 ? "" : errorCode, (mask & 0x10) != 0 ? "" : errorMessage,
                (mask & 0x20) != 0 ? "" : siteName, (mask & 0x40) != 0 ? "" : siteId,
                (mask & 0x80) != 0 ? "" : partnerUserId, (mask & 0x100) != 0 ? 0 : validTill,
                (mask & 0x200) != 0 ? "" : passStatus, (mask & 0x400) != 0 ? "" : passToken,
                (mask & 0x800) != 0 ? "" : lastUpdatedDate, (mask & 0x1000) != 0 ? "" : lastUpdatedLocation,
                (mask & 0x2000) != 0 ? "" : lastUpdatedTest,
                (mask & 0x4000) != 0 ? new ArrayList() : resultExplanationList,
                (mask & 0x8000) != 0 ? new ArrayList() : logicSourceList);
    }

    /**
     * Rebuilds instances by reading fields in the same order writeToParcel wrote them.
     */
    public static final class Creator implements Parcelable.Creator<GeneratePassResponseModel> {
        @Override
        @NotNull
        public final GeneratePassResponseModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String type = parcel.readString();
            String testValidUntil = parcel.readString();
            String status = parcel.readString();
            String errorCode = parcel.readString();
            String errorMessage = parcel.readString();
            String siteName = parcel.readString();
            String siteId = parcel.readString();
            String partnerUserId = parcel.readString();
            int validTill = parcel.readInt();
            String passStatus = parcel.readString();
            String passToken = parcel.readString();
            String lastUpdatedDate = parcel.readString();
            String lastUpdatedLocation = parcel.readString();
            String lastUpdatedTest = parcel.readString();
            // The count is read before the elements, mirroring the writer. A negative count makes
            // the ArrayList constructor throw IllegalArgumentException.
            int resultExplanationCount = parcel.readInt();
            ArrayList resultExplanationList = new ArrayList(resultExplanationCount);

            for (int index = 0; index != resultExplanationCount; ++index) {
                // Each call consumes exactly the bytes one element wrote, which leaves the parcel
                // positioned at the next element or at the next list's count.
                resultExplanationList.add(AuthenticationCovidTestResultModel.CREATOR.createFromParcel(parcel));
            }

            int logicSourceCount = parcel.readInt();
            ArrayList logicSourceList = new ArrayList(logicSourceCount);

            for (int index = 0; index != logicSourceCount; ++index) {
                logicSourceList.add(AuthenticationCovidLogicSourceModel.CREATOR.createFromParcel(parcel));
            }

            // On a parcel written by writeToParcel, no string is null. A parcel built any other
            // way could yield null from readString, and the constructor's checks would then throw.
            return new GeneratePassResponseModel(type, testValidUntil, status, errorCode, errorMessage, siteName, siteId, partnerUserId, validTill, passStatus, passToken, lastUpdatedDate, lastUpdatedLocation, lastUpdatedTest, resultExplanationList, logicSourceList);
        }

        @Override
        @NotNull
        public final GeneratePassResponseModel[] newArray(int size) {
            // The array's slots start as null; Android fills them itself.
            return new GeneratePassResponseModel[size];
        }
    }
}
