package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressMultipartEntityTest {

    /** The upload progress PDFUploader shows rises with each write and ends at the body's length. */
    @Test
    public void reportsBytesWrittenUpToTheWholeBody() throws Exception {
        List<Long> reported = new ArrayList<>();
        ProgressMultipartEntity entity = new ProgressMultipartEntity(reported::add);
        entity.addPart("file", new StringBody("report body"));
        entity.addPart("category", new StringBody("7"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);

        assertTrue(reported.size() > 1);
        for (int i = 1; i < reported.size(); i++) {
            assertTrue(reported.get(i) > reported.get(i - 1));
        }
        assertEquals(out.size(), (long) reported.get(reported.size() - 1));
        assertEquals(entity.getContentLength(), out.size());
    }
}
