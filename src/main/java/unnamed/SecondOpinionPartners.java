/*
 * A plain holder filled through setters or public fields. Nothing ties partnersCount to
 * partners.size(), and partners stays null until it is set.
 */
package unnamed;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

import java.util.List;

/**
 * One page of second-opinion partners: the total count, the screen title and the partners.
 */
public class SecondOpinionPartners {
    /**
     * The fields are public as well as behind getters, so either route reads or changes them.
     */
    public int partnersCount;
    public String soTitle;
    public List<PartnerBean> partners;

    public int getPartnersCount() {
        return partnersCount;
    }

    public void setPartnersCount(int partnersCount) {
        this.partnersCount = partnersCount;
    }

    public String getSoTitle() {
        return soTitle;
    }

    public void setSoTitle(String soTitle) {
        this.soTitle = soTitle;
    }

    public List<PartnerBean> getPartners() {
        return partners;
    }

    public void setPartners(List<PartnerBean> partners) {
        this.partners = partners;
    }
}
