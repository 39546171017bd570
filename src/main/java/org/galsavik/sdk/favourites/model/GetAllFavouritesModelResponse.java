/*
 * Holds the four lists of a favourites response, which Gson fills by the JSON keys contacts,
 * groups, rooms and vcs. Every getter and setter copies the list into a new ArrayList, so callers
 * and this object never share a list object, though the elements inside are shared.
 */
package org.galsavik.sdk.favourites.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import org.galsavik.sdk.contacts.LocalSyncContacts;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.contacts.models.VideoConferenceRoomModel;

public class GetAllFavouritesModelResponse {

    @SerializedName("contacts")
    private ArrayList<LocalSyncContacts> contacts;

    @SerializedName("groups")
    private ArrayList<GroupListModel> groups;

    @SerializedName("rooms")
    private ArrayList<LocalSyncContacts> rooms;

    @SerializedName("vcs")
    private ArrayList<VideoConferenceRoomModel> vcs;

    /**
     * A field stays null when its key is absent and no setter has run; copying a null list then
     * throws NullPointerException, as does passing null to any setter.
     */
    public ArrayList<LocalSyncContacts> getContacts() {
        return new ArrayList<>(contacts);
    }

    public ArrayList<GroupListModel> getGroups() {
        return new ArrayList<>(groups);
    }

    public ArrayList<LocalSyncContacts> getRooms() {
        return new ArrayList<>(rooms);
    }

    public ArrayList<VideoConferenceRoomModel> getVcs() {
        return new ArrayList<>(vcs);
    }

    public void setContacts(ArrayList<LocalSyncContacts> contacts) {
        this.contacts = new ArrayList<>(contacts);
    }

    public void setGroups(ArrayList<GroupListModel> groups) {
        this.groups = new ArrayList<>(groups);
    }

    public void setRooms(ArrayList<LocalSyncContacts> rooms) {
        this.rooms = new ArrayList<>(rooms);
    }

    public void setVcs(ArrayList<VideoConferenceRoomModel> vcs) {
        this.vcs = new ArrayList<>(vcs);
    }
}
