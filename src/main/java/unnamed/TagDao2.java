/*
 * Abstract tag store in which subclasses supply the queries and the concrete methods combine them.
 * The concrete methods resolve the "Marked Records" type id, build raw SQL for name searches and
 * unlinked-tag lookups, and refresh the unlinked tags after a delete or a mark change. Several
 * helpers read UserSession's static name and userId.
 */
package unnamed;

import androidx.sqlite.db.SimpleSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagDao2 {

    public abstract List<TagType> getAllTagTypes();

    public abstract Long insertTag(Contact tag);

    public abstract void insertTagRelation(TagRel relation);

    public abstract List<Contact> findTagsByNameInTypes(String name, String[] typeIds);

    public abstract List<Contact> findTagsByNameNotInTypes(String name, String[] typeIds);

    public abstract List<Contact> findTagsByIds(Long[] tagIds);

    public abstract List<Contact> rawQueryTags(SupportSQLiteQuery query);

    public abstract int getTagCount();

    public abstract List<Contact> queryTagsRaw(SupportSQLiteQuery query);

    public abstract void insertTagTypes(List<TagType> list);

    public abstract void updateTags(List<Contact> list);

    public abstract void markRecordTag(int recordId, int tagId);

    // Fills the tag type's query template with the keyword.
    public String buildSearchQuery(int typeId, String keyword) {
        // The looked-up type is dereferenced directly, so typeId must match an existing type;
        // String.replace substitutes every "{keyword}" occurrence.
        return getTagTypeById(typeId).getQueryTemplate().replace("{keyword}", keyword);
    }

    public abstract void deleteTag(int tagId);

    public abstract void setTagMarked(int tagId, int marked);

    public abstract Contact getTagById(long tagId);

    public abstract List<Record2> getRecordsByTagAndMark(int tagId, int marked);

    public abstract TagType findTagTypeById(Integer typeId);

    public abstract TagType getTagTypeByName(String name);

    public TagType getTagTypeById(int typeId) {
        return findTagTypeById(typeId);
    }

    public abstract List<Record2> getRecordsByTermAndTag(String userId, String query);

    public abstract List<Contact> findTagsByName(String query);

    public abstract Contact findTagByNameAndType(String name, int typeId);

    public abstract List<Contact> findTagsByPrefix(String prefix);

    public abstract List<Contact> findTagsBySuffix(String suffix);

    public abstract List<TagRel> getRelationsByTagIds(Integer[] tagIds);



    /**
     * namePattern and typeIds are spliced into the SQL text verbatim, so namePattern must already
     * be a quoted SQL literal and typeIds a comma-separated list of ids.
     */
    public List<Contact> queryTagsByNameSortedAsc(String namePattern, String typeIds) {
        return rawQueryTags(new SimpleSQLiteQuery("SELECT * FROM TAGS WHERE NAME LIKE " + namePattern + " AND TAG_TYPE_ID IN(" + typeIds + ") ORDER BY NAME ASC"));
    }

    public List<Contact> queryTagsByNameSortedByDateDesc(String namePattern, String typeIds) {
        return rawQueryTags(new SimpleSQLiteQuery("SELECT * FROM TAGS WHERE NAME LIKE " + namePattern + " AND TAG_TYPE_ID IN(" + typeIds + ") ORDER BY TAG_DATE DESC"));
    }

    public boolean hasRecordsWithTag(int tagId) {
        // The marked type id, or -1 if that type is missing, is passed as the second argument; a
        // null or empty result gives false.
        List<Record2> markedRecordsByTagId = getRecordsByTagAndMark(tagId, getMarkedTagId());
        return (markedRecordsByTagId == null || markedRecordsByTagId.isEmpty()) ? false : true;
    }

    public void markRecordWithMarkedTag(Record2 record) {
        // Looks up the tag named "marked" within the Marked Records type. The lookup result must
        // not be null, and the record is linked only when both the tag and the record have ids.
        Contact tagByName = findTagByNameAndType("marked", getMarkedTagId());
        if (tagByName.getId() != null) {
            int intValue = tagByName.getId().intValue();
            if (record.getId() != null) {
                markRecordTag(record.getId().intValue(), intValue);
            }
        }
    }

    public void addTagRelation(Contact contact, int recordId) {
        if (contact.getId() != null) {
            // A contact with no id is skipped, so no relation row is written for it.
            insertTagRelation(new TagRel(contact.getId().intValue(), recordId));
        }
    }

    public void refreshVisibleTags() {
        // Loads the tags that have no relation, leaving out Shared With Me and Folder tags, and
        // writes them back through updateTags; a null result skips the update.
        List<Contact> tagsExcludingTypes = getTagsExcludingTypes(new String[]{"Shared With Me", "Folder"});
        if (tagsExcludingTypes != null) {
            updateTags(tagsExcludingTypes);
        }
    }

    public void removeTagById(int tagId) {
        // The delete runs before the refresh, so the refresh reads the tag table without the
        // removed tag.
        deleteTag(tagId);
        refreshVisibleTags();
    }

    public void applyMarkedFlag(int tagId) {
        Contact tagByName = findTagByNameAndType("marked", getMarkedTagId());
        // -1 is passed when the marked tag has no id.
        setTagMarked(tagId, tagByName.getId() != null ? tagByName.getId().intValue() : -1);
        refreshVisibleTags();
    }

    /**
     * -1 is returned both when the Marked Records type does not exist and when it has no id.
     */
    public int getMarkedTagId() {
        TagType tagTypeByName = getTagTypeByName("Marked Records");
        if (tagTypeByName == null) {
            return -1;
        }
        if (tagTypeByName.getId() != null) {
            return tagTypeByName.getId().intValue();
        }
        return -1;
    }

    public Contact getPatientTag() {
        TagType tagTypeByName = getTagTypeByName("Patient");
        // Builds an in-memory tag named after the session user in the Patient type, with the id
        // -100 set by hand; it is not inserted, and the Patient type must exist.
        Contact tag = new Contact(UserSession.name, tagTypeByName.getTypeId(), 0L);
        tag.setId(-100L);
        return tag;
    }

    public List<Integer> getMatchingTagIds() {
        // Collects record ids, not tag ids, of the records matching the session user id and
        // trimmed name; null records are skipped and duplicates are kept.
        List<Record2> recordsByTermAndTag = getRecordsByTermAndTag(UserSession.userId, UserSession.name.trim());
        ArrayList arrayList = new ArrayList();
        if (recordsByTermAndTag != null) {
            for (Record2 record : recordsByTermAndTag) {
                if (record != null) {
                    arrayList.add(record.getId());
                }
            }
        }
        return arrayList;
    }

    public Set<Integer> getRelatedTagIds(Set<Integer> set) {
        // Maps the given tag ids to their relations' record ids, deduplicated in first-seen order
        // by the LinkedHashSet; the relation list must not be null.
        List<TagRel> relationsByTagIds = getRelationsByTagIds(set.toArray(new Integer[set.size()]));
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (TagRel tagRel : relationsByTagIds) {
            linkedHashSet.add(tagRel.getRecordId());
        }
        return linkedHashSet;
    }

    public List<Contact> getTagsByIds(List<Long> list) {
        return findTagsByIds(list.toArray(new Long[list.size()]));
    }

    // Tags without any relation, leaving out tags of the given type names.
    public List<Contact> getTagsExcludingTypes(String[] typeNames) {
        // Each type name adds one exclusion clause with its single quotes doubled, and a null
        // element becomes the text "null". A null or empty array leaves only the unlinked-tag
        // filter; {"Folder"} adds AND TAG_TYPE_ID != (SELECT ID FROM TAG_TYPES WHERE NAME
        // ='Folder').
        String conditions = "";
        if (typeNames != null) {
            for (String typeName : typeNames) {
                conditions += " AND TAG_TYPE_ID != (SELECT ID FROM TAG_TYPES WHERE NAME ='" + String.valueOf(typeName).replace("'", "''") + "')";
            }
        }
        return queryTagsRaw(new SimpleSQLiteQuery("SELECT * FROM TAGS WHERE Id NOT IN (SELECT DISTINCT(TAG_ID) FROM TAG_REL)" + conditions));
    }
}
