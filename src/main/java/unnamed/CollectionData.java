package unnamed;

import java.util.List;

/**
 * Configuration of a collection component (a horizontal or grid set of tiles): besides the common
 * component settings, its section and item types, its header button and which items are picked
 * when a random selection is shown.
 */
public class CollectionData extends CollectionItemData {

    /** Read directly by CollectionHorizontalView: the collection shows only when the session has health offers. */
    public boolean requiresOffers;
    private String sectionType;
    private String itemType;
    private ButtonData button;
    private String buttonText;
    private List<Integer> selectedIndices;
    private boolean spacingEnabled;

    public String getSectionType() { return sectionType; }
    public void setSectionType(String sectionType) { this.sectionType = sectionType; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public ButtonData getButton() { return button; }
    public void setButton(ButtonData button) { this.button = button; }
    public String getButtonText() { return buttonText; }
    public void setButtonText(String buttonText) { this.buttonText = buttonText; }
    public List<Integer> getSelectedIndices() { return selectedIndices; }
    public void setSelectedIndices(List<Integer> selectedIndices) { this.selectedIndices = selectedIndices; }
    public boolean isSpacingEnabled() { return spacingEnabled; }
    public void setSpacingEnabled(boolean spacingEnabled) { this.spacingEnabled = spacingEnabled; }
}
