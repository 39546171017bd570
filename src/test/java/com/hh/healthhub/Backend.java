package com.hh.healthhub;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The backend for tests (robolectric.properties shadows the app's network layer with it): keeps
 * the requests sent (`sent`, with their headers and bodies) and answers a request whose path ends
 * with a key of `replies` with its reply, as the backend would (its hosts are hidden); other
 * requests go out.
 */
@Implements(FirebasePerfHttpClient.class)
public class Backend {
  public static final List<HttpUriRequest> sent = new CopyOnWriteArrayList<>();
  public static final Map<String, String> replies = new ConcurrentHashMap<>();

  @Implementation
  protected static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
    sent.add(request);
    for (Map.Entry<String, String> reply : replies.entrySet()) {
      if (request.getURI().getPath().endsWith(reply.getKey())) {
        HttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new StringEntity(reply.getValue(), ContentType.APPLICATION_JSON));
        return response;
      }
    }
    return client.execute(request);
  }
}
