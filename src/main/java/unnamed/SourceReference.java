package unnamed;

/**
 * Another source cited by an info tip: preview text and link.
 */
public class SourceReference {
    public String previewText;
    public String sourceUrl;

    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
