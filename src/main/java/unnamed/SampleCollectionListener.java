package unnamed;

import android.content.Intent;

/** The host of the sample-collection details step: it keeps the chosen slot and address. */
public interface SampleCollectionListener {

    void updateSelection(SelectionHolder selection);

    void launchAddressBook(Intent intent);

    void submitSelection(SelectionHolder selection);
}
