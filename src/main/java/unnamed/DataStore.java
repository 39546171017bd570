package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the item list loaded after sign-in (LoginActivity.loadDataList) for the session. */
public final class DataStore {
    private static List<ContactItem> items = new ArrayList<>();

    private DataStore() {
    }

    public static synchronized void setItems(List<ContactItem> list) {
        items = list;
    }

    public static synchronized List<ContactItem> getItems() {
        return items;
    }
}
