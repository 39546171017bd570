package unnamed;

import java.util.List;

/**
 * Presenter of the health-tips page (HealthTipsListFragment): the page and its sections load as a
 * section-driven tab's do; the tips of its expandable list page through the stored tips.
 */
public interface TipsPresenter extends RecordsPresenter {

    List<HealthTipData> getCurrentTips();

    List<HealthTipData> getNextTips();

    List<HealthTipData> getPreviousTips();
}
