package unnamed;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
  public static NotificationRepository provideRepository(AppModule appModule,
      NotificationRepositoryImpl notificationRepositoryImpl) {
    // Static provision method building the repository from module and implementation.
    return i56.d(appModule.provideNotificationRepository(notificationRepositoryImpl));
  }
}
