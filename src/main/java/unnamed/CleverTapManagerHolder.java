/*
 * Acts as a shared holder for the CleverTap SDK's collaborators, keyed to a Context passed up to
 * ContextHolder. Each collaborator lives in a public, non-final field that starts null and is
 * filled by its setter or by direct assignment. Some fields have both a getter and a setter.
 * Others, such as eventProcessor, pushHelper, uiHelper, badgeManager, networkManager, validator,
 * hostProvider, tokenStore, taskRunner and mdHelper, have only a setter and are read through the
 * field. No setter checks its argument, so a null passed in simply clears that slot.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public class CleverTapManagerHolder extends ContextHolder {

    // --- Fields ---
    public EventProcessor eventProcessor;
    public SessionTracker sessionManager;
    public PushHelper pushHelper;
    public MdHelper mdHelper;
    public FileManager fileManager;
    public UiHelper uiHelper;
    public DeviceDetails deviceInfo;
    public AnalyticsTracker analyticsManager;
    public LocalStore localStore;
    public BadgeManager badgeManager;
    public ApiClient apiClient;
    /**
     * The in-app controller's type is kept exactly as the SDK declares it, fully qualified, and is
     * exposed through both a setter and a getter.
     */
    public com.clevertap.android.sdk.inapp.a inAppController;
    public QueueManager queueManager;
    public ResponseHandler responseHandler;
    public ActivityLifecycle activityLifecycle;
    public CleverTapInstanceConfig config;
    public HandlerWrapper handlerWrapper;
    public ConnectionManager networkManager;
    public WebHandler webHandler;
    public NudgeManager nudgeManager;
    public DataHelper dataHelper;
    public InMemoryStore memoryCache;
    public TokenStore tokenStore;
    public TaskRunner taskRunner;
    public InputValidator validator;
    public HostProvider hostProvider;
    public LocationHelper locationHelper;

    /**
     * The constructor only forwards the context and sets none of the fields here, so every
     * collaborator must be injected before any code reads it.
     */
    public CleverTapManagerHolder(Context context) {
        super(context);
    }

    // --- Setters ---
    public void setLocalStore(LocalStore localStore) {
        this.localStore = localStore;
    }

    public void setEventProcessor(EventProcessor eventProcessor) {
        this.eventProcessor = eventProcessor;
    }

    public void setFileManager(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    public void setPushHelper(PushHelper pushHelper) {
        this.pushHelper = pushHelper;
    }

    public void setNetworkManager(ConnectionManager networkManager) {
        this.networkManager = networkManager;
    }

    public void setQueueManager(QueueManager queueManager) {
        this.queueManager = queueManager;
    }

    public void setInAppController(com.clevertap.android.sdk.inapp.a inAppController) {
        this.inAppController = inAppController;
    }

    public void setBadgeManager(BadgeManager badgeManager) {
        this.badgeManager = badgeManager;
    }

    public void setDataHelper(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setUiHelper(UiHelper uiHelper) {
        this.uiHelper = uiHelper;
    }

    public void setValidator(InputValidator validator) {
        this.validator = validator;
    }

    public void setHostProvider(HostProvider hostProvider) {
        this.hostProvider = hostProvider;
    }

    public void setWebHandler(WebHandler webHandler) {
        this.webHandler = webHandler;
    }

    public void setSessionManager(SessionTracker sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setTokenStore(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    public void setTaskRunner(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    // --- Getters ---
    public AnalyticsTracker getAnalyticsManager() {
        return analyticsManager;
    }

    public InMemoryStore getMemoryCache() {
        return memoryCache;
    }

    public HandlerWrapper getHandlerWrapper() {
        return handlerWrapper;
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public ActivityLifecycle getActivityLifecycle() {
        return activityLifecycle;
    }

    public CleverTapInstanceConfig getConfig() {
        return config;
    }

    public NudgeManager getNudgeManager() {
        return nudgeManager;
    }

    public DeviceDetails getDeviceInfo() {
        return deviceInfo;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public QueueManager getQueueManager() {
        return queueManager;
    }

    public com.clevertap.android.sdk.inapp.a getInAppController() {
        return inAppController;
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public WebHandler getWebHandler() {
        return webHandler;
    }

    public SessionTracker getSessionManager() {
        return sessionManager;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * These setters match the getters above, so a value stored here can be read back either
     * through the getter or through the public field.
     */
    public void setAnalyticsManager(AnalyticsTracker analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public void setMemoryCache(InMemoryStore memoryCache) {
        this.memoryCache = memoryCache;
    }

    public void setHandlerWrapper(HandlerWrapper handlerWrapper) {
        this.handlerWrapper = handlerWrapper;
    }

    public void setLocationHelper(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    public void setMdHelper(MdHelper mdHelper) {
        this.mdHelper = mdHelper;
    }

    public void setActivityLifecycle(ActivityLifecycle activityLifecycle) {
        this.activityLifecycle = activityLifecycle;
    }

    public void setConfig(CleverTapInstanceConfig config) {
        this.config = config;
    }

    public void setNudgeManager(NudgeManager nudgeManager) {
        this.nudgeManager = nudgeManager;
    }

    public void setDeviceInfo(DeviceDetails deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
