// Stand-in for the display server (the CMS) that drives many screens; it is not rebuilt here.
// It answers the app's HTTP calls from the JSON files of a data folder, serves that folder's
// files (media, RSS feeds, web pages), pushes commands over socket.io, and logs every request.
// In the JSON answers, ${server} stands for this server's own address.
// Start: StandInServer <data folder> <http port> <socket.io port>   (0 picks a free port)
package displayserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class StandInServer {

    public static final String REQUEST_LOG = "requests.log";
    private static final String OK = "{\"status\":1,\"message\":\"ok\"}";

    private final File mDataDir;
    private final HttpServer mHttpServer;
    private final SocketIOServer mSocketServer;

    public StandInServer(File aDataDir, int aHttpPort, int aSocketPort) throws IOException {
        mDataDir = aDataDir;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(aSocketPort == 0 ? freePort() : aSocketPort);
        // long polling only: a transport upgrade could hand a client the same event twice
        config.setTransports(Transport.POLLING);
        // a poll is held open until the next ping; the app's client gives up on a read after 10 s
        config.setPingInterval(5000);
        mSocketServer = new SocketIOServer(config);
        mSocketServer.addEventListener("add user", String.class, (client, deviceId, ack) ->
                log("SOCKET", "add user", Collections.singletonMap("device_id", deviceId)));
        mHttpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", aHttpPort), 0);
        mHttpServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        server.start();
        System.out.println("display server stand-in: http://127.0.0.1:" + server.getHttpPort()
                + " socket.io: http://127.0.0.1:" + server.getSocketPort());
    }

    public void start() {
        mSocketServer.start();
        mHttpServer.start();
    }

    public void stop() {
        mHttpServer.stop(0);
        mSocketServer.stop();
    }

    public int getHttpPort() {
        return mHttpServer.getAddress().getPort();
    }

    public int getSocketPort() {
        return mSocketServer.getConfiguration().getPort();
    }

    public File getRequestLog() {
        return new File(mDataDir, REQUEST_LOG);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void handle(HttpExchange aExchange) throws IOException {
        String path = aExchange.getRequestURI().getPath();
        String method = aExchange.getRequestMethod();
        Map<String, String> fields = parseForm(new String(aExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        log(method, path, fields);
        if (!method.equals("POST")) {
            File file = new File(mDataDir, path).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(mDataDir.getCanonicalPath() + File.separator)) {
                reply(aExchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(aExchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String body;
        if (endpoint.equals("push")) {
            body = push(fields);
        } else if (endpoint.equals("getTime")) {
            body = "{\"status\":1,\"data\":{\"date\":\"" + now("yyyyMMdd") + "\",\"time\":\"" + now("HH:mm:ss")
                    + "\",\"datetime\":\"" + now("MMM dd, yyyy HH:mm:ss") + "\"}}";
        } else if (endpoint.equals("time-refresh")) {
            body = "{\"Time\":\"" + now("yyyy-MM-dd HH:mm:ss") + "\"}";
        } else {
            File file = new File(mDataDir, endpoint + ".json");
            body = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${server}", "http://127.0.0.1:" + getHttpPort()) : OK;
        }
        aExchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(aExchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    // sends the command to every connected screen as MainActivity's "new message" reads it
    private String push(Map<String, String> aFields) {
        StringBuilder message = new StringBuilder("{\"from\":\"dynamicapp\"");
        for (String key : new String[]{"device_id", "type_id", "folder_name", "file_name", "adhoc_schedule_id"}) {
            if (aFields.containsKey(key)) {
                message.append(",\"").append(key).append("\":\"").append(jsonEscape(aFields.get(key))).append('"');
            }
        }
        message.append('}');
        mSocketServer.getBroadcastOperations().sendEvent("new message", Collections.singletonMap("message", message.toString()));
        return OK;
    }

    private static String now(String aPattern) {
        SimpleDateFormat format = new SimpleDateFormat(aPattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static void reply(HttpExchange aExchange, int aCode, byte[] aBody) throws IOException {
        aExchange.sendResponseHeaders(aCode, aBody.length);
        try (OutputStream out = aExchange.getResponseBody()) {
            out.write(aBody);
        }
    }

    private static Map<String, String> parseForm(String aBody) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : aBody.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String jsonEscape(String aValue) {
        return aValue.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }

    // one line per request: method, path, then the form fields as JSON
    private synchronized void log(String aMethod, String aPath, Map<String, String> aFields) {
        StringBuilder line = new StringBuilder(aMethod).append(' ').append(aPath).append(" {");
        String separator = "";
        for (Map.Entry<String, String> field : aFields.entrySet()) {
            line.append(separator).append('"').append(jsonEscape(field.getKey())).append("\":\"").append(jsonEscape(field.getValue())).append('"');
            separator = ",";
        }
        line.append("}\n");
        try {
            Files.write(getRequestLog().toPath(), line.toString().getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
