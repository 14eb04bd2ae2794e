/*
 * Stand-in for the app's lead server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the paths the app calls, each computed from a plain data file (leads.txt beside
 * this file is a sample). Its /loginAPI path is a plain stand-in for the sign-in service.
 * Run: java stubs/LeadServer.java <port> <data file>
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeadServer {
    // lead fields, in the data file's order after "lead"
    static final int FIRST = 0, LAST = 1, MOBILE = 2, CATEGORY = 3, STATE = 4, STATUS = 5, SCHEDULE = 6,
            CREATED = 7, ASSIGNED = 8, CALL = 9, AUTODIAL = 10;
    static final Pattern RELATIVE = Pattern.compile("^today([+-]\\d+)?");

    final Map<String, List<String[]>> records = new HashMap<>();
    String[] account;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("LeadServer on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on the port (0 for any free one) with the data file's records. */
    public static HttpServer start(int port, Path data) throws IOException {
        LeadServer leads = new LeadServer();
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            String[] fields = new String[f.length - 1];
            for (int i = 1; i < f.length; i++) fields[i - 1] = resolveDate(f[i]);
            leads.list(f[0]).add(fields);
        }
        leads.account = leads.list("account").get(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", leads::handle);
        server.start();
        return server;
    }

    /** "today", "today-1" or "today+2", with or without a time after it, as a date. */
    static String resolveDate(String value) {
        Matcher m = RELATIVE.matcher(value);
        if (!m.find()) return value;
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
        return LocalDate.now().plusDays(days) + value.substring(m.end());
    }

    List<String[]> list(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String body = answer(path, q);
        int code = body == null ? 404 : 200;
        byte[] bytes = (body == null ? "NOT FOUND" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String answer(String path, Map<String, String> q) {
        if (path.equals("/loginAPI")) {
            boolean ok = account[1].equals(q.get("mobileno")) && account[2].equals(q.get("password"));
            return ok ? "{\"userId\":" + str(account[0]) + ",\"ApiKey\":" + str(account[3]) + "}" : "INVALID";
        }
        // An empty leadStatId asks for the success states of every lead state; the data file gives
        // states no id, so any other id is unknown and has none.
        if (path.equals("/getSuccessStatByleadstat")) return "".equals(q.get("leadStatId")) ? names("success") : "[]";
        if (!account[3].equals(q.get("apikey"))) return "INVALID";
        switch (path) {
            case "/teleDashboard": return dashboard();
            case "/GetLeadProcessState": return names("state");
            case "/getTemplateAPI": {
                List<String> rows = new ArrayList<>();
                for (String[] t : list("template"))
                    rows.add("{\"id\":" + Integer.parseInt(t[0]) + ",\"tempName\":" + str(t[1]) + ",\"message\":" + str(t[2]) + "}");
                return "[" + String.join(",", rows) + "]";
            }
            case "/getCategoryAPI": return counts(l -> true, false);
            case "/getCategoryLeadCountAPI": return counts(l -> true, true);
            case "/getAutoDialCategoryLeadCountAPI": return counts(l -> l[AUTODIAL].equals("yes"), true);
            case "/getTallyCallerLeadAPI": return leads(l -> true);
            case "/getCategoryLeadAPI": return leads(l -> categoryName(l[CATEGORY]).equals(q.get("catname")));
            case "/getUnattenedLeadsAPI": return leads(l -> l[CALL].isEmpty());
            case "/GetAllAutoDialLeadAPI": return leads(l -> l[AUTODIAL].equals("yes"));
            case "/GetCatAutoDialLeadAPIAndroid":
                return leads(l -> l[AUTODIAL].equals("yes") && l[CATEGORY].equals(q.get("catId")));
            case "/addLeadAPI": return addLead(q.getOrDefault("comastringData", ""));
            case "/GetAndroidContactDetailsAPI": return profile(q.get("mobileno"));
            default: return null;
        }
    }

    /** Open leads are due once their schedule date has come; attended ones have a call status. */
    String dashboard() {
        int total = 0, attended = 0, open = 0, closed = 0, due = 0;
        String today = LocalDate.now().toString();
        for (String[] l : list("lead")) {
            total++;
            if (!l[CALL].isEmpty()) attended++;
            if (l[STATUS].equals("Close")) closed++;
            else {
                open++;
                if (!l[SCHEDULE].isEmpty() && l[SCHEDULE].substring(0, 10).compareTo(today) <= 0) due++;
            }
        }
        return "{\"totalLeadCount\":" + total + ",\"attendCount\":" + attended + ",\"unLeadCount\":" + (total - attended)
                + ",\"openLeadCount\":" + open + ",\"closeLeadCount\":" + closed + ",\"dueLeadCount\":" + due + "}";
    }

    String names(String kind) {
        List<String> rows = new ArrayList<>();
        for (String[] s : list(kind)) rows.add("{\"State_Name\":" + str(s[0]) + "}");
        return "[" + String.join(",", rows) + "]";
    }

    /** Each category, with the number of its leads that count picks when withCount is set. */
    String counts(Predicate<String[]> count, boolean withCount) {
        List<String> rows = new ArrayList<>();
        for (String[] c : list("category")) {
            int n = 0;
            for (String[] l : list("lead")) if (l[CATEGORY].equals(c[0]) && count.test(l)) n++;
            rows.add("{\"categoryId\":" + str(c[0]) + ",\"category\":" + str(c[1])
                    + (withCount ? ",\"leadcount\":" + str(String.valueOf(n)) : "") + "}");
        }
        return "[" + String.join(",", rows) + "]";
    }

    String categoryName(String id) {
        for (String[] c : list("category")) if (c[0].equals(id)) return c[1];
        return "";
    }

    String leads(Predicate<String[]> pick) {
        List<String> rows = new ArrayList<>();
        for (String[] l : list("lead")) {
            if (!pick.test(l)) continue;
            rows.add("{\"name\":" + str((l[FIRST] + " " + l[LAST]).trim()) + ",\"mobile\":" + str(l[MOBILE])
                    + ",\"category\":" + str(categoryName(l[CATEGORY])) + ",\"leadState\":" + str(l[STATE])
                    + ",\"scheduleDate\":" + str(l[SCHEDULE]) + ",\"createDate\":" + str(l[CREATED])
                    + ",\"assignDate\":" + str(l[ASSIGNED]) + ",\"callStatus\":" + str(l[CALL]) + "}");
        }
        return "[" + String.join(",", rows) + "]";
    }

    /**
     * The form's values joined by commas: first name, last name, company, mobile, date, email,
     * url, country, city, state, category id. The lead is new, open, not called, created and
     * assigned now, scheduled for the form's date.
     */
    String addLead(String data) {
        String[] v = data.split(",", -1);
        if (v.length != 11 || v[3].isEmpty()) return "FAILED";
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        String state = list("state").isEmpty() ? "" : list("state").get(0)[0];
        list("lead").add(new String[] {v[0], v[1], v[3], v[10], state, "Open", v[4], now, now, "", "no"});
        return "SUCCESS";
    }

    String profile(String mobile) {
        String[] keys = {"profileId", "firstName", "lastName", "mobile", "street", "city", "zipCode", "state",
                "country", "emailId", "webSite", "imageUrl"};
        for (String[] p : list("profile")) {
            if (!p[3].equals(mobile)) continue;
            List<String> fields = new ArrayList<>();
            for (int i = 0; i < keys.length; i++) fields.add("\"" + keys[i] + "\":" + str(p[i]));
            return "{" + String.join(",", fields) + "}";
        }
        return null;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
