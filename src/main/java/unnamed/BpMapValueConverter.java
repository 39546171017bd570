/*
 * Declares one conversion from a blood-pressure map request model to a non-null response model.
 */
package unnamed;

import com.hh.healthhub.bpmonitor.model.BpMapValueRequestModel;
import com.hh.healthhub.bpmonitor.model.BpMapValueResponseModel;

import org.jetbrains.annotations.NotNull;

public interface BpMapValueConverter {
    @NotNull
    BpMapValueResponseModel map(@NotNull BpMapValueRequestModel bpMapValueRequestModel);
}
