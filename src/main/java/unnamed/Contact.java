package unnamed;

/**
 * A tag that records can be found by (a TAGS row): its name (a person, a day, a month, "marked"),
 * the kind of tag (TAG_TYPE_ID) and, for date tags, the time it stands for (TAG_DATE). A person's
 * tag is looked up by its id, which the filter screens read as the contact's or patient's id.
 */
public class Contact {

    private Long id;
    private String name;
    private Integer tagTypeId;
    private Long tagDate;

    public Contact() {
    }

    /** The tag type's id may come as an Integer or a Long (a TAG_TYPES row id). */
    public Contact(String name, Number tagTypeId, Long tagDate) {
        this.name = name;
        this.tagTypeId = tagTypeId == null ? null : tagTypeId.intValue();
        this.tagDate = tagDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getContactId() {
        return id;
    }

    public Long getPatientId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTagTypeId() {
        return tagTypeId;
    }

    public void setTagTypeId(Integer tagTypeId) {
        this.tagTypeId = tagTypeId;
    }

    public Long getTagDate() {
        return tagDate;
    }

    public void setTagDate(Long tagDate) {
        this.tagDate = tagDate;
    }
}
