package unnamed;

import java.io.File;

/** A PDF file found on the device, listed by PDFListActivity. */
public class PdfFile {
    private final File file;

    public PdfFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    /** The file's last change, in FileDateUtils' format. */
    public String getDateString() {
        return FileDateUtils.format(file.lastModified());
    }
}
