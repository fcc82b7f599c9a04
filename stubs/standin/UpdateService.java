package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the update API: answers POST /api/index.php?p=appversion, whose body must be a JSON
 * object, with {"result":{"flag":...,"version":...,"appLink":...}} from its settings, which a test
 * or the start command sets.
 */
public final class UpdateService implements HttpHandler {
    public String flag = "1";
    public String version = "1.0";
    public String appLink = "https://updates.example/apps";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream posted = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(posted);
        }
        int status = 200;
        String reply;
        try {
            new JSONObject(posted.toString(StandardCharsets.UTF_8.name()));
            JSONObject result = new JSONObject();
            result.put("flag", flag);
            result.put("version", version);
            result.put("appLink", appLink);
            reply = new JSONObject().put("result", result).toString();
        } catch (Exception e) {
            status = 400;
            reply = "{\"error\":\"the body must be a JSON object\"}";
        }
        StandInServers.reply(exchange, status, reply);
    }
}
