package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArrayList;

public class TextureGraphRenderer {
    public final TextureView textureView;
    public final Paint linePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public TextureGraphRenderer(TextureView textureView) {
        this.textureView = textureView;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLUE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FAFAFA"));
    }

    public void clearCanvas() {
        try {
            Canvas canvas = textureView.lockCanvas();
            // The color matches fillPaint, so cleared and drawn frames share one background.
            canvas.drawColor(Color.parseColor("#FAFAFA"));
            textureView.unlockCanvasAndPost(canvas);
        } catch (Exception ignored) {
            // The canvas may be unavailable
        }
    }

    public void drawGraph(CopyOnWriteArrayList<DataPoint<Float>> dataPoints) {
        Canvas canvas = textureView.lockCanvas();
        if (canvas == null) {
            return; // Canvas not ready yet
        }

        // Clear the canvas
        canvas.drawPaint(fillPaint);
        if (dataPoints.isEmpty()) {
            textureView.unlockCanvasAndPost(canvas);
            return;
        }

        // Create a path for drawing the line
        Path path = new Path();

        // Get the canvas dimensions
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // Get the number of data points
        int numPoints = dataPoints.size();

        // Find the minimum and maximum values of the data points for scaling
        float minVal = Float.MAX_VALUE;
        float maxVal = -Float.MAX_VALUE;
        // CopyOnWriteArrayList iterates a snapshot, so this scan cannot fail while another thread
        // appends.
        for (DataPoint<Float> point : dataPoints) {
            if(point.value < minVal){
                minVal = point.value;
            }
            if(point.value > maxVal){
                maxVal = point.value;
            }
        }

        float range = (maxVal > minVal) ? (maxVal - minVal) : 1f;

        // Start the path at the first data point
        path.moveTo(0, height - (height * (dataPoints.get(0).value - minVal)) / range);

        // Plot the rest of the data points by connecting them with lines
        for (int i = 1; i < numPoints; i++) {
            // Points are spaced width / numPoints apart. With 4 points and width 400, x runs 0,
            // 100, 200, 300, leaving the right edge empty.
            path.lineTo(i * width / numPoints, height - (height * (dataPoints.get(i).value - minVal)) / range);
        }

        // Draw the path
        canvas.drawPath(path, linePaint);

        textureView.unlockCanvasAndPost(canvas);
    }
}
