package unnamed;

import java.io.Serializable;

/**
 * Configuration of a carousel component: the common component settings plus a heading (title and
 * description keys) and whether the carousel may hide itself (for offers that do not apply).
 */
public class CarouselConfig extends CollectionItemData {

    /** The heading above a carousel: localization keys of its title and description. */
    public static class HeaderInfo implements Serializable {
        private String titleText;
        private String descText;

        public String getTitleText() { return titleText; }
        public void setTitleText(String titleText) { this.titleText = titleText; }
        public String getDescText() { return descText; }
        public void setDescText(String descText) { this.descText = descText; }
    }

    private HeaderInfo headerInfo;
    /** Read directly by CarouselView: the carousel hides itself when its data does not apply. */
    public boolean visibilityEnabled;

    public HeaderInfo getHeaderInfo() { return headerInfo; }
    public void setHeaderInfo(HeaderInfo headerInfo) { this.headerInfo = headerInfo; }
}
