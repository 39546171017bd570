package unnamed

/**
 * A failed medicine request as the view model reports it: the backend's message and its reply.
 */
class ApiErrorException(override val message: String, val errorObject: Any) : Exception(message)
