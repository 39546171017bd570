/*
 * Abstract error handler node that receives a nullable Throwable through handle.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public abstract class ErrorCallback extends HandlerNode implements Function1<Throwable, Unit> {
  public abstract void handle(@Nullable Throwable t);
}
