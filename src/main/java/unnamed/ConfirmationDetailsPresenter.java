package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;

import java.util.HashMap;

/**
 * Presenter of the book-a-test checkout ({@code ConfirmationDetailsActivity}): the steps (user
 * details, sample collection, summary), the details entered at each step, the package shown,
 * and payment by cash or online.
 */
public interface ConfirmationDetailsPresenter {
    void attachView(ConfirmationDetailsView view);

    void showStep(int step);

    void saveDetails(HashMap<String, Object> details);

    void proceedToSampleCollection();

    void saveSampleCollection(SampleCollectionDetailsFragment.SelectionHolder holder);

    void confirmOrder();

    HashMap<String, Object> getSummaryParams();

    Bundle buildSampleCollectionArgs(String cityName);

    void loadPackageDetails(int packageId);

    void payByCash(Context context);

    void payOnline(Activity activity);
}
