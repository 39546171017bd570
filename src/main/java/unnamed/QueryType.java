package unnamed;

/**
 * The page kind {@link DelegatingLoader} receives and passes on to ServiceDataSource.fetchResultPage.
 */
public class QueryType extends PageInfo {
}
