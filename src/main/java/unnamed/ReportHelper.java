package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What the first tagging pass (PopulateTagsIntentService) works on: every stored record, and the default tag types while none are stored. */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static List<Record2> getPendingRecords() {
        return AccountRepository.getCurrentInstance().getDocuments();
    }

    public static List<TagType> getPendingTags() {
        return AccountRepository.getCurrentInstance().getContactCount() == 0 ? TagDao.getBaseTagList() : new ArrayList<>();
    }
}
