/*
 * Static factory and registry for lock states. newLock wraps a boolean in a LockActionImpl. Four
 * LockState constants and two StateHolder wrappers, one for locked and one for unlocked, are
 * shared singletons reached through getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LockStates {
    @NotNull
    public static final LockAction newLock(boolean state) {
        return new LockActionImpl(state);
    }

    /**
     * Default-argument form: when bit 1 of mask is set, the passed state is replaced by false. For
     * example, mask 1 gives newLock(false) whatever state was passed.
     */
    public static LockAction newLockDefault(boolean state, int mask, Object marker) {
        if ((mask & 1) != 0) {
            state = false;
        }

        return newLock(state);
    }

    @NotNull
    public static final StateHolder getLockedState() {
        return lockedState;
    }

    @NotNull
    public static final StateHolder getUnlockedState() {
        return unlockedState;
    }

    @NotNull
    public static final LockState getLocked() {
        return locked;
    }

    @NotNull
    public static final LockState getUnlocked() {
        return unlocked;
    }

    @NotNull
    public static final LockState getUnlockFail() {
        return unlockFail;
    }

    @NotNull
    public static final LockState lockFail = new LockState("LOCK_FAIL");
    @NotNull
    public static final LockState unlockFail = new LockState("UNLOCK_FAIL");
    @NotNull
    public static final LockState locked = new LockState("LOCKED");
    @NotNull
    public static final LockState unlocked = new LockState("UNLOCKED");
    /**
     * Declared after locked and unlocked because static fields initialize in textual order, so
     * each holder wraps a non-null state.
     */
    @NotNull
    public static final StateHolder lockedState = new StateHolder(locked);
    @NotNull
    public static final StateHolder unlockedState = new StateHolder(unlocked);
}
