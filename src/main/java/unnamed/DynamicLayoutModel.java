package unnamed;

/**
 * A dashboard layout reply: its version, date and module, and the reply text the dashboard's
 * colours, dimensions, styles and components are read from.
 */
public class DynamicLayoutModel {

    public String componentVersion;
    public String lastUpdateDate;
    public String moduleName;
    public String layoutJson;
}
