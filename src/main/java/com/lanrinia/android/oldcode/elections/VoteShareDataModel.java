/*
 * Holds one party's row: its name and previous and current figures, all kept as the parsed strings
 * with no checking or number conversion.
 */
package com.lanrinia.android.oldcode.elections;

public class VoteShareDataModel {

    private String party;
    /**
     * Null unless set: parseDataVoteShare never sets it, and parseDataVoteSwing sets "" when
     * Oldseats is absent.
     */
    private String previousYearVoteShare;
    private String thisYearVoteShare;

    public String getParty() {
        return party;
    }

    public String getPreviousYearVoteShare() {
        return previousYearVoteShare;
    }

    public String getThisYearVoteShare() {
        return thisYearVoteShare;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public void setPreviousYearVoteShare(String previousYearVoteShare) {
        this.previousYearVoteShare = previousYearVoteShare;
    }

    public void setThisYearVoteShare(String thisYearVoteShare) {
        this.thisYearVoteShare = thisYearVoteShare;
    }
}
