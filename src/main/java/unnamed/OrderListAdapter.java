/*
 * Backs a list view of order updates with one header row at position 0, followed by one row per
 * order. Each row view carries its holder as a view tag stored under its view-type id. getView
 * reuses a passed-in view only when it already has a tag under the needed type; otherwise it
 * inflates a new one. The header shows the first order's type and is hidden when there are no
 * orders. Item rows show price, date and partner name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    public final Context context;
    public final Date date;
    /**
     * The constructor stores the caller's list itself. Positions after the header map to
     * orders[position - 1].
     */
    public List<OrderUpdate> orders = new ArrayList<>();
    public final int itemOffset = 0;
    /**
     * Holds one title, and its size is the single extra row that getCount adds for the header.
     */
    public final ArrayList<String> headerTitles = new ArrayList<>(1);
    /**
     * These resource ids serve both as view-type values and as tag keys, so getView finds a holder
     * with view.getTag(viewType).
     */
    public final int VIEW_ITEM = R.id.view_item;
    public final int HEADER_ITEM = R.id.header_item;
    /**
     * Holds -1 until the constructor calls initHeaderPosition, which puts the header at position
     * 0.
     */
    public int headerPosition = -1;

    public OrderListAdapter(Context context, List<OrderUpdate> orders){

        this.context = context;
        this.date = new Date();
        this.orders = orders;

        headerTitles.add(0, context.getString(R.string.second_opinion));

        initHeaderPosition();
    }

    public static class ViewHolder {
        public int viewType;
    }

    public static class HeaderViewHolder extends ViewHolder {
        public TextView titleText;
    }

    @Override
    public Object getItem(int position) {
        // The header returns the first order's type. Other positions shift back by one to
        // skip the header.
        if (position == headerPosition) {
            return orders.get(position).getOrderType();
        }
        return orders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == headerPosition) {
            return HEADER_ITEM;
        } else {
            return VIEW_ITEM;
        }
    }

    @Override
    public int getCount() {
        // For example, three orders give 4 rows: the header at 0 and the orders at 1 to 3.
        return orders.size() + headerTitles.size() ;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;

        // A recycled view built for the other type has no tag under this type's key, so it is
        // replaced rather than bound with the wrong holder class.
        boolean needsNewView = (view == null) || ((view.getTag(viewType)) == null);
        if (view == null || needsNewView) {
            if (viewType == HEADER_ITEM) {
                view = createHeaderView();
                holder = (HeaderViewHolder) view.getTag(viewType);
            } else {
                view = createItemView();
                holder = (ViewHolder) view.getTag(viewType);
            }
        } else {
            holder = (ViewHolder) view.getTag(viewType);
        }

        if(viewType == HEADER_ITEM){
            bindHeader((HeaderViewHolder) holder, position);
            updateHeaderVisibility(position, view);
        }else{
            bindItem((ItemViewHolder) holder, (OrderUpdate) getItem(position));
        }

        return view;
    }

    public final void updateHeaderVisibility(int relativeIndex, View view) {
        if (relativeIndex == headerPosition) {
            // With an empty order list, the header is set to GONE, so it takes up no space.
            setVisible(view, !orders.isEmpty());
        }
    }

    public final void setVisible(View view, boolean vis) {
        if (vis) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
       public LinearLayout descContainer;
        public TextView priceText ;
        public TextView dateText;
        public TextView partnerText;
    }

    public View createItemView() {

        ItemViewHolder itemViewHolder = new ItemViewHolder();
        itemViewHolder.viewType = VIEW_ITEM;
        View view = LayoutInflater.from(context).
                inflate(R.layout.my_orders_test_list_item,null,false);
        itemViewHolder.descContainer = (LinearLayout) view.findViewById(R.id.tv_order_desc_container);
        // The description container starts INVISIBLE, which keeps its space, and nothing in this
        // adapter makes it visible again.
        itemViewHolder.descContainer.setVisibility(View.INVISIBLE);
        itemViewHolder.dateText = (TextView) view.findViewById(R.id.tv_date);
        itemViewHolder.priceText = (TextView) view.findViewById(R.id.tv_price);
        itemViewHolder.partnerText = (TextView) view.findViewById(R.id.tv_partner_name);

        // Stored under VIEW_ITEM so that getView can find it again with getTag(viewType).
        view.setTag(VIEW_ITEM, itemViewHolder);

        return view;
    }

    public View createHeaderView() {
        View headerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.my_order_header_item, null);
        HeaderViewHolder headerHolder = new HeaderViewHolder();
        headerHolder.titleText = (TextView) headerView.findViewById(R.id.tv_order_type);
        headerHolder.viewType = HEADER_ITEM;
        headerView.setTag(HEADER_ITEM, headerHolder);
        return headerView;
    }

    public final void bindHeader(HeaderViewHolder holder, int pos) {
        // With the header at 0, this shows the first order's type, or an empty string when there
        // are no orders.
        String title = (pos == headerPosition && pos < orders.size()) ? orders.get(pos).getOrderType() : "";
        holder.titleText.setText(title);
    }

    public final void bindItem(ItemViewHolder holder, OrderUpdate alert) {

        // A null or empty price, or one whose integer part is 0, shows the no-price string. For
        // example, "0.75" truncates to 0 and counts as no price, while "12.5" is shown through the
        // float format. A non-numeric price makes parseDouble throw NumberFormatException.
        if (StringUtils.isEmptyOrNull(alert.getPrice()) || (int)Double.parseDouble(alert.getPrice()) == 0) {
            holder.priceText.setText(context.getString(R.string.rs_no_price_with_slash));
        } else {
            holder.priceText.setText(context.getString(R.string.rs_with_slash_float, Double.parseDouble(alert.getPrice())));
        }

        holder.dateText.setText(formatDate(alert.getCreatedAt()));
        holder.partnerText.setText(alert.getPartnerName());
    }

    public final String formatDate(Long millis) {
        // A time of zero or less shows as an empty string. Otherwise the single shared Date is
        // reset to millis and formatted, so no Date is allocated per row.
        if (millis <= 0) {
            return "";
        }

        date.setTime(millis);
        return HealthDateFormatter.getInstance().formatSlash(date);
    }

    public final void initHeaderPosition() {
        headerPosition = 0;
    }

}
