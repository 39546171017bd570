/*
 * Connects an EntryView to a DefaultAttachmentManager: onStatus takes an operation code, asks the
 * manager for stored items and writes their values and dates into the view through listener
 * callbacks. onEvent checks the network and the chosen date and time, turns each non-blank input
 * into a reading tagged 1, 15 or 41, and uploads the batch, toggling the view's progress around
 * the upload. The same three codes serve as operation codes and as reading type codes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class ReminderPresenter implements EventListener {
    public final EntryView view;
    /**
     * Created here for each presenter, so every request and upload below goes through this one
     * DefaultAttachmentManager instance.
     */
    public final AttachmentManager reminderScheduler;

    public ReminderPresenter(EntryView reminderView) {
        this.view = reminderView;
        this.reminderScheduler = new DefaultAttachmentManager();
    }

    @Override
    public void onStatus(int operation) {
        if (view == null) {
            return;
        }
        if (operation == 1) {
            reminderScheduler.unregisterListener(
                    15,
                    new AttachmentManager.RemoveListener() {
                        @Override
                        public void onStart() {
                            // Clears the post prandial value when the request starts, so a null
                            // item later leaves the field empty.
                            view.clearPostPrandialValue();
                        }

                        @Override
                        public void onRemoved(AttachmentItem item) {
                            if (item != null) {
                                view.showPostPrandialValue(String.valueOf(item.getValue()));
                                view.showPostPrandialDate(item.getRecordedAt());
                                view.refreshReadings();
                            }
                        }
                    });

            // Called right after unregisterListener returns, not from the callbacks, so it does
            // not wait for the item to arrive.
            view.refreshView();
        } else if (operation == 15) {
            reminderScheduler.registerListener(
                    1,
                    new AttachmentManager.RemoveListener() {
                        @Override
                        public void onStart() {
                            view.clearFastingValue();
                            view.refreshView();
                        }

                        @Override
                        public void onRemoved(AttachmentItem item) {
                            // A found item fills value and date and resets the inputs; a null item
                            // only refreshes the view.
                            if (item != null) {
                                view.showFastingValue(String.valueOf(item.getValue()));
                                view.showFastingDate(item.getRecordedAt());
                                view.refreshReadings();
                                view.resetReadingInputs();
                            } else {
                                view.refreshView();
                            }
                        }
                    });
        } else if (operation == 41) {
            // Codes are passed as 1 then 15, and onReordered receives the matching items in the
            // same order, fasting then post prandial.
            reminderScheduler.reorderItem(
                    1,
                    15,
                    new AttachmentManager.ReorderListener() {
                        @Override
                        public void onStart() {
                            // Do nothing
                        }

                        @Override
                        public void onReordered(AttachmentItem fasting, AttachmentItem postPrandial) {
                            // Each item that is present has its value and date shown, e.g. only
                            // fasting present shows fasting and leaves post prandial untouched;
                            // with both null, both values are cleared and both dates set to null.
                            if (fasting != null && postPrandial != null) {
                                view.showFastingValue(String.valueOf(fasting.getValue()));
                                view.showPostPrandialValue(String.valueOf(postPrandial.getValue()));
                                view.showPostPrandialDate(postPrandial.getRecordedAt());
                                view.showFastingDate(fasting.getRecordedAt());
                            } else if (fasting != null) {
                                view.showFastingValue(String.valueOf(fasting.getValue()));
                                view.showFastingDate(fasting.getRecordedAt());
                            } else if (postPrandial != null) {
                                view.showPostPrandialValue(String.valueOf(postPrandial.getValue()));
                                view.showPostPrandialDate(postPrandial.getRecordedAt());
                            } else {
                                view.clearPostPrandialValue();
                                view.clearFastingValue();
                                view.showPostPrandialDate(null);
                                view.showFastingDate(null);
                            }
                        }
                    });

            view.refreshView();
        }
    }

    @Override
    public void onEvent(
            String fastingBloodSugar,
            String postPrandialIndex,
            String randomIndex,
            String selectedDate,
            String selectedTime) {
        // Checked before any parsing, so offline nothing is built or uploaded and only an error is
        // shown.
        if (!AppUtils2.isNetworkAvailable(view.getContext())) {
            view.onError(LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"));
            return;
        }

        try {
            // no measurements can be taken in future date/time
            Date dateTime =
                    DateUtils3.parseDate(selectedDate + " " + selectedTime, "dd/MM/yyyy hh:mm a");
            if (dateTime.after(new Date())) {
                AppUtils2.showShortToast(view.getContext(), LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                return;
            }

            ArrayList<AttachmentItem> readings = new ArrayList<>();

            // Each non-blank input adds one reading of its own type, all sharing the same parsed
            // dateTime; onReadingAdded is told about each type before the upload starts.
            if (StringUtils.hasText(fastingBloodSugar)) {
                readings.add(
                        HealthParams.createReading(
                                dateTime,
                                1,
                                JsonStrings.toDouble(fastingBloodSugar, 0.0),
                                0));

                view.onReadingAdded(1);
            }
            if (StringUtils.hasText(postPrandialIndex)) {
                readings.add(
                        HealthParams.createReading(
                                dateTime,
                                15,
                                JsonStrings.toDouble(postPrandialIndex, 0.0),
                                0));
                view.onReadingAdded(15);
            }
            if (StringUtils.hasText(randomIndex)) {
                readings.add(
                        HealthParams.createReading(
                                dateTime,
                                41,
                                JsonStrings.toDouble(randomIndex, 0.0),
                                0));
                view.onReadingAdded(41);
            }

            // Progress is turned on in every case and turned off again at once when there is no
            // context or no reading, e.g. all three inputs blank.
            view.showProgress(true);

            if (view.getContext() != null && !readings.isEmpty()) {
                reminderScheduler.startUpload(
                        view.getContext(),
                        readings,
                        new AttachmentManager.UploadListener() {
                            @Override
                            public void onError(String error) {
                                view.showProgress(false);
                                view.onError(error);
                            }

                            @Override
                            public void onFinished() {
                                view.showProgress(false);
                                view.onReadingsSaved();
                            }
                        });
            } else {
                view.showProgress(false);
            }

        } catch (Exception e) {
            // Any exception here, a date parse failure included, is logged only; the view gets no
            // error message.
            Logger3.logException(e);
        }
    }
}
