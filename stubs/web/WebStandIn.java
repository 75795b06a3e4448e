/*
 * Stand-in for the web pages the app reads, which can't be reached here: a small HTTP server that
 * answers as the HTTP proxy (http.proxyHost/http.proxyPort point at it), so the app's URLs stay as
 * written. It builds each list page (by id and page) and the search page (by the decoded query)
 * from the shows in videos.tsv, in the markup of the parser that reads it; it answers every .png
 * with thumb.png and a video's page with a few bytes to cache.
 */
package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Each request goes through answer, which picks the reply by its path. List and search pages are
 * rebuilt from shows() on every call, so edits to videos.tsv show at once. item and page wrap each
 * episode in the markup named by the show's second column. start must run before the app fetches
 * anything, and stop clears the server so a later start binds the port again.
 */
public class WebStandIn {
    static final Path DIR = Path.of("stubs", "web");
    static final int PAGES = 6;
    static final int PER_PAGE = 8;

    private static HttpServer server;

    /** Starts the server on http.proxyPort, unless it runs already. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("http.proxyPort"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", WebStandIn::answer);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getRawPath();
        String type = "text/html; charset=utf-8";
        byte[] body;
        if (path.endsWith(".png")) {
            type = "image/png";
            body = Files.readAllBytes(DIR.resolve("thumb.png"));
        } else if (path.startsWith("/v_show/")) {
            type = "video/mp4";
            body = ("video " + path).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/search_video/q_")) {
            String query = URLDecoder.decode(path.substring("/search_video/q_".length()), StandardCharsets.UTF_8);
            StringBuilder items = new StringBuilder();
            for (String[] show : shows()) {
                for (int n = 1; n <= PAGES * PER_PAGE; n++) {
                    if (title(show, n).contains(query)) {
                        items.append(item("search", show, n));
                    }
                }
            }
            body = page("search", items);
        } else {
            String id = param(uri, "id");
            String page = param(uri, "page");
            String[] found = null;
            for (String[] show : shows()) {
                if (show[0].equals(id)) {
                    found = show;
                }
            }
            if (found == null || page == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            StringBuilder items = new StringBuilder();
            int p = Integer.parseInt(page);
            // Page p holds episodes (p-1)*8+1 to p*8, so page 2 gives episodes 9 to 16. A page
            // above 6 gives an empty list, not a 404.
            for (int n = (p - 1) * PER_PAGE + 1; p <= PAGES && n <= p * PER_PAGE; n++) {
                items.append(item(found[1], found, n));
            }
            body = page(found[1], items);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The lines of videos.tsv: id, markup, name. */
    static List<String[]> shows() throws IOException {
        List<String[]> shows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("videos.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                shows.add(line.split("\t"));
            }
        }
        return shows;
    }

    private static String param(URI uri, String name) {
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    static String title(String[] show, int n) {
        return show[2] + " 第" + n + "期";
    }

    private static String item(String markup, String[] show, int n) {
        String link = "<a href=\"http://v.youku.com/v_show/id_" + show[0] + "_" + n + ".html\" title=\"" + title(show, n) + "\"></a>";
        String img = "<img src=\"http://r1.ykimg.com/" + show[0] + "_" + n + ".png\">";
        String time = String.format("%02d:%02d", 3 + n % 20, n * 7 % 60);
        String vTime = "<span class=\"v-time\">" + time + "</span>";
        switch (markup) {
            case "album":
                return "<div class=\"yk-col4 yk-pack  p-list mb16\"><div class=\"p-thumb\">" + link + img + "</div>"
                        + "<ul class=\"p-info pos-bottom\"><li class=\"status hover-hide\"><div class=\"p-time hover-hide\"><span>"
                        + time + "</span></div></li></ul></div>";
            case "search":
                return "<div class=\"v\"><div class=\"v-thumb\">" + img + vTime + "</div><div class=\"v-link\">" + link + "</div></div>";
            default:
                String inner = "<div class=\"v-thumb\">" + img + "<div class=\"v-thumb-tagrb\">" + vTime + "</div></div>"
                        + "<div class=\"v-link\">" + link + "</div>";
                return markup.equals("new") ? "<div class=\"v va\">" + inner + "</div>" : "<div class=\"yk-col4\">" + inner + "</div>";
        }
    }

    private static byte[] page(String markup, StringBuilder items) {
        String list = markup.equals("album") ? "fix" : markup.equals("new") ? "videos-list"
                : markup.equals("super") ? "video-list" : "sk-vlist clearfix";
        return ("<html><body><div class=\"" + list + "\">" + items + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
