/*
 * Shows the user's conditions summary and routes taps on it to the host activity's screens. Each
 * resume reloads the summary through the view model: when online it binds the cached copy first
 * and then the network result, and when offline it binds only the cached copy. bindSectionSummary
 * switches between the empty and content layouts, rebuilds the list adapter and consumes a
 * redirect id taken from the arguments, once. Edit and add taps open the host's add-conditions
 * flow, whose result comes back through refreshConditions, which sends an update event and reloads
 * the summary. onCreateView must run first, because it sets the binding, host, user id and
 * language that every later method reads.
 */
package com.hh.integration.healthpatri.conditionsmanagement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hh.integration.domain.patri.Conditions
import com.hh.integration.domain.patri.SectionItem
import com.hh.integration.healthpatri.HealthPartiActivity
import com.hh.integration.healthpatri.vital.SymptomsSummaryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.ArticleItem
import unnamed.KnowMoreAdapter.ArticleListener
import unnamed.ConnectivityHelper
import unnamed.DateUtils4
import unnamed.ExploreMoreAdapter.DetailsListener
import unnamed.DimenResources2
import unnamed.HealthPatriSectionItemAdapter
import unnamed.HealthPatriSectionItemAdapter.ClickListener
import unnamed.LocalizedStrings
import unnamed.PatriViewModel
import unnamed.PhysicalHealthBinding
import unnamed.ResourceStatus
import unnamed.ScreenIdentifier
import unnamed.SummaryData
import unnamed.SpacingItemDecoration
import unnamed.SpacingItemDecoration2
import unnamed.TextUtils2
import unnamed.ToastUtils
import com.hh.healthhub.R

/**
 * Implements the three listener interfaces so that taps from the section list and from article
 * items land in this fragment.
 */
class ConditionsManagementFragment(
  viewModel: PatriViewModel? = null
) : Fragment(), ClickListener, ArticleListener, DetailsListener {

  // Re-created by the fragment manager (after a rotation or a process restore), the fragment
  // takes its host's view model.
  private val viewModel by lazy { viewModel ?: (requireActivity() as HealthPartiActivity).viewModel }

  /**
   * Sent with both the online and offline summary requests, so both read the same section.
   */
  private val screenName = "conditions_management"
  private val eventName = "health_patri_conditions_event"
  /**
   * Set in onCreateView from the host; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var jhhUserId: String
  private lateinit var language: String
  private lateinit var binding: PhysicalHealthBinding
  private lateinit var adapter: HealthPatriSectionItemAdapter
  private lateinit var mActivity: HealthPartiActivity
  private lateinit var mScrollView: ScrollView
  /**
   * Only its version is used, passed to openDetail from both detail paths.
   */
  private var trackingSource = ScreenIdentifier()
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var addConditionsTextView: TextView

  /**
   * Holds "edit", an item id, or empty for no redirect; it is cleared once bindSectionSummary has
   * acted on it.
   */
  private var redirectItemId: String = ""
  /**
   * -1 means no item is waiting to be opened; bindSectionSummary sets it from a matched id and
   * resets it after opening.
   */
  private var pendingItemIndex: Int = -1
  /**
   * Both LiveData references are kept so the next getSectionSummary can drop their observers;
   * otherwise repeated resumes or refreshes would stack observers and bind the same summary
   * several times.
   */
  private var summaryLiveData: LiveData<*>? = null
  private var offlineLiveData: LiveData<*>? = null


  /**
   * Chooses the source from connectivity at call time and clears earlier observers before adding
   * new ones.
   */
  fun getSectionSummary() {
    summaryLiveData?.removeObservers(viewLifecycleOwner)
    offlineLiveData?.removeObservers(viewLifecycleOwner)
    if (ConnectivityHelper.isNetworkAvailable(mActivity)) {
      // Binds the cached summary first so content shows at once; the network result then rebinds
      // over it.
      getOfflineData()
      // The returned LiveData is stored before observing so a later call can remove this observer.
      viewModel.getSectionSummaryForUser(
        jhhUserId,
        language,
        screenName,
        mActivity.sharedPreferences
      ).also { summaryLiveData = it }.observe(
        viewLifecycleOwner,
        Observer { result ->
          when (result.status) {
            // A success with null data leaves whatever the cached bind already showed.
            ResourceStatus.SUCCESS -> {
              mActivity.dismissDialog()
              result.data?.let {
                bindSectionSummary(it)
              }
            }
            ResourceStatus.ERROR -> {
              // The loader is always hidden; the failure is reported only when the error carries a
              // message.
              CoroutineScope(Dispatchers.Main).launch {
                mActivity.dismissDialog()
                result.message?.let {
                  ToastUtils.showToast(mActivity, it)
                  mActivity.openServerDownScreen()
                }
              }
            }
            // The loader dialog shown here is dismissed on SUCCESS or ERROR.
            ResourceStatus.LOADING -> {
              mActivity.showDialog()
              CoroutineScope(Dispatchers.Main).launch {

              }
            }
            else -> {

            }
          }
        }
      )
    } else {
      // Offline, the user is told once and only the cached summary is requested.
      ToastUtils.showToast(mActivity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
      viewModel.getSectionSummaryForUserOffline(
        jhhUserId,
        language,
        screenName,
        mActivity.sharedPreferences
      ).also { offlineLiveData = it }.observe(
        viewLifecycleOwner,
        Observer { result ->
          when (result.status) {
            ResourceStatus.SUCCESS -> {
              result.data?.let {
                bindSectionSummary(it)
              }
            }
            // Unlike the online path, an offline error shows no toast; the server-down screen
            // opens only when the error has a message.
            ResourceStatus.ERROR -> {
              CoroutineScope(Dispatchers.Main).launch {
                result.message?.let {
                    mActivity.openServerDownScreen()
                }
              }
            }
            ResourceStatus.LOADING -> {
              CoroutineScope(Dispatchers.Main).launch {

              }
            }
            else -> {

            }
          }
        }
      )
    }
  }

  /**
   * An empty item list shows the empty state, but the redirect below is still processed. Example:
   * redirectItemId "c2" with item ids [c1, c2] sets pendingItemIndex to 1, and onItemAction then
   * opens item 1.
   */
  fun bindSectionSummary(summary: SummaryData) {
    val listDataChild = summary.items
    if (listDataChild.isEmpty()) {
      showEmptyState()
    } else {
      showConditionsContent()
      binding.titleTv.text = (summary.title)
      // The ISO timestamp is shown relative to now, inside localized "last update" and "pull down"
      // text.
      val date = DateUtils4.parseIsoDateTimeZ(summary.lastUpdatedOn)
      binding.updatedTimeTv.text = HtmlCompat.fromHtml(
        "${LocalizedStrings.getInstance().getString("LAST_UPDATE")}: <b>" + DateUtils4.formatRelativeTime(date) + "</b>, ${LocalizedStrings.getInstance().getString("PULL_DOWN_TO_REFRESH")}",
        HtmlCompat.FROM_HTML_MODE_LEGACY
      )
      // The cast requires the items to be a mutable list at runtime; any other list type throws
      // ClassCastException.
      adapter = HealthPatriSectionItemAdapter(listDataChild as MutableList<SectionItem>, this, false)
      binding.recyclerView.adapter = (adapter)
      binding.recyclerView.visibility = View.VISIBLE
    }

    // Handle navigation to specific item if redirectItemId is provided
    if (TextUtils2.isNotEmpty(redirectItemId)) {
      // The literal "edit" opens the add-conditions flow in edit mode instead of looking for an
      // item.
      if (redirectItemId == "edit") {
        // Handle navigation to edit screen
        setEditMode(true)
        redirectItemId = ""
      } else {
        // Find the index of the item with the redirectItemId
        for (index in listDataChild.indices) {
          if (redirectItemId == listDataChild[index].id) {
            // Store the index of the item to open
            pendingItemIndex = index
            // Reset redirectItemId to prevent opening it again on subsequent calls
            redirectItemId = ""
            break
          }
        }
        // Handle item not found case
        if (pendingItemIndex == -1) {
          setEditMode(true)
          redirectItemId = ""
        }
      }
    }

    // Open the pending item if its index is valid
    if (pendingItemIndex != -1) {
      onItemAction(listDataChild as MutableList<SectionItem>, pendingItemIndex)
      // Reset pendingItemIndex to prevent opening it again on subsequent calls
      pendingItemIndex = -1
    }
  }

  /**
   * The whole list and the position are passed to openDetail; the cast requires the list to be an
   * ArrayList at runtime.
   */
  override fun onItemClick(data : List<SectionItem>, pos : Int) {
    val label = "Total clicks on "+data[pos].name
    mActivity.openDetail(
      data as ArrayList<SectionItem>,
      data[pos].displayName,
      pos,
      trackingSource.version
    )

    AppContext.analytics?.let {
      it.trackEvent("Condition", "HP_Conditions",  label)
    }
  }

  /**
   * The update event is sent only when both lists are non-null, in the order given, while the
   * content layout is shown either way.
   */
  fun refreshConditions(conditionsNewState : ArrayList<Conditions>?,
                        conditions : ArrayList<Conditions>?){
    if(conditionsNewState != null && conditions != null){
      updatedConditionsEvent(conditionsNewState, conditions)
    }
    showConditionsContent()
  }

  /**
   * Calling it again replaces the edit listener instead of adding a second one, since a view holds
   * a single click listener.
   */
  fun showConditionsContent() {
    //include UI Elements
    binding.subtitleTv.visibility = View.VISIBLE
    binding.subtitleTv.text = LocalizedStrings.getInstance().getString("CONDITIONS_DESCRIPTION")
    binding.editTv.visibility = View.VISIBLE
    binding.recyclerView.visibility = View.VISIBLE
    binding.updatedTimeTv.visibility = View.VISIBLE
    binding.emptyView.emptyContainer.visibility = View.GONE

    binding.editTv.setOnClickListener {
      onEditClick(it)
    }
  }

  override fun onArticleClick(currentItem: ArticleItem) {
    mActivity.openArticle(currentItem)
    AppContext.analytics?.let {
      it.trackEvent("Articles", "HP_Conditions", "No. of clicks on articles")
    }
  }

  /**
   * Dispatches on the item's nextScreen; a null or unknown value does nothing.
   */
  override fun onItemAction(data : List<SectionItem>, pos: Int) {
    when (data[pos].nextScreen) {
      "symptoms" -> {
        startActivity(
          Intent(activity,SymptomsSummaryActivity::class.java)
        )
        AppContext.analytics?.let {
          it.trackEvent("Symptoms", "HP_Conditions", "No. of clicks on Symptoms")
        }
      }
      "details" -> {
        // The label adds the item name and " condition", so detail taps from this path are logged
        // apart from onItemClick's.
        val label = "Total clicks on "+data[pos].name+ " condition"
        mActivity.openDetail(
          data as ArrayList<SectionItem>,
          data[pos].displayName,
          pos,
          trackingSource.version
        )
        AppContext.analytics?.let {
          it.trackEvent("Condition", "HP_Conditions",  label)
        }
      }
      "chart" -> {
        // A chart item must carry a non-null id and displayName; otherwise the !! operators throw
        // NullPointerException.
        val id = data[pos].id!!
        val title = data[pos].displayName!!
        mActivity.openChart(id,title)
        val label = "Total No. of clicks on "+data[pos].name
        AppContext.analytics?.let {
          it.trackEvent("Condition", "HP_Conditions",  label)
        }
      }
      else -> {

      }
    }
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // Inflates the shared key-vitals layout, which this fragment fills with conditions text.
    binding = DataBindingUtil.inflate(inflater,
      R.layout.fragment_key_vitals, container, false)
    mActivity = activity as HealthPartiActivity
    // The host hands the add-conditions result to the fragment shown, which after a rotation or a
    // process restore is this re-created one, not the one the host made anew.
    mActivity.conditionsFragment = this
    jhhUserId = mActivity.userId
    language = mActivity.language
    binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    // The same pixel spacing is passed for both arguments of the item decoration.
    val spacingInPixels = resources.getDimension(DimenResources2.val_5dp).toInt()
    binding.recyclerView.addItemDecoration(SpacingItemDecoration2(spacingInPixels, spacingInPixels))
    mScrollView = binding.containerScrollView
    //handleRedirection
    arguments?.apply {
      // A missing "REDIRECT_TO_ID" leaves the id empty, so bindSectionSummary handles no redirect.
      redirectItemId = requireArguments().getString("REDIRECT_TO_ID") ?: ""
      "Inside Conditions Management onCreateView, got itemID = $redirectItemId"
    }
    "Inside Conditions Management onCreateView, no arguments,  itemID = $redirectItemId"

    // The fragment starts in the empty state until a summary binds, and this call also installs
    // the add and refresh listeners.
    showEmptyState()
    return binding.root
  }

  /**
   * Every resume scrolls to the top, logs a visit and reloads the summary, so data changed on
   * other screens appears on return.
   */
  override fun onResume() {
    super.onResume()
    if (isResumed) {
      // Scroll back to the top when the view is resumed
      mScrollView.post {
        scrollToTop()
      }
      AppContext.analytics?.let {
        it.trackEvent("Condition", "Health patri", "No. of clicks on Conditions")
      }

    }
    getSectionSummary()

  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(false)

  }

  private fun scrollToTop() {
    // fling(0) cancels any scroll in progress so the smooth scroll starts from rest.
    mScrollView.fling(0) // Stop any ongoing fling
    mScrollView.smoothScrollTo(0, 0) // Scroll to the top
  }


  private fun onRefreshRequested() {
    getSectionSummary()
    // The spinner is cleared as soon as the request starts, not when it ends; when online, the
    // loader dialog shows progress instead.
    binding.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * Sets the localized labels, hides the content views and shows the empty container.
   * swipeRefreshLayout and addConditionsTextView are assigned here, so this must run before either
   * is used.
   */
  fun showEmptyState() {
    swipeRefreshLayout = binding.swipeRefreshLayout
    binding.titleTv.text = LocalizedStrings.getInstance().getString("CONDITIONS_SUMMARY")
    binding.editTv.text = LocalizedStrings.getInstance().getString("EDIT")
    binding.syncTv.text = LocalizedStrings.getInstance().getString("SYNC")
    binding.knowMoreTv.text = LocalizedStrings.getInstance().getString("KNOW_MORE")
    binding.exploreMoreTv.text = LocalizedStrings.getInstance().getString("EXPLORE_MORE")
    binding.subtitleTv.visibility = View.GONE
    binding.recyclerView.visibility = View.GONE
    binding.knowMoreTv.visibility = View.GONE
    binding.relatedLayout.visibility = View.GONE
    binding.exploreMoreTv.visibility = View.GONE
    binding.updatedTimeTv.visibility = View.GONE
    binding.editTv.visibility = View.GONE

    //no data ui elements
    addConditionsTextView = binding.emptyView.addConditionsTv
    binding.emptyView.emptyContainer.visibility = View.VISIBLE
    binding.emptyView.noDataTv.text = LocalizedStrings.getInstance().getString("CONDITIONS_NO_DATA")
    binding.emptyView.addConditionsTv.text = LocalizedStrings.getInstance().getString("ADD_CONDITION")
    addConditionsTextView.setOnClickListener {
      onAddConditionClick(it)
    }


    swipeRefreshLayout.setOnRefreshListener {
      onRefreshRequested()
    }
  }



  /**
   * Binds the cached summary. The LiveData is stored so the next getSectionSummary removes this
   * observer; on error with a message it shows a toast and the server-down screen.
   */
  fun getOfflineData() {
    viewModel.getSectionSummaryForUserOffline(
      jhhUserId,
      language,
      screenName,
      mActivity.sharedPreferences
    ).also { offlineLiveData = it }.observe(
      viewLifecycleOwner,
      Observer { result ->
        when (result.status) {
          ResourceStatus.SUCCESS -> {
            result.data?.let {
              bindSectionSummary(it)
            }
          }
          ResourceStatus.ERROR -> {
            CoroutineScope(Dispatchers.Main).launch {
              result.message?.let {
                ToastUtils.showToast(mActivity, it)
                mActivity.openServerDownScreen()
              }
            }
          }
          ResourceStatus.LOADING -> {
            CoroutineScope(Dispatchers.Main).launch {

            }
          }
          else -> {

          }
        }
      }
    )
  }

  /**
   * Adding opens the add-conditions flow with edit mode off, while onEditClick opens it with edit
   * mode on.
   */
  private fun onAddConditionClick(view: View) {
    setEditMode(false)
  }

  private fun onEditClick(view: View) {
    setEditMode(true)
  }

  /**
   * On success with non-null data the summary is reloaded. On an error with a message the user
   * sees a toast and a failure event is logged. This observer is not stored, so getSectionSummary
   * does not remove it.
   */
  fun updatedConditionsEvent(oldList : List<Conditions>,
                             newList : List<Conditions>){
    viewModel.updateConditionsEvent(
      eventName, oldList,
      newList
    ).observe(
      viewLifecycleOwner,
      Observer { result ->
        when(result.status){
          ResourceStatus.SUCCESS -> {
            result.data?.let {
              _ -> result.data?.let {
              getSectionSummary()
            }
            }
          }
          ResourceStatus.ERROR -> {
            CoroutineScope(Dispatchers.Main).launch {
              result.message?.let {
                ToastUtils.showToast(mActivity, it)
                AppContext.analytics?.let {
                  it.trackEvent("Conditions failure", "HP_Conditions", "Add conditions failure")
                }
              }
            }
          }
          ResourceStatus.LOADING -> {
            CoroutineScope(Dispatchers.Main).launch {

            }
          }
          else -> {

          }
        }
      }
    )
  }


  /**
   * The position is ignored; only the article item is passed to the host.
   */
  override fun onDetailsClick(currentItem: ArticleItem, pos: Int) {
    mActivity.openHealthFeed(currentItem)
  }

  /**
   * Passes the flag straight to the host, which opens the add-conditions screen.
   */
  fun setEditMode(isEditMode: Boolean) {
    mActivity.openAddConditions(isEditMode)
  }
}
