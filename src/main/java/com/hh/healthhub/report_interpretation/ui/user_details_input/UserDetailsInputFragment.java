/*
 * Shows one tab's patient-details form. In onCreate a presenter is injected and this fragment is
 * attached as its view. onCreateView asks the presenter to load the form for the module and
 * partner given in the arguments. onFormLoaded styles the container and renders each item, tagged
 * with the opinion type. collectFormData then reads every rendered field back, grouped by field
 * type. onEventReceived registers a one-time data callback that onItemsLoaded fires and then
 * clears.
 */
package com.hh.healthhub.report_interpretation.ui.user_details_input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import unnamed.BottomBarTab;
import unnamed.ButtonData;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DaggerUserDetailsComponent;
import unnamed.DashboardModuleItem;
import unnamed.DataCallback;
import unnamed.FooterData;
import unnamed.FormEntry;
import unnamed.FormField;
import unnamed.HpItem;
import unnamed.InvalidFieldException;
import unnamed.ItemBinder;
import unnamed.Lifecycle;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MissingFieldException;
import unnamed.PageData;
import unnamed.RecordItem;
import unnamed.ServiceItemListener;
import unnamed.StringUtils;
import unnamed.UserDetailsModule;
import unnamed.UserDetailsPresenter;
import unnamed.UserDetailsView;
import unnamed.ViewActions;
import unnamed.ViewContract;
import unnamed.ViewStyleUtils;
import unnamed.AppUtils2;
import unnamed.Condition;
import unnamed.PreconditionsContract;

public class UserDetailsInputFragment extends BaseFragment implements UserDetailsView,
        ViewContract.ConnectivityCheck, ItemBinder, ViewActions.ErrorListener, ServiceItemListener, Lifecycle.ViewLifecycle {

    /**
     * Set by injectDependencies during onCreate. loadForm does nothing until it is set.
     */
    @Inject
    public UserDetailsPresenter presenter;
    /**
     * Assigned in onCreateView. collectFormData expects every child to be a FormField.
     */
    public LinearLayout defaultContainer;

    public LoadingDialog progressDialog;

    /**
     * Set by onEventReceived. Cleared after one delivery in onItemsLoaded.
     */
    public DataCallback dataCallback;

    public NestedScrollView scrollContainer;

    /**
     * Filled from the "type" argument, which is the tab title. The form is populated only when it
     * is non-empty.
     */
    public String opinionType;

    public String partnerId;

    public String moduleName;

    /**
     * Set only if the host implements UserDetailsCallbacks, and that interface declares no
     * methods.
     */
    public UserDetailsCallbacks callbacks;

    public interface UserDetailsCallbacks {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserDetailsCallbacks) {
            callbacks = (UserDetailsCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments read here are used by loadForm in onCreateView. Injection must also finish
        // first, because loadForm skips the request while presenter is null.
        initProgressDialog();
        readArguments(getArguments());
        injectDependencies();
        setupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);
        defaultContainer = (LinearLayout) view.findViewById(R.id.default_container);
        scrollContainer = (NestedScrollView) view.findViewById(R.id.nested_scroll_container);
        loadForm();
        return view;
    }

    public final void setupFragment() {
        initViews();
        initData();
    }

    public final void loadForm() {
        if (presenter != null) {
            if (defaultContainer != null) {
                // Clears earlier fields so that a reload does not add to the ones already
                // rendered.
                defaultContainer.removeAllViews();
            }
            presenter.loadDetails(getContext(), moduleName, partnerId);
        }
    }

    /**
     * Applies the style map from the tab's form data to the container. A null tab or container
     * leaves it unchanged.
     */
    public final void populateForm(BottomBarTab bottomBarTab) {
        if (bottomBarTab != null) {
            Map<String, Object> formData = bottomBarTab.getFormData();
            if (defaultContainer != null) {
                ViewStyleUtils.applyStyles(defaultContainer, formData);
            }
        }
    }

    /**
     * Must run after onCreateView, because defaultContainer is read directly. For example,
     * children of types 3, 5 and 3 with data [a], [b] and [c] give {3: [a, c], 5: [b]}. A field
     * whose data is null still adds its type, with an empty list. With no children the result is
     * an empty map, which the activity treats as nothing to send.
     */
    public HashMap<Integer, List<DashboardModuleItem>> collectFormData() throws MissingFieldException, InvalidFieldException {
        int fieldCount = defaultContainer.getChildCount();
        HashMap<Integer, List<DashboardModuleItem>> result = new HashMap<>();
        FormField field;
        int id;
        List<DashboardModuleItem> data;
        for (int i = 0; i < fieldCount; i++) {
            field = (FormField) defaultContainer.getChildAt(i);
            data = field.getData();
            List<DashboardModuleItem> formFields = new ArrayList<>();
            if (data != null) {
                formFields.addAll(data);
            }
            id = field.getType();
            // The first field of a type starts a new list, and later fields of the same type
            // append to it.
            if (!result.containsKey(id)) {
                result.put(id, new ArrayList<>(formFields));
            } else {
                List<DashboardModuleItem> dataList = result.get(id);
                dataList.addAll(formFields);
                result.put(id, dataList);
            }
        }
        return result;
    }

    public final void initViews() {
    }

    public final void initData() {
    }

    @Override
    public void onHpItemClicked(View view, int position, HpItem record, String recordType) {
    }

    @Override
    public void onCardClicked(DashboardModuleItem item) {
    }

    @Override
    public void onTipOfDayClicked(DashboardModuleItem item) {
    }

    // Like the callbacks around them, taps on tiles and precondition requests are no action of
    // the form page.
    @Override
    public void onTileClick(View view, int position, DashboardModuleItem item, String name) {
    }

    @Override
    public void onPreconditionsViewRequested(PreconditionsContract<Condition> view) {
    }

    /**
     * Does nothing if there is no callback. Otherwise the entries go to the callback once, and it
     * is then dropped.
     */
    @Override
    public void onItemsLoaded(List<FormEntry> formEntries, String tag) {
        if (dataCallback != null) {
            dataCallback.onDataReceived(formEntries, tag);
            onViewDetached();
        }
    }

    @Override
    public void onFormLoaded(BottomBarTab bottomBarTab) {
        if (bottomBarTab != null) {
            // Without an opinion type the form stays empty. Otherwise each item's type is
            // overwritten with the opinion type before it is rendered, and this fragment acts as
            // every listener.
            if (StringUtils.isNotEmpty(opinionType)) {
                populateForm(bottomBarTab);
                Map<String, CollectionItemData> itemData = bottomBarTab.getItems();
                if (itemData != null && !itemData.isEmpty()) {
                    Set<String> keys = itemData.keySet();
                    CollectionItemData item = null;
                    for (String key : keys) {
                        item = itemData.get(key);
                        if (item != null) {
                            item.setType(opinionType);
                            renderComponent(item, defaultContainer, this, this, this, this, this, this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showProgress(Context appContext) {
        if (appContext != null) {
            // Shows the dialog only if it is not already showing and the activity still exists and
            // is not finishing.
            if (progressDialog != null && !progressDialog.isShowing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.show();
                }
            }
        }

    }

    @Override
    public void hideProgress(Context appContext) {
        if (appContext != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                if (getActivity() != null) {
                    // Dismissed even while the activity is finishing, so the dialog window does not outlive it.
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showError(Context appContext, String errorMessage) {
        AppUtils2.showShortToast(appContext, errorMessage);
    }

    @Override
    public void onViewDetached() {
        if (dataCallback != null) {
            dataCallback = null;
        }
    }

    @Override
    public void onEventReceived(DataCallback callback) {
        this.dataCallback = callback;
        presenter.start();
    }

    @Override
    public void onPageLoaded(PageData page) {
    }

    @Override
    public void onPageRefreshed(PageData page) {
    }

    @Override
    public void onHeaderTapped(View view, FooterData footerData) {
    }

    @Override
    public void onExpandableItemClick(View view, ButtonData buttonData) {
    }

    @Override
    public void onRecordTapped(View view, int id, RecordItem record, String populateType, String recordAction) {
    }

    @Override
    public void onItemClick(View view, int id, CollectionItem item, String populateType) {
    }

    @Override
    public void onToggleRequested(ServicesFragment.ToggleCallback callback) {
    }

    @Override
    public boolean isConnected() {
        return AppUtils2.isNetworkAvailable(getContext());
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Code 1 shows the connectivity toast. All other codes are ignored.
        if (errorCode == 1) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * The cast assumes the host activity is a NewAbstractBaseActivity.
     */
    public NewAbstractBaseActivity getBaseActivity() {
        return (NewAbstractBaseActivity) getActivity();
    }

    @Override
    public Context getAppContext() {
        // Needs an attached activity. injectDependencies casts the returned context to
        // HealthHubApplication.
        return getActivity().getApplicationContext();
    }

    public final void initProgressDialog() {
        progressDialog = new LoadingDialog(getContext());
    }

    public final void injectDependencies() {
        // Builds the component from the host activity and the application's component, fills
        // presenter, and then registers this fragment as the presenter's view.
        DaggerUserDetailsComponent.builder()
                .userDetailsModule(new UserDetailsModule(getBaseActivity()))
                .appComponent(((HealthHubApplication) getAppContext()).getAppComponent())
                .build()
                .inject(this);
        presenter.attachView(this);
    }

    /**
     * The keys match those written by the activity's createFragment. A missing key leaves its
     * field null.
     */
    public final void readArguments(Bundle args) {
        if (args != null) {
            if (args.containsKey("module_name")) {
                moduleName = args.getString("module_name");
            }
            if (args.containsKey("type")) {
                opinionType = args.getString("type");
            }
            if (args.containsKey("partner_id")) {
                partnerId = args.getString("partner_id");
            }
        }
    }

    public String getOpinionType() {
        return opinionType;
    }

    /**
     * Does nothing before onCreateView has assigned the scroll container.
     */
    public void scrollToTop() {
        if (scrollContainer != null) {
            scrollContainer.scrollTo(0, 0);
        }
    }
}
