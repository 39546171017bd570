package unnamed;

import java.util.Map;

/**
 * The health-tips section of the home tab (CustomeExpandableView): the common section settings,
 * the section's data by key, and the texts of its header and of its show more / show less,
 * previous and next buttons.
 */
public class HealthTipCollectionItem extends CollectionItemData {

    private String headerText;
    private String showMoreText;
    private String showLessText;
    private String leftButtonText;
    private String rightButtonText;

    /** The section's data by key (styles and labels of its parts). */
    public Map<String, Object> getData() {
        return getDataMap();
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getShowMoreText() {
        return showMoreText;
    }

    public String getShowLessText() {
        return showLessText;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }
}
