package com.hh.healthhub.myconsult.ui.vaccination

import com.google.gson.annotations.SerializedName

/**
 * The vaccination appointment a scanned QR code stands for, as VaccinationPatientDetailsActivity
 * shows it: the employee and relation, the booking time and centre, the corporate, the partner
 * id (type, number, verification) and the status colour. A non-empty msg is the server's error.
 */
class VaccineAppointmentPatientDetail {
    @SerializedName("msg") var msg: String = ""
    @SerializedName("employee_code") var employeeCode: String = ""
    @SerializedName("employee_name") var employeeName: String = ""
    @SerializedName("relation") var relation: String = ""
    @SerializedName("booking_datetime") var bookingDatetime: String = ""
    @SerializedName("centre_name") var centreName: String = ""
    @SerializedName("centre_info") var centreInfo: String = ""
    @SerializedName("corporate_name") var corporateName: String = ""
    @SerializedName("partner_name") var partnerName: String = ""
    @SerializedName("meta_data") var metaData: String = ""
    @SerializedName("verification_message") var verificationMessage: String = ""
    @SerializedName("color_code") var colorCode: String = ""
}
