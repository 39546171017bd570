/*
 * Fetches a tab's page and its sections over authenticated requests. reset loads the page from
 * pageUrl and hands it to the receiver. loadSection fetches one section from its own url, tagged
 * with the page's id, and reports to a per-call callback. Both parse replies through contents,
 * which unwraps a "contents" object when present. handlePage only adds first-item ids to a set
 * shared by every instance.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads a section-driven tab from the backend (with the user's auth details): the tab's page
 * from its page url, each section from the section's own url. Handled pages are remembered for
 * the process.
 */
public class RecordsPresenterImpl implements RecordsPresenter {

    /** Where a loaded page goes. */
    protected interface PageReceiver {
        void onPageDataReceived(RecordsPageData page);
    }

    /**
     * Static, so it outlives each presenter; adding an id already present changes nothing.
     */
    private static final Set<String> handledPages = new HashSet<>();
    private final String pageUrl;
    private final PageReceiver receiver;
    private final Gson gson = SectionPresenterImpl.gson;

    public RecordsPresenterImpl(RecordsCallback view) {
        // The public constructor binds the My Records page url and sends pages to the view.
        this(ApiUrls.RECORDS_PAGE_URL, view::onPageDataReceived);
    }

    protected RecordsPresenterImpl(String pageUrl, PageReceiver receiver) {
        this.pageUrl = pageUrl;
        this.receiver = receiver;
    }

    private static JSONObject contents(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject contents = json.optJSONObject("contents");
        // A reply {"contents":{...}} yields the inner object, and a reply without that key is
        // parsed whole. The result must be a JSONObject, or the cast throws.
        return contents != null ? contents : json;
    }

    /** The page of a reply (its contents, or the reply itself). */
    public static RecordsPageData parsePage(Object result) {
        return SectionPresenterImpl.gson.fromJson(contents(result).toString(), RecordsPageData.class);
    }

    @Override
    public void reset(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                receiver.onPageDataReceived(parsePage(result));
            }

            @Override
            public void onError(String message, Exception exception) {
                // Failures are only logged; the receiver hears nothing.
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(pageUrl, params));
    }

    @Override
    public void loadSection(Context context, RecordsPageData page, CollectionItemData section, LoadCallback callback) {
        // Without a url nothing is fetched, and only onFinished fires, with neither onSuccess nor
        // onError.
        if (section == null || !StringUtils.hasText(section.getUrl())) {
            callback.onFinished();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (page != null && page.getPageId() != null) {
            params.put("page_id", page.getPageId());
        }
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(gson.fromJson(contents(result).toString(), CollectionItemData.class));
                // onFinished follows the outcome on both paths, so it always comes last.
                callback.onFinished();
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(exception);
                callback.onFinished();
            }
        }).execute(new AuthRequest(section.getUrl(), params));
    }

    /** The page's first item marks it handled. */
    @Override
    public void handlePage(PageData page) {
        if (page != null && page.items != null && !page.items.isEmpty() && page.items.get(0) != null) {
            handledPages.add(page.items.get(0).getId());
        }
    }
}
