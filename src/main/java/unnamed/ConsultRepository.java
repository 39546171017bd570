/*
 * Starts each consultation request on the injected service and routes its single result or error
 * to the caller's callback. The public methods share one sequence: null-check the arguments,
 * usually call onStart, take the Observable from the service, subscribe on the IO scheduler and
 * deliver on the Android main thread, then subscribe with a success and an error wrapper. The
 * wrappers are one-argument Kotlin functions reached through the static forward helpers, which the
 * Consumer lambdas call. Every subscription goes into one shared CompositeDisposable, so disposing
 * it cancels whatever is still pending.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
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
    * Filled by setter injection after construction, so it is null until setRepository runs.
    */
   @Nullable
   public ServiceDataSource repository;
   /**
    * Source of every request Observable; set once by the constructor and not reassigned in this
    * class.
    */
   @NotNull
   public ConsultApiService apiService;
   /**
    * Collects every subscription made here; disposing or clearing it cancels requests in flight,
    * after which their callbacks are not reached.
    */
   @NotNull
   public CompositeDisposable disposables;
   
   /**
    * Injected constructor; both arguments are checked up front, so a null service or composite
    * fails at construction rather than on the first request.
    */
   @Inject
   public ConsultRepository(@NotNull ConsultApiService source, @NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      this.apiService = source;
      this.disposables = disposable;
   }
   
   /**
    * Sends feedback for id and orderId; the String the service emits reaches callback.onSuccess
    * through OrderStatusSuccess, and a failure reaches onError through OrderStatusError.
    */
   @Override

   public void submitFeedback(int id, @NotNull String orderId, @NotNull final FeedbackCallback callback) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(callback, "callback");

      // onStart runs synchronously on the calling thread before the request is built, so it comes
      // before onSuccess or onError.
      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.submitFeedback(id, orderId);
      // observeOn hands emissions and errors to the Android main thread, so callbacks may touch
      // views; subscribeOn moves the subscription to the service Observable onto the IO scheduler,
      // and its place after observeOn does not change that.
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new OrderStatusSuccess(callback);
      // The Consumer lambda only forwards to the static helper, which invokes the wrapper; the
      // error lambda in subscribe does the same for failures.
      Consumer successAction = value -> forwardOrderStatus(onSuccess, value);
      Function1 onError = new OrderStatusError(callback);

      // subscribe returns at once; the result arrives later on the main thread, after this method
      // has returned.
      Disposable subscription = scheduled.subscribe(successAction, value -> forwardOrderStatusError(onError, value));
      CompositeDisposable bag = this.disposables;
      // Registering the subscription lets a later dispose or clear of the shared composite cancel
      // it along with every other pending request.
      bag.add(subscription);

   }

   /**
    * Requests medicine drug data for orderId; the emitted MedicineDrugModel goes to onSuccess via
    * MedicineSuccess, and a failure goes to onError via MedicineError.
    */
   @Override

   public void fetchMedicineDrug(@NotNull String orderId, @NotNull final MedicineDrugCallback callback) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;


      Observable request = service.fetchMedicineDrug(orderId);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new MedicineSuccess(callback);
      Consumer successAction = value -> forwardMedicine(onSuccess, value);
      Function1 onError = new MedicineError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardMedicineError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Passes id and both flags unchanged; primitives need no null check, so only callback is
    * checked. The emitted list is handed on as List<RecordModel> with no check on its elements.
    */
   @Override

   public void fetchRecords(int id, boolean firstOption, boolean secondOption, @NotNull final RecordsCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchRecords(id, firstOption, secondOption);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new RecordsSuccess(callback);
      Consumer successAction = value -> forwardRecords(onSuccess, value);
      Function1 onError = new RecordsError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardRecordsError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * All four data arguments go to the service as given; each array is checked only for being
    * non-null itself. A String result reaches onSuccess through ConsentSuccess.
    */
   @Override

   public void saveSelections(@NotNull Integer[] consentChannel, @NotNull Integer[] consentType, @NotNull Boolean[] consentStatus, @NotNull String orderId, @NotNull final SelectionsCallback callback) {
      Intrinsics.checkNotNullParameter(consentChannel, "consentChannel");
      Intrinsics.checkNotNullParameter(consentType, "consentType");
      Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.saveSelections(consentChannel, consentType, consentStatus, orderId);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new ConsentSuccess(callback);
      Consumer successAction = value -> forwardConsent(onSuccess, value);
      Function1 onError = new ConsentError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardConsentError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Fetches VideoDetails for id and orderId and hands the emitted object to onSuccess via
    * VideoDetailsSuccess.
    */
   @Override

   public void fetchVideoDetails(int id, @NotNull String orderId, @NotNull final VideoDetailsCallback callback) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchVideoDetails(id, orderId);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new VideoDetailsSuccess(callback);
      Consumer successAction = value -> forwardVideoDetails(onSuccess, value);
      Function1 onError = new VideoDetailsError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardVideoDetailsError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Takes no request data; the emitted WhatsUpConsentModel reaches onSuccess through
    * WhatsUpConsentSuccess.
    */
   @Override

   public void fetchWhatsUpConsent(@NotNull final WhatsUpConsentCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;


      Observable request = service.fetchWhatsUpConsent();
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new WhatsUpConsentSuccess(callback);
      Consumer successAction = value -> forwardWhatsUpConsent(onSuccess, value);
      Function1 onError = new WhatsUpConsentError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardWhatsUpConsentError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Sends the selected language model; the null check reports the parameter as languagecallback,
    * matching its declared name. Success yields a String via LanguageSuccess.
    */
   @Override

   public void updateLanguage(@NotNull SupportedLanguageModel model, @NotNull final LanguageCallback languagecallback) {
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(languagecallback, "languagecallback");

      languagecallback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.updateLanguage(model);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new LanguageSuccess(languagecallback);
      Consumer successAction = value -> forwardLanguage(onSuccess, value);
      Function1 onError = new LanguageError(languagecallback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardLanguageError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Requests a token for id and recordIds, the latter passed as one String; the emitted String
    * reaches the TokenCallback through RecordSummarySuccess.
    */
   @Override

   public void fetchSessionToken(int id, @NotNull String recordIds, @NotNull final TokenCallback callback) {
      Intrinsics.checkNotNullParameter(recordIds, "recordIds");
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchSessionToken(id, recordIds);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new RecordSummarySuccess(callback);
      Consumer successAction = value -> forwardRecordSummary(onSuccess, value);
      Function1 onError = new RecordSummaryError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardRecordSummaryError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Unlike most methods here, no onStart is called, so the caller gets only onSuccess or onError;
    * the reply arrives as a String via ChatSuccess.
    */
   @Override

   public void sendChatDoctor(@NotNull ChatDoctorModel chatModel, @NotNull final ChatCallback callback) {
      Intrinsics.checkNotNullParameter(chatModel, "chatModel");
      Intrinsics.checkNotNullParameter(callback, "callback");

      ConsultApiService service = this.apiService;

      Observable request = service.sendChatDoctor(chatModel);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new ChatSuccess(callback);
      Consumer successAction = value -> forwardChatMessage(onSuccess, value);
      Function1 onError = new ChatError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardChatMessageError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Fetches prescriptions for id; ConsultListSuccess casts the emitted value to a raw ArrayList
    * before onSuccess, so its element type is not checked here.
    */
   @Override

   public void fetchPrescriptions(int id, @NotNull final PrescriptionsCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchPrescriptions(id);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new ConsultListSuccess(callback);
      Consumer successAction = value -> forwardConsultList(onSuccess, value);
      Function1 onError = new ConsultListError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardConsultListError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Ends the call described by videoDetails without an onStart notice; the emitted
    * VideoEndCallDetails reaches onSuccess via VideoEndSuccess.
    */
   @Override

   public void endVideoCall(@NotNull VideoDetails videoDetails, @NotNull final VideoEndCallback callback) {
      Intrinsics.checkNotNullParameter(videoDetails, "videoDetails");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ConsultApiService service = this.apiService;

      Observable request = service.endVideoCall(videoDetails);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new VideoEndSuccess(callback);
      Consumer successAction = value -> forwardVideoEnd(onSuccess, value);
      Function1 onError = new VideoEndError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardVideoEndError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Passes id and option unchanged and delivers the emitted ConsultationDataModel through
    * ConsultationSuccess.
    */
   @Override

   public void fetchConsultationData(int id, boolean option, @NotNull final ConsultApi.ConsultationDataCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchConsultationData(id, option);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new ConsultationSuccess(callback);
      Consumer successAction = value -> forwardConsultation(onSuccess, value);
      Function1 onError = new ConsultationError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardConsultationError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Joins the call described by videoDetails, again with no onStart; the success value is an
    * AppointmentFeedback handed on by VideoCallSuccess.
    */
   @Override

   public void joinVideoCall(@NotNull VideoDetails videoDetails, @NotNull final VideoJoinCallback callback) {
      Intrinsics.checkNotNullParameter(videoDetails, "videoDetails");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ConsultApiService service = this.apiService;

      Observable request = service.joinVideoCall(videoDetails);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new VideoCallSuccess(callback);
      Consumer successAction = value -> forwardVideoCall(onSuccess, value);
      Function1 onError = new VideoCallError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardVideoCallError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Passes id, type and shareDuration unchanged; the emitted String reaches onSuccess through
    * ShareSuccess.
    */
   @Override

   public void fetchDocument(int id, int type, @NotNull String shareDuration, @NotNull final DocumentCallback callback) {
      Intrinsics.checkNotNullParameter(shareDuration, "shareDuration");
      Intrinsics.checkNotNullParameter(callback, "callback");

      callback.onStart();
      ConsultApiService service = this.apiService;

      Observable request = service.fetchDocument(id, type, shareDuration);
      Observable observed = request.observeOn(AndroidSchedulers.mainThread());
      Observable scheduled = observed.subscribeOn(Schedulers.io());
      Function1 onSuccess = new ShareSuccess(callback);
      Consumer successAction = value -> forwardShare(onSuccess, value);
      Function1 onError = new ShareError(callback);

      Disposable subscription = scheduled.subscribe(successAction, value -> forwardShareError(onError, value));
      CompositeDisposable bag = this.disposables;
      bag.add(subscription);

   }

   /**
    * Each forward helper checks that the wrapper is non-null, then invokes it with the emitted
    * value or Throwable and ignores the returned Unit. They are called from the Consumer lambdas
    * above, one helper per success or error path; this pair serves fetchConsultationData.
    */
   public static final void forwardConsultation(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsultationError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Success and error pair used by fetchRecords.
    */
   public static final void forwardRecords(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecordsError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by joinVideoCall.
    */
   public static final void forwardVideoCall(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoCallError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by endVideoCall.
    */
   public static final void forwardVideoEnd(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoEndError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchVideoDetails.
    */
   public static final void forwardVideoDetails(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardVideoDetailsError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by updateLanguage.
    */
   public static final void forwardLanguage(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardLanguageError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchMedicineDrug.
    */
   public static final void forwardMedicine(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardMedicineError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchPrescriptions.
    */
   public static final void forwardConsultList(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsultListError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchWhatsUpConsent.
    */
   public static final void forwardWhatsUpConsent(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardWhatsUpConsentError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchSessionToken.
    */
   public static final void forwardRecordSummary(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardRecordSummaryError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by sendChatDoctor.
    */
   public static final void forwardChatMessage(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardChatMessageError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by submitFeedback.
    */
   public static final void forwardOrderStatus(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardOrderStatusError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by saveSelections.
    */
   public static final void forwardConsent(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardConsentError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Pair used by fetchDocument.
    */
   public static final void forwardShare(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   public static final void forwardShareError(Function1 action, Object value) {
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke(value);
   }

   /**
    * Annotated with Inject, so an injector calls this after construction; a null repository is
    * rejected before the field is written.
    */
   @Inject
   public final void setRepository(@NotNull ServiceDataSource repository) {
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }
}
