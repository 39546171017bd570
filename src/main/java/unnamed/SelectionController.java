/*
 * Lays out a line chart inside this RelativeLayout and tracks which entry is selected. The
 * constructor stores the data, style and title, then init stacks four layers: a base chart layer;
 * a localized caption formatted with the title, added only when the title has text; an axis layer;
 * and a HorizontalScrollView. The scroll view holds the LineChartView above a row of entry labels.
 * populateLabels builds that row, placing each label at the chart view's coordinates and
 * highlighting the selected index. setSelectedIndex and setSelectedLabel change the selection and
 * redraw the chart.
 */
package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.List;

public class SelectionController extends RelativeLayout {
    public final ChartData chartData;
    public LineChartView chartView;
    public RelativeLayout footerLayout;
    public LinearLayout contentLayout;
    public int contentWidth;
    public RelativeLayout labelLayout;
    public HorizontalScrollView scrollView;
    public final ChartStyle theme;
    public final String title;
    /**
     * -1 means no entry is selected; populateLabels highlights only the label whose position
     * equals this value.
     */
    public int selectedIndex = -1;

    public SelectionController(Context context, ChartData chartData, ChartStyle chartStyle, String str) {
        super(context);
        this.chartData = chartData;
        this.theme = chartStyle;
        this.title = str;
        init();
    }

    public final void init() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutUtils.addChild(linearLayout, new ChartBaseView(getContext(), this.chartData, this.theme, this), -1001, 0, 1);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(this.theme.getBackgroundColor());
        LinearLayoutUtils.addChild(linearLayout, relativeLayout, -1001, 25, 0);
        LayoutUtils.addChild(this, linearLayout, -1001, -1001);
        if (TextUtil.hasText(this.title)) {
            TextView textView = new TextView(getContext());
            textView.setText(String.format(LocalizedStrings.getInstance().get("ALL_VALUES_IN"), this.title));
            textView.setGravity(5);
            ViewStyles.setTextStyle(textView, -1, 12);
            LayoutUtils.setMargins(textView, 8, 8, 4, 0);
            LayoutUtils.addChild(this, textView, -1001, 22);
        }
        // Runs after the base layer is built but before the axis view, the line chart and
        // contentWidth read the data.
        this.chartData.prepare();
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutUtils.addChild(linearLayout2, new ChartAxisView(getContext(), this.chartData, this.theme, this), -1001, 0, 1);
        LinearLayoutUtils.addChild(linearLayout2, new RelativeLayout(getContext()), -1001, 25, 0);
        LayoutUtils.addChild(this, linearLayout2, -1001, -1001);
        HorizontalScrollView a = ScrollViewFactory.create(getContext());
        this.scrollView = a;
        // If the factory returns null, scrollView and the content views stay null, including
        // chartView and labelLayout.
        if (a != null) {
            a.setVerticalScrollBarEnabled(false);
            this.scrollView.setHorizontalScrollBarEnabled(true);
            LinearLayout linearLayout3 = new LinearLayout(getContext());
            this.contentLayout = linearLayout3;
            linearLayout3.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout relativeLayout2 = new RelativeLayout(getContext());
            // Width grows with the entry count: 12 entries with entry width 40 and extra width 20
            // give 12*40+20 = 500.
            this.contentWidth = this.chartData.getEntries().size() * this.theme.getEntryWidth() + this.theme.getExtraWidth();
            LineChartView lineChartView = new LineChartView(getContext(), this.chartData, this.theme, this);
            this.chartView = lineChartView;
            LayoutUtils.addChildWithSize(relativeLayout2, lineChartView, this.contentWidth, -1001);
            LinearLayoutUtils.addChild(this.contentLayout, relativeLayout2, -999, 0, 1);
            this.labelLayout = new RelativeLayout(getContext());
            // Runs after chartView exists, because the label offsets come from its label
            // coordinates.
            populateLabels();
            this.labelLayout.setBackgroundColor(this.theme.getBackgroundColor());
            LinearLayoutUtils.addChild(this.contentLayout, this.labelLayout, -999, 25, 0);
            this.footerLayout = new RelativeLayout(getContext());
            this.scrollView.addView(this.contentLayout);
            LayoutUtils.addChild(this, this.scrollView, -1001, -1001);
            // After 100 ms on the UI thread, the view scrolls to contentWidth, its right-hand end.
            // The Thread serves only as a Runnable and is never started.
            postDelayed(new Thread() {
                @Override
                public void run() {
                    super.run();
                    SelectionController controller = SelectionController.this;
                    SelectionController.getScrollView(controller).scrollTo(SelectionController.getContentWidth(controller), 0);
                }
            }, 100L);
        }
    }

    public void populateLabels() {
        // Clearing first lets repeated calls rebuild the row instead of appending duplicates.
        this.labelLayout.removeAllViews();
        this.labelLayout.setGravity(16);
        List<ChartEntry> c = this.chartData.getEntries();
        for (int i = 0; i < c.size(); i++) {
            ChartEntry chartEntry = c.get(i);
            TextView ubuntuRegularTextView = new UbuntuRegularTextView(getContext());
            // Shows only the first line: newlines become '~' and the text is cut at the first '~',
            // so "Mon\n12" becomes "Mon".
            ubuntuRegularTextView.setText(chartEntry.getLabel().replace('\n', '~').split("~")[0]);
            if (i == this.selectedIndex) {
                ubuntuRegularTextView.setTextColor(this.theme.getSelectedTextColor());
                ViewStyles.setPadding(ubuntuRegularTextView, 5, 4, 5, 4);
                ubuntuRegularTextView.setBackground(new RoundedBackgroundDrawable(-1, 10));
                ubuntuRegularTextView.setTextSize(9.0f);
            } else {
                ubuntuRegularTextView.setTextColor(this.theme.getTextColor());
                ubuntuRegularTextView.setTextSize(9.0f);
            }
            LayoutUtils.addRule(ubuntuRegularTextView, 9);
            if (this.chartView.getLabelCordinates().size() > 0) {
                // Each label's left offset is its coordinate minus 50, so a coordinate of 130
                // places the label at 80. The coordinate list is read by entry position.
                LayoutUtils.setOffsets(ubuntuRegularTextView, ((Integer) this.chartView.getLabelCordinates().get(i)).intValue() - 50, 0, 0, 0);
            }
            LayoutUtils.addChild(this.labelLayout, ubuntuRegularTextView, -999, -999);
        }
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
        // Only the chart is redrawn; the label highlights change only when populateLabels runs
        // again.
        this.chartView.invalidate();
    }

    public void setSelectedLabel(String str) {
        // An unknown label gives index -1 and leaves the selection unchanged.
        if (this.chartData.indexOfLabel(str) != -1) {
            this.selectedIndex = this.chartData.indexOfLabel(str);
            this.chartView.invalidate();
        }
    }

    public static int getContentWidth(SelectionController selectionController) {
        return selectionController.contentWidth;
    }

    public static HorizontalScrollView getScrollView(SelectionController selectionController) {
        return selectionController.scrollView;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
