/*
 * Wraps an integer pointer icon type as a value: instances of the same class and type are equal,
 * and the hash is the type.
 */
package unnamed

internal class PointerIconType(val type: Int) : Dispatcher {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PointerIconType

        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=$type)"
    }
}
