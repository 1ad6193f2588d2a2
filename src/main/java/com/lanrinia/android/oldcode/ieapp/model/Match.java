/*
 * Holds one match record as Gson maps it from JSON: each SerializedName fixes the key a field is
 * read from, and every value except the participant list is kept as a String. Gson fills the
 * fields directly, so the getters and setters serve only callers, and any key missing from the
 * payload leaves its field null. Nothing here parses, validates or links fields, so dates, offsets
 * and ids all reach callers as raw text.
 */
package com.lanrinia.android.oldcode.ieapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Match {

    /**
     * A Java field can be renamed freely, since the SerializedName string alone decides which JSON
     * key Gson reads and writes; editing that string stops existing payloads from filling the
     * field.
     */
    @SerializedName("championship_name")
    @Expose
    private String championshipName;

    @SerializedName("result_code")
    @Expose
    private String resultCode;

    @SerializedName("event_group")
    @Expose
    private String eventGroup;

    @SerializedName("event_status")
    @Expose
    private String eventStatus;

    /**
     * Held as a String, so any check on it is a text comparison made by the caller.
     */
    @SerializedName("event_islinkable")
    @Expose
    private String eventIslinkable;

    /**
     * Dates are stored as the raw payload text; no format is assumed or checked here.
     */
    @SerializedName("series_end_date")
    @Expose
    private String seriesEndDate;

    @SerializedName("result_sub_code")
    @Expose
    private String resultSubCode;

    @SerializedName("event_duration_left")
    @Expose
    private String eventDurationLeft;

    /**
     * Kept as text like the other fields, so callers compare strings rather than test a boolean.
     */
    @SerializedName("event_is_daynight")
    @Expose
    private String eventIsDaynight;

    @SerializedName("event_session")
    @Expose
    private String eventSession;

    /**
     * leagueId and leagueCode are independent fields; nothing keeps them consistent when one is
     * set.
     */
    @SerializedName("league_id")
    @Expose
    private String leagueId;

    /**
     * Stored alongside eventStatus with no link between them; each setter changes only its own
     * field.
     */
    @SerializedName("event_status_id")
    @Expose
    private String eventStatusId;

    @SerializedName("game_id")
    @Expose
    private String gameId;

    /**
     * Explicitly null rather than empty, so a payload without this key, or with a null value,
     * leaves getParticipants returning null; callers must check before iterating.
     */
    @SerializedName("participants")
    @Expose
    private java.util.List<Participant> participants = null;

    @SerializedName("event_day")
    @Expose
    private String eventDay;

    /**
     * tourName and tourId are separate fields, and setting one leaves the other unchanged.
     */
    @SerializedName("tour_name")
    @Expose
    private String tourName;

    @SerializedName("series_id")
    @Expose
    private String seriesId;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    @SerializedName("event_coverage_level")
    @Expose
    private String eventCoverageLevel;

    /**
     * Like seriesStartDate and seriesEndDate, the start and end dates stay text, so comparing them
     * as dates needs parsing by the caller first.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("event_sub_status")
    @Expose
    private String eventSubStatus;

    /**
     * A String like the rest, so its meaning rests on the exact text the payload sends.
     */
    @SerializedName("has_standings")
    @Expose
    private String hasStandings;

    @SerializedName("comp_type_id")
    @Expose
    private String compTypeId;

    /**
     * Ids and their names, such as championshipId and championshipName, are separate fields;
     * setting one never updates the other, so a caller changing an id must also change its name.
     */
    @SerializedName("championship_id")
    @Expose
    private String championshipId;

    @SerializedName("event_thisover")
    @Expose
    private String eventThisover;

    @SerializedName("event_priority")
    @Expose
    private String eventPriority;

    @SerializedName("winning_margin")
    @Expose
    private String winningMargin;

    /**
     * Paired with eventCoverageLevel only by name; each is filled and set on its own.
     */
    @SerializedName("event_coverage_level_id")
    @Expose
    private String eventCoverageLevelId;

    /**
     * parentSeriesName and parentSeriesId come from different keys and may disagree if a caller
     * sets just one.
     */
    @SerializedName("parent_series_name")
    @Expose
    private String parentSeriesName;

    /**
     * venueId and venueName are independent, as are the other id and name pairs in this class.
     */
    @SerializedName("venue_id")
    @Expose
    private String venueId;

    @SerializedName("sport")
    @Expose
    private String sport;

    @SerializedName("venue_name")
    @Expose
    private String venueName;

    @SerializedName("event_stage")
    @Expose
    private String eventStage;

    @SerializedName("series_start_date")
    @Expose
    private String seriesStartDate;

    @SerializedName("parent_series_id")
    @Expose
    private String parentSeriesId;

    @SerializedName("event_name")
    @Expose
    private String eventName;

    @SerializedName("event_format")
    @Expose
    private String eventFormat;

    @SerializedName("league_code")
    @Expose
    private String leagueCode;

    @SerializedName("event_state")
    @Expose
    private String eventState;

    @SerializedName("series_name")
    @Expose
    private String seriesName;

    @SerializedName("event_livecoverage")
    @Expose
    private String eventLivecoverage;

    @SerializedName("tour_id")
    @Expose
    private String tourId;

    /**
     * Kept as text, so any arithmetic with the offset needs the caller to parse it.
     */
    @SerializedName("venue_gmt_offset")
    @Expose
    private String venueGmtOffset;

    /**
     * Like every accessor below, returns null when the payload omitted the key.
     */
    public String getChampionshipName() {
        return championshipName;
    }

    /**
     * Setters accept any value, including null or empty text, without checks.
     */
    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getEventGroup() {
        return eventGroup;
    }

    public void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventIslinkable() {
        return eventIslinkable;
    }

    public void setEventIslinkable(String eventIslinkable) {
        this.eventIslinkable = eventIslinkable;
    }

    public String getSeriesEndDate() {
        return seriesEndDate;
    }

    public void setSeriesEndDate(String seriesEndDate) {
        this.seriesEndDate = seriesEndDate;
    }

    public String getResultSubCode() {
        return resultSubCode;
    }

    public void setResultSubCode(String resultSubCode) {
        this.resultSubCode = resultSubCode;
    }

    public String getEventDurationLeft() {
        return eventDurationLeft;
    }

    public void setEventDurationLeft(String eventDurationLeft) {
        this.eventDurationLeft = eventDurationLeft;
    }

    public String getEventIsDaynight() {
        return eventIsDaynight;
    }

    public void setEventIsDaynight(String eventIsDaynight) {
        this.eventIsDaynight = eventIsDaynight;
    }

    public String getEventSession() {
        return eventSession;
    }

    public void setEventSession(String eventSession) {
        this.eventSession = eventSession;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getEventStatusId() {
        return eventStatusId;
    }

    public void setEventStatusId(String eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this Match.
     */
    public java.util.List<Participant> getParticipants() {
        return participants;
    }

    /**
     * Stores the given reference without copying; passing null gives the same state as a payload
     * that lacked the key.
     */
    public void setParticipants(java.util.List<Participant> participants) {
        this.participants = participants;
    }

    public String getEventDay() {
        return eventDay;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEventCoverageLevel() {
        return eventCoverageLevel;
    }

    public void setEventCoverageLevel(String eventCoverageLevel) {
        this.eventCoverageLevel = eventCoverageLevel;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEventSubStatus() {
        return eventSubStatus;
    }

    public void setEventSubStatus(String eventSubStatus) {
        this.eventSubStatus = eventSubStatus;
    }

    public String getHasStandings() {
        return hasStandings;
    }

    public void setHasStandings(String hasStandings) {
        this.hasStandings = hasStandings;
    }

    public String getCompTypeId() {
        return compTypeId;
    }

    public void setCompTypeId(String compTypeId) {
        this.compTypeId = compTypeId;
    }

    public String getChampionshipId() {
        return championshipId;
    }

    public void setChampionshipId(String championshipId) {
        this.championshipId = championshipId;
    }

    public String getEventThisover() {
        return eventThisover;
    }

    public void setEventThisover(String eventThisover) {
        this.eventThisover = eventThisover;
    }

    public String getEventPriority() {
        return eventPriority;
    }

    public void setEventPriority(String eventPriority) {
        this.eventPriority = eventPriority;
    }

    public String getWinningMargin() {
        return winningMargin;
    }

    public void setWinningMargin(String winningMargin) {
        this.winningMargin = winningMargin;
    }

    public String getEventCoverageLevelId() {
        return eventCoverageLevelId;
    }

    public void setEventCoverageLevelId(String eventCoverageLevelId) {
        this.eventCoverageLevelId = eventCoverageLevelId;
    }

    public String getParentSeriesName() {
        return parentSeriesName;
    }

    public void setParentSeriesName(String parentSeriesName) {
        this.parentSeriesName = parentSeriesName;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getEventStage() {
        return eventStage;
    }

    public void setEventStage(String eventStage) {
        this.eventStage = eventStage;
    }

    public String getSeriesStartDate() {
        return seriesStartDate;
    }

    public void setSeriesStartDate(String seriesStartDate) {
        this.seriesStartDate = seriesStartDate;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventFormat() {
        return eventFormat;
    }

    public void setEventFormat(String eventFormat) {
        this.eventFormat = eventFormat;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEventLivecoverage() {
        return eventLivecoverage;
    }

    public void setEventLivecoverage(String eventLivecoverage) {
        this.eventLivecoverage = eventLivecoverage;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getVenueGmtOffset() {
        return venueGmtOffset;
    }

    /**
     * Like the other setters, overwrites the field with no parsing, so the offset stays in
     * whatever text form the caller passes.
     */
    public void setVenueGmtOffset(String venueGmtOffset) {
        this.venueGmtOffset = venueGmtOffset;
    }

}
