/*
 * Reacts to lifecycle events at priority 5 by calling c() on the delegate that
 * DelegatingFragment.getDelegate returns for the host.
 */
package unnamed;

public final class ControllerAction implements Action2{

    public final DelegatingFragment host;

    public ControllerAction(DelegatingFragment host){
        super();
        this.host = host;
    }

    @Override
    public final int getPriority(){
        return 5;
    }

    @Override
    public final void onEvent(LifecycleEvent event){
        DelegatingFragment.getDelegate(this.host).c();
    }

}
