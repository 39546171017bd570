/*
 * Shows a list of PIN idle-timer choices and lets the user pick one. load fetches the list through
 * the repository, stores it with setData, then shows the entry whose timer matches the session's
 * current idle value. bindItem sends a new choice and, on success, records it in the session and
 * in the selected field. View updates from repository callbacks are posted with runOnUiThread on
 * the view's context, which is cast to Activity. The header title and subtitle come from a
 * ProfileDto that is loaded once in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenter implements SelectionPresenter {
    public final ProfileDto helper;
    public final SelectionRepository loader;
    /**
     * Last fetched result, null until a load succeeds; until then getItems returns an empty list.
     */
    public FetchResult data;
    /**
     * Holds the item from the most recent successful selection.
     */
    public PinTimerItem selected;
    public final SelectionView view;

    @Override
    public List<PinTimerItem> getItems() {
        FetchResult data;
        List<PinTimerItem> arrayList = new ArrayList<>();
        // Before any data arrives, a new empty list is returned; after that, the fetched result's
        // own list is returned as is.
        if (this.data != null) {
            data = this.data;
        } else {
            return arrayList;
        }
        return data.getItems();
    }

    @Override
    public void bindItem(final Context context, final PinTimerItem selectedItem) {
        // A null context or item makes the call do nothing, with no view feedback.
        if (context == null || selectedItem == null) {
            return;
        }
        if (AppUtils2.isNetworkAvailable(context)) {
            if (this.view != null) {
                this.view.showLoading();
            }
            if (this.loader != null) {
                // The choice is sent as the item's timer value, and each callback below hides the
                // loading indicator shown above.
                this.loader.select(selectedItem.getTimer(), new SelectionRepository.SelectCallback() {
                    @Override
                    public void onMessage(final String token) {
                        // Text from the repository is shown as a message once loading is hidden.
                        if (DevicePresenter.this.view != null) {
                            ((Activity) DevicePresenter.this.view.getViewContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DevicePresenter.this.view.hideLoading();
                                    DevicePresenter.this.view.showMessage(token);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // State changes before the UI post, so selected and the session value
                        // update even when view is null.
                        DevicePresenter.this.selected = selectedItem;
                        // Stores the chosen timer so that findCurrent later matches this item.
                        UserSession.setMpinIdleValue(context, selectedItem.getTimer());
                        if (DevicePresenter.this.view != null) {
                            ((Activity) DevicePresenter.this.view.getViewContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DevicePresenter.this.view.showSelection(selectedItem.getTitle());
                                    DevicePresenter.this.view.hideLoading();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        if (DevicePresenter.this.view != null) {
                            ((Activity) DevicePresenter.this.view.getViewContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DevicePresenter.this.view.showError();
                                    DevicePresenter.this.view.hideLoading();
                                }
                            });
                        }
                    }
                });
                return;
            }
            return;
        }
        // Reached only when no network is available; no request is sent.
        this.view.showError();
    }

    /**
     * initHelper reads view.getViewContext, so the view passed here must not be null.
     */
    public DevicePresenter(SelectionView deviceView) {
        this.view = deviceView;
        this.helper = new ProfileDto();
        this.loader = new SelectionRepositoryImpl();
        initHelper();
    }

    @Override
    public void configure(HeaderData dataCallback) {
        // The title is the helper's recovery number and the subtitle its email.
        dataCallback.setTitle(getTitle());
        dataCallback.setSubtitle(getSubtitle());
    }

    /**
     * Compares the session's stored idle value with each item's timer and returns the first
     * match's title. For example, with a value of 300 and items timed 60 and 300, it returns the
     * second title. It returns an empty string when no data is loaded or nothing matches.
     */
    public String findCurrent() {
        long mpinIdleValue = UserSession.mpinIdleValue;
        List<PinTimerItem> items = getItems();
        if (items == null || items.isEmpty()) {
            return "";
        }
        for (int i = 0; i < items.size(); i++) {
            PinTimerItem item = items.get(i);
            if (item != null && item.getTimer() == mpinIdleValue) {
                return item.getTitle();
            }
        }
        return "";
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        // Unlike bindItem, this makes no network check and shows no loading indicator.
        this.loader.fetch(new SelectionRepository.FetchCallback() {
            @Override
            public void onLoaded(FetchResult fetchResult) {
                if (DevicePresenter.this.view != null) {
                    final FetchResult fetchResult2 = fetchResult;
                    ((Activity) DevicePresenter.this.view.getViewContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Data is stored before showSelection so that findCurrent sees the new
                            // items.
                            DevicePresenter.this.setData(fetchResult2);
                            DevicePresenter.this.view.showSelection(DevicePresenter.this.findCurrent());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                if (DevicePresenter.this.view != null) {
                    ((Activity) DevicePresenter.this.view.getViewContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DevicePresenter.this.view.showError();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initHelper() {
        this.helper.load(this.view.getViewContext());
    }

    public String getTitle() {
        return this.helper.getRecoveryNumber();
    }

    public String getSubtitle() {
        return this.helper.getEmail();
    }

    public final void setData(FetchResult fetchResult) {
        this.data = fetchResult;
    }
}
