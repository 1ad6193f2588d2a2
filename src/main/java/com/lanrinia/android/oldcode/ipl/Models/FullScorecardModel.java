/*
 * Holds one row of a full scorecard as strings. It has fields for a batting line (batsman, runs,
 * balls, fours, sixes, how out) and a bowling line (bowler, overs, maidens, runs, wickets). It
 * also holds the FOW values, the batting team, home and away teams, a total and a full name. The
 * type field is stored alongside, and nothing here reads it or limits which fields a row fills.
 * Every accessor is a plain get/set pair with no parsing.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class FullScorecardModel {

    /**
     * Capitalised fields are assigned in their setters without this. because each parameter
     * differs from its field in case, so setFours(fours) writes Fours.
     */
    private String Balls;
    private String Batsman;
    private String BatsmanFOW;
    private String Fours;

    private String Sixes;
    private String type;
    private String RunsBowler;
    private String Bowler;
    /**
     * Counts such as runs, fours and sixes are text; summing them needs parsing, and
     * Integer.parseInt throws on "" or null.
     */
    private String RunsBatsman;
    private String OversFOW;
    /**
     * Overs and Wickets also exist in CurrentStats under the same names, but the two classes share
     * no type, so values must be copied field by field.
     */
    private String Overs;
    private String Maidens;
    private String Wickets;
    private String ScoreFOW;
    private String Howout;
    private String Battingteam;
    private String Team_Away;
    private String Team_Home;
    /**
     * total and type are lower-case, so their setters need this. to reach the field past the
     * same-named parameter.
     */
    private String total;
    private String Name_Full;

    public String getFours() {
        return Fours;
    }

    public void setFours(String fours) {
        Fours = fours;
    }

    public String getSixes() {
        return Sixes;
    }

    public void setSixes(String sixes) {
        Sixes = sixes;
    }

    public String getName_Full() {
        return Name_Full;
    }

    public void setName_Full(String name_Full) {
        Name_Full = name_Full;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRunsBatsman() {
        return RunsBatsman;
    }

    public void setRunsBatsman(String runsBatsman) {
        RunsBatsman = runsBatsman;
    }

    public String getRunsBowler() {
        return RunsBowler;
    }

    public void setRunsBowler(String runsBowler) {
        RunsBowler = runsBowler;
    }

    public String getBalls() {
        return Balls;
    }

    public void setBalls(String balls) {
        Balls = balls;
    }

    public String getBatsman() {
        return Batsman;
    }

    public void setBatsman(String batsman) {
        Batsman = batsman;
    }

    public String getBatsmanFOW() {
        return BatsmanFOW;
    }

    public void setBatsmanFOW(String batsmanFOW) {
        BatsmanFOW = batsmanFOW;
    }

    public String getBowler() {
        return Bowler;
    }

    public void setBowler(String bowler) {
        Bowler = bowler;
    }

    public String getOversFOW() {
        return OversFOW;
    }

    public void setOversFOW(String oversFOW) {
        OversFOW = oversFOW;
    }

    public String getOvers() {
        return Overs;
    }

    public void setOvers(String overs) {
        Overs = overs;
    }

    public String getMaidens() {
        return Maidens;
    }

    public void setMaidens(String maidens) {
        Maidens = maidens;
    }

    public String getWickets() {
        return Wickets;
    }

    public void setWickets(String wickets) {
        Wickets = wickets;
    }

    public String getScoreFOW() {
        return ScoreFOW;
    }

    public void setScoreFOW(String scoreFOW) {
        ScoreFOW = scoreFOW;
    }

    public String getHowout() {
        return Howout;
    }

    public void setHowout(String howout) {
        Howout = howout;
    }

    public String getBattingteam() {
        return Battingteam;
    }

    public void setBattingteam(String battingteam) {
        Battingteam = battingteam;
    }

    public String getTeam_Away() {
        return Team_Away;
    }

    public void setTeam_Away(String team_Away) {
        Team_Away = team_Away;
    }

    public String getTeam_Home() {
        return Team_Home;
    }

    public void setTeam_Home(String team_Home) {
        Team_Home = team_Home;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
