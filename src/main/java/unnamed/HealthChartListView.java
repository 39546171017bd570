/*
 * A LinearLayout that inflates the health chart layout, finds its ListView and fills it from a
 * ParamGroup. The constructor must store dataSource before calling inflateView, because
 * inflateView calls setupListView, which calls showItems, which reads dataSource. updateData swaps
 * in a new source and rebuilds the list. showItems drops entries of type 3 and hands the rest to a
 * new ChartAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

public class HealthChartListView extends LinearLayout {
		public ListView listView;
    public View rootView;
		public ParamGroup dataSource;
		public ChartAdapter adapter;
		public List<ChartEntry> items;
		public List<ChartEntry> visibleItems;
		
		public HealthChartListView (Context context, ParamGroup dataSource) {
			super(context);
			this.dataSource = dataSource;
			inflateView();
		}
		
		public final void setupListView() {
			listView = rootView.findViewById(R.id.health_chart_list_view);

			// Vertical padding for top and bottom, horizontal for the sides
			int vPadding = (int)getResources().getDimension(R.dimen.view_padding_small);
			int hPadding = (int)getResources().getDimension(R.dimen.margin_2);
			listView.setPadding(hPadding, vPadding, hPadding, vPadding);
			
			showItems();
			listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

    public final void inflateView() {
				
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with a null parent, so the XML root's layout params are not applied;
        // setupListView sets MATCH_PARENT explicitly instead.
        rootView = layoutInflater.inflate(R.layout.health_chart_screen, null);
				
				// Runs before rootView is attached to this view. findViewById searches the
				// inflated tree directly, so this works while the tree is still detached.
				setupListView();
				
        this.addView(rootView);
				
    }
		
		public void updateData(ParamGroup dataSource) {
			this.dataSource = dataSource;
			showItems();
		}

		private void showItems() {
			items = dataSource.getParams(getContext());
			visibleItems = new ArrayList<>();
			for (ChartEntry item : items) {
				int type = item.getType();
				// For example, entries with types [1, 3, 2] keep the first and the third.
				if (type != 3) {
					visibleItems.add(item);
				}
			}
			// Every call creates and sets a new adapter, and setListPosition searches whichever
			// adapter was set last.
			adapter = new ChartAdapter(getContext(), visibleItems);
			adapter.setDisplayIds(dataSource.getId());
			listView.setAdapter(adapter);
		}
		
		public void setListPosition(int id) {
			int pos = adapter.findPosition(id);
			// An id the adapter cannot find (-1) falls back to the first row.
			if (pos == -1) {
				pos = 0;
			}
			AlertDialogUtils.scrollListLater(listView, pos);
		}
}
