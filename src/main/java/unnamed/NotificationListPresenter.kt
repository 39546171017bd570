/*
 * Runs the repository's notification requests, marking as read and page loads, and sends each
 * result or error to the caller's callback. Every request subscribes on the io scheduler and
 * observes on the Android main thread, so the repository work happens off the UI thread and
 * callbacks arrive on it. Results travel as Any through companion forwarders into small handler
 * objects, which cast them to the expected type before calling the callback. Each subscription
 * goes into one CompositeDisposable, and dispose() ends all of them at once.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class NotificationListPresenter @Inject constructor(private var source: NotificationRepository) :
        NotificationListContract {

    /**
     * Once disposed, RxJava disposes anything later added here at once, so calls made after
     * dispose() deliver no callbacks.
     */
    private val disposables = CompositeDisposable()

    override fun loadNotifications(
        model: NotificationModel,
        callback: NotificationListContract.NotificationLoadCallback
    ) {
        val observable = source.fetchNotifications(model)
        val cb = LoadSuccessHandler(callback)
        val err = LoadErrorHandler(callback)
        // Where subscribeOn sits in the chain does not matter: the source is still subscribed on
        // io, while observeOn moves both onNext and onError delivery to the main thread.
        val subscription = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ acceptNotifications(cb, it) }, { acceptLoadError(err, it) })
        disposables.add(subscription)
    }

    /**
     * Casts each emitted value to NotificationModel before passing it to onSuccess.
     */
    private class LoadSuccessHandler(
        private val callback: NotificationListContract.NotificationLoadCallback
    ) : (Any) -> Unit {
        override fun invoke(result: Any) {
            notifySuccess(result as NotificationModel)
        }

        private fun notifySuccess(model: NotificationModel) {
            callback.onSuccess(model)
        }
    }

    private class LoadErrorHandler(
        private val callback: NotificationListContract.NotificationLoadCallback
    ) : (Any) -> Unit {
        override fun invoke(error: Any) {
            notifyError(error as Throwable)
        }

        private fun notifyError(e: Throwable) {
            callback.onError(e)
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the container reusable; the following
     * dispose() also terminates it, so later additions are disposed immediately.
     */
    override fun dispose() {
        disposables.clear()
        disposables.dispose()
    }

    /**
     * Uses refreshNotifications, but reports through the same onSuccess and onError as
     * loadNotifications.
     */
    override fun reloadNotifications(
        model: NotificationModel,
        callback: NotificationListContract.NotificationLoadCallback
    ) {
        val cb = ReloadSuccessHandler(callback)
        val err = ReloadErrorHandler(callback)
        val subscription = source.refreshNotifications(model)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ acceptReloaded(cb, it) }, { acceptReloadError(err, it) })
        disposables.add(subscription)
    }

    override fun loadPage(
        cursor: Int,
        pageSize: Int,
        reset: Boolean,
        callback: NotificationListContract.PageLoadCallback
    ) {
        // Called synchronously before subscribing, so the loading state is set even if the fetch
        // fails at once.
        callback.setLoading(reset)
        val err = PageErrorHandler(callback)
        val subscription = source.fetchPage(cursor, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ dispatchPageResult(callback, it) }, { acceptPageError(err, it) })
        disposables.add(subscription)
    }

    override fun markAsRead(
        notifications: List<NotificationModel>,
        markAsReadCallback: NotificationListContract.MarkAsReadCallback
    ) {
        // Fires synchronously on the caller's thread before the repository request is made.
        markAsReadCallback.onMarkAsReadStart()
        val observable = source.markAsRead(notifications)
        val cb = MarkReadSuccessHandler(markAsReadCallback)
        val err = MarkReadErrorHandler(markAsReadCallback)
        val subscription = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ acceptMarkAsRead(cb, it) }, { acceptMarkAsReadError(err, it) })
        disposables.add(subscription)
    }

    private class ReloadSuccessHandler(
        private val callback: NotificationListContract.NotificationLoadCallback
    ) : (Any) -> Unit {
        override fun invoke(result: Any) {
            val model = result as NotificationModel
            notifyReloaded(model)
        }

        private fun notifyReloaded(list: NotificationModel) {
            callback.onSuccess(list)
        }
    }

    private class ReloadErrorHandler(
        private val callback: NotificationListContract.NotificationLoadCallback
    ) : (Any) -> Unit {
        override fun invoke(error: Any) {
            val err = error as Throwable
            notifyReloadError(err)
        }

        private fun notifyReloadError(err: Throwable) {
            callback.onError(err)
        }
    }

    private class PageErrorHandler(
        private val callback: NotificationListContract.PageLoadCallback
    ) : (Any) -> Unit {
        override fun invoke(error: Any) {
            notifyPageError(error as Throwable)
        }

        private fun notifyPageError(error: Throwable) {
            callback.onError(error)
        }
    }

    private class MarkReadErrorHandler(
        private val callback: NotificationListContract.MarkAsReadCallback
    ) : (Any) -> Unit {
        override fun invoke(error: Any) {
            notifyMarkAsReadError(error as Throwable)
        }

        private fun notifyMarkAsReadError(error: Throwable) {
            callback.onError(error)
        }
    }

    /**
     * Forwards the updated list returned by the repository to onMarkAsReadSuccess.
     */
    private class MarkReadSuccessHandler(
        private val callback: NotificationListContract.MarkAsReadCallback
    ) : (Any) -> Unit {
        override fun invoke(result: Any) {
            // The generic cast is unchecked: only the List type is checked at runtime, not its
            // elements.
            val updated = result as List<NotificationModel>
            callback.onMarkAsReadSuccess(updated)
        }
    }

    /**
     * Each forwarder just invokes the given handler with the value; together they route the
     * lambdas in the subscribe calls to the handler objects.
     */
    companion object {
        @JvmStatic
        private fun acceptNotifications(callback: (Any) -> Unit, notifications: Any) {
            callback(notifications)
        }

        @JvmStatic
        private fun acceptLoadError(callback: (Any) -> Unit, error: Any) {
            callback(error)
        }

        @JvmStatic
        private fun acceptPageError(callback: (Any) -> Unit, error: Any) {
            callback(error)
        }

        @JvmStatic
        private fun acceptMarkAsRead(callback: (Any) -> Unit, result: Any) {
            callback(result)
        }

        @JvmStatic
        private fun acceptMarkAsReadError(callback: (Any) -> Unit, error: Any) {
            callback(error)
        }

        @JvmStatic
        private fun acceptReloaded(callback: (Any) -> Unit, result: Any) {
            callback(result)
        }

        @JvmStatic
        private fun acceptReloadError(callback: (Any) -> Unit, error: Any) {
            callback(error)
        }

        // An Int result carries the total count; anything else is a page of notifications.
        @JvmStatic
        private fun dispatchPageResult(
            callback: NotificationListContract.PageLoadCallback,
            result: Any
        ) {
            // For example, if fetchPage emits 42 and then a list of ten notifications, the
            // callback gets onTotalCount(42) and then onPageLoaded with those ten, in the order
            // the repository emits them.
            if (result is Int) {
                callback.onTotalCount(result)
            } else {
                // Any emission that is not an Int must be a MutableList, since the cast checks
                // only the list type, not its elements.
                callback.onPageLoaded(result as MutableList<NotificationModel>)
            }
        }
    }
}
