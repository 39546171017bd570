package unnamed;

/**
 * The expert-opinion query sent to a partner: whether it is for the user, the user's details
 * (JSON), preconditions, the question, the partner's own questions, the attached record ids, the
 * partner and the user's consent.
 */
public class PartnerQueryRequest {
    public boolean self;
    public String userDetails;
    public String preConditions;
    public String otherPreConditions;
    public String yourQuery;
    public String partnerQueries;
    public String recordIds;
    public String partnerId;
    public String userConsent;

    public boolean isSelf() {
        return self;
    }

    public String getUserDetails() {
        return userDetails;
    }

    public String getPreConditions() {
        return preConditions;
    }

    public String getOtherPreConditions() {
        return otherPreConditions;
    }

    public String getYourQuery() {
        return yourQuery;
    }

    public String getPartnerQueries() {
        return partnerQueries;
    }

    public String getRecordIds() {
        return recordIds;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getUserConsent() {
        return userConsent;
    }
}
