/*
 * Builds Android Handler objects on a given Looper, optionally asynchronous, and wraps them as
 * HandlerDispatcher objects. createHandler chooses how to create the handler from the platform
 * level, and mainHandler is built once from the main looper through that same path.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object HandlerCompat {
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        // From API 28 on, the static createAsync factory is looked up and invoked reflectively, so
        // null is passed as the receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            val method: Method =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        // Below API 28, the three-argument constructor is tried with a null callback and async set
        // to true. If that constructor is not declared, control falls through to a plain handler.
        try {
            val ctor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            return ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Async constructor is not available: fall back to a plain handler
        }
        return Handler(looper)
    }

    @JvmStatic
    fun wrapHandler(
        handler: Handler,
        name: String?
    ): HandlerDispatcher = HandlerDispatcherImpl(handler, name)

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainHandler: HandlerDispatcher? = try {
        HandlerDispatcherImpl(createHandler(
            Looper.getMainLooper(), true)
        )
    } catch (e: Throwable) {
        null
    }
}
