/*
 * Holds one leaderboard row: player, team, a runs_scored count and a stat_id, all strings behind
 * plain accessors. OrangeCapAdapter shows player_name, team_name and runs_scored for both cap
 * types and does not read stat_id.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class OrangeCapModel {

    private String player_name;
    private String runs_scored;
    private String team_name;
    private String stat_id;

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getRuns_scored() {
        return runs_scored;
    }

    public void setRuns_scored(String runs_scored) {
        this.runs_scored = runs_scored;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getStat_id() {
        return stat_id;
    }

    public void setStat_id(String stat_id) {
        this.stat_id = stat_id;
    }
}
