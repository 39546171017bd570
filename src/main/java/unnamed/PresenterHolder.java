/*
 * Keeps an injected PresenterModel fixed for its lifetime alongside a mutable ServiceInfo view
 * slot for the ViewContainer contract; view stays null until setView, which accepts any value
 * including null.
 */
package unnamed;

import javax.inject.Inject;

public class PresenterHolder implements ViewContainer {
    public final PresenterModel model;
    public ServiceInfo view;

    @Inject
    public PresenterHolder(PresenterModel model) {
        this.model = model;
    }

    @Override // unnamed.ViewContainer
    public ServiceInfo getView() {
        return view;
    }

    @Override // unnamed.ViewContainer
    public void setView(ServiceInfo contract_view) {
        this.view = contract_view;
    }
}
