package unnamed;

/**
 * Told which image was picked, or that the pick was cleared.
 */
public final class ImageSelectionListener {

    private ImageSelectionListener() {
    }

    public interface ImagePickerCallback {

        void onImageSelected(String selectedPath);

        void onSelectionCleared();

    }
}
