/*
 * Builds and stores searchable tags for records, with every read and write going through the
 * current AccountRepository. The static list tagTypes holds the known tag types and is shared by
 * all methods. It is filled when the class loads, and a method that finds it null calls
 * initiateBaseTagList, which seeds the default types from getBaseTagList when needed and reloads
 * them. loadTagsForRecord walks each tag type and derives values from the record, its association
 * and its dates, handing shared-by-me values to collectTagValues. It then passes each tag to
 * addTagToRecord, which reuses or saves the tag and links it to the record, while the two
 * getMatchingTags methods split tag type ids into a text group and a date group and query each
 * with a wildcard pattern.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TagDao {
    /**
     * Shared by every method in the class. It stays null when the class loads with no stored tag
     * types, and the lookup and load methods then fill it through initiateBaseTagList. Each reload
     * replaces the whole list rather than merging into it.
     */
    public static List<TagType> tagTypes;

    static {
        // Runs once, when the class is first used. A null or empty result leaves tagTypes null, so
        // the lazy reload in later calls still happens.
        AccountRepository in=AccountRepository.getCurrentInstance();
        List<TagType> tags= in.getTags();
        if(tags != null && !tags.isEmpty()){
            tagTypes = tags;
        }
    }

    /**
     * Links a tag named marked to the record, under the type id that getTagTypeId returns.
     * addTagToRecord reuses an existing tag with that name and type instead of saving a second
     * one.
     */
    public static void addMarkedTags(Record2 record){
        Contact tag = new Contact("marked", AccountRepository.getCurrentInstance().getTagTypeId(),0L);
        addTagToRecord(tag, record.getId());
    }

    // Adds the tags describing how the given record was shared by the current user.
    public static void collectTagValues(List<Contact> tags, TagType tagType, Record2 record){
        // Nothing is added when the record, the tag type or the target list is null. The caller's
        // list is filled in place and nothing is returned.
        if (record != null && tagType != null) {
            if (tags != null) {
                // Fresh formatters for each call: the day pattern, the full month name with year,
                // and the year alone, all in English.
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                // Makes one pass for each account returned for this record id, so a record linked
                // to two accounts can get two Shared With tags, one for each provider name.
                for(VersionedRecord association1 : AccountRepository.getCurrentInstance().getAccountsByPartner(record.getId())){
                    if (association1 != null) {
                        // The tag type needs both a name with text and a non-null id; without them
                        // this association adds no tag. The name checks below are all
                        // case-insensitive.
                        if (StringUtils.hasText(tagType.getName()) && tagType.getId() != null) {
                            if (StringUtils.hasText(tagType.getName()) && tagType.getName().equalsIgnoreCase("Shared With")) {
                                UserInfo2 profile1 = AccountRepository.getCurrentInstance().getProvider(association1);
                                if (profile1 != null && StringUtils.hasText(profile1.getDisplayName()))
                                    tags.add(new Contact(profile1.getDisplayName(), tagType.getId(), 0L));
                            }
                            // The tag text is the record title, or the display name when the title
                            // is empty, followed by the provider name: for title T and provider P
                            // it reads T (Shared with P).
                            if (tagType.getName().equalsIgnoreCase("Shared By Me Title")) {
                                UserInfo2 profile2 = AccountRepository.getCurrentInstance().getProvider(association1);
                                if (profile2 != null && StringUtils.hasText(profile2.getDisplayName())) {
                                    String name;
                                    if (!StringUtils.isEmptyOrNull(record.getTitle()))
                                        name = record.getTitle();
                                    else
                                        name = record.getDisplayName();
                                    name = (new StringBuilder()).append(name).append(" (Shared with ").append(profile2.getDisplayName()).append(")").toString();
                                    tags.add(new Contact(name, tagType.getId(), 0L));
                                    Logger3.log("TAG_NAME_SHARED_BY_ME_TITLE added");
                                }
                            }
                            // Looked up for every association, whatever the tag type, and read by
                            // the three date branches below. A null counter or a timestamp of zero
                            // or less adds no date tag.
                            CounterState counter = AccountRepository.getCurrentInstance().getAssociation(association1.getLevel(), record.getId());
                            if (tagType.getName().equalsIgnoreCase("Shared By Me On") && counter != null && counter.getTimestamp() > 0L) {
                                long timestamp = counter.getTimestamp();
                                // The day tag keeps the exact timestamp as its value. The month
                                // and year tags below keep the start of that month or year
                                // instead, so every tag for one month carries the same value.
                                tags.add(new Contact(dayFormat.format(counter.getDate()), tagType.getId(), Long.valueOf(timestamp)));
                                Logger3.log("TAG_NAME_SHARED_BY_ME_ON added");
                            }
                            if (tagType.getName().equalsIgnoreCase("Shared By Me Month") && counter != null && counter.getTimestamp() > 0L) {
                                long timestamp = counter.getTimestamp();
                                tags.add(new Contact(monthFormat.format(counter.getDate()), tagType.getId(), Long.valueOf(DateUtils3.startOfMonth(new Date(timestamp)).getTime())));
                                Logger3.log("TAG_NAME_SHARED_BY_ME_MONTH added");
                            }
                            if (tagType.getName().equalsIgnoreCase("Shared By Me Year") && counter != null && counter.getTimestamp() > 0L) {
                                long timestamp = counter.getTimestamp();
                                tags.add(new Contact(yearFormat.format(counter.getDate()), tagType.getId(), Long.valueOf(DateUtils3.startOfYear(new Date(timestamp)).getTime())));
                                Logger3.log("TAG_NAME_SHARED_BY_ME_YEAR added");
                            }
                            // The value is the partner name when the record has a partner, or else
                            // the fixed provider label when the source type is above zero.
                            // Otherwise it stays empty and no tag is added.
                            if (tagType.getName().equalsIgnoreCase("Uploaded By")) {
                                String value = "";

                                if (AccountRepository.getCurrentInstance().getPartner(record) != null)
                                    value = AccountRepository.getCurrentInstance().getPartner(record).getName();
                                else if (record.getSourceType() > 0)
                                    value = "Northwind Labs";
                                if (StringUtils.hasText(value))
                                    tags.add(new Contact(value, tagType.getId(), 0L));

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no tag types can be loaded. Otherwise it returns a list, which may be
     * empty, holding the text-group matches first and the date-group matches after them.
     */
    public static List<Contact> getMatchingTags(String text){
        // Start time for the elapsed milliseconds that are logged just before returning.
        long start = System.currentTimeMillis();
        List<Contact> tags = null;
        // Tries a reload when no tag types are loaded. If tagTypes is still null or empty
        // afterwards, the method returns null.
        if(tagTypes == null){
            Logger3.log("TagDao :: getMatchingTags tagTypes="+tagTypes+" is Null");
            initiateBaseTagList();
            Logger3.log("TagDao :: getMatchingTags tagTypes="+tagTypes+" after reinstanciating ");
        }

        List<TagType> tGroups = tagTypes;
        StringBuilder dateTagGroup = new StringBuilder();
        StringBuilder textTagGroup = new StringBuilder();
        if(tGroups != null && !tGroups.isEmpty()){
            tags = new ArrayList<Contact>();

            // A tag type whose name is in the fixed list below goes to the text group. Every other
            // type goes to the date group, including Me, Patient, Folder and the dated types, and
            // null entries are skipped.
            for(int i=0; i<tGroups.size(); i++){
                TagType tag = tGroups.get(i);
                if(tag != null){
                    String tagName = tag.getName();
                    if(StringUtils.hasText(tagName) && (tagName.equals("Title") || tagName.equals("Category")
                            || tagName.equals("Uploaded By") || tagName.equals("Shared By")
                            || tagName.equals("Shared With Me Title")|| tagName.equals("Shared With Me")
                            || tagName.equals("My Reports")|| tagName.equals("Marked Records")
                            || tagName.equals("Shared With")|| tagName.equals("Shared By Me Title")
                            || tagName.equals("Shared By Me")
                            )) {
                        // Each id is followed by a comma, and the last comma is cut before the
                        // query, so ids 1, 2 and 3 are sent as 1,2,3.
                        textTagGroup.append(tag.getId());
                        textTagGroup.append(",");
                    }else {
                        dateTagGroup.append(tag.getId());
                        dateTagGroup.append(",");
                    }
                }
            }
            // Builds a quoted pattern with a wildcard at each end and each single quote doubled,
            // so the text O'Neil becomes '%O''Neil%'. A null text puts the word null inside the
            // pattern.
            String condition = "'%" + (text == null ? null : text.replace("'", "''")) + "%'";
            List<Contact> textTags = null;
            List<Contact> contactTags = null;
            // Each group is queried only when it holds at least one id. An empty group leaves its
            // result null and adds nothing.
            if(StringUtils.hasText(textTagGroup.toString())){
                textTagGroup.deleteCharAt(textTagGroup.length()-1);
                textTags = AccountRepository.getCurrentInstance().findContactsByName(condition, textTagGroup.toString());
            }
            if(StringUtils.hasText(dateTagGroup.toString())){
                dateTagGroup.deleteCharAt(dateTagGroup.length()-1);
                contactTags = AccountRepository.getCurrentInstance().findContactsByRange(condition, dateTagGroup.toString());
            }

            if(textTags != null && !textTags.isEmpty()){
                tags.addAll(textTags);
            }
            if(contactTags != null && !contactTags.isEmpty()){
                tags.addAll(contactTags);
            }

        }
        Logger3.log("**********************TIME REQUIRED::::::::"+(System.currentTimeMillis()-start));
        return tags;
    }

    /**
     * Works like getMatchingTags, but drops Folder and the shared-by and shared-with types
     * entirely. It also uses an unquoted pattern and passes the ids to the repository as string
     * arrays.
     */
    public static List<Contact> getMatchingTagsForSearch(String text){
        long start = System.currentTimeMillis();
        List<Contact> tags = null;
        if(tagTypes == null){
            Logger3.log("TagDao :: getMatchingTags tagTypes="+tagTypes+" is Null");
            initiateBaseTagList();
            Logger3.log("TagDao :: getMatchingTags tagTypes="+tagTypes+" after reinstanciating ");
        }

        List<TagType> tGroups = tagTypes;
        StringBuilder dateTagGroup = new StringBuilder();
        StringBuilder textTagGroup = new StringBuilder();
        if(tGroups != null && !tGroups.isEmpty()){
            tags = new ArrayList<Contact>();

            for(int i=0; i<tGroups.size(); i++){
                TagType tag = tGroups.get(i);
                if(tag != null){
                    String tagName = tag.getName();
                    Logger3.log("tagTypeBo.getName(): "+tagName);
                    // The order of checks matters: Folder comes first, then the excluded shared
                    // types, then the text names. Anything left over, such as Uploaded On, Me or
                    // Patient, falls to the date group.
                    if(StringUtils.hasText(tagName) && (
                            tagName.equals("Folder") )
                            ){
                        // folder tags are left out of the search
                    }else if(StringUtils.hasText(tagName) && (
                            tagName.equals("Shared By") || tagName.equals("Shared With")
                            || tagName.equals("Shared With Me") || tagName.equals("Shared With Me Month")
                            || tagName.equals("Shared With Me On")
                            || tagName.equals("Shared With Me Title")|| tagName.equals("Shared With Me Year")
                    )){
                        // shared tags are left out of the search
                    }else if(StringUtils.hasText(tagName) && (
                            tagName.equals("Title") || tagName.equals("Category")
                            || tagName.equals("Uploaded By")
                            || tagName.equals("My Reports")|| tagName.equals("Marked Records")
                            || tagName.equals("Shared By Me Title") || tagName.equals("Shared By Me")
                    )) {
                        textTagGroup.append(tag.getId());
                        textTagGroup.append(",");
                    }else {
                        dateTagGroup.append(tag.getId());
                        dateTagGroup.append(",");
                    }
                }
            }
            // This pattern is neither quoted nor escaped. The text flu gives %flu%, and a null
            // text gives %null%.
            String condition = "%" + text + "%";
            List<Contact> textTags = null;
            List<Contact> contactTags = null;
            if(StringUtils.hasText(textTagGroup.toString())){
                textTagGroup.deleteCharAt(textTagGroup.length()-1);
                // Splitting the joined ids gives one array element for each id, so 4,5 becomes an
                // array of 4 and 5.
                String[] textTagList = textTagGroup.toString().split(",");
                textTags = AccountRepository.getCurrentInstance().findContacts(condition, textTagList);
            }
            if(StringUtils.hasText(dateTagGroup.toString())){
                dateTagGroup.deleteCharAt(dateTagGroup.length()-1);
                String[] dateTagList = dateTagGroup.toString().split(",");
                contactTags = AccountRepository.getCurrentInstance().findContactsIn(condition, dateTagList);
            }

            if(textTags != null && !textTags.isEmpty()){
                tags.addAll(textTags);
            }
            if(contactTags != null && !contactTags.isEmpty()){
                tags.addAll(contactTags);
            }

        }
        Logger3.log("**********************TIME REQUIRED::::::::"+(System.currentTimeMillis()-start));
        return tags;
    }

    /**
     * Seeds the default tag types only when getContactCount returns zero, then always reloads
     * tagTypes from the store. tagTypes can therefore still be null or empty afterwards if the
     * store returns nothing.
     */
    public static void initiateBaseTagList(){
        Logger3.log("TagDao :: initiateBaseTagList Enter ");
        int count = AccountRepository.getCurrentInstance().getContactCount();
        if(count == 0){
            AccountRepository.getCurrentInstance().saveTags(getBaseTagList());
        }
        tagTypes = AccountRepository.getCurrentInstance().getTags();
        Logger3.log("TagDao :: initiateBaseTagList Exit tagTypes="+tagTypes);
    }

    /** The default tag types, which the store gets while it has none. */
    public static List<TagType> getBaseTagList(){
            // Other methods in this class compare tag type names against the same strings used
            // here. A name changed on only one side stops that type from getting tags or search
            // matches.
            List<TagType> baseTagList = new ArrayList<TagType>();
            baseTagList.add(new TagType("Title","Title",TagType.DEFAULT_GROUP,1));
            baseTagList.add(new TagType("Category","Category",TagType.DEFAULT_GROUP,2));
            baseTagList.add(new TagType("Uploaded By","Uploaded By",TagType.DEFAULT_GROUP,3));
            baseTagList.add(new TagType("Uploaded On","Uploaded On",TagType.DATE_GROUP,4));
            baseTagList.add(new TagType("Uploaded On Month","Uploaded Month",TagType.DATE_GROUP,4));
            baseTagList.add(new TagType("Uploaded On Year","Uploaded Year",TagType.DATE_GROUP,4));
            baseTagList.add(new TagType("Me","By Me",TagType.DEFAULT_GROUP,5));
            baseTagList.add(new TagType("Shared By","Shared By",TagType.DEFAULT_GROUP,6));
            baseTagList.add(new TagType("Shared With","Shared With",TagType.DEFAULT_GROUP,6));
            baseTagList.add(new TagType("Shared With Me Title","Shared With Me Title",TagType.DEFAULT_GROUP,6));
            baseTagList.add(new TagType("Shared With Me On","Shared With Me On",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("Shared With Me Month","Shared With Me Month",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("Shared With Me Year","Shared With Me Year",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("Shared With Me","Shared With Me",TagType.DEFAULT_GROUP,7));
            baseTagList.add(new TagType("Shared By Me","Shared By Me",TagType.DEFAULT_GROUP,7));
            baseTagList.add(new TagType("Shared By Me Title","Shared By Me Title",TagType.DEFAULT_GROUP,6));
            baseTagList.add(new TagType("Shared By Me On","Shared By Me On",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("Shared By Me Month","Shared By Me Month",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("Shared By Me Year","Shared By Me Year",TagType.DATE_GROUP,7));
            baseTagList.add(new TagType("My Reports","My Reports",TagType.DEFAULT_GROUP,7));
            baseTagList.add(new TagType("Marked Records","Marked Records",TagType.DEFAULT_GROUP,7));
            baseTagList.add(new TagType("Patient","Patient",TagType.DEFAULT_GROUP,7));
            baseTagList.add(new TagType("Folder","Folder",TagType.DEFAULT_GROUP,8));
            return baseTagList;
    }

    /**
     * Collects every tag for the record first, then links them all in list order. Two
     * preconditions hold: tagTypes must be non-null after the lazy load, and every type must have
     * a non-null name, since equalsIgnoreCase is called on it.
     */
    public static void loadTagsForRecord(Record2 record){
        if(tagTypes == null)
            initiateBaseTagList();
        List<Contact> tags = new ArrayList<Contact>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

        for(TagType type: tagTypes){
            // The association is fetched again for each tag type. When it is null, both shared
            // branches are skipped and only the record's own tags are added.
            VersionedRecord association = AccountRepository.getCurrentInstance().getAssociationAccount(record.getId());
            // Category always gets the record's display name, whatever the association.
            if (type.getName().equalsIgnoreCase("Category")) {
                tags.add(new Contact(record.getDisplayName(), type.getId(), 0L));
            }

            // A flagged association brings in the shared-by-me values from collectTagValues. The
            // check on the next branch is then false, so the record's own Title, Uploaded and Me
            // tags further down are added as well.
            if(association != null && association.hasStatusFlag()){
                collectTagValues(tags,type,record);
            }
            // Default uploader label, set again for each tag type. It is cleared below when the
            // record has no partner and a source type of zero or less.
            String value = "Northwind Labs";
            // An unflagged association gives the shared-with-me tags: the provider's name, a
            // titled tag, and day, month and year tags built from the shared timestamp.
            if (association != null && !association.hasStatusFlag()) {
                UserInfo2 profile1 = AccountRepository.getCurrentInstance().getProvider(association);
                if (type.getName().equalsIgnoreCase("Shared By") && profile1 != null) {
                    tags.add(new Contact(profile1.getDisplayName(), type.getId(), 0L));
                }
                if (type.getName().equalsIgnoreCase("Shared With Me Title") && profile1 != null) {
                    String name;
                    if (!StringUtils.isEmptyOrNull(record.getTitle()))
                        name = record.getTitle();
                    else
                        name = record.getDisplayName();
                    // Reads T (Shared by P), where T is the title or display name and P is the
                    // provider.
                    name = (new StringBuilder()).append(name)
                            .append(" (Shared by ").append(profile1.getDisplayName())
                            .append(")").toString();
                    tags.add(new Contact(name, type.getId(), 0L));
                }
                // The day tag keeps the shared timestamp as its value. The month and year tags
                // keep the start of that month or year.
                if (type.getName().equalsIgnoreCase("Shared With Me On")) {
                    long instantCreation = record.getSharedAt();
                    tags.add(new Contact(dayFormat.format(record.getSharedDate()), type.getId(), instantCreation));
                }
                if (type.getName().equalsIgnoreCase("Shared With Me Month")) {
                    long instantCreation = record.getSharedAt();
                    tags.add(new Contact(monthFormat.format(record.getSharedDate()), type.getId(), DateUtils3.startOfMonth(new Date(instantCreation)).getTime()));
                }
                if (type.getName().equalsIgnoreCase("Shared With Me Year")) {
                    long instantCreation = record.getSharedAt();
                    tags.add(new Contact(yearFormat.format(record.getSharedDate()), type.getId(), DateUtils3.startOfYear(new Date(instantCreation)).getTime()));
                }
                // Uploaded By is handled here because the else-if chain below is skipped for these
                // records. A partner name wins, and with no partner and a source type above zero
                // the default label stays.
                if (type.getName().equalsIgnoreCase("Uploaded By")) {
                    if (AccountRepository.getCurrentInstance().getPartner(record) != null)
                        value = AccountRepository.getCurrentInstance().getPartner(record).getName();
                    else if (record.getSourceType() <= 0)
                        value = "";

                    if (StringUtils.hasText(value))
                        tags.add(new Contact(value, type.getId(), 0L));
                }
            } else if (type.getName().equalsIgnoreCase("Title")) {
                if (!StringUtils.isEmptyOrNull(record.getTitle())) {
                    tags.add(new Contact(record.getTitle(), type.getId(), 0L));
                }
            } else if (type.getName().equalsIgnoreCase("Uploaded By")) {
                if (AccountRepository.getCurrentInstance().getPartner(record) != null)
                    value = AccountRepository.getCurrentInstance().getPartner(record).getName();
                else if (record.getSourceType() <= 0)
                    value = "";

                if (StringUtils.hasText(value))
                    tags.add(new Contact(value, type.getId(), 0L));

            } else if (type.getName().equalsIgnoreCase("Uploaded On")) {
                long instantCreation = record.getUploadedAt();
                tags.add(new Contact(dayFormat.format(record.getUploadedDate()), type.getId(), instantCreation));
            } else if (type.getName().equalsIgnoreCase("Uploaded On Month")) {
                long instantCreation = record.getUploadedAt();
                tags.add(new Contact(monthFormat.format(record.getUploadedDate()), type.getId(), DateUtils3.startOfMonth(new Date(instantCreation)).getTime()));
            } else if (type.getName().equalsIgnoreCase("Uploaded On Year")) {
                long instantCreation = record.getUploadedAt();
                tags.add(new Contact(yearFormat.format(record.getUploadedDate()), type.getId(), DateUtils3.startOfYear(new Date(instantCreation)).getTime()));
            } else if (type.getName().equalsIgnoreCase("Me")) {
                // Me needs all three conditions: the record is mine, its share status is 0 and its
                // source type is 0.
                if (record.isMine() && record.getShareStatus() == 0 && record.getSourceType() == 0) {
                    tags.add(new Contact("Me", type.getId(), 0L));
                }

            } else if (type.getName().equalsIgnoreCase("My Reports")) {
                // My Reports needs only isMine, so a shared record of your own still gets it.
                if (record.isMine()) {
                    tags.add(new Contact("My Reports", type.getId(), 0L));
                }
            }
        }
        // Each collected tag is saved or reused and linked to the record id. A name that appears
        // twice in the list is passed on twice.
        for(Contact tag : tags){
            addTagToRecord(tag, record.getId());
        }
    }

    /**
     * Clears the record's existing tag links before rebuilding them. removeContact is used when
     * the repository reports the record as shared and deleteContact otherwise, and
     * loadTagsForRecord then adds the current set.
     */
    public static void updateTagsForRecord(Record2 record){
        if(tagTypes == null)
            initiateBaseTagList();
        if(AccountRepository.getCurrentInstance().isContactShared(record)){
            AccountRepository.getCurrentInstance().removeContact(record.getId());
        }else
            AccountRepository.getCurrentInstance().deleteContact(record.getId());
        loadTagsForRecord(record);
    }

    /**
     * Tags are unique by name and tag type id. An existing stored tag is linked in place of the
     * passed one, while a new tag is saved first and given its generated id, which changes the
     * caller's object.
     */
    public static void addTagToRecord(Contact tag, Long recordId){
        // A name containing this marker is neither saved nor linked, and the method returns at
        // once.
        if (tag.getName().contains("Development<script>alert")) return;
        Contact myTag;
        String name = tag.getName();
        Contact tagf = AccountRepository.getCurrentInstance().getContactByName(name, tag.getTagTypeId());
        if(tagf == null){
            long id = AccountRepository.getCurrentInstance().saveContact(tag);
            tag.setId(id);
            myTag = tag;
        }else {
            myTag = tagf;
        }

        Logger3.log("********Add tag "+myTag.getId()+" "+myTag.getName()+" of type "+myTag.getTagTypeId()+" for record "+recordId);
        // The link uses whichever contact was chosen above, so the logged id is the one that is
        // stored.
        AccountRepository.getCurrentInstance().saveContactWithRole(myTag, recordId);

    }

    public enum RecordAge {
        NEW,
        OLD
    }

    public enum FileTypeFilter {
        ALL,
        FILE_TYPE_IMAGE,
        FILE_TYPE_PDF,
        FILE_TYPE_DICOM
    }
}
