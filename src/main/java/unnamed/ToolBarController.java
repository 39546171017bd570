package unnamed;

/** A toolbar that shows figures of the record grid (counts) and is refreshed when they change. */
public interface ToolBarController {

    void refresh();
}
