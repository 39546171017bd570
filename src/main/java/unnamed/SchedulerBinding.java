/*
 * Wraps the default SchedulerConfig instance and can be used as a Bindable.
 */
package unnamed;

public final class SchedulerBinding extends BaseWrapper implements Bindable {

    public SchedulerBinding(InitMarker scheduler){
        super(SchedulerConfig.getDefaultInstance());
    }
}
