package unnamed;

/**
 * A kind of record tag (row of TAG_TYPES): its name, the search template used to suggest tags of
 * this kind ({keyword} is replaced by the typed text), its group and its priority in lists.
 */
public class TagType {
    /** Group of tag types whose values are plain text (title, category, uploader). */
    public static final int DEFAULT_GROUP = 1;
    /** Group of tag types whose values are derived from the upload date. */
    public static final int DATE_GROUP = 2;

    public Long id;
    public String name;
    public String suggestTemplate;
    public Integer type;
    public Integer priority;

    public TagType(String name, String suggestTemplate, Integer type, Integer priority) {
        this.name = name;
        this.suggestTemplate = suggestTemplate;
        this.type = type;
        this.priority = priority;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** The id tags of this kind refer to (TAGS.TAG_TYPE_ID). */
    public Long getTypeId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSuggestTemplate() {
        return suggestTemplate;
    }

    /** The search template, in which {keyword} stands for the typed text. */
    public String getQueryTemplate() {
        return suggestTemplate;
    }

    public Integer getType() {
        return type;
    }

    public Integer getPriority() {
        return priority;
    }
}
