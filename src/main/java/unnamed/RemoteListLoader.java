/*
 * Loads sub-order items for a payment and order through SubOrderApi and reports to one stored
 * Callback. requestItems stores the listener and then calls load. On success, the response's
 * string form is parsed as JSON and handed to SubOrderParser. Any exception in that step becomes
 * the localized INTERNET_NOT_AVAILABLE error. API failure and error codes pass straight through.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteListLoader implements ListLoader {


    public final LoaderHost client;
    /**
     * Replaced on each requestItems call and read when the response arrives, so an earlier
     * request's result goes to the latest listener.
     */
    public Callback listener;


    public RemoteListLoader(LoaderHost client) {
        this.client = client;
    }


    @Override
    public void requestItems(String paymentId, String orderId, Callback listener) {
        this.listener = listener;
        load(paymentId,orderId);

    }


    public final void load(String paymentId, String orderId) {
        SubOrderApi.fetchSubOrder(paymentId,orderId,new Consent() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    ArrayList<SubOrderItem> items = parseItems(jsonObject);
                    if (listener!=null)
                        listener.onItemsLoaded(items);
                } catch (Exception e) {
                    Logger3.log(e.getMessage());
                    // A parse failure is passed on only while the host still has a context;
                    // otherwise it is only logged.
                    if (listener!=null){
                        if (client.getContext()!=null)
                            listener.onError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
                    }
                }
            }

            @Override
            public void onFailure(String errorcode, Object reason) {
                if (listener!=null)
                    listener.onFailure(errorcode);
            }

            @Override
            public void onError(String errorcode, Exception e) {
                if (listener!=null)
                    listener.onError(errorcode);
            }
        });
    }



    public final ArrayList<SubOrderItem> parseItems(JSONObject data) throws JSONException {
        return SubOrderParser.parse(data);
    }



}
