package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.fileDao() hands out (OrderRecordDao, Room's class, holds the queries). */
public abstract class FileDao {
    public abstract void insert(FileUpload orderRecord);

    public abstract void deleteByOrderId(String orderId);

    public abstract List<FileUpload> getByOrderId(String orderId);
}
