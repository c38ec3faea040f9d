/*
 * Stands in for Fitbit's web API (served by AppServer under /fitbit/): the OAuth 2.0 authorization
 * page (oauth2/authorize answers with a redirect to redirect_uri?code=..&state=..), the token
 * exchange (PKCE: the code_verifier's SHA-256 must be the page's code_challenge) and refresh
 * (oauth2/token), revoke (oauth2/revoke), and the body weight and body fat
 * logs (POST and GET 1/user/-/body/log/{weight|fat}[.json|/date/yyyy-MM-dd.json]) with Bearer tokens.
 * Tokens last iweight.fitbit.expires seconds (default 28800).
 */
package host.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FitbitApi {

    private static class Grant {
        String userId, access, refresh;
        long expiresAt;
    }

    /** the one Fitbit user who signs in on the authorization page */
    private final String userId = Long.toString(100000 + AppServer.RANDOM.nextInt(900000), 36).toUpperCase();
    private final Map<String, String> codes = new HashMap<>();          // code -> user id
    private final Map<String, String> challenges = new HashMap<>();     // code -> code_challenge
    private final Map<String, Grant> byAccess = new HashMap<>();
    private final Map<String, Grant> byRefresh = new HashMap<>();
    private final Map<String, List<JSONObject>> logs = new HashMap<>();  // userId/weight, userId/fat
    private long nextLogId = 1000;

    Object[] handle(String p, Map<String, String> q, String authorization) throws JSONException {
        switch (p) {
            // Unlike Fitbit's page, no sign-in or consent is shown: each request at once yields a
            // code for the single fixed user, and the code never expires until it is exchanged.
            case "oauth2/authorize": {
                String code = token();
                codes.put(code, userId);
                challenges.put(code, q.get("code_challenge"));
                String uri = q.get("redirect_uri");
                String location = uri + (uri.contains("?") ? "&" : "?") + "code=" + code
                        + (q.containsKey("state") ? "&state=" + q.get("state") : "") + "#_=_";
                return new Object[]{302, "", location};
            }
            case "oauth2/token": {
                String userId;
                // The client_id and any client credentials that Fitbit's token endpoint requires
                // are not checked, and neither is redirect_uri.
                if ("authorization_code".equals(q.get("grant_type"))) {
                    userId = codes.remove(q.get("code"));
                    if (!s256(q.get("code_verifier")).equals(challenges.remove(q.get("code")))) userId = null;
                } else if ("refresh_token".equals(q.get("grant_type")) && byRefresh.containsKey(q.get("refresh_token"))) {
                    userId = revoke(byRefresh.get(q.get("refresh_token")));
                } else {
                    userId = null;
                }
                if (userId == null) return error(400, "invalid_grant", "Authorization code or refresh token invalid");
                Grant g = new Grant();
                g.userId = userId;
                g.access = token();
                g.refresh = token();
                long expires = Long.getLong("iweight.fitbit.expires", 28800);
                g.expiresAt = System.currentTimeMillis() + expires * 1000;
                byAccess.put(g.access, g);
                byRefresh.put(g.refresh, g);
                // The scope is always "weight", whatever the authorization request asked for,
                // whereas Fitbit answers with the scopes actually granted.
                return new Object[]{200, new JSONObject().put("access_token", g.access).put("expires_in", expires)
                        .put("refresh_token", g.refresh).put("scope", "weight").put("token_type", "Bearer")
                        .put("user_id", userId).toString()};
            }
            case "oauth2/revoke": {
                // as RFC 7009: 200 whether or not the token was known
                Grant g = byAccess.containsKey(q.get("token")) ? byAccess.get(q.get("token")) : byRefresh.get(q.get("token"));
                if (g != null) revoke(g);
                return new Object[]{200, "{}"};
            }
        }
        // There is no rate limit here, unlike Fitbit's per-user hourly request quota.
        String bearer = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Grant g = byAccess.get(bearer);
        if (g == null) return error(401, "invalid_token", "Access token invalid: " + bearer);
        if (System.currentTimeMillis() > g.expiresAt) return error(401, "expired_token", "Access token expired: " + bearer);
        String kind = p.startsWith("1/user/-/body/log/weight") ? "weight" : p.startsWith("1/user/-/body/log/fat") ? "fat" : null;
        if (kind == null) return error(404, "not_found", "The API you are requesting could not be found.");
        List<JSONObject> list = logs.computeIfAbsent(g.userId + "/" + kind, k -> new ArrayList<>());
        if (p.endsWith("/" + kind + ".json")) {
            if (q.get(kind) == null || q.get("date") == null) return error(400, "validation", "Missing parameters: " + kind + ", date");
            // Fitbit's weight log also carries the BMI, which this log lacks.
            JSONObject log = new JSONObject().put("date", q.get("date")).put(kind, Double.parseDouble(q.get(kind)))
                    .put("logId", nextLogId++).put("source", "API").put("time", q.containsKey("time") ? q.get("time") : "23:59:59");
            list.add(log);
            return new Object[]{201, new JSONObject().put(kind + "Log", log).toString()};
        }
        String date = p.replaceAll(".*/date/([^/]+)\\.json$", "$1");
        JSONArray out = new JSONArray();
        for (JSONObject log : list) if (log.getString("date").equals(date)) out.put(log);
        return new Object[]{200, new JSONObject().put(kind, out).toString()};
    }

    private String revoke(Grant g) {
        byAccess.remove(g.access);
        byRefresh.remove(g.refresh);
        return g.userId;
    }

    private static String s256(String verifier) {
        if (verifier == null) return "";
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        return Long.toHexString(AppServer.RANDOM.nextLong()) + Long.toHexString(AppServer.RANDOM.nextLong());
    }

    private static Object[] error(int status, String type, String message) throws JSONException {
        JSONObject e = new JSONObject().put("errorType", type).put("message", message);
        return new Object[]{status, new JSONObject().put("errors", new JSONArray().put(e)).put("success", false).toString()};
    }
}
