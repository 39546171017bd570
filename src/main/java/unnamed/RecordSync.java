package unnamed;

/**
 * Records that change while the tagging pass is running: they are put back in the record store,
 * where the pass picks them up.
 */
public final class RecordSync {

    private RecordSync() {
    }

    public static void syncRecord(Record2 record) {
        AccountRepository.getCurrentInstance().saveRecord(record);
    }
}
