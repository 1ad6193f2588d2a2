/*
 * Holds the summary of one live game as strings. It stores status, sub-status, state, venue, start
 * date and a game id, plus two numbered sets of name, short_name and value fields. It is a plain
 * bean, and no method relates the numbered fields to each other or checks them. Keeping name1,
 * short_name1 and value1 consistent with each other is therefore up to whoever fills the object.
 */
package com.lanrinia.android.oldcode.ipl.Models;

public class LiveScorecardModel {
    /**
     * event_status, event_sub_status and event_state are three independent strings; nothing here
     * derives one from another or keeps them in step.
     */
    private String event_status;
    private String event_sub_status;
    private String venue;
    private String name1;
    private String name2;
    private String value1;
    private String value2;

    private String game_id;
    private String short_name1;
    private String short_name2;
    private String event_state;
    /**
     * start_date is stored as text with no format enforced, so ordering games by it needs parsing
     * first; as raw strings, a day "9" sorts after "10".
     */
    private String start_date;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getShort_name1() {
        return short_name1;
    }

    public void setShort_name1(String short_name1) {
        this.short_name1 = short_name1;
    }

    public String getShort_name2() {
        return short_name2;
    }

    public void setShort_name2(String short_name2) {
        this.short_name2 = short_name2;
    }

    public String getEvent_state() {
        return event_state;
    }

    public void setEvent_state(String event_state) {
        this.event_state = event_state;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEvent_status ()
    {
        return event_status;
    }

    public void setEvent_status (String event_status)
    {
        // this. is needed because the parameter shadows the field; the same holds for every setter
        // in this class.
        this.event_status = event_status;
    }

    public String getEvent_sub_status ()
    {
        return event_sub_status;
    }

    public void setEvent_sub_status (String event_sub_status)
    {
        this.event_sub_status = event_sub_status;
    }

    public String getVenue ()
    {
        return venue;
    }

    public void setVenue (String venue)
    {
        this.venue = venue;
    }

    public String getName1 ()
    {
        return name1;
    }

    public void setName1 (String name1)
    {
        this.name1 = name1;
    }

    public String getName2 ()
    {
        return name2;
    }

    public void setName2 (String name2)
    {
        this.name2 = name2;
    }

    public String getValue1 ()
    {
        return value1;
    }

    public void setValue1 (String value1)
    {
        this.value1 = value1;
    }

    public String getValue2 ()
    {
        return value2;
    }

    public void setValue2 (String value2)
    {
        this.value2 = value2;
    }

}
