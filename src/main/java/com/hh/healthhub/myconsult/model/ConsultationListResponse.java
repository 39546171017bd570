package com.hh.healthhub.myconsult.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the consultation list (upcoming or past): its consultations and the server's total
 * count over all pages.
 */
public class ConsultationListResponse {
    private List<ConsultationDataModel> consultations = new ArrayList<>();
    private int totalCount;

    public ConsultationListResponse() {
    }

    public ConsultationListResponse(List<ConsultationDataModel> consultations, int totalCount) {
        this.consultations = consultations;
        this.totalCount = totalCount;
    }

    public List<ConsultationDataModel> getConsultations() {
        return consultations;
    }

    public void setConsultations(List<ConsultationDataModel> consultations) {
        this.consultations = consultations;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
