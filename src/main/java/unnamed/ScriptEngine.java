/*
 * Sets up a top scope backed by a global registry, plus a child scope and a module registry.
 * execute evaluates the statements in order and resets the top scope after each one. Function or
 * reference results pass through globals.transform, and the last result is returned, or UNDEFINED
 * when no statement is given.
 */
package unnamed;

public final class ScriptEngine {

    public final TransformRegistry globals = new TransformRegistry();
    public final Scope topScope = new Scope(null, globals);
    public final Scope childScope = topScope.createChild();
    public final ModuleRegistry modules = new ModuleRegistry();

    {
        topScope.define("require", new RequireFunction(modules));
        modules.register("internal.platform", PlatformModule::new);
        topScope.define("runtime.counter", new NumberValue(0d));
    }

    public final ScriptValue execute(Scope scope, ScriptStatement... statements) {
        ScriptValue result = ScriptValue.UNDEFINED;

        for (ScriptStatement statement : statements) {
            result = StatementEvaluator.evaluate(statement);
            ScopeUtils.reset(topScope);

            if (result instanceof ScriptFunction || result instanceof ScriptReference) {
                result = globals.transform(scope, result);
            }
        }

        return result;
    }
}
