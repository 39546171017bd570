package unnamed;

import java.util.List;

/** The health-tips page's presenter: the records tab's loading from the tips page url; tips four at a time. */
public class TipsPresenterImpl extends RecordsPresenterImpl implements TipsPresenter {

    public TipsPresenterImpl(RecordsCallback view) {
        super(ApiUrls.HEALTH_TIPS_PAGE_URL, view::onPageDataReceived);
    }

    @Override
    public List<HealthTipData> getCurrentTips() {
        return HealthTipRepository.getInstance().getItems(4, HealthTipRepository.Direction.INITIAL);
    }

    @Override
    public List<HealthTipData> getNextTips() {
        return HealthTipRepository.getInstance().getItems(4, HealthTipRepository.Direction.NEXT);
    }

    @Override
    public List<HealthTipData> getPreviousTips() {
        return HealthTipRepository.getInstance().getItems(4, HealthTipRepository.Direction.PREVIOUS);
    }
}
