/*
 * Pages, stores and marks notifications through a local ItemDao and a network source, wrapping
 * each operation in an Observable whose work runs on subscription. getPage first pushes stored
 * items to the network, then fetches a page, saves it and emits the page read back from disk. On
 * network, API or illegal-state errors it falls back to disk. cacheLimit is shared between these
 * steps: it starts at 10, each response's per-page value replaces it, and it sets every disk
 * offset. saveAll, saveOne and sendOne write to disk, report ids to the network and emit the
 * models even if that report fails.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationRepositoryImpl implements NotificationRepository {
    @NotNull
    public ItemDao diskSource;
    @NotNull
    public NotificationNetworkSource networkSource;
    /**
     * Per-page count used to compute disk offsets; 10 until a response supplies its own value.
     */
    public int cacheLimit;

    @Inject
    public NotificationRepositoryImpl(@NotNull ItemDao notificationDiskSource, @NotNull NotificationNetworkSource notificationNetwork) {
        super();
        this.diskSource = notificationDiskSource;
        this.networkSource = notificationNetwork;
        this.cacheLimit = 10;
    }

    /**
     * Acts only on the first page: offset 0 calls deleteById with limit, and any other offset
     * leaves stored rows as they are.
     */
    public final void clearCache(int offset, int limit) {
        if (offset == 0) {
            diskSource.deleteById(limit);
        }
    }

    public final List<InAppNotificationItem> parseNotifications(JSONObject json) {
        return NotificationMapper.Companion.parseNotifications(json);
    }

    public void saveInApp(@NotNull List<InAppNotificationItem> notifications) {
        diskSource.insertAll(notifications);
    }

    public final int parseUnreadCount(JSONObject json) {
        return NotificationMapper.Companion.getTotalEntries(json);
    }

    public final List<NotificationModel> toModels(List<InAppNotificationItem> items) {
        return NotificationMapper.Companion.toNotificationModels(items);
    }

    /**
     * Sends all stored items to the network as one joined string, then inserts each one again. An
     * empty join skips the network call, and any Throwable is logged and swallowed so fetchPage
     * carries on.
     */
    public final void syncPendingNotifications() {
        List<InAppNotificationItem> pendingNotifications = diskSource.getAll();
        String joined = NotificationMapper.Companion.joinNotifications(pendingNotifications);
        if (joined.length() > 0) {
            try {
                networkSource.updateNotifications(joined);
                Iterator<InAppNotificationItem> iterator = pendingNotifications.iterator();
                while (iterator.hasNext()) {
                    diskSource.insert((InAppNotificationItem) iterator.next());
                }
            } catch (Throwable error) {
                Logger3.error(error);
            }
        }
    }

    @Override
    @NotNull
    public Observable<Object> getPage(int index, int pageSize) {
        final NotificationRepositoryImpl notificationRepositoryImpl = this;
        return Observable.create(emitter -> fetchPage(index, notificationRepositoryImpl, pageSize, emitter));
    }

    public static final void fetchPage(int index, NotificationRepositoryImpl self, int pageSize, ObservableEmitter<Object> emitter) {
        List<NotificationModel> cached;
        int unreadCount;
        // Computed before the try so the fallback in the catch has an offset even if the request
        // fails, e.g. index 2 with cacheLimit 10 gives 20. After a response with 25 per page it
        // becomes 50.
        long offset = index * self.cacheLimit;
        try {
            self.syncPendingNotifications();
            // The network page is requested as index + 1, so index 0 asks for page 1.
            JSONObject json = self.networkSource.getNotifications(index + 1, pageSize);
            List<InAppNotificationItem> parsedItems = self.parseNotifications(json);
            self.cacheLimit = NotificationMapper.Companion.getPerPage(json);
            offset = index * self.cacheLimit;
            // Because index is passed as the offset, only index 0 clears stored rows before the
            // new page is saved.
            self.clearCache(index, pageSize);
            self.saveInApp(parsedItems);
            cached = self.toModels(self.diskSource.queryRange(offset, pageSize, self.cacheLimit));
            // A non-empty page emits two items in order, the unread count as an Integer and then
            // the list; an empty page emits only the empty list.
            if (!cached.isEmpty()) {
                emitter.onNext(self.parseUnreadCount(json));
                emitter.onNext(cached);
                emitter.onComplete();
            } else if (cached.isEmpty()) {
                emitter.onNext(cached);
                emitter.onComplete();
            } else if (!emitter.isDisposed()) {
                emitter.onError(new FetchException("Empty"));
            }
        } catch (Throwable e) {
            // on a failed request fall back to the locally cached page
            if (e instanceof NetworkException || e instanceof ApiException || e instanceof IllegalStateException) {
                cached = self.toModels(self.diskSource.queryRange(offset, pageSize, self.cacheLimit));
                unreadCount = self.diskSource.countByType(pageSize);
                // A nonzero count from countByType(pageSize) emits that count and the disk page. A
                // zero count with an empty page gives an Empty error, and with a non-empty page an
                // Internet error.
                if (unreadCount != 0) {
                    emitter.onNext(unreadCount);
                    emitter.onNext(cached);
                    emitter.onComplete();
                } else if (cached.isEmpty() && !emitter.isDisposed()) {
                    emitter.onError(new FetchException("Empty"));
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new FetchException("Internet"));
                }
            } else if (e instanceof NullPointerException) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new FetchException("Empty"));
                }
            } else if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }

    @Override
    @NotNull
    public Observable<List<NotificationModel>> saveAll(@NotNull List<NotificationModel> notifications) {
        final NotificationRepositoryImpl notificationRepositoryImpl = this;
        return Observable.create(emitter -> storeNotifications(notifications, notificationRepositoryImpl, emitter));
    }

    /**
     * Saves each model with setConfig and joins the ids with tildes, e.g. ids 4 and 7 give 4~7~,
     * trimmed to 4~7. An empty list makes no network call and emits the empty list. Errors from
     * setConfig are not caught here, and Observable.create passes them to onError.
     */
    public static final void storeNotifications(List notifications, NotificationRepositoryImpl self, ObservableEmitter<List<NotificationModel>> emitter) {
        String payload = new String();

        for (NotificationModel notification : (List<NotificationModel>) notifications) {
            self.diskSource.setConfig(notification);
            payload = payload + notification.getId() + "~";
        }

        // drop the trailing separator
        String trimmed = payload.isEmpty() ? payload : payload.substring(0, payload.length() - 1);
        int hasPayload = trimmed.length() > 0 ? 1 : 0;
        if (hasPayload != 0) {
            try {
                self.networkSource.updateNotifications(trimmed);
            } catch (Exception | NetworkException ignored) {
                // a failed update does not block returning the items
            }
        }

        emitter.onNext(notifications);
        emitter.onComplete();
    }

    @Override
    @NotNull
    public Observable<NotificationModel> saveOne(@NotNull NotificationModel notificationModel) {
        final NotificationRepositoryImpl notificationRepositoryImpl = this;
        return Observable.create(emitter -> storeNotification(notificationRepositoryImpl, notificationModel, emitter));
    }

    /**
     * Writes the model first, then reports its id. Only NetworkException and ApiException are
     * swallowed; other exceptions leave the create block and become onError.
     */
    public static final void storeNotification(NotificationRepositoryImpl self, NotificationModel notificationModel, ObservableEmitter<NotificationModel> emitter) {
        try {
            self.diskSource.setConfig(notificationModel);
            self.networkSource.updateNotifications(String.valueOf(notificationModel.getId()));
        } catch (NetworkException | ApiException ignored) {
            // the model is emitted even if the update fails
        }

        emitter.onNext(notificationModel);
        emitter.onComplete();
    }

    @Override
    @NotNull
    public Observable<NotificationModel> sendOne(@NotNull NotificationModel notificationModel) {
        final NotificationRepositoryImpl notificationRepositoryImpl = this;
        return Observable.create(emitter -> sendNotification(notificationModel, notificationRepositoryImpl, emitter));
    }

    public static final void sendNotification(NotificationModel notificationModel, NotificationRepositoryImpl self, ObservableEmitter<NotificationModel> emitter) {
        try {
            // Runs first, so a JSONException here skips both the disk write and the network
            // report.
            NotificationMapper.Companion.resolveNotificationTarget(notificationModel);
            self.diskSource.setConfig(notificationModel);
            self.networkSource.updateNotifications(String.valueOf(notificationModel.getId()));
        } catch (JSONException exception) {
            // The model is still emitted normally, carrying the localized connectivity text as its
            // error message.
            String message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
            notificationModel.setErrorMessage(message);
        } catch (NetworkException | ApiException ignored) {
            // the model is emitted even if the update fails
        }

        emitter.onNext(notificationModel);
        emitter.onComplete();
    }
}
