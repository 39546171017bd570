package unnamed

/**
 * A partner whose id the user can link to the profile (a corporate or government id type), as
 * held in AppSessionState.sessionData.partners. The *Key fields are keys of localized strings
 * (LocalizedStrings); type is the partner type the screens pass as the "partner_type" extra.
 */
class PartnerModel {
    var type: String = ""
    var logoUrl: String = ""
    var labelKey: String = ""
    var titleKey: String = ""
    var hintKey: String = ""
    var subtitleKey: String = ""
    var descriptionKey: String = ""
    var benefitsKey: String = ""
    var errorKey: String = ""
    var suggestionKey: String = ""
    var addIdPartnerType: String = ""
    var categorySearchAndSelect: String = ""

    /** Whether ids of this partner can be linked now; when not, the add-id screen shows errorKey. */
    var isAvailable: Boolean = false
}
