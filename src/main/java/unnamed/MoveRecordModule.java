package unnamed;

/**
 * Module of the move-records screen: holds the view the presenter reports to.
 */
public class MoveRecordModule {

    public final MoveRecordView view;

    public MoveRecordModule(MoveRecordView view) {
        this.view = view;
    }

    public MoveRecordPresenter providePresenter() {
        return new MoveRecordPresenter(view);
    }
}
