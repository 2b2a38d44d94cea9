// Stand-in for the school portal server (CalbeLia) and the app vendor's version-check server, for the
// tests and the start program. It runs in-process on 127.0.0.1 over HTTPS (a keytool keystore) and
// routes on the Host header; a hosts file given to the JVM (-Djdk.net.hosts.file) sends the names here.
// State is in memory and every answer is computed from the requests and the configuration.
//
// System properties (read on first start and by reset()):
//   standin.port (443), standin.keystore (target/standin/server.p12), standin.keystorePassword (changeit),
//   standin.latestVersion (3.3.0), standin.latestVersionDate (2025-06-02T10:00:00+02:00),
//   standin.minVersion (3.0.0), standin.minApiLevel (26; "none" for unset), standin.minOSVersion (8.0),
//   standin.expiresIn (7200 s), standin.portal (portal.school.example), standin.scopes ("openid profile"),
//   standin.aliases (school.example), standin.nonPortals (no-portal.example),
//   standin.users (comma list of username:uuid, added to standin.portal; none by default).
package standin.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PortalServer {
    public static final String AUTH_BASE = "/calbelia/auth/public";
    public static final String ACCESS_TOKEN_COOKIE = "CalbeLiaAccessToken";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static PortalServer instance;

    /** A portal: its server name, the scopes its default-scope probe announces, and its users (name to uuid). */
    public static final class Portal {
        public final String name;
        public final List<String> defaultScopes;
        public final Map<String, String> users = new ConcurrentHashMap<>();

        Portal(String name, List<String> defaultScopes) {
            this.name = name;
            this.defaultScopes = List.copyOf(defaultScopes);
        }
    }

    /** What a user granted a client: the refresh token stands for it. Its scope narrows on a reduced refresh. */
    public static final class Grant {
        public final String portal, username, uuid, clientId, nonce, refreshToken;
        public volatile List<String> scope;
        public volatile boolean revoked;
        /** The sign-in level asked for with acr_values, or null. */
        public volatile String acr;

        Grant(String portal, String username, String uuid, String clientId, String nonce, List<String> scope) {
            this.portal = portal;
            this.username = username;
            this.uuid = uuid;
            this.clientId = clientId;
            this.nonce = nonce;
            this.scope = scope;
            this.refreshToken = randomToken();
        }
    }

    /** An issued access token. */
    public static final class Token {
        public final String value;
        public final Grant grant;
        public final List<String> scope;
        public final long expiresAtMillis;
        public volatile boolean revoked;

        Token(Grant grant, long expiresAtMillis) {
            this.value = randomToken();
            this.grant = grant;
            this.scope = grant.scope;
            this.expiresAtMillis = expiresAtMillis;
        }

        public boolean isValid() {
            return !revoked && !grant.revoked && System.currentTimeMillis() < expiresAtMillis;
        }
    }

    private record Code(Grant grant, String redirectUri, String challenge, long expiresAtMillis) {}

    /** Handles one routed request. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    private record Route(Predicate<Call> where, String method, Pattern path, Handler handler) {}

    // Configuration: the version-check answer and OAuth settings (tests may set these directly).
    public volatile String versionHost = "cdn.appvendor.example";
    public volatile String latestVersion, minVersion, minOSVersion;
    public volatile OffsetDateTime latestVersionDate;
    public volatile Integer minApiLevel;
    public volatile long expiresInSeconds;
    public volatile String clientId = "YOUR_CLIENT_ID";
    public volatile String redirectUri = "eu.calbelia.webapp.oauth2:/oauth2redirect";

    private final Map<String, Portal> portals = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final Set<String> nonPortals = ConcurrentHashMap.newKeySet();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final List<String> revoked = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> lastAuthorization = Map.of();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final HttpsServer server;
    private final PrivateKey signingKey;
    private final RSAPublicKey publicKey;

    /** The one server of this JVM, started on first use. */
    public static synchronized PortalServer get() {
        if (instance == null) {
            try {
                instance = new PortalServer(Integer.getInteger("standin.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start", e);
            }
        }
        return instance;
    }

    /** Stops the server of this JVM; a later get() starts a fresh one. */
    public static synchronized void shutdown() {
        if (instance != null) instance.server.stop(0);
        instance = null;
    }

    public static void main(String[] args) {
        PortalServer s = get();
        System.out.println("stand-in server on 127.0.0.1:" + s.port() + " for " + s.hostNames());
    }

    private PortalServer(int port) throws Exception {
        char[] password = System.getProperty("standin.keystorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.p12"))) {
            keys.load(in, password);
        }
        String alias = Collections.list(keys.aliases()).stream().filter(a -> {
            try { return keys.isKeyEntry(a); } catch (Exception e) { return false; }
        }).findFirst().orElseThrow();
        signingKey = (PrivateKey) keys.getKey(alias, password);
        publicKey = (RSAPublicKey) keys.getCertificate(alias).getPublicKey();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        reset();
        route(c -> c.host.equals(versionHost), "GET", "/mobile-apps/version-check/android", this::versionCheck);
        route(c -> serverName(c.host) != null, "GET", "/.well-known/calbelia/servername",
                c -> c.send(200, "text/plain; charset=utf-8", serverName(c.host).getBytes(StandardCharsets.UTF_8)));
        route("GET", AUTH_BASE + "/.well-known/openid-configuration", this::discovery);
        route("GET", AUTH_BASE + "/jwks", this::jwks);
        route("GET", AUTH_BASE + "/authorize", this::authorize);
        route("POST", AUTH_BASE + "/token", this::token);
        route("POST", AUTH_BASE + "/revoke", this::revoke);
        // each area's REST routes go here, before the catch-all page route
        PortalRoutes.install(this);
        TimetableRoutes.install(this);
        NotificationRoutes.install(this);
        route("GET", "/calbelia/.*", this::portalHome);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", exchange -> {
            try (exchange) {
                Call call = new Call(exchange, this);
                try {
                    dispatch(call);
                } catch (Exception e) {
                    e.printStackTrace();
                    call.text(500, String.valueOf(e));
                }
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- configuration -------------------------------------------------------------------------

    /** Forgets all portals, users, codes and tokens and sets the configuration from the defaults and system properties. */
    public synchronized void reset() {
        latestVersion = System.getProperty("standin.latestVersion", "3.3.0");
        latestVersionDate = OffsetDateTime.parse(System.getProperty("standin.latestVersionDate", "2025-06-02T10:00:00+02:00"));
        minVersion = System.getProperty("standin.minVersion", "3.0.0");
        String api = System.getProperty("standin.minApiLevel", "26");
        minApiLevel = api.isEmpty() || api.equals("none") ? null : Integer.valueOf(api);
        minOSVersion = System.getProperty("standin.minOSVersion", "8.0");
        expiresInSeconds = Long.getLong("standin.expiresIn", 2 * 3600);
        portals.clear(); aliases.clear(); nonPortals.clear();
        codes.clear(); grants.clear(); tokens.clear(); revoked.clear();
        lastAuthorization = Map.of();
        PortalRoutes.reset();
        TimetableRoutes.clear();
        NotificationRoutes.clear();
        String name = System.getProperty("standin.portal", "portal.school.example");
        addPortal(name, words(System.getProperty("standin.scopes", "openid profile")).toArray(new String[0]));
        for (String a : list(System.getProperty("standin.aliases", "school.example"))) addAlias(a, name);
        for (String n : list(System.getProperty("standin.nonPortals", "no-portal.example"))) addNonPortal(n);
        for (String u : list(System.getProperty("standin.users", ""))) {
            int colon = u.indexOf(':');
            addUser(name, colon < 0 ? u : u.substring(0, colon), colon < 0 ? UUID.randomUUID().toString() : u.substring(colon + 1));
        }
    }

    /** Sets the inputs of the version-check answer; minApiLevel may be null (left out of the answer). */
    public void setVersionCheck(String latestVersion, String latestVersionDate, String minVersion, Integer minApiLevel, String minOSVersion) {
        this.latestVersion = latestVersion;
        this.latestVersionDate = OffsetDateTime.parse(latestVersionDate);
        this.minVersion = minVersion;
        this.minApiLevel = minApiLevel;
        this.minOSVersion = minOSVersion;
    }

    /** Adds (or replaces) a portal with its server name and default scopes. */
    public Portal addPortal(String serverName, String... defaultScopes) {
        Portal p = new Portal(serverName.toLowerCase(), Arrays.asList(defaultScopes));
        portals.put(p.name, p);
        return p;
    }

    /** A host whose server-name lookup answers the portal's name. */
    public void addAlias(String host, String portal) {
        aliases.put(host.toLowerCase(), portal.toLowerCase());
    }

    /** A host that resolves here but is no portal (its server-name lookup answers 404); listed by hostNames(). */
    public void addNonPortal(String host) {
        nonPortals.add(host.toLowerCase());
    }

    public void addUser(String portal, String username, String uuid) {
        Portal p = portals.get(portal.toLowerCase());
        if (p == null) throw new IllegalArgumentException("no portal " + portal);
        p.users.put(username, uuid);
    }

    /** Every host name this server answers for, e.g. for writing the hosts file. */
    public Set<String> hostNames() {
        Set<String> names = new TreeSet<>(portals.keySet());
        names.addAll(aliases.keySet());
        names.addAll(nonPortals);
        names.add(versionHost);
        return names;
    }

    /** The portal whose server name is host, or null. */
    public Portal portal(String host) {
        return portals.get(host);
    }

    /** The server name a host's servername lookup answers, or null (a non-portal). */
    public String serverName(String host) {
        if (portals.containsKey(host)) return host;
        String target = aliases.get(host);
        return target != null && portals.containsKey(target) ? target : null;
    }

    // ---- state for tests -----------------------------------------------------------------------

    /** Parameters of the last authorization request (plus "host"). */
    public Map<String, String> lastAuthorization() {
        return lastAuthorization;
    }

    public List<Token> accessTokens() {
        return new ArrayList<>(tokens.values());
    }

    public List<Grant> grants() {
        return new ArrayList<>(grants.values());
    }

    /** Tokens revoked so far (access or refresh tokens), in order. */
    public List<String> revokedTokens() {
        return List.copyOf(revoked);
    }

    /**
     * Revokes an access token, or a refresh token with its grant and all access tokens issued under
     * it. Returns whether the token was known.
     */
    public boolean revoke(String token) {
        Grant g = grants.get(token);
        if (g != null) {
            g.revoked = true;
            revoked.add(token);
            for (Token t : tokens.values()) if (t.grant == g && !t.revoked) revoke(t.value);
            return true;
        }
        Token t = tokens.get(token);
        if (t == null) return false;
        t.revoked = true;
        revoked.add(token);
        return true;
    }

    // ---- routing -------------------------------------------------------------------------------

    /** Adds a route served on portal hosts only; pathRegex must match the whole path (groups via Call.group). */
    public void route(String method, String pathRegex, Handler handler) {
        route(c -> c.portal != null, method, pathRegex, handler);
    }

    public void route(Predicate<Call> where, String method, String pathRegex, Handler handler) {
        routes.add(new Route(where, method, Pattern.compile(pathRegex), handler));
    }

    private void dispatch(Call call) throws Exception {
        for (Route r : routes) {
            Matcher m = r.path.matcher(call.path);
            if (r.method.equals(call.method) && m.matches() && r.where.test(call)) {
                call.match = m;
                r.handler.handle(call);
                return;
            }
        }
        call.text(404, "Not found: " + call.method + " " + call.host + call.path);
    }

    /**
     * The valid access token a portal request carries (cookie CalbeLiaAccessToken, or
     * "X-CalbeLia-Authorization: Bearer <token>"), or null.
     */
    public Token authenticate(Call call) {
        String value = call.cookie(ACCESS_TOKEN_COOKIE);
        String header = call.header("X-CalbeLia-Authorization");
        if (value == null && header != null && header.startsWith("Bearer ")) value = header.substring(7).trim();
        Token t = value == null ? null : tokens.get(value);
        return t != null && t.isValid() && call.portal != null && t.grant.portal.equals(call.portal.name) ? t : null;
    }

    /** The valid access token of a portal request, or null after answering 401 with the invalid_token challenge. */
    public Token signedIn(Call call) throws IOException {
        Token t = authenticate(call);
        if (t == null) call.challenge(401, "invalid_token", "A valid access token is required", call.portal.defaultScopes);
        return t;
    }

    // ---- endpoints -----------------------------------------------------------------------------

    private void versionCheck(Call c) throws IOException {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("latestVersion", latestVersion);
        v.put("latestVersionDate", latestVersionDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        v.put("minVersion", minVersion);
        v.put("minApiLevel", minApiLevel);
        v.put("minOSVersion", minOSVersion);
        c.json(200, List.of(v));
    }

    /** Any portal page: who is signed in on which page, or the Bearer challenge that carries the default scopes. */
    private void portalHome(Call c) throws IOException {
        Token t = signedIn(c);
        if (t != null && !PortalRoutes.challenge(c, t)) {
            c.send(200, "text/html; charset=utf-8", ("<html><body><h1>" + c.portal.name + c.path + "</h1><p>Signed in as "
                    + t.grant.username + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private String issuer(Call c) {
        return c.url(AUTH_BASE);
    }

    private void discovery(Call c) throws IOException {
        String iss = issuer(c);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("issuer", iss);
        d.put("authorization_endpoint", iss + "/authorize");
        d.put("token_endpoint", iss + "/token");
        d.put("revocation_endpoint", iss + "/revoke");
        d.put("jwks_uri", iss + "/jwks");
        d.put("response_types_supported", List.of("code"));
        d.put("grant_types_supported", List.of("authorization_code", "refresh_token"));
        d.put("subject_types_supported", List.of("public"));
        d.put("id_token_signing_alg_values_supported", List.of("RS256"));
        d.put("scopes_supported", c.portal.defaultScopes);
        d.put("token_endpoint_auth_methods_supported", List.of("none"));
        d.put("code_challenge_methods_supported", List.of("S256"));
        c.json(200, d);
    }

    private void jwks(Call c) throws IOException {
        c.json(200, Map.of("keys", List.of(Map.of("kty", "RSA", "use", "sig", "alg", "RS256", "kid", "standin",
                "n", b64(unsigned(publicKey.getModulus().toByteArray())),
                "e", b64(unsigned(publicKey.getPublicExponent().toByteArray()))))));
    }

    private void authorize(Call c) throws IOException {
        Map<String, String> seen = new LinkedHashMap<>();
        seen.put("host", c.host);
        c.params.forEach((k, v) -> seen.put(k, v.get(0)));
        lastAuthorization = Collections.unmodifiableMap(seen);

        String redirect = c.param("redirect_uri"), challenge = c.param("code_challenge");
        String problem = !clientId.equals(c.param("client_id")) ? "unknown client_id"
                : !redirectUri.equals(redirect) ? "redirect_uri not registered for the client"
                : !"code".equals(c.param("response_type")) ? "response_type must be code"
                : challenge == null || !"S256".equals(c.param("code_challenge_method")) ? "PKCE with S256 is required"
                : null;
        if (problem != null) {
            c.text(400, "invalid_request: " + problem);
            return;
        }
        String sep = redirect.contains("?") ? "&" : "?";
        String state = c.param("state") == null ? "" : "&state=" + Call.encode(c.param("state"));
        String username = c.param("username") != null ? c.param("username") : c.param("login_hint");
        String uuid = username == null ? null : c.portal.users.get(username);
        if (uuid == null) {
            c.redirect(redirect + sep + "error=access_denied&error_description="
                    + Call.encode("unknown user " + username + " at " + c.portal.name) + state);
            return;
        }
        Grant g = new Grant(c.portal.name, username, uuid, clientId, c.param("nonce"), words(c.param("scope")));
        g.acr = c.param("acr_values");
        String code = randomToken();
        codes.put(code, new Code(g, redirect, challenge, System.currentTimeMillis() + CODE_LIFETIME_MS));
        c.redirect(redirect + sep + "code=" + code + state);
    }

    /** An OAuth error answer (RFC 6749 5.2), thrown by check(). */
    private static final class OAuthError extends RuntimeException {
        private static final long serialVersionUID = 1;
        final int status;
        final String error;

        OAuthError(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private static void check(boolean ok, int status, String error, String description) {
        if (!ok) throw new OAuthError(status, error, description);
    }

    private void token(Call c) throws Exception {
        c.setHeader("Cache-Control", "no-store").setHeader("Pragma", "no-cache");
        try {
            String grantType = c.param("grant_type");
            check(grantType != null, 400, "invalid_request", "grant_type is missing");
            check(clientId.equals(c.param("client_id")), 401, "invalid_client", "unknown client_id");
            Grant g;
            if (grantType.equals("authorization_code")) {
                String verifier = c.param("code_verifier");
                check(c.param("code") != null && verifier != null, 400, "invalid_request", "code and code_verifier are required");
                Code code = codes.remove(c.param("code")); // single use, even when the exchange fails
                check(code != null && code.expiresAtMillis > System.currentTimeMillis() && code.grant.portal.equals(c.portal.name)
                        && code.redirectUri.equals(c.param("redirect_uri")), 400, "invalid_grant", "unknown, used or expired code, or another redirect_uri");
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                check(b64(hash).equals(code.challenge), 400, "invalid_grant", "code_verifier does not match code_challenge");
                g = code.grant;
                grants.put(g.refreshToken, g);
            } else if (grantType.equals("refresh_token")) {
                check(c.param("refresh_token") != null, 400, "invalid_request", "refresh_token is missing");
                g = grants.get(c.param("refresh_token"));
                check(g != null && !g.revoked && g.portal.equals(c.portal.name), 400, "invalid_grant", "unknown or revoked refresh token");
                if (c.param("scope") != null) {
                    List<String> wanted = words(c.param("scope"));
                    check(g.scope.containsAll(wanted), 400, "invalid_scope", "scope exceeds the granted scope");
                    g.scope = wanted; // a reduced refresh narrows the grant, so later refreshes keep it
                }
            } else {
                throw new OAuthError(400, "unsupported_grant_type", grantType + " is not supported");
            }
            long now = System.currentTimeMillis();
            Token t = new Token(g, now + expiresInSeconds * 1000);
            tokens.put(t.value, t);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("access_token", t.value);
            r.put("token_type", "Bearer");
            r.put("expires_in", expiresInSeconds);
            r.put("refresh_token", g.refreshToken); // kept, not rotated
            r.put("scope", String.join(" ", g.scope));
            r.put("id_token", idToken(c, g, now / 1000));
            c.json(200, r);
        } catch (OAuthError e) {
            c.json(e.status, Map.of("error", e.error, "error_description", e.getMessage()));
        }
    }

    /** RFC 7009: revokes this client's token on this portal; unknown tokens also get 200. */
    private void revoke(Call c) throws IOException {
        String token = c.param("token");
        if (token == null) {
            c.json(400, Map.of("error", "invalid_request", "error_description", "token is missing"));
            return;
        }
        Grant g = grants.containsKey(token) ? grants.get(token) : tokens.containsKey(token) ? tokens.get(token).grant : null;
        if (g != null && g.portal.equals(c.portal.name) && g.clientId.equals(c.param("client_id"))) revoke(token);
        c.empty(200);
    }

    /** An RS256 JWT signed with the server's key (its public half is at the jwks_uri). */
    private String idToken(Call c, Grant g, long nowSeconds) throws Exception {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", issuer(c));
        claims.put("sub", g.uuid);
        claims.put("aud", g.clientId);
        claims.put("exp", nowSeconds + expiresInSeconds);
        claims.put("iat", nowSeconds);
        if (g.nonce != null) claims.put("nonce", g.nonce);
        claims.put("preferred_username", g.username);
        claims.put("uuid", g.uuid);
        String signed = b64(Call.GSON.toJson(Map.of("alg", "RS256", "typ", "JWT", "kid", "standin")).getBytes(StandardCharsets.UTF_8))
                + "." + b64(Call.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(signingKey);
        rsa.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + b64(rsa.sign());
    }

    // ---- small helpers -------------------------------------------------------------------------

    private static final SecureRandom RANDOM = new SecureRandom();

    static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return b64(bytes);
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] unsigned(byte[] twosComplement) {
        return twosComplement.length > 1 && twosComplement[0] == 0 ? Arrays.copyOfRange(twosComplement, 1, twosComplement.length) : twosComplement;
    }

    /** Space-separated words, in order, without duplicates. */
    static List<String> words(String s) {
        return s == null ? List.of() : Arrays.stream(s.trim().split("\\s+")).filter(w -> !w.isEmpty()).distinct().toList();
    }

    private static List<String> list(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(w -> !w.isEmpty()).toList();
    }
}
