package unnamed;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's data facade, one instance per process: getInstance(context) creates it on first use
 * (HealthHubApplication does so at start-up), getCurrentInstance() returns it afterwards (null
 * before). It holds the share rows of the PDF upload queue (PdfUploadStatus) by id.
 */
public final class AccountRepository {

    private static AccountRepository instance;

    public final Context context;
    private final Map<Long, PdfUploadStatus> shares = new LinkedHashMap<>();

    private AccountRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AccountRepository(context);
        }
        return instance;
    }

    public static AccountRepository getCurrentInstance() {
        return instance;
    }

    // --- shares (the PDF upload queue)

    public synchronized void saveShare(PdfUploadStatus share) {
        shares.put(share.getId(), share);
    }

    public synchronized PdfUploadStatus getShare(long id) {
        return shares.get(id);
    }

    /** Shares whose status id equals statusId, in the order they were saved. */
    public synchronized List<PdfUploadStatus> getSharesByStatus(int statusId) {
        List<PdfUploadStatus> result = new ArrayList<>();
        for (PdfUploadStatus share : shares.values()) {
            if (share.getStatusId() != null && share.getStatusId() == statusId) {
                result.add(share);
            }
        }
        return result;
    }

    public synchronized void updateShareState(long id, int progress) {
        PdfUploadStatus share = shares.get(id);
        if (share != null) {
            share.setProgress(progress);
        }
    }

    public synchronized void clearShare(long id) {
        shares.remove(id);
    }

    public synchronized void clearShares() {
        shares.clear();
    }

    // --- health records and their search tags (RECORDS, TAG_TYPES, TAGS, TAG_REL): the records by
    // id, the tag types, the tags and which records carry them; the shared folders each record is
    // in with the folder's user and the time the record was shared into it; the partners (labs,
    // clinics) by id. A record is marked when it carries the tag named "marked" of the
    // "Marked Records" type (TagDao.addMarkedTags).

    private final Map<Long, Record2> records = new LinkedHashMap<>();
    private final List<TagType> tagTypes = new ArrayList<>();
    private final Map<Long, Contact> tags = new LinkedHashMap<>();
    private final Map<Long, List<Long>> tagIdsByRecord = new LinkedHashMap<>();
    private final Map<Long, List<VersionedRecord>> foldersByRecord = new LinkedHashMap<>();
    private final Map<Long, UserInfo2> usersByFolder = new LinkedHashMap<>();
    private final Map<String, CounterState> shareTimes = new LinkedHashMap<>();
    private final Map<Integer, Partner> partners = new LinkedHashMap<>();

    public synchronized void saveRecord(Record2 record) {
        records.put(record.getId(), record);
    }

    /** The record with this id, or null when none was saved. */
    public synchronized Record2 getDocumentById(long id) {
        return records.get(id);
    }

    /** Files the record in a shared folder whose other party is user, shared at sharedAt (ms). */
    public synchronized void saveFolder(Long recordId, VersionedRecord folder, UserInfo2 user, long sharedAt) {
        List<VersionedRecord> folders = foldersByRecord.get(recordId);
        if (folders == null) {
            folders = new ArrayList<>();
            foldersByRecord.put(recordId, folders);
        }
        folders.add(folder);
        usersByFolder.put(folder.getId(), user);
        CounterState shared = new CounterState();
        shared.setTimestamp(sharedAt);
        shareTimes.put(folder.getLevel() + ":" + recordId, shared);
    }


    /** The shared folders the record is in (none when it was never shared). */
    public synchronized List<VersionedRecord> getAccountsByPartner(Long recordId) {
        List<VersionedRecord> folders = foldersByRecord.get(recordId);
        return folders == null ? new ArrayList<>() : new ArrayList<>(folders);
    }

    /** The first shared folder the record is in, or null. */
    public synchronized VersionedRecord getAssociationAccount(long recordId) {
        List<VersionedRecord> folders = foldersByRecord.get(recordId);
        return folders == null || folders.isEmpty() ? null : folders.get(0);
    }

    public synchronized boolean isDocumentUnassigned(Record2 record) {
        return getAssociationAccount(record.getId()) == null;
    }

    /** The user on the other side of the shared folder, or null. */
    public synchronized UserInfo2 getProvider(VersionedRecord folder) {
        return usersByFolder.get(folder.getId());
    }

    /** When the record was shared into the folder with the given reference id, or null. */
    public synchronized CounterState getAssociation(Integer folderReferenceId, Long recordId) {
        return shareTimes.get(folderReferenceId + ":" + recordId);
    }

    /** The partner (lab, clinic) that uploaded the record, or null. */
    public synchronized Partner getPartner(Record2 record) {
        return record.getPartnerId() == null ? null : partners.get(record.getPartnerId());
    }

    /** The name of the partner that uploaded the record; null when none did. */
    public synchronized String getDocumentProviderName(Record2 record) {
        Partner partner = getPartner(record);
        return partner == null ? null : partner.getName();
    }

    /** The image a record row shows: its thumbnail, else its image. */
    public synchronized String getFirstPartnerLabel(Record2 record) {
        return StringUtils.hasText(record.getThumbnailPath()) ? record.getThumbnailPath() : record.getImagePath();
    }

    public synchronized List<TagType> getTags() {
        return new ArrayList<>(tagTypes);
    }

    /** Stores the tag types, numbering them from 1 in the order saved. */
    public synchronized void saveTags(List<TagType> types) {
        for (TagType type : types) {
            type.setId((long) tagTypes.size() + 1);
            tagTypes.add(type);
        }
    }

    /** The number of stored tag types. */
    public synchronized int getContactCount() {
        return tagTypes.size();
    }

    /** The id of the "Marked Records" tag type, or null before the tag types are stored. */
    public synchronized Long getTagTypeId() {
        for (TagType type : tagTypes) {
            if ("Marked Records".equals(type.getName())) {
                return type.getId();
            }
        }
        return null;
    }

    public synchronized Contact getContactByName(String name, Integer tagTypeId) {
        for (Contact tag : tags.values()) {
            if (tag.getName() != null && tag.getName().equals(name)
                    && tag.getTagTypeId() != null && tag.getTagTypeId().equals(tagTypeId)) {
                return tag;
            }
        }
        return null;
    }

    /** The stored name of the tag with this id, or the name given when none is stored. */
    public synchronized String getContactName(int contactId, String name) {
        Contact tag = tags.get((long) contactId);
        return tag != null && tag.getName() != null ? tag.getName() : name;
    }

    /** Stores the tag under the next id and returns the id. */
    public synchronized long saveContact(Contact tag) {
        long id = tags.size() + 1;
        tags.put(id, tag);
        return id;
    }

    /** Links the tag to the record (once). */
    public synchronized void saveContactWithRole(Contact tag, Long recordId) {
        List<Long> tagIds = tagIdsByRecord.get(recordId);
        if (tagIds == null) {
            tagIds = new ArrayList<>();
            tagIdsByRecord.put(recordId, tagIds);
        }
        if (!tagIds.contains(tag.getId())) {
            tagIds.add(tag.getId());
        }
    }

    /** Unlinks every tag of the record but its mark. */
    public synchronized void removeContact(Long recordId) {
        List<Long> tagIds = tagIdsByRecord.get(recordId);
        if (tagIds != null) {
            tagIds.removeIf(tagId -> !isMark(tags.get(tagId)));
        }
    }

    /** Unlinks every tag of the record. */
    public synchronized void deleteContact(Long recordId) {
        tagIdsByRecord.remove(recordId);
    }

    /** Whether the record is marked. */
    public synchronized boolean isContactShared(Record2 record) {
        List<Long> tagIds = tagIdsByRecord.get(record.getId());
        if (tagIds != null) {
            for (Long tagId : tagIds) {
                if (isMark(tags.get(tagId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks or unmarks the record: links or unlinks the "marked" tag of the Marked Records type. */
    public synchronized void setDocumentFlagged(Record2 record, boolean marked) {
        Long typeId = getTagTypeId();
        if (typeId == null || record == null || record.getId() == null) {
            return;
        }
        Contact mark = getContactByName("marked", typeId.intValue());
        if (marked) {
            if (mark == null) {
                mark = new Contact("marked", typeId, System.currentTimeMillis());
                mark.setId(saveContact(mark));
            }
            saveContactWithRole(mark, record.getId());
        } else if (mark != null) {
            List<Long> tagIds = tagIdsByRecord.get(record.getId());
            if (tagIds != null) {
                tagIds.remove(mark.getId());
            }
        }
    }

    /** Whether the record is marked (the bookmark of a record row). */
    public synchronized boolean isDocumentFlagged(Record2 record) {
        return isContactShared(record);
    }

    private boolean isMark(Contact tag) {
        Long markedType = getTagTypeId();
        return tag != null && "marked".equals(tag.getName()) && markedType != null
                && tag.getTagTypeId() != null && tag.getTagTypeId().longValue() == markedType;
    }

    /** Tags of the given types (comma-separated ids) whose name contains the text of an SQL
     * LIKE literal ('%text%'). */
    public synchronized List<Contact> findContactsByName(String likeLiteral, String tagTypeIds) {
        return matchTags(unquote(likeLiteral), tagTypeIds.split(","));
    }

    /** Date tags of the given types (comma-separated ids) matching an SQL LIKE literal. */
    public synchronized List<Contact> findContactsByRange(String likeLiteral, String tagTypeIds) {
        return matchTags(unquote(likeLiteral), tagTypeIds.split(","));
    }

    /** Tags of the given types whose name matches the LIKE pattern (%text%). */
    public synchronized List<Contact> findContacts(String pattern, String[] tagTypeIds) {
        return matchTags(pattern, tagTypeIds);
    }

    /** Date tags of the given types whose name matches the LIKE pattern (%text%). */
    public synchronized List<Contact> findContactsIn(String pattern, String[] tagTypeIds) {
        return matchTags(pattern, tagTypeIds);
    }

    private static String unquote(String likeLiteral) {
        String pattern = likeLiteral;
        if (pattern.length() >= 2 && pattern.startsWith("'") && pattern.endsWith("'")) {
            pattern = pattern.substring(1, pattern.length() - 1);
        }
        return pattern.replace("''", "'");
    }

    private List<Contact> matchTags(String pattern, String[] tagTypeIds) {
        String text = pattern;
        if (text.startsWith("%")) {
            text = text.substring(1);
        }
        if (text.endsWith("%")) {
            text = text.substring(0, text.length() - 1);
        }
        text = text.toLowerCase(Locale.ROOT);
        List<String> types = java.util.Arrays.asList(tagTypeIds);
        List<Contact> result = new ArrayList<>();
        for (Map.Entry<Long, Contact> entry : tags.entrySet()) {
            Contact tag = entry.getValue();
            if (tag.getName() != null && tag.getName().toLowerCase(Locale.ROOT).contains(text)
                    && types.contains(String.valueOf(tag.getTagTypeId()))) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * A window of the records the filter lets through, in the order saved: up to {@code count}
     * records from index {@code offset} (the list presenter asks for 20 from its offset).
     */
    public synchronized List<Record2> getFilteredRecordsPage(RecordFilter filter, int count, int offset) {
        List<Record2> matching = filterRecords(filter);
        int from = Math.min(offset, matching.size());
        int to = Math.min(from + count, matching.size());
        return new ArrayList<>(matching.subList(from, to));
    }

    public synchronized int countFilteredRecords(RecordFilter filter) {
        return filterRecords(filter).size();
    }

    /** A null filter lets every record through; each set list or date range of it restricts. */
    private List<Record2> filterRecords(RecordFilter filter) {
        List<Record2> result = new ArrayList<>();
        for (Record2 record : records.values()) {
            if (filter == null || accepts(filter, record)) {
                result.add(record);
            }
        }
        return result;
    }

    private boolean accepts(RecordFilter filter, Record2 record) {
        if (filter.getRecordIds() != null && !filter.getRecordIds().contains(record.getId())) {
            return false;
        }
        if (!within(filter.getAccountTypes(), record.getAssociatedAccountId())
                || !within(filter.getCategoryTypes(), record.getCategoryId())
                || !within(filter.getUserTypes(), record.getUserId())
                || !within(filter.getPartnerTypes(), record.getPartnerId())) {
            return false;
        }
        if (!carriesTag(filter.getSharedWithMeTypes(), record) || !carriesTag(filter.getSharedByMeTypes(), record)
                || !carriesTag(filter.getPatientNameTypes(), record)) {
            return false;
        }
        if (filter.getStartDate() != null && filter.getEndDate() != null) {
            long uploaded = record.getProcessedDate();
            if (uploaded < filter.getStartDate() || uploaded > filter.getEndDate()) {
                return false;
            }
        }
        if (filter.isMyRecords() && !record.isOwnRecord()) {
            return false;
        }
        return !filter.isMarkRecords() || isContactShared(record);
    }

    private static boolean within(List<Integer> allowed, Integer value) {
        return allowed == null || allowed.contains(value);
    }

    /** Whether the record carries one of the tags (tag ids); true when no tags are given. */
    private boolean carriesTag(List<Integer> tagIds, Record2 record) {
        if (tagIds == null) {
            return true;
        }
        List<Long> carried = tagIdsByRecord.get(record.getId());
        if (carried != null) {
            for (Integer tagId : tagIds) {
                if (carried.contains(tagId.longValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    // --- the cities picked in the service listings, in the order picked (one entry per city name)

    private final List<City2> savedCities = new ArrayList<>();

    public synchronized void saveCity(City2 city) {
        savedCities.removeIf(saved -> saved.getCityName() != null && saved.getCityName().equals(city.getCityName()));
        savedCities.add(city);
    }

    public synchronized List<City2> getSavedCities() {
        return new ArrayList<>(savedCities);
    }

    // --- search contacts (the tags of the "Patient", "Shared With Me" and "Shared By Me" types),
    // records moved between folders, and the filter lists of the records screens

    /** The tags of the given tag type name, in the order saved. */
    private List<Contact> getContactsOfType(String typeName) {
        Long typeId = null;
        for (TagType type : tagTypes) {
            if (typeName.equals(type.getName())) {
                typeId = type.getId();
            }
        }
        List<Contact> result = new ArrayList<>();
        for (Contact tag : tags.values()) {
            if (typeId != null && tag.getTagTypeId() != null && tag.getTagTypeId().longValue() == typeId) {
                result.add(tag);
            }
        }
        return result;
    }

    public synchronized List<Contact> getPatientContacts() {
        return getContactsOfType("Patient");
    }

    /** The "Patient" tag of the signed-in user (named as in the session), new when none is stored. */
    public synchronized Contact getTopContact() {
        for (Contact contact : getContactsOfType("Patient")) {
            if (contact.getName() != null && contact.getName().equals(UserSession.name)) {
                return contact;
            }
        }
        Long patientType = null;
        for (TagType type : tagTypes) {
            if ("Patient".equals(type.getName())) {
                patientType = type.getId();
            }
        }
        return new Contact(UserSession.name, patientType, null);
    }

    public synchronized List<Contact> getSharedByNames() {
        return getContactsOfType("Shared With Me");
    }

    public synchronized List<Contact> getShareNames() {
        return getContactsOfType("Shared By Me");
    }

    /** The stored tags of those ids (ids with no tag are skipped). */
    public synchronized List<Contact> getContactsByIds(List<Long> ids) {
        List<Contact> result = new ArrayList<>();
        for (Long id : ids) {
            Contact tag = tags.get(id);
            if (tag != null) {
                result.add(tag);
            }
        }
        return result;
    }

    public synchronized Contact getContactById(Integer id) {
        return tags.get(id.longValue());
    }

    public synchronized List<Record2> getFilteredRecords(RecordFilter filter) {
        return filterRecords(filter);
    }

    /** The server ids of the folders the user's records are shared into, each once. */
    public synchronized List<Integer> getAssociationIds() {
        List<Integer> ids = new ArrayList<>();
        for (List<VersionedRecord> folders : foldersByRecord.values()) {
            for (VersionedRecord folder : folders) {
                if (folder.getFolderId() != null && !ids.contains(folder.getFolderId())) {
                    ids.add(folder.getFolderId());
                }
            }
        }
        return ids;
    }

    /** The user or partner of that id, or null. */
    public synchronized UserInfo2 findProvider(int userId) {
        for (UserInfo2 user : usersByFolder.values()) {
            if (user.getId() == userId) {
                return user;
            }
        }
        Partner partner = partners.get(userId);
        if (partner == null) {
            return null;
        }
        UserInfo2 user = new UserInfo2();
        user.setId(partner.getId());
        user.setName(partner.getName());
        return user;
    }

    /** The display name of the user or partner of that id, or null when none is known. */
    public synchronized String getDisplayName(Integer userId) {
        UserInfo2 user = userId == null ? null : findProvider(userId);
        return user == null ? null : user.getDisplayName();
    }

    /**
     * The provider lists of the filter screen: "KEY_USERS" the ids of the users whose folders hold
     * records, "KEY_PARTNERS" and "KEY_WALLETS_ASSOCIATED" the partners and associated wallets (none
     * are kept in this store).
     */
    public synchronized Map<String, List> getProviderFilterMap() {
        List<Integer> userIds = new ArrayList<>();
        for (UserInfo2 user : usersByFolder.values()) {
            if (!userIds.contains(user.getId())) {
                userIds.add(user.getId());
            }
        }
        Map<String, List> map = new LinkedHashMap<>();
        map.put("KEY_USERS", userIds);
        map.put("KEY_PARTNERS", new ArrayList<Partner>());
        map.put("KEY_WALLETS_ASSOCIATED", new ArrayList<ValueRecord>());
        return map;
    }

    /** Files the record in the known folder of that server id (its other folder links dropped). */
    public synchronized void updateAssociation(int folderId, Long recordId) {
        for (List<VersionedRecord> folders : foldersByRecord.values()) {
            for (VersionedRecord folder : folders) {
                if (folder.getFolderId() != null && folder.getFolderId() == folderId) {
                    List<VersionedRecord> moved = new ArrayList<>();
                    moved.add(folder);
                    foldersByRecord.put(recordId, moved);
                    return;
                }
            }
        }
    }

    /** The known shared folder of that server id, or null. */
    public synchronized VersionedRecord getFolder(int folderId) {
        for (List<VersionedRecord> folders : foldersByRecord.values()) {
            for (VersionedRecord folder : folders) {
                if (folder.getFolderId() != null && folder.getFolderId() == folderId) {
                    return folder;
                }
            }
        }
        return null;
    }

    /** The shared folder of that server id the record is in, or null. */
    public synchronized VersionedRecord getSharedFolder(int folderId, Long recordId) {
        for (VersionedRecord folder : getAccountsByPartner(recordId)) {
            if (folder.getFolderId() != null && folder.getFolderId() == folderId) {
                return folder;
            }
        }
        return null;
    }

    /** The saved records filed in the shared folder of that server id. */
    public synchronized List<Record2> getFolderRecords(int folderId) {
        List<Record2> result = new ArrayList<>();
        for (Record2 record : records.values()) {
            if (getSharedFolder(folderId, record.getId()) != null) {
                result.add(record);
            }
        }
        return result;
    }

    /** The saved records of that category. */
    public synchronized List<Record2> getCategoryRecords(int categoryId) {
        List<Record2> result = new ArrayList<>();
        for (Record2 record : records.values()) {
            if (record.getCategoryId() != null && record.getCategoryId() == categoryId) {
                result.add(record);
            }
        }
        return result;
    }

    /** How many of the category's records were never opened. */
    public synchronized int getCategoryUnreadCount(int categoryId) {
        return countUnread(getCategoryRecords(categoryId));
    }

    /** How many saved records were never opened. */
    public synchronized int getUnreadCount() {
        return countUnread(records.values());
    }

    /** The records whose view status is set and not yet 2 (viewed). */
    private static int countUnread(Iterable<Record2> records) {
        int count = 0;
        for (Record2 record : records) {
            if (record.getViewStatusId() != null && record.getViewStatusId() != 2) {
                count++;
            }
        }
        return count;
    }

    /** The saved records of these ids, in that order (unknown ids left out). */
    public synchronized List<Record2> getRecords(int[] ids) {
        List<Record2> result = new ArrayList<>();
        if (ids != null) {
            for (int id : ids) {
                Record2 record = records.get((long) id);
                if (record != null) {
                    result.add(record);
                }
            }
        }
        return result;
    }

    /** The tags the record carries. */
    public synchronized List<Contact> getRecordLabels(Record2 record) {
        List<Long> tagIds = record == null ? null : tagIdsByRecord.get(record.getId());
        return tagIds == null ? new ArrayList<>() : getContactsByIds(tagIds);
    }

    /** The pages of the record: its image, when it has one. */
    public synchronized int getPageCount(Record2 record) {
        return record != null && StringUtils.hasText(record.getImagePath()) ? 1 : 0;
    }

    /** Forgets the local copy of the image with that id (the image of the record of that id). */
    public synchronized void deleteImage(int imageId) {
        Record2 record = records.get((long) imageId);
        if (record != null) {
            record.setLocalImagePath(null);
        }
    }

    /** Drops the record and what is stored about it. */
    public synchronized void deleteDocumentData(Record2 record) {
        records.remove(record.getId());
        tagIdsByRecord.remove(record.getId());
        foldersByRecord.remove(record.getId());
    }

    // --- chart entries: the latest reading of each health parameter (AttachmentItem, keyed by
    // the parameter id); status 1 is unread, 2 read

    private final Map<Integer, AttachmentItem> chartEntries = new LinkedHashMap<>();

    public synchronized void replaceRecordEntry(AttachmentItem entry) {
        chartEntries.put(entry.getParameterId(), entry);
    }

    public synchronized AttachmentItem getRecordEntryById(int parameterId) {
        return chartEntries.get(parameterId);
    }

    /** The readings of the parameters from first to last (inclusive). */
    public synchronized List<AttachmentItem> getRecordsInRange(int first, int last) {
        List<AttachmentItem> result = new ArrayList<>();
        for (AttachmentItem entry : chartEntries.values()) {
            if (entry.getParameterId() != null && entry.getParameterId() >= first && entry.getParameterId() <= last) {
                result.add(entry);
            }
        }
        return result;
    }

    public synchronized List<AttachmentItem> getRecordsForProfile(Integer parameterId) {
        List<AttachmentItem> result = new ArrayList<>();
        AttachmentItem entry = chartEntries.get(parameterId);
        if (entry != null) {
            result.add(entry);
        }
        return result;
    }

    /** The parameter ids from first to last (inclusive) that have a reading. */
    public synchronized List<Integer> getRecordIds(int first, int last) {
        List<Integer> ids = new ArrayList<>();
        for (AttachmentItem entry : getRecordsInRange(first, last)) {
            ids.add(entry.getParameterId());
        }
        return ids;
    }

    public synchronized List<Integer> getRecordsByType(int parameterId) {
        return getRecordIds(parameterId, parameterId);
    }

    /** Marks the readings of those parameters read. */
    public synchronized void markRecords(List<Integer> parameterIds) {
        for (Integer id : parameterIds) {
            AttachmentItem entry = chartEntries.get(id);
            if (entry != null) {
                entry.setStatus(2);
            }
        }
    }

    /** The number of unread readings among those parameters. */
    public synchronized int countRecordsByType(int[] parameterIds) {
        int count = 0;
        for (int id : parameterIds) {
            AttachmentItem entry = chartEntries.get(id);
            if (entry != null && entry.getStatus() != null && entry.getStatus() == 1) {
                count++;
            }
        }
        return count;
    }

    /** Fetches the user's data from the server (one request serves every sync kind). */
    public void sync(Integer syncAction) {
        FcmTokenService.fetchAllData();
    }

    /** Drops the in-app notifications (the wallet screen clears them when it opens). */
    public synchronized void clear() {
        notifications.clear();
    }

    // --- countries (the COUNTRY_DATA rows CountrySeeder stores, in the order saved)

    private final List<Attribute> countries = new ArrayList<>();

    public synchronized void saveAttributes(List<Attribute> attributes) {
        countries.addAll(attributes);
    }

    public synchronized int countAttributes() {
        return countries.size();
    }

    /** The country with the ISO code in the given list type (Attribute.TYPE_*), or null. */
    public synchronized AttributeView getAttribute(String countryIso, int priorityListType) {
        for (Attribute country : countries) {
            if (country.priorityListType == priorityListType && country.countryIso != null
                    && country.countryIso.equalsIgnoreCase(countryIso)) {
                return new AttributeView(country);
            }
        }
        return null;
    }

    // --- medical history: the profile's medical_info, a JSON object holding each AllergyCategory's
    // entries "~"-joined under the category's key (UserSession stores it from the profile reply,
    // AllergySelectionDialog after a successful save)

    public synchronized void setPreference(Context context, String medicalInfo) {
        AppPrefs.saveEncrypted(context, "medical_info", medicalInfo);
    }

    /** The stored medical_info ("" when none was stored). */
    public synchronized String getDeviceId(Context context) {
        String medicalInfo = AppPrefs.getEncryptedString(context, "medical_info");
        return medicalInfo == null ? "" : medicalInfo;
    }

    /** The stored entries of the category with the given code (AllergyCategory.getCode). */
    public synchronized List<String> getDeviceIds(Context context, int categoryCode) {
        List<String> entries = new ArrayList<>();
        AllergyCategory category = categoryOf(categoryCode);
        String medicalInfo = getDeviceId(context);
        if (category == null || StringUtils.isEmptyOrNull(medicalInfo)) {
            return entries;
        }
        try {
            String joined = new JSONObject(medicalInfo).optString(category.getKey(), "");
            for (String entry : joined.split("~")) {
                if (!entry.trim().isEmpty()) {
                    entries.add(entry);
                }
            }
        } catch (JSONException e) {
            Logger3.error(e);
        }
        return entries;
    }

    /**
     * The stored medical_info with the category's entries replaced by the given ones: the text to
     * send and, once the server took it, to store.
     */
    public synchronized String getDeviceNames(Context context, int categoryCode, List<String> entries) {
        JSONObject medicalInfo;
        try {
            String stored = getDeviceId(context);
            medicalInfo = StringUtils.isEmptyOrNull(stored) ? new JSONObject() : new JSONObject(stored);
        } catch (JSONException e) {
            medicalInfo = new JSONObject();
        }
        AllergyCategory category = categoryOf(categoryCode);
        if (category != null) {
            try {
                medicalInfo.put(category.getKey(), TextUtils.join("~", entries));
            } catch (JSONException e) {
                Logger3.error(e);
            }
        }
        return medicalInfo.toString();
    }

    private static AllergyCategory categoryOf(int categoryCode) {
        for (AllergyCategory category : AllergyCategory.values()) {
            if (category.getCode() == categoryCode) {
                return category;
            }
        }
        return null;
    }

    // --- notifications (the in-app list). NotificationHelper.trackNotification adds the tracked
    // ones, category and subcategory -1, id (priority) = the alarm's request code, message = the
    // local medicine reminder as JSON.

    private final List<Notification2> notifications = new ArrayList<>();

    public synchronized List<Notification2> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized boolean hasNotification(int priority) {
        for (Notification2 notification : notifications) {
            if (notification.getPriority() == priority) {
                return true;
            }
        }
        return false;
    }

    public synchronized void handleNotification(Notification2 notification) {
        notifications.add(notification);
    }

    /** The tracked notifications as rows of id and JSON, in the order they were added. */
    public synchronized List<NotificationEntity> getLocalNotifications() {
        List<NotificationEntity> result = new ArrayList<>();
        for (Notification2 notification : notifications) {
            if (isTracked(notification)) {
                result.add(new NotificationEntity(notification.getPriority(), notification.getMessage()));
            }
        }
        return result;
    }

    public synchronized void clearTrackedNotification() {
        notifications.removeIf(AccountRepository::isTracked);
    }

    private static boolean isTracked(Notification2 notification) {
        return notification.getCategory() == -1 && notification.getSubCategory() == -1;
    }

    /** Clears the in-app message notifications (all but the tracked reminders), e.g. when the orders screen opens. */
    public synchronized void clearMessageNotifications() {
        notifications.removeIf(notification -> !isTracked(notification));
    }

    // --- orders: the JSON replies mapped to their beans, and the orders the order list loaded

    private final List<Order> orders = new ArrayList<>();

    public synchronized DetailsRef getReadingSource(String json) {
        return new Gson().fromJson(json, DetailsRef.class);
    }

    public synchronized OrderConfirmation getReadingResult(String json) {
        return new Gson().fromJson(json, OrderConfirmation.class);
    }

    public synchronized void saveOrders(List<Order> loaded) {
        orders.clear();
        orders.addAll(loaded);
    }

    /** The saved order with this number (its reference id or its id), or null. */
    public synchronized Order getReadingsBySource(String orderNumber) {
        for (Order order : orders) {
            if (orderNumber != null && (orderNumber.equals(order.getOrderNumber())
                    || orderNumber.equals(String.valueOf(order.getOrderId())))) {
                return order;
            }
        }
        return null;
    }

    public synchronized void savePartner(Partner partner) {
        partners.put(partner.getId(), partner);
    }

    public synchronized Partner getPartnerById(int partnerId) {
        return partners.get(partnerId);
    }

    /** The name of the partner with this id; null when there is none. */
    public synchronized String getPartnerName(Integer partnerId) {
        Partner partner = partnerId == null ? null : partners.get(partnerId);
        return partner == null ? null : partner.getName();
    }

    /** The health record with this id, or null. */
    public synchronized Record2 getRecord(int id) {
        return records.get((long) id);
    }

    /** The stored health records with these ids, in the order of the ids. */
    public synchronized List<Record2> getDocumentsByStatus(int[] ids) {
        List<Record2> found = new ArrayList<>();
        for (int id : ids) {
            Record2 record = records.get((long) id);
            if (record != null) {
                found.add(record);
            }
        }
        return found;
    }

    /** Every stored health record. */
    public synchronized List<Record2> getDocuments() {
        return new ArrayList<>(records.values());
    }

    /**
     * Before the tagging pass tags the record again: unlinks its tags but its mark (as
     * TagDao.updateTagsForRecord does); true when it had any, so the record is written back.
     */
    public synchronized boolean applyTags(Record2 record) {
        List<Long> tagIds = tagIdsByRecord.get(record.getId());
        boolean tagged = tagIds != null && !tagIds.isEmpty();
        removeContact(record.getId());
        return tagged;
    }

    // --- the folders config that the tagging pass reads and writes back

    private FoldersConfig foldersConfig;

    public synchronized FoldersConfig getFoldersConfig() {
        return foldersConfig;
    }

    public synchronized void updateFoldersConfig(FoldersConfig config) {
        foldersConfig = config;
    }

    // --- the user's associated wallet accounts (linked health accounts)

    private final List<ValueRecord> wallets = new ArrayList<>();

    public synchronized List<ValueRecord> getWallets() {
        return new ArrayList<>(wallets);
    }

    // --- (h2b) session sync before a number change, document download address, upload follow-up

    /**
     * Sends the device's pending sync state to the server (the request SyncManager sends), before
     * the session is changed; the answer goes to the callback.
     */
    public void saveConsent(Consent callback) {
        Map params = new HashMap<>();
        UserSession.addAuthDetails(params);
        params.put("device_id", UserSession.deviceId);
        new ApiRequest2(callback).execute(new AuthRequest(ApiEndpoints.appPath50, params));
    }

    /** The address a record's document downloads from: its original file, else its image. */
    public synchronized String getDocumentAccessLabel(Record2 record) {
        return StringUtils.hasText(record.getOriginalPath()) ? record.getOriginalPath() : record.getImagePath();
    }

    /** After an upload went through: fetches the user's data again for that sync kind. */
    public void updateShareCount(int syncAction) {
        sync(syncAction);
    }

    // --- transactions over the shared-folder store (SharedFolderLoader): what changes between
    // beginTransaction and endTransaction stays only when setTransactionSuccessful was called.

    private Map<Long, List<VersionedRecord>> folderSnapshot;
    private boolean transactionSuccessful;

    public synchronized void beginTransaction() {
        folderSnapshot = new LinkedHashMap<>();
        for (Map.Entry<Long, List<VersionedRecord>> entry : foldersByRecord.entrySet()) {
            folderSnapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        transactionSuccessful = false;
    }

    public synchronized void setTransactionSuccessful() {
        transactionSuccessful = true;
    }

    public synchronized void endTransaction() {
        if (!transactionSuccessful && folderSnapshot != null) {
            foldersByRecord.clear();
            foldersByRecord.putAll(folderSnapshot);
        }
        folderSnapshot = null;
    }

    /** Takes the record out of the shared folder (the folder is read again from the server). */
    public synchronized void removeUser(int folderId, int recordId, String userId) {
        List<VersionedRecord> folders = foldersByRecord.get((long) recordId);
        if (folders != null) {
            folders.removeIf(folder -> folder.getFolderId() != null && folder.getFolderId() == folderId);
        }
    }

    /** Forgets every shared folder before the full folder list is read again. */
    public synchronized void clearSession() {
        foldersByRecord.clear();
        usersByFolder.clear();
    }

    // --- (h1b) notifications' targets, providers of shared folders, linked accounts, probable
    // accounts, and clearing at sign-out

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();

    /** The provider of a folder the signed-in user shares: the folder's own provider. */
    public synchronized UserInfo2 getFirstProvider(VersionedRecord folder) {
        return getProvider(folder);
    }

    /** The provider (user or partner) with this id, or null. */
    public synchronized UserInfo2 lookupProvider(Integer userId) {
        return userId == null ? null : findProvider(userId);
    }

    /**
     * The probable accounts ProbableAccountsHandler stored: under key only, or under every key when
     * key is null (a list counts its entries, anything else one).
     */
    public synchronized int countProbablePatients(String key) {
        String json = AppPrefs.getEncryptedString(context, "probable_accounts");
        if (!StringUtils.hasText(json)) {
            return 0;
        }
        int count = 0;
        try {
            org.json.JSONObject accountsJson = new org.json.JSONObject(json);
            java.util.Iterator<String> keys = accountsJson.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                if (key != null && !key.equals(name)) {
                    continue;
                }
                org.json.JSONArray list = accountsJson.optJSONArray(name);
                count += list != null ? list.length() : 1;
            }
        } catch (org.json.JSONException e) {
            Logger3.logException(e);
        }
        return count;
    }

    /** The stored records whose ids the comma-separated list names (blanks and bad ids skipped). */
    public synchronized List<Record2> getDocumentsByIds(String ids) {
        List<Record2> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                Record2 record = getDocumentById(Long.parseLong(id.trim()));
                if (record != null) {
                    found.add(record);
                }
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return found;
    }

    /**
     * What a notification points at: a ChartParameter for a parameter-chart action, the chart
     * reading for a chart update, else the record with the notification's object id.
     */
    public synchronized Object getNotificationTarget(Notification2 notification) {
        if (notification.getType() == NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
            ChartParameter parameter = new ChartParameter();
            parameter.setItemId(notification.getObjectId());
            return parameter;
        }
        if (DeviceUtils.resolveType(notification.getCategory(), notification.getSubCategory())
                == NotificationMessages.TYPE_CHART_UPDATED) {
            return getRecordEntryById(notification.getObjectId());
        }
        return getDocumentById(notification.getObjectId());
    }

    public synchronized void saveAccount(int userId, Account account) {
        accounts.put(userId, account);
    }

    /**
     * The linked account of this user; for the signed-in user, when none was saved, the account of
     * the session (its records filed under the user's id).
     */
    public synchronized Account getAccountByUserId(Integer userId) {
        Account account = accounts.get(userId);
        if (account == null && userId != null && String.valueOf(userId).equals(UserSession.userId)) {
            account = new Account(UserSession.userId, UserSession.language, UserSession.name,
                    UserSession.dob, UserSession.gender, userId);
        }
        return account;
    }

    /** The saved order with this id, or null. */
    public synchronized Order getReading(int orderId) {
        return getReadingsBySource(String.valueOf(orderId));
    }

    /** At sign-out: drops the stored records, shares, notifications, linked accounts and medical info. */
    public synchronized void clearData(Context context) {
        records.clear();
        accounts.clear();
        clearShares();
        clear();
        setPreference(context, "");
    }

    // --- (p9) one shared folder (VersionedRecord, by its server id getFolderId): the folder, its
    // records, marking them read, the app channel a folder was shared through; the marked records

    private final Map<Integer, SharedApp> shareChannels = new LinkedHashMap<>();

    /** The shared folder whose details key is folderKey, or null. */
    public synchronized VersionedRecord getFolderDetails(String folderKey) {
        for (List<VersionedRecord> folders : foldersByRecord.values()) {
            for (VersionedRecord folder : folders) {
                if (folderKey != null && folderKey.equals(folder.getFolderKey())) {
                    return folder;
                }
            }
        }
        return null;
    }

    public synchronized int countFolderRecords(int folderId) {
        return getFolderRecords(folderId).size();
    }

    /** One page (0-based, perPage rows) of the folder's records. */
    public synchronized List<Record2> getFolderRecordsPage(int folderId, int page, int perPage) {
        List<Record2> inFolder = getFolderRecords(folderId);
        int from = Math.min(page * perPage, inFolder.size());
        int to = Math.min(from + perPage, inFolder.size());
        return new ArrayList<>(inFolder.subList(from, to));
    }

    /** Marks every record of the folder viewed (view status 2), so none shows the unread badge. */
    public synchronized void markFolderRead(int folderId) {
        for (Record2 record : getFolderRecords(folderId)) {
            record.setViewStatusId(2);
        }
    }

    /** Who a shared-by-me folder is shared with: the name of its user; "" when unknown. */
    public synchronized String getSharedWithText(VersionedRecord folder) {
        UserInfo2 user = folder == null ? null : usersByFolder.get(folder.getId());
        return user == null ? "" : user.getDisplayName();
    }

    public synchronized void saveShareChannel(int channelId, SharedApp app) {
        shareChannels.put(channelId, app);
    }

    /** The app a folder was shared through, or null. */
    public synchronized SharedApp getShareChannel(Integer channelId) {
        return channelId == null ? null : shareChannels.get(channelId);
    }

    /** The marked records (the bookmarks screen), in the order saved. */
    public synchronized List<Record2> getFlaggedDocuments() {
        List<Record2> result = new ArrayList<>();
        for (Record2 record : records.values()) {
            if (isContactShared(record)) {
                result.add(record);
            }
        }
        return result;
    }

    // (p12) the shared folders as one list, and the share reminders kept per folder, for the
    // suggested contacts of the record share screen (ContactListView)
    private final Map<Long, List<Reminder>> remindersByFolder = new LinkedHashMap<>();

    /** Every shared folder, each once, in the order first saved. */
    public synchronized List<VersionedRecord> getVersionedRecords() {
        Map<Long, VersionedRecord> all = new LinkedHashMap<>();
        for (List<VersionedRecord> folders : foldersByRecord.values()) {
            for (VersionedRecord folder : folders) {
                if (!all.containsKey(folder.getId())) {
                    all.put(folder.getId(), folder);
                }
            }
        }
        return new ArrayList<>(all.values());
    }

    /** The reminders saved for the folder (none when it has none). */
    public synchronized List<Reminder> getReminders(VersionedRecord folder) {
        List<Reminder> reminders = remindersByFolder.get(folder.getId());
        return reminders == null ? new ArrayList<>() : new ArrayList<>(reminders);
    }

    public synchronized void saveReminder(VersionedRecord folder, Reminder reminder) {
        List<Reminder> reminders = remindersByFolder.get(folder.getId());
        if (reminders == null) {
            reminders = new ArrayList<>();
            remindersByFolder.put(folder.getId(), reminders);
        }
        reminders.add(reminder);
    }
}
