package unnamed;

/**
 * One answered field of the report-interpretation user details (name, gender, height...): the value
 * entered, the field's title and hint, whether it is mandatory and the tag the server knows it by.
 */
public class DetailData extends DashboardModuleItem {

    private String value;
    private String hint;
    private String fieldTag;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getFieldTag() { return fieldTag; }
    public void setFieldTag(String fieldTag) { this.fieldTag = fieldTag; }
}
