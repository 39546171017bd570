/*
 * Raw List with record add and get, a copy operation and a way to turn it into a plain List.
 */
package unnamed;

import java.util.List;

public interface RecordList extends List {

    void addRecord(Record record);

    Object getRecord(int index);

    RecordList copyList();

    List toPlatformList();
}
