package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in base for the servers the app talks to and that cannot be had here: an HTTP server on
 * loopback that keeps what it is sent in a plain file, one record a line ("kind TAB form-encoded
 * fields"). Subclasses register their paths with {@link #route}.
 */
public abstract class StubServer {

    /** One answer: status and body. */
    public static final class Reply {
        final int status;
        final byte[] body;

        public Reply(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: path, query, body (raw and as text) and its form fields when it is a form. */
    public static final class Request {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;
        final byte[] raw;
        final String contentType;

        Request(String path, Map<String, String> query, byte[] raw, String contentType) {
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.form = this.contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(body) : Collections.<String, String>emptyMap();
        }
    }

    public interface Route {
        Reply answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final File dataFile;

    protected StubServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL on loopback, e.g. http://127.0.0.1:43210 */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    protected void route(final String path, final Route route) {
        http.createContext(path, (HttpExchange exchange) -> {
            Reply reply;
            try {
                String uriPath = exchange.getRequestURI().getPath();
                Request request = new Request(uriPath, parseForm(exchange.getRequestURI().getRawQuery()),
                        readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
                reply = uriPath.equals(path) || path.endsWith("/") ? route.answer(request) : new Reply(404, "");
            } catch (Exception e) {
                reply = new Reply(500, String.valueOf(e));
            }
            byte[] bytes = reply.body;
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Appends one record to the data file. */
    protected synchronized void record(String kind, Map<String, String> fields) throws IOException {
        StringBuilder line = new StringBuilder(kind).append('\t');
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (line.charAt(line.length() - 1) != '\t') {
                line.append('&');
            }
            line.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        Files.write(dataFile.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The records of one kind, oldest first, as read back from the data file. */
    public synchronized List<Map<String, String>> records(String kind) throws IOException {
        List<Map<String, String>> found = new ArrayList<>();
        if (!dataFile.exists()) {
            return found;
        }
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0 && line.substring(0, tab).equals(kind)) {
                found.add(parseForm(line.substring(tab + 1)));
            }
        }
        return found;
    }

    /** The parts of a multipart/form-data request by name. */
    static Map<String, byte[]> multipart(Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + request.contentType.substring(at + 9).trim()).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(request.raw, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(request.raw, delimiter, headersStart);
            int headersEnd = indexOf(request.raw, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(request.raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        java.util.Arrays.copyOfRange(request.raw, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
