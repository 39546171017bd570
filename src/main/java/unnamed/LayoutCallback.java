/*
 * Hooks for building a StaticLayout from parameters and for deciding whether to apply ellipsizing.
 */
package unnamed;

import android.text.StaticLayout;

import org.jetbrains.annotations.NotNull;

public interface LayoutCallback {

    boolean shouldEllipsize(@NotNull StaticLayout layout,boolean didEllipsize);
    
    @NotNull
    StaticLayout createLayout(@NotNull StaticLayoutParams params);
  }
