package unnamed;

import java.util.List;

/** Receives the entries a form component asked its page for, with the component's tag. */
public interface DataCallback {
    void onDataReceived(List<FormEntry> formEntries, String tag);
}
