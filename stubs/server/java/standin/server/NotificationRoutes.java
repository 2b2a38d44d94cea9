// Stand-in for the school portal server (CalbeLia): its notification, messenger-badge and device
// routes, for the tests and the start program. Notifications are held per user (portal and user
// name), added by a test or the start program with add(); devices are recorded as the app adds them.
package standin.server;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationRoutes {
    /** A user's notification: the fields the app reads, and whether it was marked read. */
    public static final class Note {
        public final String portal, username;
        public final Map<String, Object> fields;
        public volatile boolean read;

        Note(String portal, String username, Map<String, Object> fields) {
            this.portal = portal;
            this.username = username;
            this.fields = fields;
        }

        public int id() {
            return (Integer) fields.get("id");
        }

        boolean of(PortalServer.Token t) {
            return portal.equals(t.grant.portal) && username.equals(t.grant.username);
        }
    }

    /** One registration of a device for a user, as the app sent it; a known deviceId is updated ("ok"). */
    public record Device(String portal, String username, Map<String, String> form) {}

    private static final List<Note> notes = new CopyOnWriteArrayList<>();
    private static final List<Device> devices = new CopyOnWriteArrayList<>();
    private static final AtomicInteger lastId = new AtomicInteger();

    private NotificationRoutes() {}

    static void install(PortalServer s) {
        s.route("GET", "/calbelia/user/api/notifications", c -> {
            PortalServer.Token t = s.signedIn(c);
            if (t == null) return;
            String lastId = c.param("lastId"), since = c.param("since");
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Note n : notes) {
                if (!n.of(t) || n.read) continue;
                if (lastId != null && n.id() <= Integer.parseInt(lastId)) continue;
                if (since != null && !OffsetDateTime.parse((String) n.fields.get("date")).isAfter(OffsetDateTime.parse(since))) continue;
                unread.add(n.fields);
            }
            c.json(200, Map.of("data", Map.of("count", unread.size(), "notifications", unread)));
        });
        s.route("POST", "/calbelia/user/api/notification/(\\d+)/read", c -> {
            PortalServer.Token t = s.signedIn(c);
            if (t == null) return;
            int id = Integer.parseInt(c.group(1));
            Note note = notes.stream().filter(n -> n.of(t) && n.id() == id).findFirst().orElse(null);
            if (note == null) {
                c.json(404, Map.of("status", "notfound"));
            } else {
                note.read = true;
                c.json(200, Map.of("status", "ok", "id", id));
            }
        });
        s.route("POST", "/calbelia/user/device/add", c -> {
            PortalServer.Token t = s.signedIn(c);
            if (t == null) return;
            if (c.param("name") == null || c.param("deviceId") == null || c.param("type") == null) {
                c.json(400, Map.of("status", "failed", "error", "name, deviceId and type are required"));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            for (String k : List.of("name", "deviceId", "deviceToken", "type", "accountToken")) form.put(k, c.param(k));
            boolean known = devices.stream().anyMatch(d -> d.portal.equals(t.grant.portal) && d.username.equals(t.grant.username)
                    && d.form.get("deviceId").equals(c.param("deviceId")));
            devices.add(new Device(t.grant.portal, t.grant.username, form));
            c.json(200, Map.of("status", known ? "ok" : "added"));
        });
        s.route("GET", "/calbelia/messenger/api/badge", c -> {
            PortalServer.Token t = s.signedIn(c);
            if (t == null) return;
            long badge = notes.stream().filter(n -> n.of(t) && !n.read && "messenger".equals(n.fields.get("type"))).count();
            c.json(200, Map.of("badge", badge));
        });
    }

    static void clear() {
        notes.clear();
        devices.clear();
    }

    /**
     * Adds an unread notification for a user; fields are those the app reads (type, title, message,
     * content, url, groupId, groupTitle, groupMessage, autoGrouping, trigger, icon). It gets the next
     * id and, unless given, the current time as date. Returns the id.
     */
    public static int add(String portal, String username, Map<String, ?> fields) {
        Map<String, Object> f = new LinkedHashMap<>(fields);
        int id = lastId.incrementAndGet();
        f.put("id", id);
        f.putIfAbsent("date", OffsetDateTime.now().withNano(0).toString());
        notes.add(new Note(portal.toLowerCase(), username, f));
        return id;
    }

    /** Every notification held, read or not, in the order added. */
    public static List<Note> notifications() {
        return List.copyOf(notes);
    }

    /** Every registration, in order. */
    public static List<Device> devices() {
        return List.copyOf(devices);
    }
}
