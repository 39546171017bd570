/*
 * Holds one page of directory contacts as Gson parses it, with paging fields for the offset, total
 * count and whether more pages exist. The contact list is copied both when set and when read, so a
 * list handed in or handed out cannot change the stored one.
 */
package org.galsavik.sdk.contacts.models;

import java.util.ArrayList;
import java.util.List;

import org.galsavik.sdk.contacts.LocalSyncContacts;

import com.google.gson.annotations.SerializedName;

public class GetDirectoryContactsResponse {

    @SerializedName("contacts")
    private List<LocalSyncContacts> localSyncContacts;

    @SerializedName("moreAvailable")
    private boolean isMoreAvailable;

    /**
     * Has no SerializedName, so under Gson's default naming it maps to the JSON key offset.
     */
    private int offset;

    @SerializedName("totalCount")
    private int totalCount;

    public GetDirectoryContactsResponse() {

    }

    public List<LocalSyncContacts> getLocalSyncContacts() {
        // Copying needs a non-null source, so this throws NullPointerException if neither Gson nor
        // the setter ever filled the list.
        return new ArrayList<>(localSyncContacts);
    }

    public int getOffset() {
        return offset;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isMoreAvailable() {
        return isMoreAvailable;
    }

    public void setLocalSyncContacts(List<LocalSyncContacts> localSyncContacts) {
        this.localSyncContacts = new ArrayList<>(localSyncContacts);
    }

    public void setMoreAvailable(boolean moreAvailable) {
        isMoreAvailable = moreAvailable;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
