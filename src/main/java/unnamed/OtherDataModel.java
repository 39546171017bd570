package unnamed;

/** One component's data in a dashboard data reply ("result" entry), its items kept as JSON text. */
public class OtherDataModel {

    public String id;
    public String componentType;
    public String componentName;
    public String checksum;
    public String header;
    public String data;
}
