package unnamed;

/** The DAO that HealthHubDatabase.appSettingDao() hands out (AppSettingDaoImpl, Room's class, holds the queries). */
public abstract class AppSettingDao {
    public abstract String getSettingValue(String settingKey);

    public abstract AppSetting getSetting(String settingKey);

    public abstract void insertOrReplace(AppSetting appSetting);
}
