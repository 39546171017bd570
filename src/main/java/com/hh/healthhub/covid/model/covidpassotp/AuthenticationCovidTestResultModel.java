/*
 * Parcelable pair of non-null strings, a test name and its result, with null checks on
 * construction and in each setter. The no-argument constructor yields two empty strings via the
 * mask constructor. writeToParcel and Creator.createFromParcel must agree on the name-then-result
 * order.
 */
package com.hh.healthhub.covid.model.covidpassotp;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationCovidTestResultModel implements Parcelable {
    public static final int $stable;
    @NotNull
    public static final Parcelable.Creator<AuthenticationCovidTestResultModel> CREATOR = new AuthenticationCovidTestResultModel.Creator();
    @NotNull
    private String testName;
    @NotNull
    private String testResult;

    static {
        $stable = 8;
    }

    /**
     * Throws on a null argument, including a null produced by readString during unparceling.
     */
    public AuthenticationCovidTestResultModel(@NotNull String testName, @NotNull String testResult) {
        Intrinsics.checkNotNullParameter(testName, "testName");
        Intrinsics.checkNotNullParameter(testResult, "testResult");
        this.testName = testName;
        this.testResult = testResult;
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with "".
    public AuthenticationCovidTestResultModel(String testName, String testResult, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps testName and replaces testResult with "", and mask 3 replaces
        // both. The marker is not read.
        this((mask & 1) != 0 ? "" : testName, (mask & 2) != 0 ? "" : testResult);
    }

    public AuthenticationCovidTestResultModel() {
        // Mask 3 sets both bits, so the null placeholders become "" and the checks in the main
        // constructor pass.
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, no file descriptors.
        return 0;
    }

    @NotNull
    public final String getTestName() {
        return this.testName;
    }

    @NotNull
    public final String getTestResult() {
        return this.testResult;
    }

    public final void setTestName(@NotNull String testName) {
        Intrinsics.checkNotNullParameter(testName, "<set-?>");
        this.testName = testName;
    }

    public final void setTestResult(@NotNull String testResult) {
        Intrinsics.checkNotNullParameter(testResult, "<set-?>");
        this.testResult = testResult;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The name is written first, then the result. createFromParcel reads them in that order,
        // relying on left-to-right argument evaluation.
        out.writeString(this.testName);
        out.writeString(this.testResult);
    }

    public static final class Creator implements Parcelable.Creator<AuthenticationCovidTestResultModel> {
        @Override
        @NotNull
        public final AuthenticationCovidTestResultModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AuthenticationCovidTestResultModel(parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final AuthenticationCovidTestResultModel[] newArray(int size) {
            // The new array holds only nulls until the caller fills it.
            return new AuthenticationCovidTestResultModel[size];
        }
    }
}
