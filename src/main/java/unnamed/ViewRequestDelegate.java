/*
 * Pairs a view with the provider of its image request. The provider field is volatile and can be
 * swapped through setRequestProvider, so a replacement written on one thread is visible to reads
 * on other threads.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewRequestDelegate implements RequestDelegate {
    @NotNull
    public final View view;
    @NotNull
    public volatile RequestProvider<? extends ImageRequest> requestProvider;

    public ViewRequestDelegate(@NotNull View view, @NotNull RequestProvider<? extends ImageRequest> requestProvider) {
        this.view = view;
        this.requestProvider = requestProvider;
    }

    public void setRequestProvider(@NotNull RequestProvider<? extends ImageRequest> requestProvider) {
        this.requestProvider = requestProvider;
    }
}
