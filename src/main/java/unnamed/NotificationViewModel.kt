package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the notification list: loads the notifications page by page through the list
 * presenter, publishes the list, the list state, the number of notifications there are (the
 * scroll listener's threshold) and, when a tap has been resolved, the notification to open.
 */
class NotificationViewModel(private val presenter: NotificationListContract) : ViewModel() {

    val notifications = MutableLiveData<List<NotificationModel>>()
    val threshold = MutableLiveData<Int>()
    val state = MutableLiveData<ListState>()
    val navigation = MutableLiveData<NotificationModel>()

    private val items = ArrayList<NotificationModel>()
    private var offset = 0
    private var selectedType = 0

    /**
     * Loads the next page; resetOffset starts again from the first page. selectedType is the tab
     * the list was opened for (1 updates, 2 feeds, 3 all).
     */
    fun loadNotifications(resetOffset: Boolean, selectedType: Int) {
        this.selectedType = selectedType
        if (resetOffset) {
            clearPagination()
        }
        // The source reads the page's index (0 for the first), not a count of items.
        presenter.loadPage(offset / PAGE_SIZE, PAGE_SIZE, resetOffset, object : NotificationListContract.PageLoadCallback {
            override fun setLoading(reset: Boolean) {
                // Only the first page shows the full-screen loader; later pages use the footer.
                if (reset) {
                    state.value = ListState.SHOW_LOADING
                }
            }

            override fun onTotalCount(count: Int) {
                threshold.value = count
            }

            override fun onPageLoaded(page: List<NotificationModel>) {
                offset += page.size
                items.addAll(page)
                if (items.isEmpty()) {
                    state.value = ListState.EMPTY
                } else {
                    notifications.value = ArrayList(items)
                }
            }

            override fun onError(error: Throwable) {
                state.value = if (error is NetworkException) ListState.NO_INTERNET else ListState.EMPTY
            }
        })
    }

    fun resetPaging() {
        offset = items.size
    }

    fun clearPagination() {
        offset = 0
        items.clear()
    }

    /** Marks one notification read; the row is replaced by the updated one. */
    fun markNotificationRead(model: NotificationModel, position: Int) {
        presenter.reloadNotifications(model, object : NotificationListContract.NotificationLoadCallback {
            override fun onSuccess(model: NotificationModel) {
                replaceItem(model, position)
            }

            override fun onError(error: Throwable) {
                Logger3.error(error)
            }
        })
    }

    /** Resolves where a tapped notification leads; the answer is published on navigation. */
    fun onNotificationClicked(model: NotificationModel, position: Int) {
        presenter.loadNotifications(model, object : NotificationListContract.NotificationLoadCallback {
            override fun onSuccess(model: NotificationModel) {
                replaceItem(model, position)
                navigation.value = model
            }

            override fun onError(error: Throwable) {
                model.message = ErrorMessages.noInternet
                navigation.value = model
            }
        })
    }

    fun markAllAsRead(notifications: List<NotificationModel>) {
        presenter.markAsRead(notifications, object : NotificationListContract.MarkAsReadCallback {
            override fun onMarkAsReadStart() {
                state.value = ListState.SHOW_LOADING
            }

            override fun onMarkAsReadSuccess(updated: List<NotificationModel>) {
                items.clear()
                items.addAll(updated)
                this@NotificationViewModel.notifications.value = ArrayList(items)
            }

            override fun onError(error: Throwable) {
                state.value = if (error is NetworkException) ListState.NO_INTERNET else ListState.POPULATED
            }
        })
    }

    private fun replaceItem(model: NotificationModel, position: Int) {
        if (position in items.indices) {
            items[position] = model
            notifications.value = ArrayList(items)
        }
    }

    /** Ends every running load. */
    fun clear() {
        presenter.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        presenter.dispose()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
