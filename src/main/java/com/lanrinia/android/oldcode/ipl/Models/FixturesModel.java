/*
 * Carries one fixture's details as strings: both teams in full and short form, match id, number,
 * status, a live value, league, venue, a matchfile value, and separate date and time fields. It is
 * a plain getter and setter bean with only the default constructor, so a new instance has every
 * field null until it is set. Date and time are stored as given and never combined or parsed here.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class FixturesModel {

    private String matchfile;
    private String teama_short;
    /**
     * live is text, not a boolean, so any test on it is a string comparison done by callers.
     */
    private String live;
    private String teamb_short;

    private String league;

    private String match_Id;
    /**
     * Date and time sit in two fields, so code that needs a single moment must join and parse them
     * itself.
     */
    private String matchdate_ist;
    private String venue;
    private String matchtime_ist;
    private String teama;
    private String teamb;
    /**
     * matchnumber is a string, so sorting fixtures by it compares text, and "10" sorts before "9".
     */
    private String matchnumber;
    private String matchstatus;

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getMatchfile() {
        return matchfile;
    }

    public void setMatchfile(String matchfile) {
        this.matchfile = matchfile;
    }

    public String getTeama_short() {
        return teama_short;
    }

    public void setTeama_short(String teama_short) {
        this.teama_short = teama_short;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getTeamb_short() {
        return teamb_short;
    }

    public void setTeamb_short(String teamb_short) {
        this.teamb_short = teamb_short;
    }

    public String getMatch_Id() {
        return match_Id;
    }

    public void setMatch_Id(String match_Id) {
        this.match_Id = match_Id;
    }

    public String getMatchdate_ist() {
        return matchdate_ist;
    }

    public void setMatchdate_ist(String matchdate_ist) {
        this.matchdate_ist = matchdate_ist;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getMatchtime_ist() {
        return matchtime_ist;
    }

    public void setMatchtime_ist(String matchtime_ist) {
        this.matchtime_ist = matchtime_ist;
    }

    public String getTeama() {
        return teama;
    }

    public void setTeama(String teama) {
        this.teama = teama;
    }

    public String getTeamb() {
        return teamb;
    }

    public void setTeamb(String teamb) {
        this.teamb = teamb;
    }

    public String getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(String matchnumber) {
        this.matchnumber = matchnumber;
    }

    public String getMatchstatus() {
        return matchstatus;
    }

    public void setMatchstatus(String matchstatus) {
        this.matchstatus = matchstatus;
    }

}
