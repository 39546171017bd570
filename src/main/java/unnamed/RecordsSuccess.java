package unnamed;

import com.hh.healthhub.myconsult.model.RecordModel;

import java.util.List;

/**
 * Passes a record list to the callback. The cast to List is unchecked, so elements are not
 * verified as RecordModel here.
 */
public final class RecordsSuccess extends ArityLambda implements pn2 {
   public final ConsultApi.RecordsCallback callback;

   public RecordsSuccess(ConsultApi.RecordsCallback callback) {
      super(1);
      this.callback = callback;
   }

   public final void handleSuccess(List<RecordModel> result) {
      ConsultApi.RecordsCallback target = this.callback;
      yo3.i(result, "it");
      target.onSuccess(result);
   }

   @Override
   public Object invoke(Object value) {
      this.handleSuccess((List)value);
      return un8.a;
   }
}
