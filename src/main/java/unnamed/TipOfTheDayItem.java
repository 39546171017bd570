package unnamed;

/** The tip shown on the tip-of-the-day card: a module item (title, description, url, extras). */
public class TipOfTheDayItem extends DashboardModuleItem {
}
