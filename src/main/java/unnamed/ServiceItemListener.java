package unnamed;

import android.view.View;

/**
 * What a form page receives from the dynamic components rendered in it (BaseFragment.renderComponent
 * hands the page on as each of their listeners), and the page loads of its module.
 */
public interface ServiceItemListener extends TileAdapter.ItemListener, TipOfTheDayCardView.Listener,
        PreconditionCheckListener, CollectionClickListener, DismissibleMessageView.Listener,
        ExpandableCallbacks.Listener, ServicesCallbacks.Listener {
    void onPageLoaded(PageData page);

    void onPageRefreshed(PageData page);

    void onRecordTapped(View view, int position, RecordItem record, String populateType, String recordAction);
}
