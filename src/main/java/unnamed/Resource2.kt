package unnamed

/**
 * A value loaded in the background together with its state: LOADING while the request runs,
 * then SUCCESS with the data or ERROR with a message for the user.
 */
data class Resource2<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource2<T> = Resource2(ResourceStatus.SUCCESS, data, null)

        fun <T> error(data: T?, message: String?): Resource2<T> = Resource2(ResourceStatus.ERROR, data, message)

        fun <T> loading(data: T?, message: String?): Resource2<T> = Resource2(ResourceStatus.LOADING, data, message)
    }
}
