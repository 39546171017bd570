package unnamed

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The value is returned unchanged both ways, so it must itself be a type the SaverScope can store.
 */
private val AUTO_SAVER = saver<Any?, Any>(
    saveFunction = { value -> value },
    restoreFunction = { it }
)

/**
 * Creates a Saver via saveFunction and restoreFunction
 */
fun <Original, Saveable : Any> saver(
    saveFunction: SaverScope.(Original) -> Saveable?,
    restoreFunction: (Saveable) -> Original?
) = object : Saver<Original, Saveable> {
    // A null result means nothing is saved for this value.
    override fun SaverScope.save(value: Original) = saveFunction(value)
    override fun restore(value: Saveable) = restoreFunction(value)
}

/**
 * A Saver that keeps the value as it is, both when saving and when restoring.
 */
fun <T> autoSaver(): Saver<T, Any> =
    AUTO_SAVER as Saver<T, Any>
