package unnamed;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends BaseWorkRequest {
    public OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.spec, builder.tags);
    }

    /**
     * Creates a new {@link OneTimeWorkRequest} that uses the enclosed {@link
     * ListenableWorker}.
     *
     * @param workerClass The worker class to use for running the work
     * @return A new {@link OneTimeWorkRequest}
     */
    public static OneTimeWorkRequest create(Class<? extends ListenableWorker> workerClass) {
        // Same as new Builder(workerClass) with no further settings.
        return new Builder(workerClass).buildRequest();
    }

    /**
     * Builds {@link OneTimeWorkRequest} objects.
     */
    public static final class Builder extends BaseWorkRequest.Builder<Builder, OneTimeWorkRequest> {

        /**
         * Builds a {@link OneTimeWorkRequest} that will execute the {@link ListenableWorker}
         * provided as a parameter.
         *
         * @param workerClass The {@link ListenableWorker} class the {@link OneTimeWorkRequest} will run
         */
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // One-time work uses OverwritingInputMerger, so when keys clash a later value replaces
            // an earlier one.
            spec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public OneTimeWorkRequest build() {
            // Backoff cannot be combined with a device-idle constraint; the check needs API 23, so
            // older releases skip it.
            if (backoffCriteriaSet && Build.VERSION.SDK_INT >= 23 && spec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        "Cannot set backoff criteria on an idle mode job");
            }
            return new OneTimeWorkRequest(this);
        }

        @Override
        public Builder self() {
            return this;
        }
    }

}
