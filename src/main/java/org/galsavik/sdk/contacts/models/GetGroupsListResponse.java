/*
 * Holds one page of groups parsed by Gson, together with the search query and offset that page
 * belongs to. As in the other list responses here, the groups list is copied on set and on get.
 */
package org.galsavik.sdk.contacts.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetGroupsListResponse {

    /**
     * searchQuery and offset carry no SerializedName, so Gson's default naming reads them from
     * keys of the same names.
     */
    private String searchQuery;
    private int offset;

    @SerializedName("groups")
    private List<GroupListModel> groupListModels;

    @SerializedName("moreAvailable")
    private boolean isMoreAvailable;

    public GetGroupsListResponse() {

    }

    public List<GroupListModel> getGroupListModels() {
        // Throws NullPointerException if the groups list was never filled, since the copy needs a
        // non-null source.
        return new ArrayList<>(groupListModels);
    }

    public int getOffset() {
        return offset;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public boolean isMoreAvailable() {
        return isMoreAvailable;
    }

    public void setGroupListModels(List<GroupListModel> groupListModels) {
        this.groupListModels = new ArrayList<>(groupListModels);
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
}
