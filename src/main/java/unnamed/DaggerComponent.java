package unnamed;

import com.hh.healthhub.notification.ui.view.NotificationListFragment;

/**
 * Component of the notification list, under the application's component, written by hand in the
 * shape of Dagger's generated code: it hands NotificationListFragment its view model factory over
 * the list presenter (NotificationListModule) and the notification repository, which is built from the
 * in-app notification cache (ItemDao) and the backend (NotificationNetworkSource). Like a
 * generated builder, build() checks that every module and source was given.
 */
public final class DaggerComponent {

    private final NotificationListModule appModule;
    private final ItemDao itemDao;
    private final NotificationNetworkSource networkSource;

    private DaggerComponent(Builder builder) {
        this.appModule = builder.appModule;
        this.itemDao = builder.itemDao;
        this.networkSource = builder.networkSource;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(NotificationListFragment fragment) {
        NotificationRepository repository = new NotificationRepositoryImpl(itemDao, networkSource);
        NotificationListContract presenter = appModule.provideContract(new NotificationListPresenter(repository));
        fragment.notificationViewModelFactory = new NotificationViewModelFactory(presenter);
    }

    public static final class Builder {
        private AppComponentBuilder appComponent;
        private NotificationListModule appModule;
        private ItemDao itemDao;
        private NotificationNetworkSource networkSource;

        private Builder() {
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public Builder appModule(NotificationListModule appModule) {
            this.appModule = checkNotNull(appModule);
            return this;
        }

        public Builder itemDao(ItemDao itemDao) {
            this.itemDao = checkNotNull(itemDao);
            return this;
        }

        public Builder notificationNetworkSource(NotificationNetworkSource networkSource) {
            this.networkSource = checkNotNull(networkSource);
            return this;
        }

        public DaggerComponent build() {
            checkSet(appComponent, AppComponentBuilder.class);
            checkSet(appModule, NotificationListModule.class);
            checkSet(itemDao, ItemDao.class);
            checkSet(networkSource, NotificationNetworkSource.class);
            return new DaggerComponent(this);
        }

        private static <T> T checkNotNull(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }

        private static void checkSet(Object value, Class<?> type) {
            if (value == null) {
                throw new IllegalStateException(type.getCanonicalName() + " must be set");
            }
        }
    }
}
