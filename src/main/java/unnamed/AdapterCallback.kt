package unnamed

/**
 * Marks the host of a notification list adapter; it declares no callbacks of its own.
 */
interface AdapterCallback
