package unnamed;

import java.util.List;

/** Shares picked records with an offer's partner and fetches the partner's consent text. */
public interface SharingPresenter {

    void shareRecords(String source, List<Integer> recordIds, String orderId, String partnerAuthId);

    void fetchConsentText(String partnerAuthId);
}
