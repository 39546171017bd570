package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO of the app database's documents (HealthHubDatabase.documentDao, served by DocumentDaoImpl).
 * It also holds the relative date label shown for each document date taken (SearchFilterAdapter
 * fills it while grouping records into dated sections).
 */
public interface DocumentDao {

    Map<Long, String> dateLabels = new HashMap<>();
}
