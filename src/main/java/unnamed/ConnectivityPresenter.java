/*
 * Presenter that fetches its view's URL through a ThreadedFetcher and shows either the returned
 * JSON or a localized connectivity error. load shows the loading state and starts the fetch. Each
 * callback then moves to the UI thread by casting the view's context to Activity, and there it
 * hides loading and shows the data or the error. A success callback with a null response is
 * handled as a failure.
 */
package unnamed;

import android.app.Activity;

public class ConnectivityPresenter implements ConnectivityPresenterContract
{

    public final ConnectivityView view;

    public final FetchRunner loader;

    private void showConnectivityError()
    {
        // With no view there is nothing to update, so the error is dropped silently.
        if (this.view != null)
        {
            this.view.hideLoading();
            this.view.showError(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void load()
    {
        // Without a view or its context, no fetch starts and no loading state appears.
        if (this.view == null || this.view.getContext() == null)
        {
            return;
        }
        this.view.showLoading();
        // onError and onFailure both go to handleFailure, so the message and exception are not
        // shown.
        this.loader.fetch(this.view.getUrl(), new FetchCallback()
        {
            @Override
            public void onError(String message, Exception e)
            {
                ConnectivityPresenter.this.handleFailure();
            }

            @Override
            public void onFailure()
            {
                ConnectivityPresenter.this.handleFailure();
            }

            @Override
            public void onSuccess(FetchResult response)
            {
                // The context is checked again when the result arrives; if it is null by then, the
                // result is dropped.
                if (ConnectivityPresenter.this.view.getContext() != null)
                {
                    ((Activity) ConnectivityPresenter.this.view.getContext()).runOnUiThread(() -> handleResult(response));
                }
            }

            private void handleResult(FetchResult reponse)
            {
                if (ConnectivityPresenter.this.view != null)
                {
                    // A null response counts as a failure, so the user sees the connectivity error
                    // instead of empty data.
                    if (reponse != null)
                    {
                        ConnectivityPresenter.this.view.hideLoading();
                        ConnectivityPresenter.this.view.showData(reponse.getJson());
                        return;
                    }
                    ConnectivityPresenter.this.handleFailure();
                }
            }
        });
    }

    private void handleFailure()
    {
        showErrorOnUiThread();
    }

    public ConnectivityPresenter(ConnectivityView view)
    {
        this.view = view;
        this.loader = new ThreadedFetcher();
    }

    public final void showErrorOnUiThread()
    {
        // The context must be an Activity so that runOnUiThread can be called on it; the error is
        // shown only when the context is non-null.
        if (this.view.getContext() != null)
        {
            ((Activity) this.view.getContext()).runOnUiThread(() -> showConnectivityError());
        }
    }
}
