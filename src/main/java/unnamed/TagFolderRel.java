package unnamed;

/** A row of TAG_FOLDER_REL: a tag put on a folder. */
public class TagFolderRel {
    private Integer tagId;
    private Integer folderId;
    private Long id;

    public Integer getTagId() {
        return tagId;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public Long getId() {
        return id;
    }
}
