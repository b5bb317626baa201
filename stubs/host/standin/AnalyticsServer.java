package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics endpoint of the BYJ mini SDK (https://analytics.example/sa), which
 * cannot be had here. It takes one JSON event a request, refuses one without an event name or
 * distinct id, and keeps the events in its data file. The app reaches it through the system property
 * byj.analytics.server.
 */
public class AnalyticsServer extends StubServer {
    private static final Gson gson = new Gson();

    public AnalyticsServer(File dataFile) throws IOException {
        super(dataFile);
        route("/sa", request -> {
            JsonObject event = gson.fromJson(request.body, JsonObject.class);
            if (event == null || !event.has("event") || !event.has("distinct_id") || !event.has("properties")) {
                return new Reply(400, "{\"error\":\"bad event\"}");
            }
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("project", request.query.get("project"));
            fields.put("event", event.get("event").getAsString());
            fields.put("distinct_id", event.get("distinct_id").getAsString());
            fields.put("properties", event.get("properties").toString());
            record("event", fields);
            return new Reply(200, "{\"code\":0}");
        });
    }
}
