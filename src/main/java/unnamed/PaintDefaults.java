package unnamed;

public final class PaintDefaults {
	// Replaces every argument whose bit is set in mask with its default before painting.
	public static void paintWithDefaults(ChartSource source, Canvas2 canvas, ChartPaint paint, float alpha, ChartHighlight highlight, ChartCallback callback, ChartExtra extra, int mask, Object defaultsMarker) {
		// A non-null marker means a super call, which this form cannot serve, so it fails before
		// painting.
		if (defaultsMarker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paint");
		}
		// Bits 4, 8, 0x10 and 0x20 reset alpha to NaN and the rest to null.
		source.paint(canvas, paint, (mask & 4) != 0 ? Float.NaN : alpha, (mask & 8) != 0 ? null : highlight,
				(mask & 0x10) != 0 ? null : callback, (mask & 0x20) != 0 ? null : extra);
	}
}
