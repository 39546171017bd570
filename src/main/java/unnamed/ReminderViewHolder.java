/*
 * Fills one medication-reminder row from a ReminderModel and routes the row's taps to a
 * ReminderClickListener. bind runs top to bottom and sets many views more than once, so later
 * blocks override earlier ones: the progress bar's value and drawable are settled by the model's
 * completion, the "medicine taken" code and the course-active checks, in that order. The
 * is_course_completed argument controls the marks and buttons and whether taps do anything, while
 * the model's own completion flag drives the status text. bind also writes a converted duration
 * back into the model.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ReminderViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public ReminderItemBinding binding;
    @NotNull
    public ReminderClickListener clickListener;
    /**
     * Captured once from the layout's initial text colors, so a recycled row that showed the teal
     * completed color gets its original color back when it is rebound with a course still running.
     */
    private final ColorStateList defaultStatusColors;

    /**
     * Callbacks raised from the row; bind wires each one to a view and passes the model and
     * position captured at bind time.
     */
    public interface ReminderClickListener {
        void onMedicineViewSelected(@NotNull ReminderModel reminderModel, int position);

        void onStopReminder(@NotNull ReminderModel reminderModel);

        void onLayoutLeftSelected(@NotNull ReminderModel reminderModel, int position, @NotNull View view);
    }

    public ReminderViewHolder(@NotNull ReminderItemBinding binding, @NotNull ReminderClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
        this.defaultStatusColors = binding.courseStatusText.getTextColors();
    }

    /**
     * is_course_completed comes from the caller and is separate from the model's
     * isCourseCompleted. It hides the action button, shows the taken or untaken mark, and disables
     * the stop-reminder and medicine taps.
     */
    public final void bind(
        @NotNull ReminderModel reminderModel,
        int position,
        boolean is_course_completed
    ) {
        if (StringUtils.hasText(reminderModel.getImageUrl())) {
            // The URI is set first, and the icon is loaded again through the parser near the end
            // of bind, after the placeholder background is cleared.
            binding.medicineView.setImageURI(Uri.parse(reminderModel.getImageUrl()));
        } else {
            // The layout's placeholder again: a row with an image took the background away.
            binding.medicineView.setImageDrawable(null);
            binding.medicineView.setBackgroundResource(R.drawable.ic_circle_medicine);
        }
        // Hidden up front so a recycled row starts without it; it is shown again below only for an
        // inactive course that is not completed.
        binding.stopCourseIcon.setVisibility(View.GONE);
        if (is_course_completed) {
            binding.markStatusIcon.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
            // Only the exact code "medicine taken" gives the completed mark; any other value, null
            // included, gives the incomplete mark.
            if (Intrinsics.areEqual(reminderModel.getErrorCode(), "medicine taken")) {
                binding.markStatusIcon.setImageResource(R.drawable.ic_medicine_mark_completed);
            } else {
                binding.markStatusIcon.setImageResource(R.drawable.ic_medicine_mark_incomplete);
            }
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.markStatusIcon.setVisibility(View.INVISIBLE);
        }
        binding.drugName.setText(reminderModel.getDrugName());
        // Example: quantity 1, formulation tablet, strength 500 and type mg give "1 tablet, 500
        // mg".
        binding.dosageText.setText(reminderModel.getQuantity() + " " + reminderModel.getFormulation() + ", "
                + reminderModel.getStrength() + " " + reminderModel.getStrengthType());
        boolean is_days_of_week = false;
        String frequency = LocalizedStrings.getInstance().getString("EVERY");

        // Schedule days take priority over intervals. Example: days [1, 3] append the names for 1
        // and 3 after "EVERY". All seven days, or an interval of 1, give "EVERYDAY", and an
        // interval of 3 gives "EVERY 3 DAYS". With no days and an interval of 0, the flag stays
        // false and the schedule line is blanked.
        if (!reminderModel.getScheduleDays().isEmpty()) {
            is_days_of_week = true;
            if (reminderModel.getScheduleDays().size() == 7) {
                frequency = LocalizedStrings.getInstance().getString("EVERYDAY");
            } else {
                for (Object day : reminderModel.getScheduleDays()) {
                    // Each element is cast to Number, so the schedule list must hold numeric day
                    // codes.
                    frequency += " " + MedicineJsonParser.Companion.getDayName(((Number) day).intValue());
                }
            }
        } else if (reminderModel.getScheduleIntervals().getEvery() != 0) {
            is_days_of_week = true;
            if (reminderModel.getScheduleIntervals().getEvery() == 1) {
                frequency = LocalizedStrings.getInstance().getString("EVERYDAY");
            } else {
                frequency += " " + reminderModel.getScheduleIntervals().getEvery() + " "
                        + LocalizedStrings.getInstance().getString("DAYS");
            }
        }

        String reminder_times = "";
        List<String> times = new ArrayList<>();
        // Every timing except the last is followed by ", ". Example: ["08:00~a", "20:00"] gives
        // "08:00, 20:00" and collects only "08:00" for highlighting. A timing that splits into
        // three or more parts is shown whole.
        if (!reminderModel.getTimings().isEmpty()) {
            // A timing split by "~" into two parts shows only its first part, which is also highlighted
            for (int i = 0; i < reminderModel.getTimings().size() - 1; i++) {
                if (StringsKt.split(reminderModel.getTimings().get(i), new String[]{"~"}, false, 0).size() == 2) {
                    reminder_times += StringsKt.split(reminderModel.getTimings().get(i), new String[]{"~"}, false, 0).get(0) + ", ";
                    times.add(StringsKt.split(reminderModel.getTimings().get(i), new String[]{"~"}, false, 0).get(0));
                } else {
                    reminder_times += reminderModel.getTimings().get(i) + ", ";
                }
            }
            if (StringsKt.split(reminderModel.getTimings().get(reminderModel.getTimings().size() - 1), new String[]{"~"}, false, 0).size() == 2) {
                times.add(StringsKt.split(reminderModel.getTimings().get(reminderModel.getTimings().size() - 1), new String[]{"~"}, false, 0).get(0));
                reminder_times += StringsKt.split(reminderModel.getTimings().get(reminderModel.getTimings().size() - 1), new String[]{"~"}, false, 0).get(0);
            } else {
                reminder_times += reminderModel.getTimings().get(reminderModel.getTimings().size() - 1);
            }
        }
        // With no timings, the text still ends in the "AT" word followed by a space.
        String frequency_text =
            frequency + " " + LocalizedStrings.getInstance().getString("AT") + " " + reminder_times;
        if (is_days_of_week) {
            SpannableString spannableString = new SpannableString(frequency_text);

            for (String i : times) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                // Each span starts at the first match in the full text, frequency words included,
                // so a time that appears twice is coloured only at its first position. Every
                // collected time is part of reminder_times, so the lookup always finds a position.
                spannableString.setSpan(foregroundColorSpan, StringsKt.indexOf(frequency_text, i, 0, false),
                        StringsKt.indexOf(frequency_text, i, 0, false) + i.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.scheduleText.setText(spannableString);
        } else {
            binding.scheduleText.setText("");
        }
        if (StringUtils.hasText(reminderModel.getDurationType())) {
            // A non-empty duration type is converted to days and written back into the model with
            // the first listed duration type, so the model that later reaches the listener carries
            // the converted values.
            int days = DurationConverter.INSTANCE.toDays(
                reminderModel.getDuration(),
                reminderModel.getDurationType()
            );
            binding.durationText.setText(days + " " + LocalizedStrings.getInstance().getString("DAYS"));
            reminderModel.setDuration(days);
            reminderModel.setDurationType(DurationTypes.INSTANCE.getTypes().get(0));
        } else {
            // With no duration type, the stored number is shown as days unchanged.
            binding.durationText.setText(reminderModel.getDuration() + " " + LocalizedStrings.getInstance().getString("DAYS"));
        }

        // The model's own completion flag, not is_course_completed, chooses between the teal
        // completed status and the end-date status.
        if (reminderModel.isCourseCompleted()) {
            binding.courseStatusText.setText(LocalizedStrings.getInstance().getString("COURSE_COMPLETED"));
            binding.courseStatusText.setTextColor(Color.parseColor("#10A8AB"));
            binding.stopCourseIcon.setVisibility(View.GONE);
            binding.courseProgress.setProgressDrawable(
                ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(),
                    R.drawable.green_progress_bar,
                    null
                )
            );
            binding.courseProgress.setProgress(100);
        } else {
            // The end date is parsed as an ISO UTC date into a timestamp, then shown as day, month
            // and year after the "TILL" word.
            long end_time = DateUtils4.INSTANCE.parseIsoDateUtc(reminderModel.getMedicationEndDate());
            binding.courseStatusText.setTextColor(defaultStatusColors);
            binding.courseStatusText.setText(LocalizedStrings.getInstance().getString("TILL") + " "
                    + DateUtils4.INSTANCE.formatDayMonthYear(end_time));
            // The done fraction is scaled and truncated: 0.456 gives 45.
            binding.courseProgress.setProgress((int) (reminderModel.getCourseCompleted() * 100.0));
            if (reminderModel.isCourseExpired()) {
                // An expired course below 1% progress gets a full red bar instead of an empty one.
                if ((int) (reminderModel.getCourseCompleted() * 100.0) == 0) {
                    binding.courseProgress.setProgress(100);
                }
                binding.courseProgress.setProgressDrawable(
                    ResourcesCompat.getDrawable(
                        binding.getRoot().getResources(),
                        R.drawable.red_progress_bar,
                        null
                    )
                );
            }
        }
        // This runs after the status block, so "medicine taken" makes the bar full and green even
        // for an expired course.
        if (Intrinsics.areEqual(reminderModel.getErrorCode(), "medicine taken")) {
            binding.courseProgress.setProgressDrawable(
                ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(),
                    R.drawable.green_progress_bar,
                    null
                )
            );
            binding.courseProgress.setProgress(100);
        }
        // This runs last and overrides earlier bar values for inactive courses. Progress returns
        // to the raw fraction, so a full bar set above drops back to that fraction. Inactive and
        // expired gives green if the model is completed, otherwise red with the same below-1%
        // rule. Inactive and not expired gives red.
        if (!reminderModel.isCourseActive()) {
            if (!is_course_completed) {
                binding.stopCourseIcon.setVisibility(View.VISIBLE);
            }
            binding.stopCourseIcon.setImageResource(R.drawable.ic_stop_course_grey);
            binding.courseProgress.setProgress((int) (reminderModel.getCourseCompleted() * 100.0));
            if (reminderModel.isCourseExpired()) {
                if (reminderModel.isCourseCompleted()) {
                    binding.courseProgress.setProgressDrawable(
                        ResourcesCompat.getDrawable(
                            binding.getRoot().getResources(),
                            R.drawable.green_progress_bar,
                            null
                        )
                    );
                } else {
                    if ((int) (reminderModel.getCourseCompleted() * 100.0) == 0) {
                        binding.courseProgress.setProgress(100);
                    }
                    binding.courseProgress.setProgressDrawable(
                        ResourcesCompat.getDrawable(
                            binding.getRoot().getResources(),
                            R.drawable.red_progress_bar,
                            null
                        )
                    );
                }
            } else {
                binding.courseProgress.setProgressDrawable(
                    ResourcesCompat.getDrawable(
                        binding.getRoot().getResources(),
                        R.drawable.red_progress_bar,
                        null
                    )
                );
            }
        } else {
            // An active course keeps the progress value set above and only gets the green
            // drawable.
            binding.stopCourseIcon.setVisibility(View.GONE);
            binding.courseProgress.setProgressDrawable(
                ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(),
                    R.drawable.green_progress_bar,
                    null
                )
            );
        }
        // The grey stop-reminder icon appears when notifications are off, unless
        // is_course_completed is set.
        if (!reminderModel.isNotificationActive()) {
            if (!is_course_completed) {
                binding.stopReminderIcon.setVisibility(View.VISIBLE);
            }
            binding.stopReminderIcon.setImageResource(R.drawable.ic_stop_reminder_grey);
        }
        binding.notificationPendingView.setVisibility(View.GONE);
        // When both notification-time fields equal -1 and the course is not completed, a pending
        // animation replaces the action button.
        if (reminderModel.getMedicineNotificationTime().getMessage() == -1 && reminderModel.getMedicineNotificationTime().getJhhApp() == -1 && !is_course_completed) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Frames run in the order newfile, newfile3, newfile2 for 100 ms each; a drawable that
            // fails to load is skipped rather than added.
            Drawable coffee1 =
                ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile, null);
            if (coffee1 != null) {
                animationDrawable.addFrame(coffee1, 100);
            }
            Drawable coffee3 =
                ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile3, null);
            if (coffee3 != null) {
                animationDrawable.addFrame(coffee3, 100);
            }
            Drawable coffee2 =
                ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.newfile2, null);
            if (coffee2 != null) {
                animationDrawable.addFrame(coffee2, 100);
            }
            binding.notificationPendingView.setImageDrawable(animationDrawable);
            animationDrawable.start();
            binding.notificationPendingView.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
        }
        // The placeholder background is cleared so it does not show behind the loaded icon.
        if (StringUtils.hasText(reminderModel.getImageUrl())) {
            binding.medicineView.setBackground(null);
            MedicineJsonParser.Companion.loadReminderIcon(
                reminderModel,
                binding.medicineView,
                binding.getRoot().getResources(),
                binding.getRoot().getContext()
            );
        }
        // Listeners are replaced on every bind, so each tap reports the model and position from
        // the latest bind. The action button passes layoutLeft as the view, not the tapped button.
        binding.actionButton.setOnClickListener(view ->
            clickListener.onLayoutLeftSelected(reminderModel, position, binding.layoutLeft)
        );
        binding.stopReminderView.setOnClickListener(view -> {
            // Taps on stop-reminder and on the medicine image do nothing for completed courses,
            // though the listeners stay attached.
            if (!is_course_completed) {
                clickListener.onStopReminder(reminderModel);
            }
        });
        binding.medicineView.setOnClickListener(view -> {
            if (!is_course_completed) {
                clickListener.onMedicineViewSelected(reminderModel, position);
            }
        });
    }
}
