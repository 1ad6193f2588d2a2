/*
 * Holds one team's row in a standings table, with every figure kept as a string exactly as set.
 * TeamStandingsAdapter reads short_name, events_played, wins, tied, lost, points, no_result and
 * net_run_rate. The away_wins, home_wins, id, is_qualified and name fields are stored but not
 * shown by that adapter. No accessor validates or converts a value, and a new instance has every
 * field null.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class TeamStandingsModel {

    private String away_wins;
    private String events_played;
    private String home_wins;
    private String id;
    /**
     * is_qualified is a string, and nothing here converts it to a boolean, so any check on it is a
     * text comparison done by the caller.
     */
    private String is_qualified;
    private String lost;
    private String name;
    /**
     * net_run_rate stays text, so its sign and decimals appear exactly as supplied;
     * Double.parseDouble would turn "0.50" into 0.5.
     */
    private String net_run_rate;
    private String no_result;
    /**
     * Sorting rows by points needs numeric parsing, because as strings "8" sorts after "12".
     */
    private String points;
    private String short_name;
    private String tied;
    private String wins;

    public String getAway_wins() {
        return away_wins;
    }

    public void setAway_wins(String away_wins) {
        this.away_wins = away_wins;
    }

    public String getEvents_played() {
        return events_played;
    }

    public void setEvents_played(String events_played) {
        this.events_played = events_played;
    }

    public String getHome_wins() {
        return home_wins;
    }

    public void setHome_wins(String home_wins) {
        this.home_wins = home_wins;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_qualified() {
        return is_qualified;
    }

    public void setIs_qualified(String is_qualified) {
        this.is_qualified = is_qualified;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNet_run_rate() {
        return net_run_rate;
    }

    public void setNet_run_rate(String net_run_rate) {
        this.net_run_rate = net_run_rate;
    }

    public String getNo_result() {
        return no_result;
    }

    public void setNo_result(String no_result) {
        this.no_result = no_result;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getTied() {
        return tied;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }
}
