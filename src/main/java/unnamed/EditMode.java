package unnamed;

/**
 * The tools of the record-image editor (ImageEditActivity and its FilteredImageFragment pages).
 */
public final class EditMode {

    private EditMode() {
    }

    public enum Tool {
        BRIGHTNESS, ROTATE, FILTER, CROP
    }
}
