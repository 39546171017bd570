/*
 * Holds four repeated fields on one registered default instance: lists of Request and Response
 * messages, plus int and long value lists. Every list starts as an empty list from MessageBase.
 * The static mutators swap a list for a mutable copy before their first add or remove whenever the
 * list reports it is not modifiable. dynamicMethod answers numbered queries from MessageBase for
 * new instances, builders, the default and field info, and newBuilder goes through the default
 * instance's createBuilder.
 */
package unnamed;

import java.util.List;

public final class BatchRequest extends MessageBase implements SolarTimesSource {
    private static final BatchRequest DEFAULT_INSTANCE;
    static {
        // The default is created and registered with MessageBase before it is published in
        // DEFAULT_INSTANCE; newBuilder, dynamicMethod and both default getters read that field.
        BatchRequest request = new BatchRequest();
        MessageBase.registerDefault(BatchRequest.class, request);
        DEFAULT_INSTANCE = request;
    }

    private ProtobufList requests;
    private ProtobufList responses;
    /**
     * The int and long lists start as the shared empty indexed list, while the two message lists
     * are set in the constructor.
     */
    private IndexedSource3 intValues = MessageBase.emptyIndexedList();
    private IndexedSource3 longValues = MessageBase.emptyIndexedList();

    private BatchRequest() {
        this.requests = MessageBase.emptyProtobufList();
        this.responses = MessageBase.emptyProtobufList();
    }

    /**
     * Copy-on-write: if the current int list is not modifiable it is first replaced by a mutable
     * copy, then every element of iterable is appended with Lists.addAll. addAllLongValues below
     * follows the same steps for the long list.
     */
    public static void addAllIntValues(BatchRequest batch, Iterable iterable) {
        IndexedSource3 intList = batch.intValues;

        if (!intList.isModifiable()) {
            batch.intValues = MessageBase.mutableCopyIndexed(intList);
        }
        Lists.addAll(iterable, batch.intValues);
    }

    public static void addAllLongValues(BatchRequest batch, Iterable iterable) {
        IndexedSource3 longList = batch.longValues;

        if (!longList.isModifiable()) {
            batch.longValues = MessageBase.mutableCopyIndexed(longList);
        }
        Lists.addAll(iterable, batch.longValues);
    }

    public static void addAllRequests(BatchRequest batch, Iterable iterable) {
        batch.ensureRequestsMutable();
        Lists.addAll(iterable, batch.requests);
    }

    /**
     * Makes the request list mutable first, so the removal never works on a list that reported
     * itself unmodifiable; index is passed straight to the list's remove.
     */
    public static void removeRequest(BatchRequest batch, int index) {
        batch.ensureRequestsMutable();
        batch.requests.remove(index);
    }

    public static void addAllResponses(BatchRequest batch, Iterable iterable) {
        batch.ensureResponsesMutable();
        Lists.addAll(iterable, batch.responses);
    }

    public static void removeResponse(BatchRequest responses, int index) {
        responses.ensureResponsesMutable();
        responses.responses.remove(index);
    }

    /**
     * The selector is shifted down by one before the switch: 4 gives a fresh instance, 5 a new
     * builder, 6 the shared default, 1 the byte 1, and 3 the field info built with the Request and
     * Response classes. Any other value, such as 2, gives null.
     */
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object x0, Object x1) {
        switch (methodToInvoke - 1) {
            case 3:
                BatchRequest retValue = new BatchRequest();

                return retValue;
            case 4:
                return new BatchRequestBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                byte initialized = 1;

                return initialized;
            case 2:
                Object[] objArray = new Object[]{"", "", "", Request.class, "", Response.class};

                return MessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArray);
            default:
                return null;
        }
    }

    public static BatchRequestBuilder newBuilder() {
        return (BatchRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BatchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance as getDefaultInstance.
     */
    public static BatchRequest getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared by addAllRequests and removeRequest; the list is replaced only when it reports it
     * cannot be modified, so while the copy stays modifiable, repeated calls copy nothing.
     */
    public final void ensureRequestsMutable() {
        ProtobufList requests = this.requests;

        if (!requests.isModifiable()) {
            this.requests = MessageBase.mutableCopyProtobuf(requests);
        }
    }

    /**
     * Clearing assigns a new empty list instead of emptying the old one, so a list already handed
     * out by getIntValuesList keeps its contents.
     */
    public static void clearIntValues(BatchRequest batch) {
        batch.intValues = MessageBase.emptyIndexedList();
    }

    public static void clearLongValues(BatchRequest batch) {
        batch.longValues = MessageBase.emptyIndexedList();
    }

    public final int getLongValuesCount() {
        int count = this.longValues.size();

        return count;
    }

    public final void ensureResponsesMutable() {
        ProtobufList responses = this.responses;

        if (!responses.isModifiable()) {
            this.responses = MessageBase.mutableCopyProtobuf(responses);
        }
    }

    public final int getResponsesCount() {
        return this.responses.size();
    }

    public final int getIntValuesCount() {
        int count = this.intValues.size();

        return count;
    }

    public final Request getRequests(int index) {
        return (Request) this.requests.get(index);
    }

    public final Response getResponses(int index) {
        return (Response) this.responses.get(index);
    }

    /**
     * Returns the field itself, not a copy, so the caller sees later additions until the field is
     * reassigned by a mutable copy.
     */
    public final List getRequestsList() {
        return this.requests;
    }

    public final List getLongValuesList() {
        return this.longValues;
    }

    public final List getResponsesList() {
        return this.responses;
    }

    public final List getIntValuesList() {
        return this.intValues;
    }

    public final int getRequestsCount() {
        return this.requests.size();
    }
}
