package unnamed;

/** A row of TAG_REL: a tag put on a record. */
public class TagRel {
    private final Integer tagId;
    private final Integer recordId;
    private Long id;

    public TagRel(Integer tagId, Integer recordId) {
        this.tagId = tagId;
        this.recordId = recordId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
