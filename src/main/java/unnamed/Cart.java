package unnamed;

import com.hh.healthhub.bat.model.CartExtraDetailsBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The book-a-test cart, one for the app: the packages the user picked (all from one lab), the
 * cart's extra details (the handling charge and its sample-collection timing), and whether the
 * user was told about expired items. Screens read totals and savings from it; presenters load it
 * from the server's cart and add or remove packages.
 */
public class Cart {

    private static Cart instance;

    private final List<CartItem> items = new ArrayList<>();
    private CartExtraDetailsBean extraDetails;
    private String cityName;
    private boolean expired;
    private boolean expiredMessageShown;

    public static synchronized Cart getInstance() {
        if (instance == null) {
            instance = new Cart();
        }
        return instance;
    }

    public static Cart current() {
        return getInstance();
    }

    /** Replaces the contents with the server's cart. */
    public void load(List<CartItem> newItems) {
        items.clear();
        addAll(newItems);
    }

    public void clear() {
        items.clear();
        extraDetails = null;
        cityName = null;
        expired = false;
        expiredMessageShown = false;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addItem(CartItem item) {
        if (item != null && !contains(item)) {
            items.add(item);
        }
    }

    public void addPackage(CartItem item) {
        addItem(item);
    }

    public void addAll(List<CartItem> newItems) {
        if (newItems != null) {
            for (CartItem item : newItems) {
                addItem(item);
            }
        }
    }

    public void addItems(List<CartItem> newItems) {
        addAll(newItems);
    }

    public void removeItem(CartItem item) {
        int index = indexOf(item);
        if (index >= 0) {
            items.remove(index);
        }
    }

    /** The position of the package in the cart, matched by package id; -1 when absent. */
    public int indexOf(CartItem item) {
        if (item != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == item.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean contains(CartItem item) {
        return indexOf(item) >= 0;
    }

    public boolean containsItem(CartItem item) {
        return contains(item);
    }

    public boolean containsPackage(CartItem item) {
        return contains(item);
    }

    public boolean isInCart(CartItem item) {
        return contains(item);
    }

    /** Whether the cart already holds this package with its details. */
    public boolean hasDetails(CartItem item) {
        return contains(item);
    }

    /** A package already in the cart is taken out again on a second tap. */
    public boolean shouldRemove(CartItem item) {
        return contains(item);
    }

    /** A package can join the cart only from the lab the cart's packages come from. */
    public boolean isCompatible(CartItem item) {
        Partner lab = getLab();
        if (item == null || lab == null) {
            return lab == null;
        }
        Partner itemLab = item.getLab();
        return itemLab != null && itemLab.getId() == lab.getId();
    }

    /** The id of the cart line holding this package (the cart's copy, not the given one). */
    public Integer getCartItemId(CartItem item) {
        int index = indexOf(item);
        return index >= 0 ? items.get(index).getId() : item.getId();
    }

    public List<Integer> getItemIds() {
        List<Integer> ids = new ArrayList<>();
        for (CartItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public List<CartItem> getCartItems() {
        return items;
    }

    public List<CartItem> getPackages() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getPackageCount() {
        return items.size();
    }

    /** The first package, which stands for the cart (its lab and tab). */
    public CartItem getSummary() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** The lab of the cart's packages; null for an empty cart. */
    public Partner getLab() {
        CartItem first = getSummary();
        return first != null ? first.getLab() : null;
    }

    public Partner getSelection() {
        return getLab();
    }

    /** The city of the cart's packages; null for an empty cart. */
    public City getCity() {
        CartItem first = getSummary();
        if (first == null) {
            return null;
        }
        City city = new City();
        city.setId(first.getCityId());
        city.setName(getCityName());
        return city;
    }

    public String getCityName() {
        if (cityName != null) {
            return cityName;
        }
        CartItem first = getSummary();
        return first != null ? first.getCityName() : null;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** The sum of the packages' prices. */
    public double getTotal() {
        double total = 0;
        for (CartItem item : items) {
            total += item.getPrice();
        }
        return total;
    }

    /** The packages grouped by lab id, in cart order. */
    public Map<Integer, List<CartItem>> getItemsMap() {
        Map<Integer, List<CartItem>> map = new LinkedHashMap<>();
        for (CartItem item : items) {
            Partner lab = item.getLab();
            Integer key = lab != null ? lab.getId() : -1;
            List<CartItem> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(item);
        }
        return map;
    }

    /** What the user saves on the given packages: list prices less the prices paid. */
    public double calculateSaving(Map<?, ? extends List<CartItem>> map) {
        return originalTotal(map) - paidTotal(map);
    }

    public double getTotalSavings(Map<?, ? extends List<CartItem>> map) {
        return calculateSaving(map);
    }

    /** The saving as a whole percentage of the list prices; 0 when nothing has a list price. */
    public int getSavingPercent(Map<?, ? extends List<CartItem>> map) {
        double original = originalTotal(map);
        return original > 0 ? (int) Math.round(calculateSaving(map) * 100 / original) : 0;
    }

    public int getSavingsPercent(Map<?, ? extends List<CartItem>> map) {
        return getSavingPercent(map);
    }

    /** The prices paid plus the handling charge. */
    public double getTotalPayment(Map<?, ? extends List<CartItem>> map) {
        CartExtraDetailsBean charge = getHandlingChargeInfo();
        return paidTotal(map) + (charge != null ? charge.getAmount() : 0);
    }

    private static double paidTotal(Map<?, ? extends List<CartItem>> map) {
        double total = 0;
        if (map != null) {
            for (List<CartItem> group : map.values()) {
                for (CartItem item : group) {
                    total += item.getPrice();
                }
            }
        }
        return total;
    }

    private static double originalTotal(Map<?, ? extends List<CartItem>> map) {
        double total = 0;
        if (map != null) {
            for (List<CartItem> group : map.values()) {
                for (CartItem item : group) {
                    total += Math.max(item.getOriginalPrice(), item.getPrice());
                }
            }
        }
        return total;
    }

    /** The cart's extra details: the handling charge and the sample-collection timing. */
    public CartExtraDetailsBean getCartExtraDetails() {
        return extraDetails;
    }

    public CartExtraDetailsBean getExtraDetails() {
        return extraDetails;
    }

    public CartExtraDetailsBean getHandlingChargeInfo() {
        return extraDetails;
    }

    public void setBean(CartExtraDetailsBean bean) {
        this.extraDetails = bean;
    }

    /** Records that the server's cart held expired packages. */
    public void updateExpiredState() {
        expired = true;
    }

    /** True once after expired packages were found, so the user is told only once. */
    public boolean shouldShowExpiredMessage() {
        if (expired && !expiredMessageShown) {
            expiredMessageShown = true;
            return true;
        }
        return false;
    }
}
