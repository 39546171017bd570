/*
 * Holds typed references to a calendar dashboard layout's views: a month calendar view, the
 * enclosing RelativeLayout and a nested footer binding. The binding component, root view and local
 * field count go to the ViewDataBinding base.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.trackmymedicine.ui.utils.CalendarDashboardMonthView;

public abstract class CalendarDashboardBinding extends ViewDataBinding {
    public final CalendarDashboardMonthView calendar;
    public final RelativeLayout container;
    public final FooterBinding footer;

    public CalendarDashboardBinding(Object obj, View view, int i, CalendarDashboardMonthView calendarDashboardMonthView, RelativeLayout relativeLayout, FooterBinding footerBinding) {
        super(obj, view, i);
        this.calendar = calendarDashboardMonthView;
        this.container = relativeLayout;
        this.footer = footerBinding;
    }
}
