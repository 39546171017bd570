package unnamed;

import java.util.Map;

/**
 * One offer banner of the dynamic dashboard: a carousel item with its image (path and language of
 * the image URL), header texts and the banner's text settings.
 */
public class OfferModuleItem extends CarouselItem {

    private String imagePath;
    private String language;
    private String headerText;
    private String subHeaderText;
    private Map<String, Object> bannerConfig;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getHeaderText() { return headerText; }
    public void setHeaderText(String headerText) { this.headerText = headerText; }
    public String getSubHeaderText() { return subHeaderText; }
    public void setSubHeaderText(String subHeaderText) { this.subHeaderText = subHeaderText; }
    public Map<String, Object> getBannerConfig() { return bannerConfig; }
    public void setBannerConfig(Map<String, Object> bannerConfig) { this.bannerConfig = bannerConfig; }
}
