/*
 * Turns each consultation request on the injected network source into a cold Observable: each
 * subscription makes one network call, parses the JSON with the shared response parser, then emits
 * one value and completes. The methods differ mainly in how they treat an AuthException: some fold
 * it into the no-internet error, some emit its local message or a placeholder model as a normal
 * value, and getLanguageText passes it through unchanged. A few also treat a null parse result
 * like a connection failure. Any other throwable reaches the subscriber unchanged through onError.
 */
package unnamed;

import io.reactivex.Observable;
import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.model.VideoDetails;
import com.hh.healthhub.myconsult.model.VideoEndCallDetails;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Wraps the consultation network calls in observables; connection failures are
 * reported as {@link NoInternetException} with the message "Internet".
 */
public final class MyConsultRepositoryImpl implements ConsultApiService {
    @NotNull
    public MyConsultDiskSource myConsultDiskSource;
    @NotNull
    public MyConsultNetwork myConsultNetwork;

    /**
     * Both sources are injected and stored for the life of the repository.
     */
    @Inject
    public MyConsultRepositoryImpl(@NotNull MyConsultDiskSource myConsultDiskSource,
            @NotNull MyConsultNetwork myConsultNetwork) {
        this.myConsultDiskSource = myConsultDiskSource;
        this.myConsultNetwork = myConsultNetwork;
    }

    @Override
    @NotNull
    public Observable<String> getLanguageText(@NotNull SupportedLanguageModel model) {
        // The body runs on subscription, so the blocking network call happens on whatever
        // scheduler the caller subscribes on, and resubscribing repeats the request.
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getLanguageText(model);
                String text = HealthHubResponseParser.Companion.extractMessage(response);

                // A null message is reported like a connection failure; this branch sends the
                // error without the disposal check used in the catch block.
                if (text != null) {
                    emitter.onNext(text);
                    emitter.onComplete();
                } else {
                    emitter.onError(new NoInternetException("Internet"));
                }
            } catch (Throwable e) {
                // IllegalStateException is grouped with connectivity failures. An AuthException is
                // not special-cased here, so, for example, an auth failure reaches onError as that
                // AuthException itself.
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    // Skipping onError after disposal keeps a late failure from going to RxJava's
                    // global error handler as undeliverable.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<String> getRecordsText(int id, @NotNull String recordIds) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getRecordsText(id, recordIds);
                // toText reads the response contents; if that parsing throws, the catch below
                // handles it like any other failure.
                emitter.onNext(toText(response));
                emitter.onComplete();
            } catch (Throwable e) {
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(((AuthException) e).getLocalMessage());
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<ArrayList<CallParticipant>> getRecordItems(int id) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getRecordItems(id);
                ArrayList<CallParticipant> items = HealthHubResponseParser.Companion.parseParticipants(response);
                emitter.onNext(items);
                emitter.onComplete();
            } catch (Throwable e) {
                // Unlike getRecordsText, an auth failure here becomes the same no-internet error
                // as a dropped connection.
                if (e instanceof ConnectivityException || e instanceof IllegalStateException
                        || e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<MedicineDrugModel> getMedicineDrug(@NotNull String orderId) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getMedicineDrug(orderId);
                MedicineDrugModel drug = MedicineJsonParser.Companion.parseMedicineDrugResponse(response);
                emitter.onNext(drug);
                emitter.onComplete();
            } catch (Throwable e) {
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    // On auth failure the subscriber receives a placeholder model built from fixed
                    // constructor arguments and a normal completion instead of an error.
                    MedicineDrugModel model = new MedicineDrugModel(null, null, 3, null);
                    if (!emitter.isDisposed()) {
                        emitter.onNext(model);
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<String> postChatMessage(@NotNull ChatDoctorModel chatModel) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.postChatMessage(chatModel);
                // The extracted message is emitted directly, with no null branch as in
                // getLanguageText.
                emitter.onNext(HealthHubResponseParser.Companion.extractMessage(response));
                emitter.onComplete();
            } catch (Throwable e) {
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException(((AuthException) e).getLocalMessage()));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<String> updateConsent(@NotNull Integer[] consentChannel, @NotNull Integer[] consentType,
            @NotNull Boolean[] consentStatus, @NotNull String orderId) {
        return Observable.create(emitter -> {
            try {
                // The three arrays and the order id are handed to the network source as given;
                // their lengths are not compared here.
                JSONObject response = myConsultNetwork.updateConsent(consentChannel,
                        consentType,
                        consentStatus,
                        orderId);

                String message = HealthHubResponseParser.Companion.extractMessage(response);

                emitter.onNext(message);
                emitter.onComplete();
            } catch (Throwable e) {
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(((AuthException) e).getLocalMessage());
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<WhatsUpConsentModel> getWhatsUpConsent() {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getWhatsUpConsent();
                WhatsUpConsentModel consent = HealthHubResponseParser.Companion.parseWhatsUpConsent(response);
                emitter.onNext(consent);
                emitter.onComplete();
            } catch (Throwable e) {
                // Auth failures are folded into the no-internet error together with connectivity
                // and illegal-state failures.
                if (e instanceof ConnectivityException || e instanceof IllegalStateException
                        || e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<String> getOrderStatus(int id, @NotNull String orderId) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getOrderStatus(id, orderId);
                // Reads the status message from the response, a different field reader from the
                // extractMessage call used by other methods.
                String message = HealthHubResponseParser.Companion.readStatusMessage(response);

                emitter.onNext(message);
                emitter.onComplete();
            } catch (Throwable e) {
                // Connectivity, auth and illegal-state failures all map to the same no-internet
                // error.
                if (e instanceof ConnectivityException || e instanceof AuthException
                        || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<List<RecordModel>> getRecordList(int start, boolean cacheEnabled, boolean isToggleEnabled) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getRecordList(start, cacheEnabled, isToggleEnabled);
                // toRecordList delegates to the shared parser; a null list is reported like a
                // connection failure, but only while the emitter is still live.
                List<RecordModel> records = toRecordList(response);

                if (records != null) {
                    emitter.onNext(records);
                    emitter.onComplete();
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new NoInternetException("Internet"));
                }
            } catch (Throwable e) {
                // Auth failures are treated as connectivity problems for the record list.
                if (e instanceof ConnectivityException || e instanceof AuthException
                        || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<String> shareRecord(int id, int toggle, @NotNull String shareDuration) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.shareRecord(id, toggle, shareDuration);
                // readMessage may yield null, which the branch below turns into the no-internet
                // error.
                String message = HealthHubResponseParser.Companion.readMessage(response);

                if (message != null) {
                    emitter.onNext(message);
                    emitter.onComplete();
                } else if (!emitter.isDisposed()) {
                    emitter.onError(new NoInternetException("Internet"));
                }
            } catch (Throwable e) {
                // Auth, connectivity and illegal-state failures share one no-internet error path.
                if (e instanceof ConnectivityException || e instanceof AuthException
                        || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<ConsultationDataModel> getConsultation(int consultId, boolean cacheEnabled) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getConsultation(consultId, cacheEnabled);
                // Parses the consultation from the response contents; a parse exception falls into
                // the catch block.
                ConsultationDataModel data = HealthHubResponseParser.Companion.parseConsultationDataFromContents(response);

                emitter.onNext(data);
                emitter.onComplete();
            } catch (Throwable e) {
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    // On auth failure a placeholder model is built with fixed constructor defaults
                    // so the subscriber still receives a model rather than an error.
                    ConsultationDataModel data = new ConsultationDataModel(0, null, false, false, null, false, null, 0,
                            0, 0, 0.0, 0.0, null, null, null, null, null, null, false, false, false, false, 0, null,
                            false, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            false, null, null, null, false, null, 0, 0, null, null, null, null, 0.0, 0, null, null, -1,
                            8388607, null);
                    if (!emitter.isDisposed()) {
                        // The auth message is set on the placeholder only while the emitter is
                        // live, and then the model is emitted and the stream completes.
                        data.setMessage(((AuthException) e).getLocalMessage());
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<VideoEndCallDetails> getVideoEndCall(@NotNull VideoDetails videoDetails) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getVideoEndCall(videoDetails);
                VideoEndCallDetails videoEndCallDetails =
                        HealthHubResponseParser.Companion.parseVideoEndCallDetails(response);

                emitter.onNext(videoEndCallDetails);
                emitter.onComplete();
            } catch (Throwable e) {
                // Every recognised failure type here, auth included, becomes the no-internet
                // error.
                if (e instanceof ConnectivityException || e instanceof AuthException
                        || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<VideoDetails> getVideoDetails(int id, @NotNull String orderId) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getVideoDetails(id, orderId);
                VideoDetails videoDetails = HealthHubResponseParser.Companion.parseVideoDetails(response);
                emitter.onNext(videoDetails);
                emitter.onComplete();
            } catch (Throwable e) {
                // Connectivity and illegal-state failures become the no-internet error; auth
                // failures are handled separately below.
                if (e instanceof ConnectivityException || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (e instanceof AuthException) {
                    if (!emitter.isDisposed()) {
                        String message = ((AuthException) e).getLocalMessage();
                        // The placeholder carries the auth message in its msg field and is emitted
                        // as a successful result, matching getConsultation's auth handling.
                        VideoDetails error = new VideoDetails(0, null, null, null, null, null, null, null, null, null,
                                false, 2047, null);
                        error.setMsg(message);
                        emitter.onNext(error);
                        emitter.onComplete();
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    @NotNull
    public Observable<AppointmentFeedback> getVideoInfo(@NotNull VideoDetails videoDetails) {
        return Observable.create(emitter -> {
            try {
                JSONObject response = myConsultNetwork.getVideoInfo(videoDetails);
                AppointmentFeedback data = HealthHubResponseParser.Companion.parseFeedbackResponse(response);
                emitter.onNext(data);
                emitter.onComplete();
            } catch (Throwable e) {
                // Auth failures are grouped with connectivity ones, so the feedback stream only
                // succeeds with a parsed response.
                if (e instanceof ConnectivityException || e instanceof AuthException
                        || e instanceof IllegalStateException) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NoInternetException("Internet"));
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Thin wrapper over the shared record parser; getRecordList handles a null result from it.
     */
    public final List<RecordModel> toRecordList(JSONObject response) {
        return HealthHubResponseParser.Companion.parseRecords(response);
    }

    /**
     * Thin wrapper over the shared contents reader, used by getRecordsText.
     */
    public final String toText(JSONObject response) {
        return HealthHubResponseParser.Companion.readContents(response);
    }
}
