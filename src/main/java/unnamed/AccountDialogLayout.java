/*
 * Shows the account dialog's content and replaces it by removing every child view before adding a
 * new one. With no account type it shows a loading view; otherwise it shows a login view. The
 * login view is kept in contentView so its progress state can be read. Show, hide and back-cancel
 * calls are passed on to the owning AccountDialog.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AccountDialogLayout extends RelativeLayout {
	public final AccountDialog dialog;
	public final ValueRecord accountType;
	
	public WalletLoginView contentView;
	public AccountDialogLayout(AccountDialog dialog, ValueRecord accountType) {
		super(dialog.getContext());
		this.dialog = dialog;
		this.accountType = accountType;
		// Runs in the constructor, so the layout already holds one child view once it has been
		// built.
		updateState();
	}
	
	public final void updateState(){
		if (accountType != null) {
			setState(2);
		} else {
			setState(1);
		}
	}
	
	public boolean getProgressStatus(){
		// Returns false until a login view has been created, for example while only the loading
		// view has ever been shown.
		return contentView != null ? contentView.getProgressStatus() : false;
	}
	
	public void setBackDialogCancel(boolean isCancelable){
		if(dialog != null){
			dialog.setBackDialogCancel(isCancelable);
		}
	}
	
	public void setSelectedAccountType(AccountProvider accountType) {
		removeAllViews();
		contentView = new WalletLoginView(this, accountType);
		LayoutUtils.addView(this, contentView, -1001, -999);
	}
	
	// state 1 shows the loading view, any other state the login view
	public void setState(int state) {
		removeAllViews();
		if (state == 1) {
			LinearLayout loadingLayout = new AccountLoadingLayout(this);
			loadingLayout.setMinimumHeight(ScreenUtils.dpToPx(140));
			LayoutUtils.addView(this, loadingLayout, -1001, -999);
		} else {
			contentView = new WalletLoginView(this, accountType);
			LayoutUtils.addView(this, contentView, -1001, -999);
		}
	}
	
	public void onShow(){
		dialog.handleShow();
	}
	
	public void onHide(){
		dialog.handleHide();
	}
}
