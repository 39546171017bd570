package unnamed;

/**
 * The map detail screens' data access; the screens only show the item they were given, so it
 * offers them the listing's data source and task executor and nothing more yet.
 */
public interface MapDetailInteractor {
}
