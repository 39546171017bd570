/*
 * Flattens three order lists into one list position range. A header row comes before each section,
 * in the order labs, video consultation, pharmacy. setOrders copies the lists and recomputes the
 * three header positions. getItem, getItemViewType, getView and the section layout choice all
 * branch on those positions. Header rows are always counted, and a section with no orders has its
 * header hidden with GONE. View holders are stored as view tags keyed by resource id.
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

/**
 * ListView adapter for the My Orders screen, showing lab, video consultation and pharmacy orders
 * under section headers.
 */
public class MyOrderListAdapter extends BaseAdapter {
    public final int VIEW_TYPE_HEADER = 0;
    public final int VIEW_TYPE_ITEM = 1;
    public final int VIEW_TYPE_FOOTER = 2;
    public final List<DetailsRef> testOrders = new ArrayList<>();
    public final List<DetailsRef> vcOrders = new ArrayList<>();
    public final List<DetailsRef> pharmacyOrders = new ArrayList<>();
    /**
     * Index 0 is labs, 1 is pharmacy and 2 is video, while rows are shown as labs, video,
     * pharmacy. For that reason getItem and bindHeader map video to index 2 and pharmacy to index
     * 1.
     */
    public final ArrayList<String> headerTitles = new ArrayList<>(3);
    /**
     * Stays -1 only until updateSectionPositions runs, which the constructor triggers through
     * setOrders.
     */
    public int labsHeaderPosition = -1;
    public int videoHeaderPosition = -1;
    public int pharmacyHeaderPosition = -1;
    /**
     * A single Date object, reset by each formatDate call instead of allocating a new one per row.
     */
    public final Date date;
    /**
     * These resource ids serve both as the values getItemViewType returns and as the keys for
     * setTag and getTag.
     */
    public final int headerItemId = R.id.header_item;
    public final int viewItemId = R.id.view_item;
    public final Context context;

    public MyOrderListAdapter(Context context) {
        this.context = context;
        date = new Date();
        // The adapter's own empty lists are passed in, so they stay empty. The call's effect is to
        // set the header positions to 0, 1 and 2.
        setOrders(testOrders, vcOrders, pharmacyOrders);
        headerTitles.add(0, LocalizedStrings.getInstance().getString("LABS"));
        headerTitles.add(1, LocalizedStrings.getInstance().getString("PHARMACY"));
        headerTitles.add(2, LocalizedStrings.getInstance().getString("VIDEO_CONSULTATION"));
    }

    @Override
    public int getCount() {
        // The three header rows are always counted: for example, 2 lab, 1 video and 0 pharmacy
        // orders give 6 rows.
        int size = testOrders.size() + vcOrders.size() + pharmacyOrders.size() + headerTitles.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        // With 2 lab and 1 video orders, the layout is: labs header at 0, labs at 1 and 2, video
        // header at 3, video at 4, pharmacy header at 5, pharmacy from 6. Position 4 maps to video
        // index 4 - 3 - 1 = 0.
        if (position == labsHeaderPosition) {
            return headerTitles.get(0);
        }

        if (position < videoHeaderPosition) {
            // Subtracts 1 to skip the labs header at position 0.
            return testOrders.get(position - 1);
        }

        if (position == videoHeaderPosition) {
            return headerTitles.get(2);
        }

        if (position < pharmacyHeaderPosition) {
            int indexOfVc = position - videoHeaderPosition - 1;
            return vcOrders.get(indexOfVc);
        }

        if (position == pharmacyHeaderPosition) {
            return headerTitles.get(1);
        }

        int indexOfPharma = position - pharmacyHeaderPosition - 1;
        return pharmacyOrders.get(indexOfPharma);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a resource id rather than a small index, and getView uses that same value as the
        // tag key for the holder.
        if (position == labsHeaderPosition || position == videoHeaderPosition || position == pharmacyHeaderPosition)
            return R.id.header_item;

        return R.id.view_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);

        // A recycled view is reused only if it holds a holder tagged under this row's view type
        // key and, for order rows, was inflated with this row's section layout. Otherwise a new
        // view is inflated.
        boolean viewMismatch = true;
        if (convertView != null) {
            ViewHolder holder = (ViewHolder) convertView.getTag(viewType);
            if (holder != null) {
                // A header holder always counts as a match. An item holder matches only if it was
                // inflated with this position's section layout, so a recycled lab row is rebuilt
                // when used for a video or pharmacy position.
                viewMismatch = holder instanceof ItemHolder
                        && ((ItemHolder) holder).layoutId != orderItemLayout(position);
            }
        }

        if (convertView == null || viewMismatch) {
            if (viewType == headerItemId) {
                convertView = createHeaderView();
            } else {
                convertView = createOrderItemView(position);
            }
        }

        // Read again because convertView may just have been replaced by a newly inflated view.
        ViewHolder holder = (ViewHolder) convertView.getTag(viewType);
        if (viewType == headerItemId) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            bindHeader(headerHolder, position);
            // A header for an empty section still has its position but is shown with visibility
            // GONE.
            updateHeaderVisibility(position, convertView);
        } else {
            // In getItem, every non-header position resolves to an entry of one of the three order
            // lists.
            DetailsRef order = (DetailsRef) getItem(position);

            ItemHolder itemHolder = (ItemHolder) holder;
            bindOrderItem(itemHolder, order);
        }

        return convertView;
    }

    public final void bindOrderItem(ItemHolder holder, DetailsRef detailsRef) {
        List<OrderItem> orderItems = detailsRef.getOrderItems();
        double orderPrice = detailsRef.getPrice();

        bindOrderNames(orderItems, holder.descContainer);

        holder.dateText.setText(formatDate(detailsRef.getDate()));
        holder.partnerText.setText(detailsRef.getPartnerName());
        // Price is formatted with the rs_with_slash_float string resource, which receives the
        // price as a double.
        holder.priceText.setText(context.getString(R.string.rs_with_slash_float, orderPrice));
    }

    public final void bindOrderNames(List<OrderItem> orders, LinearLayout container) {
        int childViews = container.getChildCount();
        int ordersCount = orders.size();
        // The row's name views are resized to match the number of items: for example, 3 existing
        // children and 1 item give -2, so 2 views are removed. Any remaining children are reused.
        int diff = childViews == ordersCount ? 0 : ordersCount - childViews;

        if (diff < 0) {
            removeNameViews(container, Math.abs(diff));
        } else if (diff > 0) {
            addNameViews(container, diff);
        }

        for (int i = 0; i < ordersCount; i++) {
            View childAt = container.getChildAt(i);
            OrderItem orderItem = orders.get(i);
            TextView desc = (TextView) childAt.findViewById(R.id.tv_my_order_desc);
            // Each child is expected to contain a tv_my_order_desc view, as inflated by
            // addNameViews.
            desc.setText(orderItem.getDescription());
        }
    }

    public final void addNameViews(LinearLayout container, int diff) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (int i = 0; i < diff; i++) {
            // Inflated with no parent and then added, so the container becomes each view's parent.
            View child = layoutInflater.inflate(R.layout.order_name_textview, null, false);
            container.addView(child);
        }
    }

    public final void removeNameViews(LinearLayout container, int diff) {
        // Removes views from the front of the container; the children left after them are rebound
        // by the caller's loop.
        container.removeViews(0, diff);
    }

    public final String formatDate(Long time) {
        // The Long is unboxed here, so a null time throws a NullPointerException. A zero or
        // negative time gives an empty string.
        if (time <= 0) return "";
        date.setTime(time);

        return HealthDateFormatter.getInstance().formatSlash(date);
    }

    public final void bindHeader(HeaderHolder holder, int position) {
        String title = "";
        if (position == labsHeaderPosition) {
            title = headerTitles.get(0);
        } else if (position == videoHeaderPosition) {
            title = headerTitles.get(2);
        } else if (position == pharmacyHeaderPosition) {
            title = headerTitles.get(1);
        }

        holder.titleText.setText(title);
    }

    public final void updateHeaderVisibility(int position, View convertView) {
        // Each header's visibility depends on whether its own section list has any orders.
        if (position == labsHeaderPosition) {
            setVisible(convertView, !testOrders.isEmpty());
        } else if (position == videoHeaderPosition) {
            setVisible(convertView, !vcOrders.isEmpty());
        } else if (position == pharmacyHeaderPosition) {
            setVisible(convertView, !pharmacyOrders.isEmpty());
        }
    }

    public final void setVisible(View convertView, boolean visible) {
        if (visible) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }
    }

    public final void updateSectionPositions() {
        // For example, 2 lab and 1 video order give header positions 0, 3 and 5: each header sits
        // one past the rows before it.
        labsHeaderPosition = 0;
        videoHeaderPosition = testOrders.size() + 1;
        pharmacyHeaderPosition = videoHeaderPosition + vcOrders.size() + 1;
    }

    public void setOrders(List<DetailsRef> testOrdersList, List<DetailsRef> vcOrdersList,
                          List<DetailsRef> pharmacyOrdersList) {
        // A null argument leaves that section's current orders in place, and a non-null list
        // replaces them with a copy. The header positions are recomputed in every case.
        if (testOrdersList != null) {
            testOrders.clear();
            testOrders.addAll(testOrdersList);
        }

        if (pharmacyOrdersList != null) {
            pharmacyOrders.clear();
            pharmacyOrders.addAll(pharmacyOrdersList);
        }

        if (vcOrdersList != null) {
            vcOrders.clear();
            vcOrders.addAll(vcOrdersList);
        }

        updateSectionPositions();
    }

    public View createOrderItemView(int position) {
        View rowView = null;
        ItemHolder holder = new ItemHolder();
        holder.viewType = viewItemId;
        // The layout is chosen from this row's section, and it is recorded so that getView can
        // detect a recycled row from another section.
        holder.layoutId = orderItemLayout(position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rowView = layoutInflater.inflate(holder.layoutId, null, false);

        if (rowView != null) {
            holder.descContainer = (LinearLayout) rowView.findViewById(R.id.tv_order_desc_container);
            holder.dateText = (TextView) rowView.findViewById(R.id.tv_date);
            holder.priceText = (TextView) rowView.findViewById(R.id.tv_price);
            holder.partnerText = (TextView) rowView.findViewById(R.id.tv_partner_name);
            // The holder is tagged under the item key, so a lookup with the header key on this
            // view finds nothing and forces a new inflation.
            rowView.setTag(viewItemId, holder);
        }

        return rowView;
    }

    private int orderItemLayout(int position) {
        // Positions before the video header belong to labs, positions before the pharmacy header
        // belong to video, and the rest belong to pharmacy.
        if (position < videoHeaderPosition) {
            return R.layout.my_orders_test_list_item;
        } else if (position < pharmacyHeaderPosition) {
            return R.layout.my_orders_vc_list_item;
        }
        return R.layout.my_orders_pharmacy_list_item;
    }

    public View createHeaderView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View headerView = layoutInflater.inflate(R.layout.my_order_header_item, null);

        HeaderHolder holder = new HeaderHolder();
        holder.titleText = (TextView) headerView.findViewById(R.id.tv_order_type);
        holder.viewType = headerItemId;

        // Tagged under the header key only, which keeps header views from being reused for order
        // rows.
        headerView.setTag(headerItemId, holder);

        return headerView;
    }

    public static class ViewHolder {
        public int viewType;
    }

    public static class HeaderHolder extends ViewHolder {
        public TextView titleText;
    }

    public static class ItemHolder extends ViewHolder {
        public LinearLayout descContainer;
        public TextView dateText;
        public TextView priceText;
        public TextView partnerText;
        /**
         * The layout resource this row was inflated from, compared against the current position's
         * layout when a view is recycled.
         */
        public int layoutId;
    }
}
