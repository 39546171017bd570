package unnamed;

/** Presenter of the Services tab: the same page and section loading as the records tab. */
public interface ServicesPresenter extends RecordsPresenter {
}
