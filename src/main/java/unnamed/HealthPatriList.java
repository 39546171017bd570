package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Callbacks of a list of expired health patri parameters (HealthPatriAdapter rows). */
public final class HealthPatriList {

    private HealthPatriList() {
    }

    public interface ClickListener {
        void onRowClick(@NotNull List<ExpiredParameter> data, int position);

        void onActionClick(@NotNull List<ExpiredParameter> data, int position);
    }
}
