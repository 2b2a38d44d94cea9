// Stand-in for the school portal server's portal part, for the tests and the start program: the modules of
// the mobile config (bottom bar) with their icons, files to download, and pages that need other scopes or a
// stronger sign-in than the session's token has. State is in memory; tests add modules, files and page rules.
package standin.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

public final class PortalRoutes {
    /** A module of the bottom bar: its page path and the colour of its icon. */
    public record Module(String identifier, String label, String path, int rgb) {}

    /** A file to download; inline files are shown by the browser, attachments saved. */
    public record File(String type, boolean attachment, byte[] data) {}

    /** What a page needs of the session's token. */
    public record PageRule(Set<String> requiredScopes, Set<String> refusedScopes, String acr) {}

    private static final List<Module> modules = new CopyOnWriteArrayList<>();
    private static final Map<String, File> files = new ConcurrentHashMap<>();
    private static final Map<String, PageRule> pages = new ConcurrentHashMap<>();

    private PortalRoutes() {}

    static void install(PortalServer server) {
        server.route("GET", "/calbelia/app/api/v1/mobile-config", c -> mobileConfig(server, c));
        server.route("GET", "/calbelia/app/icons/([\\w-]+)\\.png", PortalRoutes::icon);
        server.route("GET", "/calbelia/files/.+", c -> file(server, c));
    }

    static void reset() {
        modules.clear();
        files.clear();
        pages.clear();
    }

    public static void addModule(String identifier, String label, String path, int rgb) {
        modules.add(new Module(identifier, label, path, rgb));
    }

    /** A file under /calbelia/files/. */
    public static void addFile(String name, String type, boolean attachment, byte[] data) {
        files.put("/calbelia/files/" + name, new File(type, attachment, data));
    }

    /** The page at path answers only tokens with all of required, none of refused, and (when acr is set) that sign-in level. */
    public static void addPage(String path, Set<String> required, Set<String> refused, String acr) {
        pages.put(path, new PageRule(required, refused, acr));
    }

    private static void mobileConfig(PortalServer server, Call c) throws IOException {
        if (server.signedIn(c) == null) return;
        List<Object> items = new ArrayList<>();
        for (Module m : modules) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("identifier", m.identifier);
            item.put("label", m.label);
            item.put("targetUrl", c.url(m.path));
            item.put("icon", Map.of("url", c.url("/calbelia/app/icons/" + m.identifier + ".png")));
            items.add(item);
        }
        c.json(200, Map.of("bottomBar", Map.of("items", items), "filesystemIntegration", Map.of("enabled", false)));
    }

    /** A module's icon: a small image in its colour. */
    private static void icon(Call c) throws IOException {
        Module module = modules.stream().filter(m -> m.identifier.equals(c.group(1))).findFirst().orElse(null);
        if (module == null) {
            c.text(404, "No icon " + c.group(1));
            return;
        }
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, module.rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        c.send(200, "image/png", png.toByteArray());
    }

    private static void file(PortalServer server, Call c) throws IOException {
        File f = files.get(c.path);
        if (server.signedIn(c) == null) return;
        if (f == null) {
            c.text(404, "No file " + c.path);
        } else {
            String name = c.path.substring(c.path.lastIndexOf('/') + 1);
            c.setHeader("Content-Disposition", (f.attachment ? "attachment" : "inline") + "; filename=\"" + name + "\"");
            c.send(200, f.type, f.data);
        }
    }

    /**
     * Answers the challenge of a page whose rule the token doesn't meet and returns true; false when the
     * page may be shown.
     */
    static boolean challenge(Call c, PortalServer.Token t) throws IOException {
        PageRule rule = pages.get(c.path);
        if (rule == null) return false;
        List<String> missing = rule.requiredScopes.stream().filter(s -> !t.scope.contains(s)).toList();
        List<String> tooMuch = rule.refusedScopes.stream().filter(t.scope::contains).toList();
        if (!missing.isEmpty()) {
            c.challenge(403, "insufficient_scope", "The page needs more scope", missing);
        } else if (!tooMuch.isEmpty()) {
            c.challenge(403, "calbelia:too_much_scope", "The page refuses scopes of the session", tooMuch);
        } else if (rule.acr != null && !rule.acr.equals(t.grant.acr)) {
            c.setHeader("WWW-Authenticate", "Bearer error=\"insufficient_user_authentication\", "
                    + "error_description=\"The page needs a stronger sign-in\", acr_values=\"" + rule.acr + "\"");
            c.text(401, "The page needs a stronger sign-in");
        } else {
            return false;
        }
        return true;
    }
}
