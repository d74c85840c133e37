// Stand-in for the app's own login backend, which isn't here: a small HTTP server on this machine
// that answers the two calls RepositoryImplementation makes, from the accounts in accounts.tsv.
//   POST /login   {"email": ..., "password": ...}  ->  {"success":"true","result":{...}} or {"success":"false"}
//   POST /session {"email": ...}                    ->  true while the value is a known account's session token
// Run: java stubs/backend/LoginBackend.java [port] [accounts file]   (defaults: 8089, stubs/backend/accounts.tsv)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginBackend {
    record Account(String email, String password, String supportUserId, String name,
                   String supportToken, String companyName, String companyId) {}

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/backend/accounts.tsv");
        List<Account> accounts = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length == 7 && !line.startsWith("#")) accounts.add(new Account(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", exchange -> {
            String body = read(exchange);
            String email = field(body, "email"), password = field(body, "password");
            String answer = accounts.stream()
                .filter(a -> a.email().equalsIgnoreCase(email) && a.password().equals(password))
                .findFirst()
                .map(a -> "{\"success\":\"true\",\"result\":{\"supportUserId\":" + quote(a.supportUserId())
                    + ",\"name\":" + quote(a.name()) + ",\"supportToken\":" + quote(a.supportToken())
                    + ",\"companyName\":" + quote(a.companyName()) + ",\"companyId\":" + quote(a.companyId()) + "}}")
                .orElse("{\"success\":\"false\"}");
            reply(exchange, answer);
        });
        server.createContext("/session", exchange -> {
            String session = field(read(exchange), "email");
            reply(exchange, String.valueOf(accounts.stream().anyMatch(a -> a.supportToken().equals(session))));
        });
        server.start();
        System.out.println("Login backend on http://localhost:" + port + "/ with " + accounts.size() + " accounts from " + file);
    }

    static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A string field of a flat JSON object, or "" when absent. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : "";
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
