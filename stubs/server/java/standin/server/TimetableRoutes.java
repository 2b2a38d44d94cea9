// Stand-in for the school portal's timetable REST API (dieschulapp api 1.0), part of the stand-in
// portal server: the signed-in user (id, roles), a parent's students, the current timetable and the
// timetable slots. Each user's timetable is held in memory (tests and the start program add it);
// answers are computed from it and from the request's date, week, substitutions and filterBy.
package standin.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimetableRoutes {
    private static final String API = "/calbelia/dieschulapp/api/1.0";
    private static final Pattern FILTER = Pattern.compile("\\s*(students\\.id:is|teachers\\.id:is|courseSubject\\.course:in)\\((\\d+)\\)\\s*");
    private static final Map<String, Timetable> timetables = new ConcurrentHashMap<>();

    /**
     * A user's timetable. Entries and students are maps in the shape the API answers; an entry may
     * carry two keys the server reads and does not send: "date" (ISO; the entry is on that date only,
     * e.g. a substitution or cancellation, else it is on its "weekday" every week) and "studentIds"
     * (the students it is for). Vacations have "name", "startDate", "endDate".
     */
    public static final class Timetable {
        public volatile int id;
        public final List<String> roles = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> students = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> entries = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> vacations = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> slots = new CopyOnWriteArrayList<>();
    }

    private TimetableRoutes() {}

    static void install(PortalServer s) {
        s.route("GET", API + "/users/me", c -> answer(s, c, t -> Map.of("id", t.id, "roles", t.roles)));
        s.route("GET", API + "/students/", c -> answer(s, c, t -> t.students));
        s.route("GET", API + "/timetable-slots/", c -> answer(s, c, t -> t.slots));
        s.route("GET", API + "/current-timetable/", c -> answer(s, c, t -> currentTimetable(t, c)));
    }

    static void clear() {
        timetables.clear();
    }

    /** The timetable of a portal's user (created empty on first use). */
    public static Timetable of(String portal, String username) {
        return timetables.computeIfAbsent(portal.toLowerCase() + "/" + username, k -> new Timetable());
    }

    private interface Answer {
        Object of(Timetable t) throws Exception;
    }

    private static void answer(PortalServer s, Call c, Answer answer) throws Exception {
        PortalServer.Token token = s.signedIn(c);
        if (token == null) return;
        try {
            c.json(200, answer.of(of(token.grant.portal, token.grant.username)));
        } catch (IllegalArgumentException | java.time.DateTimeException e) {
            c.json(400, Map.of("error", String.valueOf(e.getMessage())));
        }
    }

    /** The day's (or with week=true the week's) entries for the filter, with the vacations they touch. */
    private static Map<String, Object> currentTimetable(Timetable t, Call c) {
        LocalDate date = LocalDate.parse(Objects.requireNonNull(c.param("date"), "date is required"));
        boolean week = "true".equals(c.param("week"));
        boolean substitutions = !"false".equals(c.param("substitutions"));
        LocalDate from = week ? date.with(DayOfWeek.MONDAY) : date, to = week ? from.plusDays(6) : date;

        List<String[]> filters = new ArrayList<>();
        String filterBy = c.param("filterBy");
        if (filterBy != null) for (String part : filterBy.split(",")) {
            Matcher m = FILTER.matcher(part);
            if (!m.matches()) throw new IllegalArgumentException("unknown filter " + part);
            filters.add(new String[]{m.group(1), m.group(2)});
        }
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> e : t.entries) {
            Object on = e.get("date");
            int weekday = on == null ? ((Number) e.get("weekday")).intValue() : LocalDate.parse((String) on).getDayOfWeek().ordinal();
            boolean inRange = on == null ? week || weekday == date.getDayOfWeek().ordinal()
                    : !LocalDate.parse((String) on).isBefore(from) && !LocalDate.parse((String) on).isAfter(to);
            if (inRange && (substitutions || e.get("substitution") == null) && matches(e, filters)) entries.add(e);
        }
        List<Map<String, Object>> vacations = t.vacations.stream().filter(v -> !LocalDate.parse((String) v.get("endDate")).isBefore(from)
                && !LocalDate.parse((String) v.get("startDate")).isAfter(to)).toList();

        Map<String, Object> answer = new LinkedHashMap<>();
        // A parent asking for their students' lessons gets them per student; everyone else one list.
        if (!t.students.isEmpty() && !filters.isEmpty() && filters.stream().allMatch(f -> f[0].equals("students.id:is"))) {
            List<Map<String, Object>> perStudent = new ArrayList<>();
            for (Map<String, Object> student : t.students) {
                List<String[]> own = Collections.singletonList(new String[]{"students.id:is", String.valueOf(student.get("id"))});
                if (matches(Map.of("studentIds", List.of(student.get("id"))), filters))
                    perStudent.add(Map.of("student", student, "entries", entries.stream().filter(e -> matches(e, own)).map(TimetableRoutes::sent).toList()));
            }
            answer.put("students", perStudent);
        } else {
            answer.put("entries", entries.stream().map(TimetableRoutes::sent).toList());
        }
        answer.put("vacations", vacations);
        return answer;
    }

    /** Whether an entry is for any of the filters (none: every entry). */
    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> e, List<String[]> filters) {
        if (filters.isEmpty()) return true;
        Map<String, Object> courseSubject = (Map<String, Object>) e.getOrDefault("courseSubject", Map.of());
        for (String[] f : filters) {
            Collection<Object> ids = switch (f[0]) {
                case "students.id:is" -> (Collection<Object>) e.getOrDefault("studentIds", List.of());
                case "teachers.id:is" -> ((List<Map<String, Object>>) courseSubject.getOrDefault("teachers", List.of())).stream().map(x -> x.get("id")).toList();
                default -> Collections.singletonList(((Map<String, Object>) courseSubject.getOrDefault("course", Map.of())).get("id"));
            };
            for (Object id : ids) if (id != null && String.valueOf(((Number) id).longValue()).equals(f[1])) return true;
        }
        return false;
    }

    /** An entry as sent: without the server's own keys, with the weekday of a dated entry. */
    private static Map<String, Object> sent(Map<String, Object> e) {
        Map<String, Object> copy = new LinkedHashMap<>(e);
        copy.remove("studentIds");
        Object on = copy.remove("date");
        if (on != null) copy.put("weekday", LocalDate.parse((String) on).getDayOfWeek().ordinal());
        return copy;
    }
}
