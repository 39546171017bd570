/*
 * Inherits all behavior from SharedRecordsWithDoctorActivity unchanged under a separate class
 * name.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail;

public class PrescriptionsActivity extends SharedRecordsWithDoctorActivity {
}
