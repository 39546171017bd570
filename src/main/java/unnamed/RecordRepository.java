package unnamed;

import io.reactivex.Observable;
import java.util.List;

public interface RecordRepository {
    /**
     * Results arrive wrapped in Observable rather than as a plain list.
     */
    Observable<List<Record2>> loadRecords(String sortBy, String nameTag);
}
