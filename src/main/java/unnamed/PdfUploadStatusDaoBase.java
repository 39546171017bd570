package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.pdfUploadStatusDao() hands out (PdfUploadStatusDao, Room's class, holds the queries). */
public abstract class PdfUploadStatusDaoBase {
    public abstract void deleteByStatus(Integer status);

    public abstract List<PdfUploadStatus> getByUserAndStatus(String uid, Integer type);

    public abstract PdfUploadStatus getByUserAndId(String uid, long id);

    public abstract long insert(PdfUploadStatus pdf);

    public abstract void update(PdfUploadStatus pdf);
}
