package unnamed;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.model.VideoDetails;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the consultation requests of the data source and forwards their results to the given callbacks.
 */
public final class ConsultRepository implements ConsultApi {
   /**
    * Set only by setRepository after construction, so it stays null until that injection has run.
    */
   @Nullable
   public ServiceDataSource repository;
   @NotNull
   public ConsultApiService apiService;
   /**
    * Every request method adds its subscription to this one bag, so it collects subscriptions from
    * all calls on this instance.
    */
   @NotNull
   public ConsultationDisposables disposables;
   
   /**
    * Both collaborators come in through constructor injection and are stored as given. The
    * repository field is filled later by setRepository.
    */
   @Inject
   public ConsultRepository(@NotNull ConsultApiService source, @NotNull ConsultationDisposables disposable) {
      yo3.j(source, "source");
      yo3.j(disposable, "disposable");
      this.apiService = source;
      this.disposables = disposable;
   }
   
   /**
    * Sends feedback for an order. onStart runs before the request is built, so the callback sees
    * it before any success or error. The success value is handled as a String.
    */
   @Override

   public void submitFeedback(int id, @NotNull String orderId, @NotNull final FeedbackCallback callback) {
      yo3.j(orderId, "orderId");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.submitFeedback(id, orderId);
      // Every request method chains observeOn with the main scheduler before subscribeOn with the
      // IO scheduler, in this same order.
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      // The success and error handlers wrap the same callback, so exactly one callback instance
      // receives every outcome of this request.
      pn2 onSuccess = new OrderStatusSuccess(callback);
      ConsumerAction successAction = value -> forwardOrderStatus(onSuccess, value);
      pn2 onError = new OrderStatusError(callback);

      // The handle from subscribe goes into the shared bag instead of being returned, so callers
      // cannot reach it from this method.
      bp1 subscription = scheduled.subscribe(successAction, value -> forwardOrderStatusError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Loads drug data for an order. onStart comes before the request, and the success value is cast
    * to MedicineDrugModel by MedicineSuccess.
    */
   @Override

   public void fetchMedicineDrug(@NotNull String orderId, @NotNull final MedicineDrugCallback callback) {
      yo3.j(orderId, "orderId");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;


      ListSingle request = service.fetchMedicineDrug(orderId);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new MedicineSuccess(callback);
      ConsumerAction successAction = value -> forwardMedicine(onSuccess, value);
      pn2 onError = new MedicineError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardMedicineError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Loads records. Only the callback is checked because the other parameters are primitives. The
    * two flags are passed on in the order firstOption, secondOption. The result is a list of
    * RecordModel.
    */
   @Override

   public void fetchRecords(int id, boolean firstOption, boolean secondOption, @NotNull final RecordsCallback callback) {
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchRecords(id, firstOption, secondOption);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new RecordsSuccess(callback);
      ConsumerAction successAction = value -> forwardRecords(onSuccess, value);
      pn2 onError = new RecordsError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardRecordsError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Saves three arrays together with an order id. All five arguments are checked before onStart.
    * The arrays are passed on unchanged and in this order: channel, type, status.
    */
   @Override

   public void saveSelections(@NotNull Integer[] consentChannel, @NotNull Integer[] consentType, @NotNull Boolean[] consentStatus, @NotNull String orderId, @NotNull final SelectionsCallback callback) {
      yo3.j(consentChannel, "consentChannel");
      yo3.j(consentType, "consentType");
      yo3.j(consentStatus, "consentStatus");
      yo3.j(orderId, "orderId");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.saveSelections(consentChannel, consentType, consentStatus, orderId);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new ConsentSuccess(callback);
      ConsumerAction successAction = value -> forwardConsent(onSuccess, value);
      pn2 onError = new ConsentError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardConsentError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Loads VideoDetails for an id and order. onStart precedes the request, and the success value
    * is cast to VideoDetails.
    */
   @Override

   public void fetchVideoDetails(int id, @NotNull String orderId, @NotNull final VideoDetailsCallback callback) {
      yo3.j(orderId, "orderId");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchVideoDetails(id, orderId);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new VideoDetailsSuccess(callback);
      ConsumerAction successAction = value -> forwardVideoDetails(onSuccess, value);
      pn2 onError = new VideoDetailsError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardVideoDetailsError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Takes no request arguments. onStart precedes the request, and the result is cast to
    * WhatsUpConsentModel.
    */
   @Override

   public void fetchWhatsUpConsent(@NotNull final WhatsUpConsentCallback callback) {
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;


      ListSingle request = service.fetchWhatsUpConsent();
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new WhatsUpConsentSuccess(callback);
      ConsumerAction successAction = value -> forwardWhatsUpConsent(onSuccess, value);
      pn2 onError = new WhatsUpConsentError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardWhatsUpConsentError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Sends the language model. The callback parameter is named languagecallback, and the success
    * value is handled as a String.
    */
   @Override

   public void updateLanguage(@NotNull SupportedLanguageModel model, @NotNull final LanguageCallback languagecallback) {
      yo3.j(model, "model");
      yo3.j(languagecallback, "languagecallback");

      languagecallback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.updateLanguage(model);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new LanguageSuccess(languagecallback);
      ConsumerAction successAction = value -> forwardLanguage(onSuccess, value);
      pn2 onError = new LanguageError(languagecallback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardLanguageError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * recordIds is a single String, not a list. The result arrives as a String through the
    * RecordSummary handlers.
    */
   @Override

   public void fetchSessionToken(int id, @NotNull String recordIds, @NotNull final TokenCallback callback) {
      yo3.j(recordIds, "recordIds");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchSessionToken(id, recordIds);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new RecordSummarySuccess(callback);
      ConsumerAction successAction = value -> forwardRecordSummary(onSuccess, value);
      pn2 onError = new RecordSummaryError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardRecordSummaryError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Unlike most methods here, this one never calls onStart, so the first event the callback gets
    * is its success or its error. The success value is a String.
    */
   @Override

   public void sendChatDoctor(@NotNull ChatDoctorModel chatModel, @NotNull final ChatCallback callback) {
      yo3.j(chatModel, "chatModel");
      yo3.j(callback, "callback");

      ConsultApiService service = this.apiService;

      ListSingle request = service.sendChatDoctor(chatModel);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new ChatSuccess(callback);
      ConsumerAction successAction = value -> forwardChatMessage(onSuccess, value);
      pn2 onError = new ChatError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardChatMessageError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Only the callback is checked because id is a primitive. ConsultListSuccess casts the result
    * to a raw ArrayList, so element types are not checked here.
    */
   @Override

   public void fetchPrescriptions(int id, @NotNull final PrescriptionsCallback callback) {
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchPrescriptions(id);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new ConsultListSuccess(callback);
      ConsumerAction successAction = value -> forwardConsultList(onSuccess, value);
      pn2 onError = new ConsultListError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardConsultListError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Never calls onStart. The success value is cast to VideoEndCallDetails.
    */
   @Override

   public void endVideoCall(@NotNull VideoDetails videoDetails, @NotNull final VideoEndCallback callback) {
      yo3.j(videoDetails, "videoDetails");
      yo3.j(callback, "callback");
      ConsultApiService service = this.apiService;

      ListSingle request = service.endVideoCall(videoDetails);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new VideoEndSuccess(callback);
      ConsumerAction successAction = value -> forwardVideoEnd(onSuccess, value);
      pn2 onError = new VideoEndError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardVideoEndError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Loads consultation data. onStart precedes the request, and the success value is cast to
    * ConsultationDataModel.
    */
   @Override

   public void fetchConsultationData(int id, boolean option, @NotNull final ConsultApi.ConsultationDataCallback callback) {
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchConsultationData(id, option);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new ConsultationSuccess(callback);
      ConsumerAction successAction = value -> forwardConsultation(onSuccess, value);
      pn2 onError = new ConsultationError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardConsultationError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Never calls onStart. The success value is cast to AppointmentFeedback, not to a video type.
    */
   @Override

   public void joinVideoCall(@NotNull VideoDetails videoDetails, @NotNull final VideoJoinCallback callback) {
      yo3.j(videoDetails, "videoDetails");
      yo3.j(callback, "callback");
      ConsultApiService service = this.apiService;

      ListSingle request = service.joinVideoCall(videoDetails);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new VideoCallSuccess(callback);
      ConsumerAction successAction = value -> forwardVideoCall(onSuccess, value);
      pn2 onError = new VideoCallError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardVideoCallError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * shareDuration is passed on as a String with id and type. The success value is handled as a
    * String by ShareSuccess.
    */
   @Override

   public void fetchDocument(int id, int type, @NotNull String shareDuration, @NotNull final DocumentCallback callback) {
      yo3.j(shareDuration, "shareDuration");
      yo3.j(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      ListSingle request = service.fetchDocument(id, type, shareDuration);
      ListSingle observed = request.observeOn(MainScheduler.get());
      ListSingle scheduled = observed.subscribeOn(IoScheduler.get());
      pn2 onSuccess = new ShareSuccess(callback);
      ConsumerAction successAction = value -> forwardShare(onSuccess, value);
      pn2 onError = new ShareError(callback);

      bp1 subscription = scheduled.subscribe(successAction, value -> forwardShareError(onError, value));
      ConsultationDisposables bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Each forward method below is the target of exactly one subscribe lambda. It checks the
    * handler and passes the value on unchanged. Success and error variants have identical bodies
    * and differ only in the handler passed in.
    */
   public static final void forwardConsultation(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsultationError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecords(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecordsError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoCall(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoCallError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoEnd(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoEndError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoDetails(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoDetailsError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardLanguage(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardLanguageError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardMedicine(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardMedicineError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsultList(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsultListError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardWhatsUpConsent(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardWhatsUpConsentError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecordSummary(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecordSummaryError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardChatMessage(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardChatMessageError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardOrderStatus(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardOrderStatusError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsent(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsentError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardShare(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardShareError(pn2 action, Object value) {
      yo3.j(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Setter injection runs after the constructor, so anything that reads repository depends on
    * this call having happened.
    */
   @Inject
   public final void setRepository(@NotNull ServiceDataSource repository) {
      yo3.j(repository, "repository");
      this.repository = repository;
   }
}
