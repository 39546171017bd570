package unnamed;

import android.content.Intent;

import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;

/** The host of the sample-collection details step: it keeps the chosen slot and address. */
public interface SampleCollectionListener {

    void onSampleCollectionSelected(SampleCollectionDetailsFragment.SelectionHolder holder);

    void onSampleCollectionChanged(SampleCollectionDetailsFragment.SelectionHolder holder);

    void launchAddressPicker(Intent intent);

    void onSampleCollectionSubmitted(SampleCollectionDetailsFragment.SelectionHolder holder);
}
