/*
 * Describes one filter tag: which kind of record filter it is, its display name, a single id and
 * an optional list of ids. Getters and setters pass values straight through, and setIds keeps the
 * caller's list reference as given.
 */
package com.hh.healthhub.newActivity.Beans;

import java.util.List;

public class FilterTagBean {
    public enum TAG_TYPE {
        RECORD_CATEGORY,
        RECORD_SOURCE,
        RECORD_USER,
        RECORD_DURATION,
        RECORD_SHARED_WITH_ME,
        RECORD_SHARED_BY_ME,
        RECORD_PARTNER,
        MY_RECORDS,
        MARK_RECORDS,
        PATIENT_NAME,
        FOLDER_TYPE,
    }

    private TAG_TYPE tagType;
    private String name;
    private int id ;
    /**
     * Stays null until setIds is called, so getIds may return null.
     */
    private List<Integer> lsIds;

    public int getId() {
        return id;
    }

    public List<Integer> getIds(){
        return lsIds;
    }

    public String getName() {
        return name;
    }

    public TAG_TYPE getTagType() {
        return tagType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIds(List<Integer> lsIds){
        this.lsIds = lsIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagType(TAG_TYPE tagType) {
        this.tagType = tagType;
    }
}
