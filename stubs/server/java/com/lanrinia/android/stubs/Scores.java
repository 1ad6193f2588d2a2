/*
 * STAND-IN (not part of the app): the cricket feeds of the older copy's score screens
 * (oldcode.ipl) and the vote-share and seat feeds of its election screen (oldcode.elections), built
 * from the teams, matches, innings and party figures in scores.json. A match is live on its day
 * while it has innings and no winner, over once it has a winner, else yet to begin; totals,
 * wickets, tables, run rates and leaderboards are counted from the innings.
 *  - https://sports.news.example/cricket/fixtures.json   {"data": {"matches": [...]}}, every match
 *  - https://sports.news.example/cricket/scorecard/?...&gamecode=<id>   {"matches": [one match]}
 *  - https://sports.news.example/cricket/matches/<id>.json   the full scorecard
 *  - https://sports.news.example/cricket/standings.json   the points table
 *  - https://sports.news.example/cricket/stats.json   leaderboards: stat 2 runs, stat 13 wickets
 *  - https://results.news.example/json/election-2019/voteshare.json and seats.json
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class Scores {

    static final List<String> HOSTS = Arrays.asList("sports.news.example", "results.news.example");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("M/d/yyyy");

    private final String series;
    private final Map<String, JsonObject> teams = new LinkedHashMap<>();
    private final List<JsonObject> matches = new ArrayList<>();
    private final List<JsonObject> parties = new ArrayList<>();

    Scores(Path dataDir) throws IOException {
        JsonObject all = ContentStore.parse(new String(Files.readAllBytes(dataDir.resolve("scores.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject cricket = all.getAsJsonObject("cricket");
        series = str(cricket, "series");
        cricket.getAsJsonArray("teams").forEach(t -> teams.put(str(t.getAsJsonObject(), "id"), t.getAsJsonObject()));
        cricket.getAsJsonArray("matches").forEach(m -> matches.add(m.getAsJsonObject()));
        all.getAsJsonObject("election").getAsJsonArray("parties").forEach(p -> parties.add(p.getAsJsonObject()));
    }

    Reply answer(String host, String path, Map<String, String> query) {
        if (host.equals("results.news.example") && path.startsWith("/json/election-2019/")) {
            boolean seats = path.endsWith("/seats.json");
            JsonArray rows = new JsonArray();
            for (JsonObject p : parties) {
                JsonObject row = new JsonObject();
                row.addProperty("Party", str(p, "party"));
                if (seats) {
                    row.addProperty("Oldseats", str(p, "oldSeats"));
                    row.addProperty("Currentseats", str(p, "seats"));
                } else {
                    row.addProperty("Currentshare", str(p, "voteShare"));
                }
                rows.add(row);
            }
            return path.endsWith("/voteshare.json") || seats ? Reply.json(200, rows) : null;
        }
        if (!host.equals("sports.news.example")) {
            return null;
        }
        if (path.equals("/cricket/fixtures.json")) {
            JsonArray list = new JsonArray();
            matches.forEach(m -> list.add(fixture(m)));
            JsonObject data = new JsonObject();
            data.add("matches", list);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return Reply.json(200, reply);
        }
        if (path.startsWith("/cricket/scorecard")) {
            JsonObject m = ContentStore.find(matches, "id", query.getOrDefault("gamecode", ""));
            if (m == null) {
                return Reply.error(404, "no such match");
            }
            JsonArray list = new JsonArray();
            list.add(liveScore(m));
            JsonObject reply = new JsonObject();
            reply.add("matches", list);
            return Reply.json(200, reply);
        }
        if (path.startsWith("/cricket/matches/") && path.endsWith(".json")) {
            JsonObject m = ContentStore.find(matches, "id", path.substring("/cricket/matches/".length(), path.length() - 5));
            return m == null || m.getAsJsonArray("innings").size() == 0 ? Reply.error(404, "no scorecard for this match") : Reply.json(200, scorecard(m));
        }
        if (path.equals("/cricket/standings.json")) {
            return Reply.json(200, standings());
        }
        if (path.equals("/cricket/stats.json")) {
            JsonArray stats = new JsonArray();
            stats.add(leaderboard("2", "runs", "batsmen", "runs_scored"));
            stats.add(leaderboard("13", "wickets", "bowlers", "wickets"));
            JsonObject reply = new JsonObject();
            reply.add("stats", stats);
            return Reply.json(200, reply);
        }
        return null;
    }

    // ---- the matches --------------------------------------------------------------------------

    private static LocalDate day(JsonObject m) {
        return LocalDate.now().plusDays(m.get("day").getAsInt());
    }

    /** "L" live, "R" result, "U" yet to begin. */
    private static String state(JsonObject m) {
        if (!str(m, "winner").isEmpty()) {
            return "R";
        }
        return m.get("day").getAsInt() == 0 && m.getAsJsonArray("innings").size() > 0 ? "L" : "U";
    }

    private static String status(JsonObject m) {
        switch (state(m)) {
            case "R":
                return str(m, "result");
            case "L":
                return str(m, "status");
            default:
                return "Match yet to begin";
        }
    }

    private JsonObject innings(JsonObject m, String team) {
        for (JsonElement i : m.getAsJsonArray("innings")) {
            if (str(i.getAsJsonObject(), "team").equals(team)) {
                return i.getAsJsonObject();
            }
        }
        return null;
    }

    private static int total(JsonObject innings) {
        int runs = innings.get("extras").getAsInt();
        for (JsonElement b : innings.getAsJsonArray("batsmen")) {
            runs += b.getAsJsonObject().get("runs").getAsInt();
        }
        return runs;
    }

    private static int wickets(JsonObject innings) {
        int out = 0;
        for (JsonElement b : innings.getAsJsonArray("batsmen")) {
            out += str(b.getAsJsonObject(), "out").equals("not out") ? 0 : 1;
        }
        return out;
    }

    /** Overs as a number: "17.4" is 17 overs and 4 balls. */
    private static double overs(JsonObject innings) {
        String[] o = str(innings, "overs").split("\\.");
        return Integer.parseInt(o[0]) + (o.length > 1 ? Integer.parseInt(o[1]) / 6.0 : 0);
    }

    private JsonObject fixture(JsonObject m) {
        JsonObject a = teams.get(str(m, "home"));
        JsonObject b = teams.get(str(m, "away"));
        JsonObject f = new JsonObject();
        f.addProperty("series_short_display_name", series);
        f.addProperty("match_Id", str(m, "id"));
        f.addProperty("matchnumber", str(m, "number"));
        f.addProperty("matchdate_ist", day(m).format(DAY));
        f.addProperty("matchtime_ist", str(m, "time"));
        f.addProperty("teama", str(a, "name"));
        f.addProperty("teama_short", str(a, "short"));
        f.addProperty("teamb", str(b, "name"));
        f.addProperty("teamb_short", str(b, "short"));
        f.addProperty("venue", str(m, "venue"));
        f.addProperty("live", state(m).equals("L") ? "1" : "0");
        f.addProperty("matchresult", state(m).equals("U") ? "" : status(m));
        f.addProperty("matchfile", state(m).equals("U") ? "" : str(m, "id"));
        return f;
    }

    private JsonObject liveScore(JsonObject m) {
        JsonObject s = new JsonObject();
        s.addProperty("game_id", str(m, "id"));
        s.addProperty("event_state", state(m));
        s.addProperty("event_status", status(m));
        s.addProperty("event_sub_status", "");
        s.addProperty("venue_name", str(m, "venue"));
        // India time, as the app asks (timezone=0530) and as the fixtures list gives it (matchtime_ist)
        s.addProperty("start_date", day(m).atTime(java.time.LocalTime.parse(str(m, "time"))).atZone(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ")));
        JsonArray participants = new JsonArray();
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = teams.get(str(m, side));
            JsonObject innings = innings(m, str(m, side));
            JsonObject p = new JsonObject();
            p.addProperty("name", str(team, "name"));
            p.addProperty("short_name", str(team, "short"));
            p.addProperty("value", innings == null ? "" : total(innings) + "/" + wickets(innings) + "(" + str(innings, "overs") + ")");
            participants.add(p);
        }
        s.add("participants", participants);
        return s;
    }

    private JsonObject scorecard(JsonObject m) {
        boolean live = state(m).equals("L");
        JsonObject detail = new JsonObject();
        detail.addProperty("Team_Home", str(m, "home"));
        detail.addProperty("Team_Away", str(m, "away"));
        detail.addProperty("Status", status(m));
        JsonObject match = new JsonObject();
        match.addProperty("Date", day(m).format(DAY));
        match.addProperty("Time", str(m, "time"));
        detail.add("Match", match);

        JsonArray inningsList = new JsonArray();
        JsonArray all = m.getAsJsonArray("innings");
        for (int n = 0; n < all.size(); n++) {
            JsonObject in = all.get(n).getAsJsonObject();
            boolean current = live && n == all.size() - 1;
            JsonObject out = new JsonObject();
            out.addProperty("Battingteam", str(in, "team"));
            out.addProperty("Total", String.valueOf(total(in)));
            out.addProperty("Wickets", String.valueOf(wickets(in)));
            out.addProperty("Overs", str(in, "overs"));
            JsonArray batsmen = new JsonArray();
            JsonArray fall = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("batsmen")) {
                JsonObject b = e.getAsJsonObject();
                int runs = b.get("runs").getAsInt();
                int balls = b.get("balls").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("Batsman", str(b, "id"));
                row.addProperty("Runs", String.valueOf(runs));
                row.addProperty("Balls", String.valueOf(balls));
                row.addProperty("Fours", str(b, "fours"));
                row.addProperty("Sixes", str(b, "sixes"));
                row.addProperty("Howout", str(b, "out"));
                row.addProperty("Isbatting", String.valueOf(current && str(b, "out").equals("not out")));
                row.addProperty("Isonstrike", String.valueOf(b.has("onStrike")));
                row.addProperty("Strikerate", balls == 0 ? "0" : String.format(Locale.ROOT, "%.2f", runs * 100.0 / balls));
                batsmen.add(row);
                if (b.has("fall")) {
                    JsonObject w = new JsonObject();
                    w.addProperty("Batsman", str(b, "id"));
                    w.addProperty("Score", str(b, "fall"));
                    fall.add(w);
                }
            }
            JsonArray bowlers = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("bowlers")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("Bowler", str(b, "id"));
                row.addProperty("Overs", str(b, "overs"));
                row.addProperty("Maidens", str(b, "maidens"));
                row.addProperty("Runs", str(b, "runs"));
                row.addProperty("Wickets", str(b, "wickets"));
                row.addProperty("Isbowlingtandem", String.valueOf(current));
                row.addProperty("Isbowlingnow", String.valueOf(b.has("bowling")));
                bowlers.add(row);
            }
            out.add("Batsmen", batsmen);
            out.add("Bowlers", bowlers);
            out.add("FallofWickets", fall);
            inningsList.add(out);
        }

        JsonObject teamsOut = new JsonObject();
        for (String side : new String[]{"home", "away"}) {
            JsonObject team = teams.get(str(m, side));
            JsonObject players = new JsonObject();
            team.getAsJsonObject("players").entrySet().forEach(p -> {
                JsonObject player = new JsonObject();
                player.addProperty("Name_Full", p.getValue().getAsString());
                players.add(p.getKey(), player);
            });
            JsonObject t = new JsonObject();
            t.addProperty("Name_Full", str(team, "name"));
            t.add("Players", players);
            teamsOut.add(str(team, "id"), t);
        }
        JsonObject reply = new JsonObject();
        reply.add("Matchdetail", detail);
        reply.add("Innings", inningsList);
        reply.add("Teams", teamsOut);
        return reply;
    }

    // ---- tables -------------------------------------------------------------------------------

    /** Two points a win; net run rate = runs scored per over faced less runs conceded per over bowled. */
    private JsonObject standings() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject team : teams.values()) {
            String id = str(team, "id");
            int played = 0, wins = 0, homeWins = 0;
            double runsFor = 0, oversFor = 0, runsAgainst = 0, oversAgainst = 0;
            for (JsonObject m : matches) {
                boolean home = str(m, "home").equals(id);
                if (!state(m).equals("R") || !(home || str(m, "away").equals(id))) {
                    continue;
                }
                played++;
                if (str(m, "winner").equals(id)) {
                    wins++;
                    homeWins += home ? 1 : 0;
                }
                JsonObject batted = innings(m, id);
                JsonObject bowled = innings(m, str(m, home ? "away" : "home"));
                runsFor += total(batted);
                oversFor += overs(batted);
                runsAgainst += total(bowled);
                oversAgainst += overs(bowled);
            }
            double nrr = played == 0 ? 0 : runsFor / oversFor - runsAgainst / oversAgainst;
            JsonObject keys = new JsonObject();
            keys.addProperty("events_played", String.valueOf(played));
            keys.addProperty("wins", String.valueOf(wins));
            keys.addProperty("lost", String.valueOf(played - wins));
            keys.addProperty("tied", "0");
            keys.addProperty("no_result", "0");
            keys.addProperty("home_wins", String.valueOf(homeWins));
            keys.addProperty("away_wins", String.valueOf(wins - homeWins));
            keys.addProperty("points", String.valueOf(2 * wins));
            keys.addProperty("net_run_rate", String.format(Locale.ROOT, "%+.3f", nrr));
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", str(team, "name"));
            row.addProperty("short_name", str(team, "short"));
            row.addProperty("is_qualified", "");
            row.add("sport_specific_keys", keys);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Integer.parseInt(str(r.getAsJsonObject("sport_specific_keys"), "points")))
                .thenComparing(r -> Double.parseDouble(str(r.getAsJsonObject("sport_specific_keys"), "net_run_rate"))).reversed());
        JsonArray entity = new JsonArray();
        rows.forEach(entity::add);
        JsonObject entities = new JsonObject();
        entities.add("entity", entity);
        JsonObject group = new JsonObject();
        group.add("entities", entities);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject stage = new JsonObject();
        stage.add("group", groups);
        JsonArray stageList = new JsonArray();
        stageList.add(stage);
        JsonObject stages = new JsonObject();
        stages.add("stage", stageList);
        JsonObject standings = new JsonObject();
        standings.add("stages", stages);
        JsonObject reply = new JsonObject();
        reply.add("standings", standings);
        return reply;
    }

    /** Each player's sum of one figure over every innings (batsmen's runs or bowlers' wickets), highest first. */
    private JsonObject leaderboard(String statId, String figure, String role, String field) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        Map<String, String> teamOf = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            for (JsonElement e : m.getAsJsonArray("innings")) {
                JsonObject in = e.getAsJsonObject();
                String team = role.equals("batsmen") ? str(in, "team") : str(m, str(m, "home").equals(str(in, "team")) ? "away" : "home");
                for (JsonElement p : in.getAsJsonArray(role)) {
                    String id = str(p.getAsJsonObject(), "id");
                    sums.merge(id, p.getAsJsonObject().get(figure).getAsInt(), Integer::sum);
                    teamOf.put(id, team);
                }
            }
        }
        List<String> ids = new ArrayList<>(sums.keySet());
        ids.removeIf(id -> sums.get(id) == 0);
        ids.sort(Comparator.comparing(sums::get).reversed());
        JsonArray board = new JsonArray();
        for (String id : ids) {
            JsonObject team = teams.get(teamOf.get(id));
            JsonObject row = new JsonObject();
            row.addProperty("player_name", team.getAsJsonObject("players").get(id).getAsString());
            row.addProperty(field, String.valueOf(sums.get(id)));
            row.addProperty("team_name", str(team, "name"));
            board.add(row);
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("stat_id", statId);
        stat.add("leaderboard", board);
        return stat;
    }
}
