/*
 * Builds LocationClientImpl instances for LocationApi from the context, the looper, the client
 * settings and the connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class LocationClientBuilder extends LocationApi.ClientBuilder {
  /**
   * Builds the location client.
   */
  @Override
  public final LocationApi.Client buildClient(
      Context context,
      Looper looper,
      ClientConfig clientSettings,
      Object apiOptions,
      ClientConnectionCallbacks connectionCallbacks,
      ConnectionFailedListener failedListener) {
    // Any options object other than LocationApi.Options.Empty makes this cast throw
    // ClassCastException, so no client is built.
    LocationApi.Options.Empty options = (LocationApi.Options.Empty) apiOptions;
    return new LocationClientImpl(
        context,
        looper,
        clientSettings,
        connectionCallbacks,
        failedListener);
  }
}
