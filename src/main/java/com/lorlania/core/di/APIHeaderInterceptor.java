/*
 * Adds default headers to every HTTP request passing through an OkHttp chain: JSON Accept and
 * content-type, a User-Agent from the shared BaseUrl settings, and an Authorization value taken
 * from stored tokens, then forwards the rebuilt request.
 */
package com.lorlania.core.di;

import com.lorlania.core.utils.BaseUrl;
import com.lorlania.core.utils.preferences.PreferenceHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class APIHeaderInterceptor implements Interceptor {
   @NotNull
   private final PreferenceHelper preferenceHelper;

   /**
    * header() replaces any existing values with the same name, so these four headers always
    * override whatever the caller had set.
    */
   private final Request.Builder requestBuilderWithDefaultHeaders(Request request) {
      Request.Builder builder = request.newBuilder();
      String userAgent = BaseUrl.Companion.getInstance().getUserAgent();
      String headerValue = "AndroidSDK";
      if (userAgent != null) {
         headerValue = userAgent;
      }

      Request.Builder headersBuilder = builder.header("Accept", "application/json").header("content-type", "application/json").header("User-Agent", headerValue);
      // Fall back to the client token when no guest token is stored
      String jwtGuestToken = this.preferenceHelper.getJwtGuestToken();
      // getJwtGuestToken must return non-null here, since length() is called on it; the chosen
      // token is sent exactly as stored, with no scheme prefix added.
      if (jwtGuestToken.length() == 0) {
         headerValue = this.preferenceHelper.getClientToken();
      } else {
         headerValue = jwtGuestToken;
      }

      return headersBuilder.header("Authorization", headerValue).method(request.method(), request.body());
   }

   @Override
   @NotNull
   public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      return chain.proceed(this.requestBuilderWithDefaultHeaders(chain.request()).build());
   }

   public APIHeaderInterceptor(@NotNull PreferenceHelper preferenceHelper) {
      Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
      this.preferenceHelper = preferenceHelper;
   }
}
