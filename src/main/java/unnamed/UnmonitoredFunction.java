/*
 * Script object created with the name "unmonitored". Its call ignores the environment and
 * arguments and returns the object itself.
 */
package unnamed;

import java.util.List;

public final class UnmonitoredFunction extends ScriptObject {

    public UnmonitoredFunction(final ScriptRuntime $runtime, final String $title) {
        super("unmonitored");
    }

    @Override
    public final ScriptValue call(final ScriptEnvironment $env, final List $args) {
        return this;
    }
}
