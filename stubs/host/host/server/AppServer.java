/*
 * Stands in for the app's own server (the endpoints of config/UrlConfig: accounts, users,
 * measurements, devices, DID app info, feedback ...) and, under /fitbit/, for Fitbit's web API
 * (see FitbitApi). A small HTTP server on 127.0.0.1 that keeps in memory what it is sent and answers
 * from that in the formats the app's network classes send and read: form or query parameters in,
 * {"code":..,"msg":..,"data":..} out (200 = ok, 500 = bad request, 20105 = bad e-mail,
 * 20106 = wrong code, 20107 = not registered, 20108 = wrong password, 20109 = already registered,
 * 20110 = unknown DID). E-mails it "sends" (reset-password code, registration) go to stdout and are
 * appended to the file named by the system property iweight.server.mail.
 * Start: main(port) (0 = any free port); the app is pointed at it by -Diweight.server=<baseUrl()>.
 */
package host.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class AppServer {

    static final SecureRandom RANDOM = new SecureRandom();

    private static class Account {
        String password;
        int id;
        final Map<String, JSONObject> users = new LinkedHashMap<>();
        final List<JSONObject> records = new ArrayList<>();
        final Map<String, JSONObject> devices = new LinkedHashMap<>();
        /** what else the app reports about the account: BLE name, push info, last active day, DID relations, binds */
        final JSONObject extra = new JSONObject();
    }

    private final HttpServer http;
    private final FitbitApi fitbit = new FitbitApi();
    /**
     * These fields hold the only copy of every account, reset code, app info and feedback entry,
     * so a new AppServer or process starts empty, unlike a server backed by storage.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, JSONObject> appInfos = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextId = 100001;
    private long lastSyncFlag;

    public AppServer(int port) throws IOException {
        // Listens on the loopback address only, so unlike the app's real server it can be reached
        // just from the same machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for -Diweight.server (UrlConfig.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/register/";
    }

    /** Base of the Fitbit stand-in: oauth2/authorize, oauth2/token, oauth2/revoke, 1/user/-/body/log/... */
    public String fitbitUrl() {
        return "http://127.0.0.1:" + port() + "/fitbit/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * For tests and runs in one JVM: starts the server on the port iweight.server names (the test
     * build sets it to a free port), or on any port and then sets iweight.server and iweight.fitbit;
     * iweight.server.mail becomes a temporary file unless set. Robolectric loads this class once per
     * sandbox: a second start finds the port taken and leaves it to the running server.
     */
    public static synchronized void shared() throws IOException {
        if (System.getProperty("iweight.server.mail") == null) {
            File mail = File.createTempFile("iweight-mail", ".txt");
            mail.deleteOnExit();
            System.setProperty("iweight.server.mail", mail.getAbsolutePath());
        }
        String base = System.getProperty("iweight.server");
        if (base == null) {
            AppServer s = new AppServer(0);
            System.setProperty("iweight.server", s.baseUrl());
            System.setProperty("iweight.fitbit", s.fitbitUrl());
        } else if (base.startsWith("http://127.0.0.1:")) {
            try {
                new AppServer(Integer.parseInt(base.replaceAll(".*:(\\d+)/.*", "$1")));
            } catch (BindException alreadyServed) {
                // another class loader's server answers on this port
            }
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server: -Diweight.server=" + s.baseUrl()
                + "  Fitbit: -Diweight.fitbit=" + s.fitbitUrl()
                + "  mail: " + System.getProperty("iweight.server.mail", "stdout only"));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex);
        String path = ex.getRequestURI().getPath();
        Object[] answer;
        try {
            synchronized (this) {
                if (path.startsWith("/register/")) {
                    answer = new Object[]{200, app(path.substring("/register/".length()), q).toString()};
                } else if (path.startsWith("/fitbit/")) {
                    answer = fitbit.handle(path.substring("/fitbit/".length()), q,
                            ex.getRequestHeaders().getFirst("Authorization"));
                } else if (path.equals("/admin/appInfo")) {
                    // Company/DID settings are the vendor's data, not the app's: posted here.
                    JSONObject info = new JSONObject().put("did", q.get("did")).put("startPage", q.get("startPage"))
                            .put("aboutUs", q.get("aboutUs")).put("isCheck", String.valueOf(Boolean.parseBoolean(q.get("isCheck"))));
                    appInfos.put(q.get("did"), info);
                    answer = new Object[]{200, ok(info).toString()};
                } else if (path.equals("/admin/feedback")) {
                    answer = new Object[]{200, ok(new JSONArray(feedback)).toString()};
                } else {
                    answer = new Object[]{404, "{}"};
                }
            }
        } catch (JSONException | RuntimeException e) {
            answer = new Object[]{200, "{\"code\":500,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}"};
        }
        if (answer.length > 2) {
            ex.getResponseHeaders().add("Location", (String) answer[2]);
        }
        byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string and url-encoded form body together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (part == null || part.isEmpty() || part.startsWith("{")) continue;
            for (String kv : part.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                map.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static JSONObject ok(Object data) throws JSONException {
        JSONObject o = new JSONObject().put("code", 200).put("msg", "success");
        return data == null ? o : o.put("data", data);
    }

    static JSONObject err(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private void mail(String to, String subject, String text) throws IOException {
        String mail = "To: " + to + "\nSubject: " + subject + "\n\n" + text + "\n.\n";
        System.out.print(mail);
        String file = System.getProperty("iweight.server.mail");
        if (file != null) {
            try (FileWriter w = new FileWriter(file, StandardCharsets.UTF_8, true)) {
                w.write(mail);
            }
        }
    }

    // ---------------------------------------------------------------- the app's endpoints

    private JSONObject app(String p, Map<String, String> q) throws JSONException, IOException {
        String email = q.containsKey("emailAddress") ? q.get("emailAddress") : q.get("account");
        Account a = email == null ? null : accounts.get(email);
        switch (p) {
            case "userinfo/register":
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err(20105, "email error");
                if (a != null) return err(20109, "registered");
                a = newAccount(email, q.get("password"));
                mail(email, "Welcome", "Your account is registered. Code: " + q.get("code"));
                return ok(idOf(a));
            case "userinfo/thirdLogin":
                if (email == null) return err(500, "no account");
                return ok(idOf(a != null ? a : newAccount(email, null)));
            case "api/v2/user/sendEmailByForgetPassword": {
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err(20105, "email error");
                if (a == null) return err(20107, "notreg");
                String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
                resetCodes.put(email, code);
                mail(email, "Reset password", "Your verification code is " + code);
                return ok(null);
            }
            case "api/v2/user/getAppInfo": {
                JSONObject info = appInfos.get(q.get("did"));
                return info == null ? err(20110, "unknown did") : ok(info);
            }
        }
        if (a == null) return err(20107, "notreg");
        switch (p) {
            case "userinfo/login":
                return a.password != null && a.password.equals(q.get("password")) ? ok(idOf(a)) : err(20108, "Wrong password");
            case "userinfo":            // change password: password = old one, newPassword
                if (a.password != null && !a.password.equals(q.get("password"))) return err(20108, "Wrong password");
                a.password = q.get("newPassword");
                return ok(null);
            case "userinfo/modify":
                if (q.containsKey("password")) a.password = q.get("password");
                return ok(idOf(a));
            case "userinfo/delAccount":
                accounts.remove(email);
                return ok(null);
            case "api/v2/user/resetPassword":
                if (q.get("code") == null || !q.get("code").equals(resetCodes.get(email))) return err(20106, "code error");
                resetCodes.remove(email);
                a.password = q.get("password");
                return ok(null);
            case "api/v2/user/getEmailIdByAccount":
                return ok(idOf(a));
            case "api/v2/user/addUserCompanyRelation":
                a.extra.put("company_" + q.get("did"), new JSONObject().put("did", q.get("did"))
                        .put("packageName", q.get("packageName")).put("language", q.get("language")));
                return ok(idOf(a));
            case "api/v2/user/active":
                a.extra.put("activeDay", today()).put("did", q.get("did"));
                return ok(null);
            case "api/v2/user/feedback":
                feedback.add(new JSONObject(q));
                return ok(null);
            case "weightpush/addPushInfo":
                a.extra.put("push", new JSONObject(q));
                return ok(null);
            case "weightuser/pushBTInfo":
                a.extra.put("btName", q.get("btName"));
                return ok(null);
            case "weightbind/queryBind":   // binds a third-party account to the e-mail when given; answers the binding
                if (q.get("userId") != null) a.extra.put("bind", q.get("userId"));
                return ok(new JSONObject().put("emailAddress", email).put("userId", a.extra.optString("bind")));
            case "device/bind":
                a.devices.put(q.get("macAddress"), new JSONObject(q));
                return ok(null);
            case "device/unBind":
                a.devices.remove(q.get("macAddress"));
                return ok(null);
            case "device/bindList":
                return ok(new JSONArray(a.devices.values()));
            case "weightuser/getWeiUserList":
                return ok(mergeUsers(a, new JSONArray(q.containsKey("users") ? q.get("users") : "[]")));
            case "weightdata/insertList": {
                String flag = String.valueOf(lastSyncFlag = Math.max(lastSyncFlag + 1, System.currentTimeMillis() / 1000));
                JSONArray in = new JSONArray(q.get("data"));
                for (int i = 0; i < in.length(); i++) {
                    JSONObject r = in.getJSONObject(i).put("syncflag", flag);
                    a.records.removeIf(o -> sameRecord(o, r));
                    a.records.add(r);
                }
                return ok(new JSONObject().put("syncflag", flag).put("count", in.length()));
            }
            case "weightdata/selectDatas": {
                // a user's records of the last year from the uploads the caller does not hold yet
                Set<String> known = new HashSet<>();
                JSONArray flags = new JSONArray(q.containsKey("syncflags") ? q.get("syncflags") : "[]");
                for (int i = 0; i < flags.length(); i++) known.add(flags.optString(i));
                Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, -1);
                String since = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
                JSONArray out = new JSONArray();
                for (JSONObject r : a.records) {
                    if (r.optString("userName").equals(q.get("userName")) && !known.contains(r.optString("syncflag"))
                            && r.optString("date").compareTo(since) >= 0) out.put(r);
                }
                return ok(out);
            }
            case "weightdata/getWeightHistoryList": {
                // one page of a user's records older than date + time, newest first
                String before = q.get("date") == null ? "\uffff" : q.get("date") + " " + q.get("time");
                List<JSONObject> older = new ArrayList<>();
                for (JSONObject r : a.records) {
                    if (r.optString("userName").equals(q.get("userName"))
                            && (r.optString("date") + " " + r.optString("time")).compareTo(before) < 0) older.add(r);
                }
                older.sort((x, y) -> (y.optString("date") + y.optString("time")).compareTo(x.optString("date") + x.optString("time")));
                int count = Integer.parseInt(q.getOrDefault("count", "30"));
                return ok(new JSONArray(older.subList(0, Math.min(count, older.size()))));
            }
            case "weightdata/deleteSingleData": {
                JSONObject key = new JSONObject(q);
                a.records.removeIf(o -> sameRecord(o, key));
                return ok(null);
            }
        }
        if (p.startsWith("weightuser/deleteInfo/")) {
            String name = URLDecoder.decode(p.substring("weightuser/deleteInfo/".length()), StandardCharsets.UTF_8);
            a.users.remove(name);
            a.records.removeIf(o -> o.optString("userName").equals(name));
            return ok(null);
        }
        return err(500, "no such endpoint: " + p);
    }

    private Account newAccount(String email, String password) {
        Account a = new Account();
        a.password = password;
        a.id = nextId++;
        accounts.put(email, a);
        return a;
    }

    private static JSONObject idOf(Account a) throws JSONException {
        return new JSONObject().put("emailId", String.valueOf(a.id));
    }

    private static boolean sameRecord(JSONObject x, JSONObject y) {
        return x.optString("userName").equals(y.optString("userName"))
                && x.optString("date").equals(y.optString("date")) && x.optString("time").equals(y.optString("time"));
    }

    /** Keeps per name the user with the later syncflag (the app's edit stamp) and answers the whole list. */
    private static JSONArray mergeUsers(Account a, JSONArray sent) throws JSONException {
        for (int i = 0; i < sent.length(); i++) {
            JSONObject u = sent.getJSONObject(i);
            JSONObject old = a.users.get(u.getString("name"));
            if (old == null || compareFlags(u.optString("syncflag"), old.optString("syncflag")) > 0) {
                a.users.put(u.getString("name"), u);
            }
        }
        return new JSONArray(a.users.values());
    }

    private static int compareFlags(String x, String y) {
        return x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date());
    }
}
