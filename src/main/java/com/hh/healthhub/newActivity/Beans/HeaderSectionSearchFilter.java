/*
 * Groups search results under one section header, holding the header text, one representative
 * record and the list of records in that section. Records can be added one at a time with
 * setSectionRecord, which creates the list on first use, or the whole list can be replaced with
 * setSectionRecordList.
 */
package com.hh.healthhub.newActivity.Beans;

import java.util.ArrayList;
import java.util.List;

import unnamed.Record2;

public class HeaderSectionSearchFilter {

    public String sectionHeader;
    public Record2 recordBo;
    public List<Record2> sectionRecordList;

    public Record2 getRecordBo() {
        return recordBo;
    }

    /**
     * Throws NullPointerException while the list is still null, that is, before any record is
     * added or a list is set.
     */
    public int getSectionCount() {
        return sectionRecordList.size();
    }

    public String getSectionHeader() {
        return sectionHeader;
    }

    public List<Record2> getSectionRecords() {
        return sectionRecordList;
    }

    public void setRecordBo(Record2 recordBo) {
        this.recordBo = recordBo;
    }

    public void setSectionHeader(String sectionHeader) {
        this.sectionHeader = sectionHeader;
    }

    /**
     * Appends to the list rather than replacing it, and keeps duplicates and null records.
     */
    public void setSectionRecord(Record2 recordBo) {
        if (sectionRecordList == null) {
            sectionRecordList = new ArrayList<>();
        }
        sectionRecordList.add(recordBo);
    }

    public void setSectionRecordList(List<Record2> sectionRecordList) {
        this.sectionRecordList = sectionRecordList;
    }
}
