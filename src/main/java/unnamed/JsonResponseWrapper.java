/*
 * Wraps an HttpResponse and passes every header, status, locale and parameter call straight to the
 * delegate; only getEntity does more. For content types other than octet-stream, image or mp4,
 * getEntity reads the body as text and has transformJson decode the "contents" field, or the
 * "message" of a successful status, with the SessionStore2 key. EntityBuilder then wraps the
 * rewritten text in a new BasicHttpEntity that keeps the original entity's content type, chunked
 * flag and encoding. A null entity and the binary types are returned untouched, and on a JSON or
 * IO failure the entity is rebuilt from the text read so far.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to wrap {@link org.apache.http.HttpResponse HttpResponse}.
 */
public class JsonResponseWrapper implements HttpResponse {
    public final HttpResponse delegate;

    public JsonResponseWrapper(HttpResponse delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a stream of the rewritten JSON, or null when the top-level object has neither
     * "contents" nor "status"; getEntity then falls back to the original text. Throws
     * JSONException when json does not parse as an object.
     */
    public final InputStream transformJson(SessionStore2 sessionStore, String json)
            throws JSONException {
        String tJson = json;
        String translatedText;
        InputStream translatedStream = null;
        JSONObject responseJsonObject = new JSONObject(tJson);
        String tContent;

        if (responseJsonObject.has("contents")) {
            tContent = responseJsonObject.getString("contents");
            translatedText = sessionStore.decode(sessionStore.getKey(), tContent);
            responseJsonObject.remove("contents");

            // When JsonStrings.toInt gives something other than its -1 default, the decoded value
            // is kept as a plain string and not parsed as JSON.
            if (JsonStrings.toInt(translatedText, -1) != -1) {
                responseJsonObject.put("contents", translatedText);
            } else {
                int nType = FileUtils.getJsonType(translatedText);

                // 1: JSON object, 2: JSON array
                if (nType == 1) {
                    JSONObject translatedJsonObject = new JSONObject(translatedText);
                    responseJsonObject.put("contents", translatedJsonObject);
                } else if (nType == 2) {
                    JSONArray translatedJsonArray = new JSONArray(translatedText);
                    responseJsonObject.put("contents", translatedJsonArray);
                } else {
                    // Decoded text that getJsonType classes as neither object nor array is stored
                    // as a plain string.
                    responseJsonObject.put("contents", translatedText);
                }
            }

            // Re-serialises the whole object, so the decoded contents are nested as real JSON
            // rather than as an escaped string.
            tJson = responseJsonObject.toString();
            translatedStream = FileUtils.stringToStream(tJson);

        } else if (responseJsonObject.has("status")) {
            String status = responseJsonObject.getString("status");
            // Only a "success" status (any letter case) with a message has that message decoded;
            // all other status objects go out unchanged.
            if (status.equalsIgnoreCase("success") && responseJsonObject.has("message")) {
                String message = responseJsonObject.getString("message");
                responseJsonObject.put("message", sessionStore.decode(sessionStore.getKey(), message));
                tJson = responseJsonObject.toString();
                translatedStream = FileUtils.stringToStream(tJson);
            } else {
                // Streams the original text, not a re-serialisation, so its formatting is kept.
                translatedStream = FileUtils.stringToStream(tJson);
            }
        }

        return translatedStream;
    }

    @Override
    public void addHeader(Header header) {
        delegate.addHeader(header);
    }

    @Override
    public HttpEntity getEntity() {
        // Starts empty so that the catch block can still build an entity when the failure comes
        // before the body is read.
        String tJson = "";
        HttpEntity entity = delegate.getEntity();
        InputStream newStream = null;
        String tContentType;
        SessionStore2 sessionStore;

        try {
            if (entity == null) {
                return entity;
            }
            Header contentTypeHeader = entity.getContentType();
            // A missing Content-Type header counts as empty, which falls through to the JSON path.
            tContentType = contentTypeHeader == null ? "" : contentTypeHeader.getValue();
            // Matching is by substring, so for example "image/png" or "video/mp4; codecs=..." both
            // return the entity unchanged.
            if (tContentType.contains("application/octet-stream")) {
                return entity;
            } else if (tContentType.contains("image")) {
                return entity;
            } else if (tContentType.contains("video/mp4")) {
                return entity;
            } else {
                sessionStore = SessionStore2.getInstance();
                tJson = HealthHubApiClient.readResponseBody(delegate);
                // Without a session store the body text is passed through as read, with no
                // decoding.
                if (sessionStore != null) {
                    if (!StringUtils.isEmptyOrNull(tJson)) {
                        newStream = transformJson(sessionStore, tJson);
                        // A null here means the JSON had neither "contents" nor "status", so the
                        // body is kept as read.
                        if (newStream == null) {
                            newStream = FileUtils.stringToStream(tJson);
                        }
                    }
                } else {
                    newStream = FileUtils.stringToStream(tJson);
                }
            }
        } catch (JSONException | IOException e) {
            Logger3.log(e);
            // The replacement is built from the text read before the failure, which is empty if
            // the read itself failed.
            return new EntityBuilder(entity, FileUtils.stringToStream(tJson)).build();
        }

        // The new entity replaces the delegate's one for this call only; setEntity is not called,
        // so the delegate still holds its original entity.
        HttpEntity newEntity = new EntityBuilder(entity, newStream).build();
        return newEntity;
    }

    @Override
    public HeaderIterator headerIterator() {
        return delegate.headerIterator();
    }

    @Override
    public void setHeader(Header header) {
        delegate.setHeader(header);
    }

    @Override
    public void setStatusLine(StatusLine statusline) {
        delegate.setStatusLine(statusline);
    }

    @Override
    public void addHeader(String name, String value) {
        delegate.addHeader(name, value);
    }

    @Override
    public HeaderIterator headerIterator(String name) {
        return delegate.headerIterator(name);
    }

    @Override
    public void setHeader(String name, String value) {
        delegate.setHeader(name, value);
    }

    @Override
    public void setStatusLine(ProtocolVersion version, int code) {
        delegate.setStatusLine(version, code);
    }

    @Override
    public void setStatusLine(ProtocolVersion ver, int code, String reason) {
        delegate.setStatusLine(ver, code, reason);
    }

    @Override
    public boolean containsHeader(String name) {
        return delegate.containsHeader(name);
    }

    @Override
    public Header[] getAllHeaders() {
        return delegate.getAllHeaders();
    }

    @Override
    public Header getFirstHeader(String name) {
        return delegate.getFirstHeader(name);
    }

    @Override
    public Header[] getHeaders(String name) {
        return delegate.getHeaders(name);
    }

    @Override
    public Header getLastHeader(String name) {
        return delegate.getLastHeader(name);
    }

    @Override
    public Locale getLocale() {
        return delegate.getLocale();
    }

    @Override
    public HttpParams getParams() {
        return delegate.getParams();
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return delegate.getProtocolVersion();
    }

    @Override
    public StatusLine getStatusLine() {
        return delegate.getStatusLine();
    }

    @Override
    public void removeHeader(Header header) {
        delegate.removeHeader(header);
    }

    @Override
    public void removeHeaders(String name) {
        delegate.removeHeaders(name);
    }

    @Override
    public void setEntity(HttpEntity httpentity) {
        delegate.setEntity(httpentity);
    }

    @Override
    public void setHeaders(Header[] headers) {
        delegate.setHeaders(headers);
    }

    @Override
    public void setLocale(Locale locale) {
        delegate.setLocale(locale);
    }

    @Override
    public void setParams(HttpParams httpparams) {
        delegate.setParams(httpparams);
    }

    @Override
    public void setReasonPhrase(String reason) throws IllegalStateException {
        delegate.setReasonPhrase(reason);
    }

    @Override
    public void setStatusCode(int code) throws IllegalStateException {
        delegate.setStatusCode(code);
    }

    /**
     * Pairs the original entity, whose metadata is copied, with the stream that becomes the new
     * content.
     */
    public class EntityBuilder {
        public final HttpEntity entity;
        public final InputStream stream;

        public EntityBuilder(HttpEntity entity, InputStream stream) {
            this.entity = entity;
            this.stream = stream;
        }

        public HttpEntity build() {
            try {
                BasicHttpEntity newEntity = new BasicHttpEntity();
                newEntity.setContent(stream);
                newEntity.setContentType(entity.getContentType());
                // The content length is whatever available() reports on the new stream at build
                // time.
                newEntity.setContentLength(stream.available());
                newEntity.setChunked(entity.isChunked());
                newEntity.setContentEncoding(entity.getContentEncoding());
                return newEntity;
            } catch (Exception e) {
                Logger3.log(e);
                return null;
            }
        }
    }

}
