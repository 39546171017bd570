/*
 * Holds one page of video conference rooms parsed by Gson from the vc key, with the query, offset,
 * total count and a flag for further pages. The room list is copied whenever it is set or read.
 */
package org.galsavik.sdk.contacts.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetVCRoomsResponse {

    /**
     * Unannotated, so under Gson's default naming these read the keys searchQuery and offset.
     */
    private String searchQuery;
    private int offset;

    @SerializedName("vc")
    private List<VideoConferenceRoomModel> vcRooms;

    @SerializedName("moreAvailable")
    private boolean isMoreAvailable;

    @SerializedName("totalCount")
    private int totalCount;

    public GetVCRoomsResponse() {

    }

    public int getOffset() {
        return offset;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<VideoConferenceRoomModel> getVcRooms() {
        // A new ArrayList per call, so callers may sort or trim the result freely; it fails if
        // vcRooms was never filled.
        return new ArrayList<>(vcRooms);
    }

    public boolean isMoreAvailable() {
        return isMoreAvailable;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        isMoreAvailable = moreAvailable;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVcRooms(List<VideoConferenceRoomModel> vcRooms) {
        this.vcRooms = new ArrayList<>(vcRooms);
    }
}
