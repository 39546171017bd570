package unnamed;

/** The DAO that HealthHubDatabase.appSettingDao() hands out (AppSettingDao2, Room's class, holds the queries). */
public abstract class AppSettingDao {
    public abstract String getSettingValue(String str);

    public abstract AppSetting getSetting(String str);

    public abstract void insertOrReplace(AppSetting appSetting);
}
