package unnamed;

import android.content.Context;

/**
 * The offers screen as its share helper sees it: the order and partner that a share link names,
 * the progress and messages shown, and the answer of the partner check.
 */
public interface OffersBridge {

    void setOrderId(String orderId);

    void setPartnerAuthId(String partnerAuthId);

    void setShareSubject(String subject);

    boolean isNetworkAvailable();

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    /** The partner check's reply; null when the request failed. */
    void onApiResponse(ApiResponse apiResponse);

    Context getContext();
}
