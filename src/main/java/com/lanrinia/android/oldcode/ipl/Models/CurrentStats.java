/*
 * Holds one set of live match figures as plain strings: batsman and bowler names, their runs,
 * balls, overs, wickets, strike rate, a type tag and the current batsman and bowler. Each field
 * has only a getter and a setter. Nothing parses, checks or converts the values, so callers read
 * back exactly what they stored, null included.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class CurrentStats {

    private String Balls;

    private String Bowler;

    private String Batsman;
    private String RunsBatsman;
    private String Overs;
    private String Wickets;
    private String RunsBowler;
    private String strikerate;
    private String type;
    private String currentBatsman;
    private String currentBowler;

    public String getCurrentBatsman() {
        return currentBatsman;
    }

    public void setCurrentBatsman(String currentBatsman) {
        this.currentBatsman = currentBatsman;
    }

    public String getCurrentBowler() {
        return currentBowler;
    }

    public void setCurrentBowler(String currentBowler) {
        this.currentBowler = currentBowler;
    }

    public String getStrikerate() {
        return strikerate;
    }

    public void setStrikerate(String strikerate) {
        this.strikerate = strikerate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRunsBowler() {

        return RunsBowler;
    }

    public void setRunsBowler(String runsBowler) {
        // Reaches the field without this. because Java names are case-sensitive: runsBowler is the
        // parameter, RunsBowler the field.
        RunsBowler = runsBowler;
    }



    public String getBalls ()
    {
        return Balls;
    }

    public void setBalls (String Balls)
    {
        // this. is required here because the parameter Balls shadows the field of the same name;
        // without it the setter assigns the parameter to itself and the field stays unchanged.
        this.Balls = Balls;
    }

    public String getBowler ()
    {
        return Bowler;
    }

    public void setBowler (String Bowler)
    {
        this.Bowler = Bowler;
    }

    public String getBatsman ()
    {
        return Batsman;
    }

    public void setBatsman (String Batsman)
    {
        // Same shadowing as setBalls, so this. must stay.
        this.Batsman = Batsman;
    }

    public String getRunsBatsman() {
        return RunsBatsman;
    }

    public void setRunsBatsman(String runsBatsman) {
        RunsBatsman = runsBatsman;
    }

    public String getOvers() {
        return Overs;
    }

    public void setOvers(String overs) {
        Overs = overs;
    }

    public String getWickets() {
        return Wickets;
    }

    public void setWickets(String wickets) {
        Wickets = wickets;
    }


}
