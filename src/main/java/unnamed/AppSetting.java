/*
 * Plain mutable bean that AppSettingDaoImpl fills from a query's first matching row, and whose
 * fields it binds, null as SQL NULL, when inserting.
 */
package unnamed;

/** A row of APP_SETTING: one setting's key and value. */
public class AppSetting {
    private String settingKey;
    private String settingValue;
    /**
     * Boxed, so getSetting can hold a NULL Id column as null.
     */
    private Long id;

    public String getSettingKey() {
        return settingKey;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
