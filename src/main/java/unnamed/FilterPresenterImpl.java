package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Presenter of the filter type list: loading gives the view the filter types in order.
 */
public class FilterPresenterImpl extends FilterPresenter {

    public FilterPresenterImpl(FilterView view) {
        super(view);
    }

    @Override
    public void loadFilters() {
        if (view instanceof FilterOptionsView) {
            ((FilterOptionsView) view).updateFilterItems(new ArrayList<>(Arrays.asList(ProviderType.values())));
        }
    }
}
