package unnamed

import com.hh.integration.data.base.patri.network.response.ClinicInfo
import com.hh.integration.domain.patri.SectionItem

/*
 * The health patri ("health report") screens' models, as ResponseMapper builds them from the
 * health-patri service's responses (one model per response body, lists in the server's order).
 */

/** The reports whose readings have expired, for one user. */
data class ExpiredReport2(val jhhId: String, val expiredReports: List<ExpiredReport>)

data class ExpiredReport(
    val id: String,
    val name: String,
    val displayName: String,
    val parameters: List<ExpiredParameter>
)

data class ExpiredParameter(
    val name: String,
    val id: String,
    val displayName: String,
    val value: String,
    val units: String,
    val displayUnit: String,
    val normalRange: String,
    val lastUpdatedOn: String,
    val expiryDate: String,
    val isExpired: Boolean,
    val expiryInDays: Int,
    val colorIndicator: String
)

/** The health patri home: the user's overall colour, what is going well, what needs attention, and the sections. */
data class IndexPage(
    val jhhId: String,
    val userId: String,
    val colorIndicator: String,
    val profileImageUrl: String,
    val isDataPresent: Boolean,
    val expiredReportsCount: Int,
    val doingWell: List<Measurement>,
    val attentionNeeded: List<AttentionItem>,
    val sections: List<Section>
)

data class AttentionItem(val id: Int, val name: String, val displayName: String, val redirectTo: String)

/** One section item's parameters: critical ones, the others, and the how-are-you-feeling (symptoms) entries. */
data class SectionItemDetails(
    val jhhId: String,
    val sectionName: String,
    val colorIndicator: String,
    val displayName: String,
    val title: String,
    val lastUpdatedOn: String,
    val criticalParameters: List<ParameterItem>,
    val otherParameters: List<ParameterItem>,
    val howAreYouFeeling: List<ParameterItem>
)

data class ParameterItem(
    val id: String,
    val name: String,
    val displayName: String,
    val value: String,
    val units: String,
    val displayUnit: String,
    val normalRange: String,
    val expiryDate: String,
    val lastUpdatedOn: String,
    val colorIndicator: String,
    val nextScreen: String,
    /** Null for how-are-you-feeling entries, which have none. */
    val dependentParameters: List<DependentParameter>?,
    val workflowId: String
)

data class DependentParameter(
    val id: String,
    val name: String,
    val displayName: String,
    val value: String,
    val units: String,
    val displayUnit: String,
    val normalRange: String,
    val expiryDate: String,
    val lastUpdatedOn: String,
    val colorIndicator: String,
    val nextScreen: String
)

/** A section's summary: its items with their latest readings. */
data class SummaryData(
    val jhhId: String,
    val sectionId: String,
    val sectionName: String,
    val title: String,
    val items: List<SectionItem>,
    val lastUpdatedOn: String
)

data class FaqItem(val title: String, val subTitle: String, val orderIndex: Int)

/** The doctors the user has consulted, who can be given access to the health patri. */
data class CareTeam(val doctors: List<CareTeamDoctor>)

data class CareTeamDoctor(
    val doctorId: Int,
    val name: String,
    val specialties: List<SpecialtyItem>,
    var profileImageUrl: String,
    /** The centre ids of the doctor's affiliated hospitals. */
    val hospitalIds: List<Int>,
    /** Whether the user has picked this doctor to share with. */
    var isSelected: Boolean
)

data class SpecialtyItem(val id: Int, val name: String)

/** The doctors the health patri is shared with. */
data class SharedHealthPatriList(val sharedWithDoctor: List<SharedDoctor>)

data class SharedDoctor(
    val shareId: Int,
    val doctorId: Int,
    val doctorName: String,
    val specialties: List<SpecialtyItem>,
    val profileImageUrl: String,
    val validUpto: String,
    val status: Boolean,
    val clinicInfo: ClinicInfo
)
