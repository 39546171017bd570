/*
 * ListView adapter over a list of ServiceFilter entries that marks rows in two independent ways.
 * The row at selectedPosition gets a highlight text color, and each filter whose service id is in
 * checkedIds shows its check icon. Callers replace data with setFilters and change marks through
 * the selection and check methods, which refresh the list themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceFilterAdapter extends BaseAdapter{

    public final LayoutInflater inflater;
    public final Context context;
    public final List<ServiceFilter> filters = new ArrayList<>();
    /**
     * Keyed by service id, not row position, so a check follows its filter if the list order
     * changes; adding an id twice keeps one entry.
     */
    public final Set<Integer> checkedIds = new HashSet<>();
    /**
     * -1 matches no row, since positions start at 0.
     */
    public int selectedPosition = -1;

    public ServiceFilterAdapter(Context context){

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder ;

        // Views are inflated only when none is recycled; the holder kept in the tag saves the
        // findViewById lookups on reuse.
        if(view == null){

            view = inflater.inflate(R.layout.text_with_check_service_list,null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView)view.findViewById(butterknife.R.id.text);
            viewHolder.titleView.setTag(position);
            viewHolder.checkView = (ImageView)view.findViewById(R.id.check);
            view.setTag(viewHolder);
            viewHolder.checkView.setVisibility(View.GONE);

        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

        final ServiceFilter filter = filters.get(position);
        viewHolder.titleView.setText(StringUtils.capitalizeWords(filter.getTitle()));

        // Both branches set a color, so a recycled view never keeps the previous row's highlight.
        if (selectedPosition == position) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.action_bar_color));
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.noramal_text_color));
        }

        boolean isSelected = isChecked(filter.getServiceId());
        // Both branches set visibility for the same reason, overriding the GONE set at creation.
        if(isSelected){
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A null list leaves the adapter empty. Existing checks are dropped, selectedPosition is kept,
     * and this method does not call notifyDataSetChanged.
     */
    public void setFilters(List<ServiceFilter> theFilters){
        filters.clear();
        if(theFilters != null){
            filters.addAll(theFilters);
        }
        if(checkedIds != null){
            checkedIds.clear();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Each change refreshes the list; checking an id already present, or unchecking an absent one,
     * changes nothing but still refreshes.
     */
    public void checkItem(int serviceId) {
        checkedIds.add(serviceId);
        notifyDataSetChanged();
    }

    public void uncheckItem(int serviceId) {
        checkedIds.remove(serviceId);
        notifyDataSetChanged();
    }

    public final boolean isChecked(int serviceId){
        return checkedIds.contains(serviceId);
    }

    public void clearChecked(){
        if(checkedIds != null){
            checkedIds.clear();
        }
        this.notifyDataSetChanged();
    }

    public static class ViewHolder{

        public TextView titleView;
        public ImageView checkView;
    }
}
