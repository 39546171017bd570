package unnamed;

/**
 * A medicine picture to choose from: its localized title, the image names (drawable names, used
 * in "local://healthhub/" URLs) for the plain and the selected look, and whether it is chosen.
 */
public class MedicineImageModel {
    public final String title;
    public boolean isSelected;
    public final String imageName;
    public final String selectedImageName;

    public MedicineImageModel(String title, boolean isSelected, String imageName, String selectedImageName) {
        this.title = title;
        this.isSelected = isSelected;
        this.imageName = imageName;
        this.selectedImageName = selectedImageName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImageName() {
        return imageName;
    }

    public String getSelectedImageName() {
        return selectedImageName;
    }
}
