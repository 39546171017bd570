package unnamed;

/**
 * Module of the blood pressure result screen (used by DaggerAppComponent): the converter that
 * turns a measurement into blood pressure values.
 */
public class BpMonitorModule {

    public BpMapValueConverter provideBpMapValueConverter(BpMonitorApi api) {
        return api;
    }
}
