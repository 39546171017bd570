package com.hh.healthhub;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.SessionStore2;

/**
 * The backend for tests (robolectric.properties shadows the app's network layer with it): keeps
 * the requests sent (`sent`, with their headers and bodies) and answers a request whose path ends
 * with a key of `replies` with its reply, as the backend would (its hosts are hidden); other
 * requests go out. A key "PATH?NAME" fits only a request whose form also carries the parameter
 * NAME (requests to the same hidden URL are told apart by what they carry); where several keys
 * fit, the longest answers. `form` reads a value of a request's form as the backend would.
 */
@Implements(FirebasePerfHttpClient.class)
public class Backend {
  public static final List<HttpUriRequest> sent = new CopyOnWriteArrayList<>();
  public static final Map<String, String> replies = new ConcurrentHashMap<>();

  @Implementation
  protected static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
    sent.add(request);
    Map.Entry<String, String> answer = null;
    for (Map.Entry<String, String> reply : replies.entrySet()) {
      if (fits(request, reply.getKey()) && (answer == null || reply.getKey().length() > answer.getKey().length())) {
        answer = reply;
      }
    }
    if (answer != null) {
      HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
      response.setEntity(new StringEntity(answer.getValue(), ContentType.APPLICATION_JSON));
      return response;
    }
    return client.execute(request);
  }

  private static boolean fits(HttpUriRequest request, String key) throws IOException {
    int query = key.indexOf('?');
    if (query < 0) {
      return request.getURI().getPath().endsWith(key);
    }
    HttpEntity form = request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
    return request.getURI().getPath().endsWith(key.substring(0, query)) && form != null
        && URLEncodedUtils.parse(form).stream().anyMatch(pair -> pair.getName().equals(key.substring(query + 1)));
  }

  /** The request's form value NAME, as the backend reads it (deciphered with the session's key), or null. */
  public static String form(HttpUriRequest request, String name) {
    SessionStore2 store = SessionStore2.getInstance();
    try {
      return !(request instanceof HttpEntityEnclosingRequest) ? null
          : URLEncodedUtils.parse(((HttpEntityEnclosingRequest) request).getEntity()).stream()
          .filter(pair -> pair.getName().equals(name)).map(pair -> store.decode(store.getSecretKey(), pair.getValue()))
          .findFirst().orElse(null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
