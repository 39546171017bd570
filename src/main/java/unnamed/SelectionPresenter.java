package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Presenter of the PIN settings screen (MpinSettingFragment): the ask-PIN timer options, the
 * chosen one, and the recovery mobile number and email shown in the header.
 */
public interface SelectionPresenter {

    List<PinTimerItem> getItems();

    void bindItem(Context context, PinTimerItem item);

    void configure(HeaderData data);

    void load(Context context);

    void initHelper();
}
