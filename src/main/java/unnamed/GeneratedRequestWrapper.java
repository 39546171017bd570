/*
 * Builds a BaseWrapper around the default instance returned by Defaults.
 */
package unnamed;

public final class GeneratedRequestWrapper extends BaseWrapper implements Bindable {
    public GeneratedRequestWrapper(ModuleDependencies dependencies) {
        super(Defaults.getDefaultInstance());
    }
}
