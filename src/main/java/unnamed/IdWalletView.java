package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The list of the user's linked health accounts (associated wallet accounts), one row each with
 * its provider's name. The add-account dialog of a provider (AccountDialogLayout, WalletLoginView)
 * is not part of this build, so openAddAccount only records the request.
 */
public class IdWalletView extends LinearLayout {

    public IdWalletView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        refreshList();
    }

    public void refreshList() {
        removeAllViews();
        List<ValueRecord> wallets = AccountRepository.getInstance(getContext()).getWallets();
        for (ValueRecord wallet : wallets) {
            ProviderInfo provider = wallet.getCodeType();
            TextView row = new TextView(getContext());
            row.setText(provider != null ? provider.getDisplayName() : wallet.getLabel());
            row.setTag(wallet);
            addView(row);
        }
    }

    public void openAddAccount(ProviderInfo provider) {
        Logger3.log("IdWalletView: add account " + (provider == null ? "(no provider chosen)" : provider.getName()));
    }
}
