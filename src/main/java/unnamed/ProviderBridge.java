package unnamed;

public final class ProviderBridge extends iha implements pka {
    /**
     * The marker argument is ignored; the superclass receives b6a.y().
     */
    public ProviderBridge(a5a marker) {
        super(b6a.y());
    }
}
