/*
 * Holds one page of chat threads from the threads key, with a more-available flag and a total
 * count that are public and also settable.
 */
package org.galsavik.sdk.chat.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetConservationsResponse{
    @SerializedName(value = "threads")
    private List<Conversation> conversations;

    @SerializedName(value = "moreAvailable")
    public boolean moreAvailable;

    @SerializedName(value = "totalCount")
    public int totalCount;

    /**
     * Returns a new list on each call, so callers can change it without touching the stored
     * threads; the setter copies in the same way.
     */
    public List<Conversation> getConversations()
    {
        return new ArrayList<>(conversations);
    }

    public void setConversations(List<Conversation> conversations)
    {
        this.conversations = new ArrayList<>(conversations);
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
