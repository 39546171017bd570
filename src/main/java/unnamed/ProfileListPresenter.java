/*
 * Forwards record-search filters to a ThreadedQueryRunner and pushes results back to the view. The
 * model's callbacks may arrive off the UI thread, so every view update is posted through
 * runOnUiThread on the Activity from view.getContext(). For paging, offset counts items received
 * since the list was last cleared, and each fetch asks for 20 items from that offset. With a null
 * view, both request methods do nothing.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class ProfileListPresenter implements RecordSearchPresenter {

    public final RecordSearchView view;
    public final ReportRequestSink model;
    /**
     * Read when a page request starts and advanced inside the model callback. clearList resets it
     * to 0.
     */
    public int offset = 0;

    public ProfileListPresenter(RecordSearchView view){
        this.view = view;
        model = new ThreadedQueryRunner();
    }

    @Override
    public void searchRecords(String rc, List<Integer> statusList, List<Long> ids, List<Integer> sectionIds, List<Integer> severityTypeIds, List<Integer> injuryTypes,
                  Long latitude, Long longitude, List<Integer> imageCaptureTypes, List<Integer> impactTypeOne, List<Integer> impactTypeTwo, boolean suspectedInjuries, boolean unsafeEvent)
    {

        if (view != null){

            // Each progress value reaches onRecordsCountReceived on the UI thread.
            model.requestItems(rc, statusList, ids, sectionIds,  severityTypeIds, injuryTypes, latitude, longitude, imageCaptureTypes, impactTypeOne, impactTypeTwo, suspectedInjuries, unsafeEvent
                    , progress -> reportProgressOnUi(progress));
        }

    }

    @Override
    public void fetchFilteredRecords(final boolean clearList, String rc, List<Integer> statusList, List<Long> ids, List<Integer> sectionIds, List<Integer> severityTypeIds, List<Integer> injuryTypes,
                  Long latitude, Long longitude, List<Integer> imageCaptureTypes, List<Integer> impactTypeOne, List<Integer> impactTypeTwo, boolean suspectedInjuries, boolean unsafeEvent
    ) {

        if (view != null) {

            if (clearList) {
                // Reset before the request so the first page starts at 0 and replaces the cleared
                // list.
                offset = 0;
                view.clearResults();
            }

            AppLogger.debug("offset: " + offset);

            // Page size is 20. For example, after two full pages the offset is 40, so the next
            // request starts at item 40.
            model.requestItemsWithCallback(20, offset, rc, statusList, ids, sectionIds,  severityTypeIds, injuryTypes, latitude, longitude, imageCaptureTypes, impactTypeOne, impactTypeTwo, suspectedInjuries, unsafeEvent, new ReportRequestSink.ItemsCallback() {
                        @Override
                        public void onItems(List<ImageListItem> items) {
                            if (items != null) {
                                // Advanced by however many items arrived, even if the view has no
                                // context to show them. For example, offset 20 plus 7 items gives
                                // 27.
                                offset += items.size();
                                if (view.getContext() != null) {
                                    // The context must be an Activity, otherwise this cast throws
                                    // ClassCastException.
                                    Activity activity = (Activity) view.getContext();

                                    if (activity != null) {

                                        activity.runOnUiThread(() -> {
                                            view.loadRecords(clearList, items);
                                            if (clearList)
                                                view.hideProgress();
                                        });
                                    }
                                }
                            } else {
                                // A null list is treated as a connection failure.
                                showConnectionErrorOnUi();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The model's completion signal is handled the same way as a null
                            // list: it hides progress and shows the connectivity toast.
                            showConnectionErrorOnUi();
                        }
                    });



        }

    }

    private void reportProgressOnUi(int progress) {
        if (view.getContext() != null) {
            Activity activity = (Activity) view.getContext();
            if (activity != null) {
                activity.runOnUiThread(() -> showProgress(progress));
            }
        }
    }

    private void showProgress(int progress) {
        view.onRecordsCountReceived(progress);
    }

    /**
     * Public, so code outside the presenter can show the same error. It follows the same context
     * and Activity rules as the other UI posts.
     */
    public final void showConnectionErrorOnUi(){
        if (view.getContext() != null) {
            Activity activity = (Activity) view.getContext();
            if (activity != null) {
                activity.runOnUiThread(() -> showConnectionError());
            }
        }
    }

    private void showConnectionError(){
        view.hideProgress();
        // The text is looked up by the key "SERVER_CONNECTIVITY_ERROR".
        view.showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
}
