/*
 * Drives a search screen in which the user picks a city and then browses conditions and a paged
 * list of packages, manages a shared cart, and reorders a previous order. Loading runs as a chain
 * of repository calls, each started from the UI-thread part of the previous callback:
 * loadPackages, loadCity (or resolveCity), loadCart, loadDetails, loadConditions, loadFirstPage,
 * and finally handleDeepLink. Each repository result is posted to the UI thread by casting the
 * view's context to Activity. The paging fields page, resultLimit and inFlight are shared by
 * loadMore, onItemsLoaded and showLoadError. The conditions and cartItems lists are the same
 * objects the view's adapters show, so initialize must run before any load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter implements SearchContract {

	/**
	 * The screen this presenter drives. Every callback reads its context and casts it to Activity
	 * to reach runOnUiThread, so that context must be an Activity.
	 */
	public final ConditionSearchView view;
	/**
	 * Every network call goes through this repository, which the constructor always creates as a
	 * CartRequestHandler.
	 */
	public final SearchRepository2 repo;

	/**
	 * Package id used by deep-link state 1; handleDeepLink opens details only when it is not -1.
	 */
	public int selectedId;
	/**
	 * Set through setDeepLink; handleDeepLink runs the stored action once and then clears it.
	 */
	public boolean pending;
	/**
	 * Query used by deep-link state 3; handleDeepLink empties it after the search is opened.
	 */
	public String pendingSearch;
	/**
	 * Text that handleDeepLink shows in an info dialog when no deep link is pending, then empties.
	 */
	public String pendingLabel;
	public Map<String, List<Integer>> groups;

	public City city;
	public List<ConditionItem> conditions;
	public List<CartItem> cartItems;
	/**
	 * Paging is 1-based. resultLimit holds the total count reported while on the first page, and
	 * inFlight blocks overlapping load-more requests until a page arrives or fails.
	 */
	public int page = 1;
	public int resultLimit = 0;
	public boolean inFlight = false;
	/**
	 * Fallback name that loadCity resolves when the server returns no usable current city.
	 */
	public String pendingCityName;
	/**
	 * Deep-link action; handleDeepLink acts only on 0, 1, 2 and 3, so the initial -1 matches none
	 * of them.
	 */
	public int action = -1;
	public String orderId;

	public SearchPresenter(ConditionSearchView view) {
		this.view = view;
		repo = new CartRequestHandler();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void initialize() {
		// Both lists must exist and be bound to the view before any load callback clears or fills
		// them.
		initConditions();
		initCartItems();
	}

	@Override
	public void loadPackages() {
		// When online, this starts the whole loading chain, and the loading dialog stays up until
		// a later step dismisses it.
		if (AppUtils2.isNetworkAvailable(view.getContext())) {
			view.showLoadingDialog();
			loadCity();
		} else {
			view.showNoInternet();
		}

	}


	public final void loadCity() {
		// A failure or error dismisses the dialog and ends the chain. Success with a named city
		// continues to the cart, and anything else falls back to the pending city name or to the
		// city picker.
		repo.fetchCurrentCity(new SearchRepository2.CityCallback() {
			@Override
			public void onFailure(String text) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(text);
						});
					}
				}
			}

			@Override
			public void onError(String text, Exception ex) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							// Of the three outcomes, only this one checks whether the screen was
							// destroyed before it touches the view.
							if (!view.isScreenDestroyed()) {
								view.dismissLoadingDialog();
								view.showMessage(text);
							}
						});
					}
				}
			}

			@Override
			public void onSuccess(City data) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							// A city counts as usable only when it is non-null and has a non-empty
							// name; in that case the dialog stays open for loadCart.
							if (data != null && StringUtils.hasText(data.getName())) {
								setSelectedCity(data);
								loadCart(false);
								view.updateCityHeader();
							} else {
								// The server gave no city, so a name stored through setCityName is
								// looked up instead; without one, the user must pick a city.
								if (StringUtils.hasText(getPendingCityName())) {
									resolveCity(City.fromName(getPendingCityName()));
								} else {
									view.dismissLoadingDialog();
									view.openCitySelection();
								}
							}
						});
					}
				}
			}
		});

	}

	public final void resolveCity(City city) {
		// A null city starts no request.
		if (city != null) {
			// Every outcome other than a returned city with a name ends by opening the city
			// picker.
			repo.resolveCity(city.getName(), new SearchRepository2.CityLookupCallback() {
				@Override
				public void onError(String text, Exception ex) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							if (view != null) {
								view.dismissLoadingDialog();
								view.showMessage(text);
								view.openCitySelection();
							}

						});
					}
				}

				@Override
				public void onSuccess(City data) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							if (view != null) {
								if (data != null && StringUtils.hasText(data.getName())) {
									setSelectedCity(data);
									loadCart(false);
									view.updateCityHeader();
								} else {
									view.dismissLoadingDialog();
									view.openCitySelection();
								}
							}
						});
					}
				}

				@Override
				public void onFailure(String text) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							if (view != null) {
								view.dismissLoadingDialog();
								view.showMessage(text);
								view.openCitySelection();
							}

						});
					}
				}
			});
		}
	}

	public void loadCart(boolean refresh) {
		// On success the singleton cart is replaced by the server list and the chain continues to
		// loadDetails. A failure or error stops the chain after dismissing the dialog.
		repo.fetchCart(refresh, new SearchRepository2.CartCallback() {
			@Override
			public void onFailure(String text) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(text);
						});
					}
				}
			}

			@Override
			public void onError(String text, Exception ex) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(text);
						});
					}
				}
			}

			@Override
			public void onSuccess(List<CartItem> items) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							// Clearing before adding makes the local cart match the server list
							// exactly, with no leftovers.
							replaceCart(Cart.getInstance(), items);
							view.onCartUpdated();
							loadDetails();
						});
					}
				}
			}
		});
	}

	public String getPendingCityName() {
		return pendingCityName;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	
	public void updateCartState() {
		if (Cart.getInstance().isEmpty()) {
			view.onCartUpdated();
		} else {
			view.onCartUpdated();
		}
	}

	
	public void loadLastOrder() {
		// Runs the chain starting from the previous-order step, so the city and cart are not
		// fetched again.
		if (AppUtils2.isNetworkAvailable(view.getContext())) {
			view.showLoadingDialog();
			loadDetails();
		} else {
			view.showNoInternet();
		}
	}

	public final void loadDetails() {
		// Paging is reset before the fetch so that the first page later loaded by reloadConditions
		// replaces the list instead of appending to it.
		page = 1;
		resultLimit = 0;
		inFlight = false;
		repo.fetchLastOrder(new SearchRepository2.DetailsCallback() {
			@Override
			public void onSuccess(DetailsRef data) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							// Null data means there is no previous order and the section is
							// hidden. Every outcome still goes on to reloadConditions, so the list
							// loads even when this call fails.
							if (data != null) {
								view.setPreviousOrder(data);
								view.showPreviousOrder(data);
								view.setPreviousOrderVisibility(View.VISIBLE);
							} else {
								view.setPreviousOrderVisibility(View.GONE);
							}
							reloadConditions();
						});
					}
				}
			}

			@Override
			public void onError(String text, Exception ex) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.setPreviousOrderVisibility(View.GONE);
							reloadConditions();
						});
					}
				}
			}

			@Override
			public void onFailure(String text) {
				if (view != null) {
					Context context = view.getContext();
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.showMessage(text);
							view.setPreviousOrderVisibility(View.GONE);
							reloadConditions();
						});
					}
				}
			}
		});
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void fetchSuggestions(String text) {
		// When offline, a connectivity message is shown and no request is made.
		if (!AppUtils2.isNetworkAvailable(view.getContext())) {
			if (view != null) {
				view.showMessage(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
			}
			return;
		}
		// getCityName returns an empty string when no city is selected; in that case no search
		// runs and the city picker opens.
		String cityName = getCityName();
		if (!TextUtils.isEmpty(cityName)) {
			if (view != null) {
				view.showSearchProgress();
				// Stale suggestions are cleared before the new request so that the old results are
				// not shown during the wait.
				view.showSuggestions(new ArrayList<>());
			}
			repo.fetchSuggestions(text, cityName, new SearchRepository2.SuggestionsCallback() {
				@Override
				public void onSuccess(List<Suggestion> data) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								Analytics2.logEvent(DownloadMessages.SUGGESTIONS_LOADED);

								view.showSuggestions(data);
								view.hideSearchProgress();
							});
						}
					}
				}

				@Override
				public void onError(String text, Exception ex) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								view.hideSearchProgress();
								// onError shows the generic localized connectivity text, while
								// onFailure below shows the server's own text.
								view.showMessage(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
							});
						}
					}
				}

				@Override
				public void onFailure(String text) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								view.hideSearchProgress();
								view.showMessage(text);
							});
						}
					}
				}
			});
		} else {
			view.openCitySelection();
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void selectCondition(ConditionItem item) {
		// Opening a condition's package list needs a connection; offline, only a message is shown.
		if (AppUtils2.isNetworkAvailable(view.getContext())) {
			view.openConditionPackages(item);
		} else {
			view.showMessage(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
		}
	}

	@Override
	public void trackConditionSelected(ConditionItem item) {
		// A null item still records the event, with an empty map.
		HashMap<String, Object> map = new HashMap<>();
		if (item != null) {
			map.put("Condition Name", item.getName());
			map.put("Condition Id", item.getId());
		}
		recordEvent("BAT Popular Condition Selected", map);
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void loadMore(int index, int visibleCount, int total) {
		// A page is requested only when online, when a total is known, when fewer items are shown
		// than the total, when the scroll is exactly at the end with nothing in flight, and when
		// the city has a name. Example: resultLimit 60, 25 items shown, and index 20 plus
		// visibleCount 5 equals total 25, so page 2 is requested.
		if (AppUtils2.isNetworkAvailable(view.getContext())) {
			if (resultLimit <= 0) return;
			if (canLoadMore() && isScrollEnd(index + visibleCount, total) && hasCityName()) {
				view.addPackageFooter();
				// inFlight is set before the request so that further scroll events fail
				// isScrollEnd. onItemsLoaded or showLoadError clears it.
				inFlight = true;
				incrementPage();
				// hasCityName dereferences getSelectedCity() without a null check, so a city must
				// already be selected when this runs.
				loadItems(getSelectedCity().getName());
			}
		} else {
			view.showMessage(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
		}
	}

	@Override
	public void searchSuggestion(Suggestion suggestion) {
		trackSuggestion(suggestion);
		view.openSearchResults(suggestion);
	}

	@Override
	public void clearCartAndReorder(DetailsRef details) {
		// Null details give a null city. The conditions are then hidden and the page reloads for
		// the current city.
		City city = toCity(details);
		if (city == null) {
			hideConditions();
			loadPage(reloadCallback);
		} else {
			// The order's city becomes the selected city, and paging is reset so the page that
			// follows replaces the list.
			setSelectedCity(city);
			page = 1;
			resultLimit = 0;
			inFlight = false;
			view.showLoadingDialog();
			repo.fetchConditions(city.getName(), new SearchRepository2.ConditionsCallback() {
				@Override
				public void onSuccess(List<ConditionItem> data) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								// Each outcome then loads the first page through reloadCallback,
								// whose handlers call openSelectedDetails and so start a reorder.
								onConditionsLoaded(data);
								loadPage(reloadCallback);
							});
						}
					}
				}

				@Override
				public void onError(String text, Exception ex) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								hideConditions();
								loadPage(reloadCallback);
							});
						}
					}
				}

				@Override
				public void onFailure(String text) {
					if (view != null) {
						Context context = view.getContext();
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								showConditionsError(text);
								loadPage(reloadCallback);
							});
						}
					}
				}
			});
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	@Override
	public void setPackageId(int id) {
		selectedId = id;
	}

	@Override
	public int getPackageId() {
		return selectedId;
	}

	@Override
	public void setDeepLink(boolean deepLink) {
		pending = deepLink;
	}

	@Override
	public boolean isDeepLink() {
		return pending;
	}

	
	public void setPendingLabel(String text) {
		pendingLabel = text;
	}

	@Override
	public void setDeepLinkState(int type) {
		action = type;
	}

	@Override
	public int getDeepLinkState() {
		return action;
	}


	@Override
	public void setSearchQuery(String text) {
		pendingSearch = text;
	}

	@Override
	public String getSearchQuery() {
		return pendingSearch;
	}

	@Override
	public void setSelectedFilters(Map<String, List<Integer>> items) {
		groups = items;
	}

	@Override
	public Map<String, List<Integer>> getSelectedFilters() {
		// Never returns null; when no filters have been set, an empty immutable map stands in.
		return groups != null ? groups : Collections.emptyMap();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	public final void initConditions() {
		conditions = new ArrayList<>();
		// The cast holds because the list was created as an ArrayList one line earlier. The view
		// keeps this same object, so later clear and addAll calls show up after a refresh.
		view.setConditions((ArrayList<ConditionItem>) conditions);
		view.attachConditionAdapter();
		view.bindConditionClickListener();
	}

	public final void initCartItems() {
		cartItems = new ArrayList<>();
		view.setPackages((ArrayList<CartItem>) cartItems);
		view.attachPackageAdapter();
		view.onPackageViewUpdated();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public void onConditionsLoaded(List<ConditionItem> list) {
		// A null or empty result hides the section and leaves the previous items in the list.
		if (list != null && !list.isEmpty()) {
			clearConditions();
			addConditions(list);
			notifyConditionsChanged();
			view.setConditionsVisibility(View.VISIBLE);
		} else {
			hideConditions();
		}
	}

	public void showConditionsError(String text) {
		view.showMessage(text);
		view.setConditionsVisibility(View.GONE);
	}

	public void onItemsLoaded(List<CartItem> list) {


		// The first page replaces the items of cartItems, the list the view's adapter shows. Later
		// pages append to cartItems, hide the loading-more footer and clear inFlight.
		if (isFirstPage()) {
			// An empty first page hides the section but does not clear cartItems.
			if (list != null && !list.isEmpty()) {
				cartItems.clear();
				addCartItems(list);
				refreshCartView();
				showCartItems();
			} else {
				hideCartItems();
			}
			hideProgress();
		} else {
			// showCartItems(list) hides the footer for pages after the first and appends the new
			// items.
			showCartItems(list);
			hideProgress();
			setInFlight(false);
		}
	}

	public void showLoadError(String text) {
		// inFlight is cleared first so that scrolling can retry.
		setInFlight(false);
		hideProgress();
		view.showMessage(text);
		if (isFirstPage()) {
			hideCartItems();
		} else {
			view.hideListFooter();
			// Undoes the incrementPage from loadMore so the same page is requested again. Example:
			// page 3 fails, page drops back to 2, and the next load-more asks for 3 again.
			page--;
		}
	}

	public void showLoadFailure(String text) {
		showLoadError(text);
	}

	// Only the first page sets the total number of results
	public void updateLimit(int limit) {
		if (isFirstPage()) {
			resultLimit = limit;
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public final void loadPage(SearchRepository2.ItemsCallback callback) {
		// Page size is fixed at 25, and the current city name is sent, which is empty when no city
		// is selected.
		repo.fetchItems(getCityName(), getPage(), 25, callback);
	}

	public final void loadItems(String id) {
		// loadMore calls this with the selected city's name, and the result goes through
		// pageCallback.
		repo.fetchItems(id, getPage(), 25, pageCallback);
	}

	public final void reloadConditions() {
		loadConditions();
	}

	public final void loadFirstPage() {
		loadPage(pageCallback);
	}

	/**
	 * Callback for normal list loads. The total count is posted to the UI thread, and every
	 * outcome ends with handleDeepLink, so a pending deep link runs only once the list has loaded
	 * or failed.
	 */
	public final SearchRepository2.ItemsCallback pageCallback = new SearchRepository2.ItemsCallback() {
		@Override
		public void onTotalCount(int limit) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> updateLimit(limit));
				}
			}
		}

		@Override
		public void onFailure(String text) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						showLoadError(text);
						handleDeepLink();
					});
				}
			}
		}

		@Override
		public void onError(String text, Exception ex) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						showLoadFailure(text);
						handleDeepLink();
					});
				}
			}
		}

		@Override
		public void onSuccess(List<CartItem> list) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						onItemsLoaded(list);
						handleDeepLink();
					});
				}
			}
		}
	};

	/**
	 * Callback used after clearCartAndReorder. Unlike pageCallback, onTotalCount calls updateLimit
	 * on whatever thread the repository uses, and every other outcome ends with
	 * openSelectedDetails, which reorders the saved previous order.
	 */
	public final SearchRepository2.ItemsCallback reloadCallback = new SearchRepository2.ItemsCallback() {
		@Override
		public void onTotalCount(int limit) {
			updateLimit(limit);
		}

		@Override
		public void onFailure(String text) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						showLoadError(text);
						openSelectedDetails();
					});
				}
			}
		}

		@Override
		public void onError(String err, Exception ex) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						showLoadFailure(err);
						openSelectedDetails();
					});
				}
			}
		}

		@Override
		public void onSuccess(List<CartItem> items) {
			if (view != null) {
				Context ctx = view.getContext();
				if (ctx != null) {
					((Activity) ctx).runOnUiThread(() -> {
						onItemsLoaded(items);
						openSelectedDetails();
					});
				}
			}
		}
	};

	public void loadConditions() {
		// Conditions are fetched for the current city, and all three outcomes go on to load the
		// first page of items.
		repo.fetchConditions(getCityName(), new SearchRepository2.ConditionsCallback() {
			@Override
			public void onSuccess(List<ConditionItem> list) {
				if (view != null) {
					Context c = view.getContext();
					if (c != null) {
						((Activity) c).runOnUiThread(() -> {
							onConditionsLoaded(list);
							loadFirstPage();
						});
					}
				}
			}

			@Override
			public void onError(String text, Exception e) {
				if (view != null) {
					Context c = view.getContext();
					if (c != null) {
						((Activity) c).runOnUiThread(() -> {
							hideConditions();
							loadFirstPage();
						});
					}
				}
			}

			@Override
			public void onFailure(String text) {
				if (view != null) {
					Context c = view.getContext();
					if (c != null) {
						((Activity) c).runOnUiThread(() -> {
							showConditionsError(text);
							loadFirstPage();
						});
					}
				}
			}
		});
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	@Override
	public void addToCart(Context context, CartItem item) {
		Cart cart = Cart.getInstance();

		// A null item is ignored. An item that the empty or compatible cart lacks gets added, an
		// item already in the cart triggers a quantity confirmation, and an incompatible item is
		// passed to view.addPackage.
		if (item != null) {
			if (cart.isEmpty() || cart.isCompatible(item)) {
				if (!cart.contains(item)) {
					// A non-empty cart adds with mode -1, skipping the network check;
					// requestAddToCart then matches neither mode 0 nor mode 1, so only the count
					// and list refresh.
					if (cart.getCount() > 0) {
						addToCartWithMode(context, item, -1);
					} else {
						if (AppUtils2.isNetworkAvailable(context)) {
							// Mode 0 on an empty cart opens the cart once the add succeeds.
							addToCartWithMode(context, item, 0);
						} else {
							view.showMessage(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
						}

					}
				} else {
					trackRemovedFromCart(item);
					view.confirmQuantityUpdate(item);
				}
			} else {
				view.addPackage(item);
			}
		}

	}

	@Override
	public void replaceCart(Context context, CartItem item, int n, int f) {
		// f is the mode tested in requestAddToCart's success handler, and n is sent to the
		// repository unchanged.
		if (item != null) {
			requestAddToCart(context, item, n, f);
		}
	}

	public void addToCartWithMode(Context context, CartItem item, int mode) {
		if (item != null) {
			// This path always sends n as 0.
			replaceCart(context, item, 0, mode);
		}
	}

	public final void requestAddToCart(Context context, CartItem item, int n, int f) {
		if (item == null) {
			return;
		}

		final List<Integer> ids = new ArrayList<>();
		// The list holds only this item's id. It is also passed to the clear-cart dialog so the
		// same add can be retried.
		ids.add(item.getId());

		final String name = item.getName();
		final int m = item.getType();
		final int count = item.getCount();
		final int flag = item.getFlag();
		final String desc;
		// A null description is sent as an empty string.
		if (item.getDescription() != null) {
			desc = item.getDescription();
		} else {
			desc = "";
		}

		try {
			repo.addToCart(context, ids, name, m, count, flag, n, desc, new SearchRepository2.CartSaveCallback() {
				@Override
				public void onSuccess(List<CartItem> items) {
					// Tracked on the callback's own thread before the UI post, and even when
					// context is null.
					trackAddedToCart(item);
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							Cart cart = Cart.getInstance();
							// Returned items are added to the existing cart, not swapped in for
							// it.
							cart.addAll(items);
							view.updateCartCount(cart.getCount());
							view.refreshPackages();
							// Mode 0 logs the event and opens the cart, and mode 1 reports a cart
							// update. Any other value, such as -1, only refreshes the count and
							// the list.
							if (f == 0) {
								Analytics2.logEvent(DownloadMessages.ADDED_TO_CART);
								view.openCart();
							} else if (f == 1) {
								view.onCartUpdated();
							}
							view.dismissLoadingDialog();
						});
					}
				}

				@Override
				public void onError(String err, Exception ex) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							setInFlight(false);
							view.dismissLoadingDialog();
							view.onNetworkError();
						});
					}
				}

				@Override
				public void onFailure(String err, String code) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							setInFlight(false);
							if (StringUtils.hasText(code)) {
								// Each listed code picks a dialog: EC149 offers to clear the cart
								// and passes the original arguments for a retry. A non-empty code
								// not listed here shows nothing beyond dismissing the dialog.
								if (code.equalsIgnoreCase("EC148")) {
									view.showAlertDialog(err);
								} else if (code.equalsIgnoreCase("EC149")) {
									view.showClearCartDialog(err, item, ids, name, m, count, flag, f);
								} else if (code.equalsIgnoreCase("EC151") || code.equalsIgnoreCase("EC150")) {
									view.showInfoDialog(err);
								}
							} else {
								view.showMessage(err);
							}
							view.dismissLoadingDialog();
						});
					}
				}

				@Override
				public void onStart() {
					// Runs without runOnUiThread, unlike the other handlers in this callback.
					view.showLoadingDialog();
				}
			});
		} catch (ServiceException e) {
			// A ServiceException thrown while the request is being started is reported as a
			// network error on the UI thread.
			if (context != null) {
				((Activity) context).runOnUiThread(view::onNetworkError);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void updateCartCity(Context context, List<CartItem> items) {
		try {
			ArrayList<Integer> ids = new ArrayList<>();
			Cart cart = Cart.getInstance();
			// Null entries are skipped, and each remaining item is mapped to its cart-side id
			// through Cart.getCartItemId. A null list would throw here.
			for (CartItem it : items) {
				if (it != null) {
					ids.add(cart.getCartItemId(it));
				}
			}

			repo.removeCartItems(context, ids, new SearchRepository2.CartAddCallback() {
				@Override
				public void onError(String err, Exception ex) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.onNetworkError();
						});
					}
				}

				@Override
				public void onFailure(String err) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(err);
						});
					}
				}

				// Success refreshes the view only; nothing in this method changes the local Cart.
				@Override
				public void onSuccess() {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.onCartUpdated();
							view.refreshPackages();
							view.dismissLoadingDialog();
						});
					}
				}

				@Override
				public void onStart() {
					view.showLoadingDialog();
				}
			});
		} catch (ServiceException e) {
			if (context != null) {
				((Activity) context).runOnUiThread(view::onNetworkError);
			}
		}
	}

	public void replaceCart(Cart cart, List<CartItem> items) {
		// Clearing first makes the cart hold exactly the given items.
		cart.clear();
		cart.addAll(items);
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void logEvent(String evt) {
		HealthHubAnalytics.getInstance().recordNamedEvent(evt);
	}

	
	public void deleteItems(Context context, List<Integer> ids) {

		try {
			// Unlike the other cart calls, errors here show the no-internet screen instead of the
			// network-error view. Success clears the cart shown in the view.
			repo.deleteItems(context, ids, new SearchRepository2.CartRemoveCallback() {
				@Override
				public void onError(String err, Exception ex) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showNoInternet();
						});
					}
				}

				@Override
				public void onFailure(String err) {

					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(err);
						});
					}
				}

				@Override
				public void onSuccess() {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.clearCart();
							view.dismissLoadingDialog();
							view.onCartUpdated();
						});
					}
				}

				@Override
				public void onStart() {
					view.showLoadingDialog();
				}

			});
		} catch (ServiceException e) {
			if (context != null) {
				((Activity) context).runOnUiThread(view::showNoInternet);
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	@Override
	public void setCityName(String name) {
		pendingCityName = name;
	}

	public String getCityName() {
		// The field is read once into a local, and an empty string stands for no city so that
		// callers can simply test for emptiness.
		City city = this.city;
		return city != null ? city.getName() : "";
	}

	@Override
	public City getSelectedCity() {
		return city;
	}

	@Override
	public void setSelectedCity(City city) {
		this.city = city;
	}

	
	public boolean isCartCityMatching() {
		// True only when both names are non-empty and equal ignoring case; for example, a selected
		// city of "Pune" matches a cart city of "pune".
		if (!hasCity()) return false;
		String cityText = getCityName();
		String cartCity = Cart.getInstance().getCityName();
		return StringUtils.hasText(cityText)
				&& StringUtils.hasText(cartCity)
				&& cityText.equalsIgnoreCase(cartCity);
	}

	
	public boolean isDefaultId(String text) {
		return StringUtils.hasText(text) && text.equals("-100");
	}

	
	public boolean hasCity() {
		return getSelectedCity() != null;
	}

	public boolean hasCityName() {
		// Assumes a selected city; a null city throws here.
		return StringUtils.hasText(getSelectedCity().getName());
	}

	public final int getPage() {
		return page;
	}

	public final void incrementPage() {
		page++;
	}

	public final void resetPaging() {
		page = 1;
		resultLimit = 0;
		inFlight = false;
	}

	public final boolean isFirstPage() {
		// Uses <= so that a page value of 0 also counts as the first page.
		return page <= 1;
	}

	public final String getPendingLabel() {
		return pendingLabel;
	}

	public void setInFlight(boolean inFlight) {
		this.inFlight = inFlight;
	}


	@Override
	public List<CartItem> getPackages() {
		return cartItems;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public boolean canLoadMore() {
		// A null list gives false. Example: with resultLimit 60, 25 items give true and 60 items
		// give false.
		return getPackages() != null && getPackages().size() < resultLimit;
	}

	/**
	 * True only when index + visibleCount reaches total exactly and no page request is in flight. For
	 * example, index 20, visibleCount 5 and total 25 gives true; with inFlight set, the same numbers give
	 * false, so one scroll cannot start two requests.
	 */
	public boolean isScrollEnd(int last, int total) {
		return last == total && !inFlight;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public final City toCity(DetailsRef details) {
		if (details == null) {
			return null;
		}

		City city = new City();
		// The city id comes from the first order item and stays -1 when the order has no items.
		city.setId(extractFirstId(details));
		city.setName(details.getCityName());
		return city;
	}

	public final int extractFirstId(DetailsRef details) {
		int id = -1;
		if (details != null && details.getItems() != null && !details.getItems().isEmpty()) {
			// The first element is cast to OrderItem, so any other element type would throw
			// ClassCastException.
			OrderItem orderItem = (OrderItem) details.getItems().get(0);
			if (orderItem != null) {
				id = orderItem.getCityId();
			}
		}
		return id;
	}


	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public void hideCartItems() {
		view.setPopularTestsVisibility(View.GONE);
	}

	public void showCartItems() {
		view.setPopularTestsVisibility(View.VISIBLE);
		view.logLoadTime();
	}

	public final void showCartItems(List<CartItem> items) {
		// The loading-more footer exists only for pages after the first.
		if (!isFirstPage()) {
			view.hideListFooter();
		}

		// An empty later page hides the whole section, even though the earlier items stay in
		// cartItems.
		if (items != null && !items.isEmpty()) {
			addCartItems(items);
			refreshCartView();
			showCartItems();
		} else {
			hideCartItems();
		}
	}

	public void hideConditions() {
		view.setConditionsVisibility(View.GONE);
	}

	private void showError(ServiceException e) {
		view.dismissLoadingDialog();
		view.showMessage(e.getMessage());
	}

	public final void hideProgress() {
		view.dismissLoadingDialog();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	public final void addConditions(List<ConditionItem> items) {
		this.conditions.addAll(items);
	}

	public final void clearConditions() {
		this.conditions.clear();
	}

	public final void notifyConditionsChanged() {
		view.refreshConditions();
	}

	public final void addCartItems(List<CartItem> items) {
		this.cartItems.addAll(items);
	}

	public final void refreshCartView() {
		view.refreshPackages();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void reorder(Context context, DetailsRef data, int f) {
		// Both analytics calls run before the null check, so a click with null data is still
		// recorded.
		Analytics2.logEvents(DownloadMessages.REORDER_SOURCE, DownloadMessages.REORDER_CLICKED);
		logEvent("BAT Reorder Clicked");
		if (data != null) {
			view.showLoadingDialog();

			final int id;
			try {
				// The order id must be a decimal integer string, since it is parsed before any
				// request is made.
				id = Integer.parseInt(data.getOrderId());
				repo.reorder(context, id, f, new SearchRepository2.ReorderCallback() {
					@Override
					public void onSuccess(List<CartItem> list, String orderDate) {
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								Cart cart = Cart.getInstance();
								// Success replaces the cart with the reordered items, opens the
								// cart and shows the returned date string as a toast.
								cart.clear();
								cart.addAll(list);
								view.dismissLoadingDialog();
								view.openCart();
								view.showToast(orderDate);
							});
						}
					}

					@Override
					public void onFailure(String err, String code) {
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								if (StringUtils.hasText(code)) {
									// EC146 and EC149 both ask for confirmation, and EC148 shows
									// an alert. Other non-empty codes only dismiss the dialog.
									if (code.equalsIgnoreCase("EC146")) {
										view.showReorderConfirmation(err);
									} else if (code.equalsIgnoreCase("EC148")) {
										view.showAlertDialog(err);
									} else if (code.equalsIgnoreCase("EC149")) {
										view.showReorderConfirmation(err);
									}
								} else {
									view.showMessage(err);
								}
								view.dismissLoadingDialog();
							});
						}
					}

					@Override
					public void onError(String err, Exception ex) {
						if (context != null) {
							((Activity) context).runOnUiThread(() -> {
								view.showMessage(err);
								view.dismissLoadingDialog();
							});
						}
					}
				});
			} catch (ServiceException e) {
				if (context != null) {
					((Activity) context).runOnUiThread(() -> showError(e));
				}
			}
		}
	}

	/**
	 * Every cart id is removed on the server first. Only on success is the local cart cleared and
	 * the items added with mode 0, which opens the cart. On failure the cart is left as it was.
	 */
	
	public void clearCartAndAdd(Context context, List<CartItem> items) {
		final Cart cart = Cart.getInstance();
		// The ids are read before the request, so they reflect the cart as it was when the call
		// began.
		final List<Integer> ids = cart.getItemIds();

		try {
			repo.removeCartItems(context, ids, new SearchRepository2.CartAddCallback() {
				@Override
				public void onError(String err, Exception ex) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.onNetworkError();
						});
					}
				}

				@Override
				public void onFailure(String err) {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							view.dismissLoadingDialog();
							view.showMessage(err);
						});
					}
				}

				@Override
				public void onSuccess() {
					if (context != null) {
						((Activity) context).runOnUiThread(() -> {
							cart.clear();
							view.dismissLoadingDialog();
							// Each item is added through its own mode-0 request, and every one
							// that succeeds opens the cart.
							for (CartItem item : items) {
								addToCartWithMode(context, item, 0);
							}
						});
					}
				}

				@Override
				public void onStart() {
					view.showLoadingDialog();
				}
			});
		} catch (ServiceException e) {
			Logger3.error(e.getMessage());
			if (context != null) {
				((Activity) context).runOnUiThread(view::onNetworkError);
			}
		}

	}


	//----------------------------------------------------------------------------------------------------------------------------------------------------------//

	@Override
	public void handleDeepLink() {
		// State 1 builds a stub item from the package id and the selected city's id and opens its
		// details; 2 opens the filtered list, 3 runs the stored search and clears it, and 0 opens
		// the cart. The flag is cleared in every case, so a deep link runs once.
		if (isDeepLink()) {

			if (getDeepLinkState() == 1) {
				CartItem item = new CartItem();
				int id = getPackageId();
				City city = getSelectedCity();
				if (view != null) {

					// With id -1 or no selected city, no details open, but the deep link is still
					// cleared below.
					if (id != -1 && city != null) {
						item.setId(id);
						item.setCityId(city.getId());
						item.setSortOrder(-1);
						item.setCategory(-1);
						view.showPackageDetails(item, isDeepLink());
					}
				}
			} else if (getDeepLinkState() == 2) {
				view.openFilteredPackageList();
			} else if (getDeepLinkState() == 3) {
				view.searchPackages(getSearchQuery());
				setSearchQuery("");
			} else if (getDeepLinkState() == 0) {
				view.openCart();
			}
			setDeepLink(false);
		} else if (StringUtils.hasText(getPendingLabel())) {
			view.showInfoDialog(getPendingLabel());
			setPendingLabel("");
		}

	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------//


	public void openSelectedDetails() {
		// Reads the previous order the view saved in loadDetails. When one exists, its city is
		// selected and it is reordered with mode 1.
		DetailsRef details = view.getPreviousOrder();
		if (details != null) {
			setSelectedCity(toCity(details));
			view.updateCityHeader();
			reorder(view.getContext(), details, 1);
		}
	}

	public final void trackAddedToCart(CartItem item) {
		HealthHubAnalytics.getInstance().trackItemAddedToCart(item);
	}

	public void recordEvent(String name, HashMap<String, Object> data) {
		HealthHubAnalytics.getInstance().recordEvent(name, data);
	}

	public final void trackRemovedFromCart(CartItem item) {
		HealthHubAnalytics.getInstance().trackItemRemovedFromCart(item);
	}

	public final void trackSuggestion(Suggestion suggestion) {
		HashMap<String, Object> map = new HashMap<>();
		// The event is recorded only for a non-null suggestion with a name; otherwise nothing is
		// logged.
		if (suggestion != null && StringUtils.hasText(String.valueOf(suggestion.getId())) && StringUtils.hasText(suggestion.getName())) {
			map.put("Search Name", suggestion.getName());
			map.put("Search Id", suggestion.getId());
			recordEvent("BAT Suggested Searched", map);
		}
	}



	@Override
	public void onCityHeaderClicked() {
		view.openCitySelection();
	}

	@Override
	public boolean isDataLoaded() {
		return hasCity();
	}

	@Override
	public boolean containsPackage(String packageName) {
		// Matches against the displayed list by name, ignoring case; a null list, a null name or a
		// null entry never matches.
		if (cartItems != null && packageName != null) {
			for (CartItem item : cartItems) {
				if (item != null && packageName.equalsIgnoreCase(item.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void addPackagesToCart(Context context, ArrayList<CartItem> items) {
		// An empty list returns before any server call; a null list would throw here.
		if (items.isEmpty()) {
			return;
		}
		clearCartAndAdd(context, items);
	}

	@Override
	public void updateQuantity(Context context, CartItem item) {
		// Wraps the one item in a list and reuses the removal path in updateCartCity.
		updateCartCity(context, Collections.singletonList(item));
	}

	@Override
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public boolean shouldHandleDeepLink() {
		return isDeepLink();
	}
}
