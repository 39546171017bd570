package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the entries of chartData as a line chart with one node per entry, and selects the node the
 * user touches.
 */
public class LineChartView extends FrameLayout implements View.OnTouchListener {

    public final ChartData2 chartData;      // 차트 데이터 (엔트리, 레이블, 값 등)

    public final ChartStyle2 chartStyle;        // 차트 스타일 (색상, 간격, 라인 등)
    public final SelectionController selectionController; // 선택된 노드 관리

    public List<Integer> nodeXs;                      // 차트 점의 X 좌표 리스트
    public List<Integer> nodeYs;                      // 차트 점의 Y 좌표 리스트

    public final List<Integer> labelCoordinates = new ArrayList<>(); // 레이블 좌표
    public final List<Integer> valueCoordinates = new ArrayList<>(); // 값 좌표

    public Bitmap iconBitmap = null;
    public Bitmap valueBitmap = null;

    public int nodeSpacing;                         // 점 간격
    public int startX;                              // 시작 X 위치
    public int preferredWidth = 0;

    public LineChartView(Context context,
                            ChartData2 chartData,
                            ChartStyle2 chartStyle,
                            SelectionController selectionController)
    {
        super(context);
        this.chartData = chartData;
        this.chartStyle = chartStyle;
        this.selectionController = selectionController;
        init();
    }

    public final void init() {
        setBackgroundColor(Color.TRANSPARENT);
        this.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart_node_icon);
        this.valueBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chart_node_value);
        nodeXs = new ArrayList<Integer>();
        nodeYs = new ArrayList<Integer>();
        setOnTouchListener(this);
        // Data is loaded during construction, so it is in place before the first onDraw.
        loadData();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The node positions are rebuilt on every draw, so touch hit-testing always uses the
        // layout of the last frame.
        nodeXs.clear();
        nodeYs.clear();
        labelCoordinates.clear();

        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int selectedIndex = selectionController.getSelectedIndex(); // 선택된 노드 인덱스
        int margin = chartStyle.getMargin();
        // BOTTOM_MARGIN_PX is subtracted as raw pixels here. For example, h 400 and margin 10 give
        // 400 - 20 - 20 = 360.
        int drawH = h - (margin * 2) - BOTTOM_MARGIN_PX;   // 그래프 영역 높이

        Paint textPaint = PaintFactory.createTextPaint(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dp(11));

        /*  점의 간격 계산 및 간격 제한 */
        int count = chartData.getEntries().size();
        // The entries must not be empty, because a count of 0 throws ArithmeticException here. For
        // example, w 1080, margin 20 and count 8 give 1040 / 8 = 130 before clamping.
        nodeSpacing = (w - (margin * 2)) / count;
        if (nodeSpacing < chartStyle.getMinSpacing()) nodeSpacing = chartStyle.getMinSpacing();
        // The max check runs last, so if minSpacing is above maxSpacing, maxSpacing wins.
        if (nodeSpacing > chartStyle.getMaxSpacing()) nodeSpacing = chartStyle.getMaxSpacing();
        // This insets the chart by 15dp and centres the first node in its half slot.
        startX = DensityUtils.dp(15) + nodeSpacing / 2;

        /* 선 그래프 값의 최소값과 범위 */
        double minValue = chartData.getMinValue();
        double range = chartData.getValueRange();
        int prevX = 0;
        int prevY = 0;

        /* 1. LINE 그리기: 차트의 점들을 연결하는 직선을 그림 */
        for (int i = 0; i < count; i++)
        {
            ChartEntry3 entry = (ChartEntry3) chartData.getEntries().get(i);
            int x = startX + (i * nodeSpacing); // x 좌표
            // This scales the value into 0..drawH, so range must be non-zero. For example, value
            // 75, min 50, range 100 and drawH 360 give 180.
            int value = (int)(((entry.getValue() - minValue) * drawH) / range);
            // The value is subtracted from drawH because the canvas y axis grows downward, so
            // larger values sit higher.
            int y = (drawH - value) + margin;  // 점의 y 좌표

            labelCoordinates.add(x);

            /* 이전 점과 연결하는 선 그리기 */
            if (i > 0) {
                // 먼저 그림자 라인 (작고 흐릿한 선) 그리기
                int offset = DensityUtils.dp(2);
                int shadowColor = Color.argb(65, 125, 125, 125); // 연한 회색 그림자 (알파값 65)
                Paint shadowLinePaint = PaintFactory.createStrokePaint(shadowColor, offset);
                // The shadow is drawn first and shifted down by the stroke width, so the main line
                // covers its upper edge.
                canvas.drawLine(prevX, prevY + offset, x, y + offset, shadowLinePaint);

                // 원래 라인 그리기
                Paint linePaint = PaintFactory.createStrokePaint(chartStyle.getLineColor(), offset);
                canvas.drawLine(prevX, prevY, x, y, linePaint);
            }

            prevX = x;          // 현재 점의 x 좌표를 이전 x 좌표로 저장
            prevY = y;          // 현재 점의 y 좌표를 이전 y 좌표로 저장
        }

        /* 2. POINT 그리기: 각 차트 점을 개별 위치에 그림 (선보다 위에 위치하게 하려면 별도 순회 필요) */
        for (int i = 0; i < count; i++)
        {
            ChartEntry3 entry = (ChartEntry3) chartData.getEntries().get(i);
            int x = startX + (i * nodeSpacing); // 다시 계산
            int value = (int)(((entry.getValue() - minValue) * drawH) / range);
            int y = (drawH - value) + margin;   // 다시 계산

            // 차트 데이터의 i번째 값을 ChartNodeDrawer 클래스를 사용하여 차트에 표시
            ChartNodeDrawer.drawNode(canvas, i, x, y, ChartNodeDrawer.nodeStyle, chartStyle, i == selectedIndex);

            // 만약 현재 반복중인 값이 사용자가 선택한 값과 같다면 선택된 값을 표시
            if (i == selectedIndex)
            {
                ChartNodeDrawer.drawValueLabel(canvas, DrawableUtils.loadBitmap(getContext(), R.drawable.chart_node_value), x, y,
                        DecimalFormatUtils.formatDecimal(String.valueOf(entry.getValue()), entry.getLabel()));      // 선택된 노드의 값 레이블 그리기
            }

            // The list index equals the entry index, and onTouch reports that index as the
            // selection.
            nodeXs.add(x);
            nodeYs.add(y);
        }

        // For example, startX 80, spacing 130 and count 8 give 80 + 1040 = 1120.
        preferredWidth = startX + nodeSpacing * count;
        selectionController.refresh();
    }

    private static final int TOUCH_SLOP_PX = 20;    // touch 터치 허용 오차 (dp 단위)
    /**
     * This one is not converted with dp(), unlike TOUCH_SLOP_PX.
     */
    private static final int BOTTOM_MARGIN_PX = 20; // 차트 아래 여백

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int tx = (int)event.getX();     // touch 터치 x 좌표
        int ty = (int)event.getY();     // touch 터치 y 좌표
        int slop = DensityUtils.dp(TOUCH_SLOP_PX);

        // 사용자의 터치 좌표가 차트 노드의 위치와 일치하면 선택한 노드로 처리
        for (int i = 0; i < nodeXs.size(); i++)
        {
            int cx = nodeXs.get(i);
            int cy = nodeYs.get(i);
            // The hit area is a square of 2 × slop around each node, with strict bounds. When
            // areas overlap, the lowest index wins.
            if (tx > cx - slop && tx < cx + slop && ty > cy - slop && ty < cy + slop)
            {
                selectionController.setSelectedIndex(i);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        }
        // A touch that misses every node clears the selection.
        selectionController.setSelectedIndex(-1);
        return false;
    }

    public final void loadData()
    {
        // set datas
        this.chartData.load();
    }

    public List<Integer> getLabelCordinates()
    {
        return this.labelCoordinates;
    }

    public int getPreferredWidth()
    {
        return this.preferredWidth;
    }

    public List<Integer> getValueCordinates()
    {
        return this.valueCoordinates;
    }

}
