/*
 * Pairs a reflected method with the arguments of one call, keeps them as a read-only list, and
 * prints them as class name, method name and arguments.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * A method call and its arguments
 */
public final class InvokedMethod {
    public final Method method;
    public final List<?> arguments;

    public InvokedMethod(final Method method, final List<?> arguments) {
        this.method = method;
        // A null list throws here; the view still reflects later changes to the caller's list.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
    }

    public Method getMethod(){
        return method;
    }
}
