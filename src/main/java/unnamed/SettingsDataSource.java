package unnamed;

public class SettingsDataSource {
}
