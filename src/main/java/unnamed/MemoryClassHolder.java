package unnamed;

import libcore.io.Memory;

/**
 * Gives access to the {@link libcore.io.Memory} class.
 */
public final class MemoryClassHolder {
  public static final int MEMORY_VERSION;

  static {
      // Always 0, since no other code assigns it.
      MEMORY_VERSION = 0;
      Class<Memory> memoryClass = Memory.class;
  }

  public static Class getMemoryClass() {
    return Memory.class;
  }
}
