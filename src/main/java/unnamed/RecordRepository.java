package unnamed;

import java.util.List;

public interface RecordRepository {
    /**
     * Results arrive wrapped in f95 rather than as a plain list.
     */
    f95<List<pl6>> loadRecords(String sortBy, String nameTag);
}
