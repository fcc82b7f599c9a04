package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the RSS-to-JSON feed service: answers GET /v1/api.json?rss_url=URL by reading the
 * RSS 2.0 file named after the URL's last path segment from its folder and converting it to
 * {"status":"ok","feed":{...},"items":[...]}; a feed that isn't there gets the service's error form.
 */
public final class FeedService implements HttpHandler {
    /** The folder of RSS files; a test may point it elsewhere. */
    public File folder;

    public FeedService(File folder) {
        this.folder = folder;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String rssUrl = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("rss_url=")) {
                rssUrl = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        JSONObject reply;
        int status = 200;
        try {
            String path = URI.create(rssUrl).getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1) + ".xml");
            reply = convert(rssUrl, file);
        } catch (Exception e) {
            status = 422;
            reply = new JSONObject();
            try {
                reply.put("status", "error");
                reply.put("message", "Cannot download this RSS feed, make sure the Rss URL is correct.");
            } catch (Exception ignored) {
                // put() on a fresh object with a string key doesn't fail.
            }
        }
        StandInServers.reply(exchange, status, reply.toString());
    }

    static JSONObject convert(String rssUrl, File file) throws Exception {
        Element channel = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(file).getElementsByTagName("channel").item(0);
        JSONObject feed = new JSONObject();
        feed.put("url", rssUrl);
        feed.put("title", text(channel, "title"));
        feed.put("link", text(channel, "link"));
        feed.put("description", text(channel, "description"));
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        SimpleDateFormat plain = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        plain.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray items = new JSONArray();
        NodeList nodes = channel.getElementsByTagName("item");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            JSONObject item = new JSONObject();
            item.put("title", text(node, "title"));
            item.put("pubDate", plain.format(rfc822.parse(text(node, "pubDate"))));
            item.put("link", text(node, "link"));
            item.put("description", text(node, "description"));
            Object thumbnail = JSONObject.NULL;
            NodeList enclosures = node.getElementsByTagName("enclosure");
            for (int e = 0; e < enclosures.getLength(); e++) {
                Element enclosure = (Element) enclosures.item(e);
                if (enclosure.getAttribute("type").startsWith("image/")) {
                    thumbnail = enclosure.getAttribute("url");
                }
            }
            item.put("thumbnail", thumbnail);
            items.put(item);
        }
        JSONObject reply = new JSONObject();
        reply.put("status", "ok");
        reply.put("feed", feed);
        reply.put("items", items);
        return reply;
    }

    private static String text(Element parent, String tag) {
        NodeList found = parent.getElementsByTagName(tag);
        return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
    }
}
