package unnamed;

/**
 * Kind of result page requested from the service listing (ServiceDataSource.fetchResultPage). No
 * caller reads any member of it.
 */
public class PageInfo {
}
