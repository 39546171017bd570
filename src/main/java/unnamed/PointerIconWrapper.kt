package unnamed

import android.view.PointerIcon

/**
 * Wrapper class that contains [PointerIcon].
 */
class PointerIconWrapper : Dispatcher {
    /**
     * Wrapped platform pointer icon.
     */
    lateinit var icon: PointerIcon

    /**
     * This method returns true if all the properties of the [PointerIconWrapper] instances are same, else
     * returns false
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Needs an exact class match, so a subclass instance never equals a PointerIconWrapper.
        if (javaClass != other?.javaClass) return false

        other as PointerIconWrapper

        return icon == other.icon
    }

    /**
     * This method returns the hashCode of [PointerIcon] property
     */
    override fun hashCode(): Int {
        // Reading icon before it is assigned throws UninitializedPropertyAccessException, here and
        // in equals and toString.
        return icon.hashCode()
    }

    /**
     * This method returns [PointerIconWrapper] properties as string
     */
    override fun toString(): String {
        return "AndroidPointerIcon(pointerIcon=$icon)"
    }
}
