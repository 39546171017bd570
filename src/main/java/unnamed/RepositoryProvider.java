/*
 * Provides the notification repository from AppModule, with Dagger's Preconditions rejecting a
 * null result from the module's provides method.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
  public static NotificationRepository provideRepository(AppModule appModule,
      NotificationRepositoryImpl notificationRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(appModule.provideNotificationRepository(notificationRepositoryImpl));
  }
}
