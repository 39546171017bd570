/*
 * Carries one component's settings for whatever draws the screen, with no behaviour of its own:
 * nothing is computed, checked or given a default beyond Java's own. Because it extends
 * DashboardModuleItem, a component can itself sit in an item list or serve as another component's
 * header, so components can nest. Java serialization of it also writes every object its fields
 * reach, so each list element and map value must be Serializable or writing throws
 * NotSerializableException.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The configuration of one component of a dynamic screen (a collection, carousel, list, tip,
 * form or menu): its items, header and footer, layout and style. Filled by Gson from the
 * screen JSON; fields match the JSON keys.
 */
public class CollectionItemData extends DashboardModuleItem implements Serializable {

    /**
     * Identifier and key strings are held as given; nothing here checks them for null, blanks or
     * duplicates.
     */
    private String componentId;
    private String viewType;
    private String dataKey;
    private String jsonKey;
    private String configKey;
    /**
     * Any DashboardModuleItem subclass fits here, and this class never checks which one it gets.
     */
    private DashboardModuleItem header;
    private ButtonData headerButton;
    private String headerButtonText;
    private CarouselItem headerButtonItem;
    private FooterData footer;
    /**
     * items, listData and actionItems are three separate lists, and questions is a fourth; none is
     * derived from another, and each is null when never set.
     */
    private List<DashboardModuleItem> items;
    private List<DashboardModuleItem> listData;
    private List<QuestionItem> questions;
    private List<DashboardModuleItem> actionItems;
    /**
     * sequence and orderIndices hold bare integers; nothing here ties them to the size of any
     * list, so a reader using them as indexes must check bounds.
     */
    private List<Integer> sequence;
    private List<Integer> orderIndices;
    private String displayMode;
    private String itemTemplate;
    private String orientation;
    /**
     * Numeric fields are 0 when never set, so an absent spanCount or visibleItemLimit reads the
     * same as an explicit 0.
     */
    private int spanCount;
    private int visibleItemLimit;
    /**
     * interval is a long with no unit stated here; this class neither converts nor bounds it, and
     * negative values are stored as given.
     */
    private long interval;
    /**
     * width and height stay text; this class parses no number or unit out of them.
     */
    private String width;
    private String height;
    private String relation;
    private String key;
    private String styleKey;
    /**
     * Gson fills Object values with strings, Doubles, booleans, maps and lists, so a whole number
     * from the JSON arrives here as a Double and readers must cast to match.
     */
    private Map<String, Object> styleMap;
    private Map<String, Object> itemMap;
    private Map<String, Object> dataMap;
    private Map<String, Object> listViewMap;
    /**
     * Booleans are false unless set, so a flag missing from the JSON is off; that includes
     * visible.
     */
    private boolean visible;
    private boolean cardStyle;
    private boolean elevated;
    private boolean largeMargins;
    private boolean compact;
    private boolean cyclic;
    /**
     * randomOrder, randomized and shuffleEnabled are independent flags; setting one changes
     * neither of the others.
     */
    private boolean randomOrder;
    private boolean randomized;
    private boolean shuffleEnabled;
    private boolean showButtons;
    private boolean showIndicators;

    /**
     * Each getter returns the field itself, and each setter stores its argument as it is, with no
     * copy, check or side effect.
     */
    public String getComponentId() { return componentId; }
    public void setComponentId(String componentId) { this.componentId = componentId; }
    public String getViewType() { return viewType; }
    public void setViewType(String viewType) { this.viewType = viewType; }
    public String getDataKey() { return dataKey; }
    public void setDataKey(String dataKey) { this.dataKey = dataKey; }
    public String getJsonKey() { return jsonKey; }
    public void setJsonKey(String jsonKey) { this.jsonKey = jsonKey; }
    public String getConfigKey() { return configKey; }
    public void setConfigKey(String configKey) { this.configKey = configKey; }
    public DashboardModuleItem getHeader() { return header; }
    public void setHeader(DashboardModuleItem header) { this.header = header; }
    public ButtonData getHeaderButton() { return headerButton; }
    public void setHeaderButton(ButtonData headerButton) { this.headerButton = headerButton; }
    public String getHeaderButtonText() { return headerButtonText; }
    public void setHeaderButtonText(String headerButtonText) { this.headerButtonText = headerButtonText; }
    public CarouselItem getHeaderButtonItem() { return headerButtonItem; }
    public void setHeaderButtonItem(CarouselItem headerButtonItem) { this.headerButtonItem = headerButtonItem; }
    public FooterData getFooter() { return footer; }
    public void setFooter(FooterData footer) { this.footer = footer; }
    /**
     * The list returned is the stored one, so adding to or removing from it changes this
     * component's items for every other holder of the object.
     */
    public List<DashboardModuleItem> getItems() { return items; }
    public void setItems(List<DashboardModuleItem> items) { this.items = items; }
    public List<DashboardModuleItem> getListData() { return listData; }
    public void setListData(List<DashboardModuleItem> listData) { this.listData = listData; }
    public List<QuestionItem> getQuestions() { return questions; }
    public void setQuestions(List<QuestionItem> questions) { this.questions = questions; }
    public List<DashboardModuleItem> getActionItems() { return actionItems; }
    public void setActionItems(List<DashboardModuleItem> actionItems) { this.actionItems = actionItems; }
    public List<Integer> getSequence() { return sequence; }
    public void setSequence(List<Integer> sequence) { this.sequence = sequence; }
    public List<Integer> getOrderIndices() { return orderIndices; }
    public void setOrderIndices(List<Integer> orderIndices) { this.orderIndices = orderIndices; }
    public String getDisplayMode() { return displayMode; }
    public void setDisplayMode(String displayMode) { this.displayMode = displayMode; }
    public String getItemTemplate() { return itemTemplate; }
    public void setItemTemplate(String itemTemplate) { this.itemTemplate = itemTemplate; }
    public String getOrientation() { return orientation; }
    public void setOrientation(String orientation) { this.orientation = orientation; }
    public int getSpanCount() { return spanCount; }
    public void setSpanCount(int spanCount) { this.spanCount = spanCount; }
    public int getVisibleItemLimit() { return visibleItemLimit; }
    public void setVisibleItemLimit(int visibleItemLimit) { this.visibleItemLimit = visibleItemLimit; }
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getStyleKey() { return styleKey; }
    public void setStyleKey(String styleKey) { this.styleKey = styleKey; }
    public Map<String, Object> getStyleMap() { return styleMap; }
    public void setStyleMap(Map<String, Object> styleMap) { this.styleMap = styleMap; }
    public Map<String, Object> getItemMap() { return itemMap; }
    public void setItemMap(Map<String, Object> itemMap) { this.itemMap = itemMap; }
    public Map<String, Object> getDataMap() { return dataMap; }
    public void setDataMap(Map<String, Object> dataMap) { this.dataMap = dataMap; }
    public Map<String, Object> getListViewMap() { return listViewMap; }
    public void setListViewMap(Map<String, Object> listViewMap) { this.listViewMap = listViewMap; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isCardStyle() { return cardStyle; }
    public void setCardStyle(boolean cardStyle) { this.cardStyle = cardStyle; }
    public boolean isElevated() { return elevated; }
    public void setElevated(boolean elevated) { this.elevated = elevated; }
    public boolean isLargeMargins() { return largeMargins; }
    public void setLargeMargins(boolean largeMargins) { this.largeMargins = largeMargins; }
    public boolean isCompact() { return compact; }
    public void setCompact(boolean compact) { this.compact = compact; }
    public boolean isCyclic() { return cyclic; }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public boolean isRandomOrder() { return randomOrder; }
    public void setRandomOrder(boolean randomOrder) { this.randomOrder = randomOrder; }
    public boolean isRandomized() { return randomized; }
    public void setRandomized(boolean randomized) { this.randomized = randomized; }
    public boolean isShuffleEnabled() { return shuffleEnabled; }
    public void setShuffleEnabled(boolean shuffleEnabled) { this.shuffleEnabled = shuffleEnabled; }
    public boolean isShowButtons() { return showButtons; }
    public void setShowButtons(boolean showButtons) { this.showButtons = showButtons; }
    public boolean isShowIndicators() { return showIndicators; }
    public void setShowIndicators(boolean showIndicators) { this.showIndicators = showIndicators; }
}
