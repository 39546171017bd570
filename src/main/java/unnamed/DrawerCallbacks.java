package unnamed;

import com.hh.healthhub.myconsult.model.PageBo;
import com.hh.healthhub.myconsult.model.RecordBo;

import java.util.List;

/**
 * A record page screen as its page fragments (PagesGridFragment, RecordDetailFragment) see it:
 * the shown record and its pages, the page being viewed, the record info panel, and the DICOM
 * viewer of a scan.
 */
public interface DrawerCallbacks {

    RecordBo getRecord();

    List<PageBo> getPages();

    int getCurrentPage();

    void setCurrentPage(int currentPage);

    /** Shows page (zero-based) in the detail view. */
    void showPageDetail(int page);

    void updatePageCountText(int pageIndex);

    boolean isPanelHidden();

    /** hidePanel true slides the info panel in, false out. */
    void togglePanel(int sharedRecordId, boolean hidePanel);

    void onViewDicom();
}
