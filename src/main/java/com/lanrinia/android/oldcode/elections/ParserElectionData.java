/*
 * Turns a JSON array of per-party objects into a list of VoteShareDataModel, one model per
 * element, in array order. A missing key falls back to a default value. Text that is not a JSON
 * array, or an element that is not an object, makes the method return null instead of a list.
 */
package com.lanrinia.android.oldcode.elections;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for parsing JSON data for Voteshare and VoteSwing.
 */

class ParserElectionData {

   /**
    * Reads Party and Currentshare and never sets previousYearVoteShare, which stays null. Example:
    * [{"Party":"A","Currentshare":"12.5"},{"Party":"B"}] gives (A, 12.5) and (B, 0).
    */
   static ArrayList<VoteShareDataModel> parseDataVoteShare(String jsonData) {
       try {
           ArrayList<VoteShareDataModel> votesShareData = new ArrayList<>();
           JSONArray jsonArray = new JSONArray(jsonData);
           for(int i=0;i<jsonArray.length();i++){
               JSONObject singleVoteData = jsonArray.getJSONObject(i);
               VoteShareDataModel model = new VoteShareDataModel();
               String party = "";
               String thisYearVoteShare ;
               if(singleVoteData.has("Party")){
                   party = singleVoteData.getString("Party");
               }
               if(singleVoteData.has("Currentshare")){
                     thisYearVoteShare = singleVoteData.getString("Currentshare");
               }else{
                   thisYearVoteShare = "0";
               }
               model.setThisYearVoteShare(thisYearVoteShare);
               model.setParty(party);
               votesShareData.add(model);
           }
           return votesShareData;
       } catch (JSONException exception) {
           return null;
       }
   }

    /**
     * Same walk as parseDataVoteShare but reads the seat keys. Oldseats fills
     * previousYearVoteShare, or "" if absent, and Currentseats fills thisYearVoteShare, or "0" if
     * absent. Example: {"Party":"A","Currentseats":"40"} gives previous "" and current "40".
     */
    static ArrayList<VoteShareDataModel> parseDataVoteSwing(String jsonData) {
        try {
            ArrayList<VoteShareDataModel> votesSwingData = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonData);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject singleVoteData = jsonArray.getJSONObject(i);
                VoteShareDataModel model = new VoteShareDataModel();
                String party = "";
                String preivousYearVoteShare;
                String thisYearVoteShare;
                if(singleVoteData.has("Party")){
                    party = singleVoteData.getString("Party");
                }
                if(singleVoteData.has("Oldseats")){
                    preivousYearVoteShare = singleVoteData.getString("Oldseats");
                }else{
                    preivousYearVoteShare = "";
                }
                if(singleVoteData.has("Currentseats")){
                    thisYearVoteShare = singleVoteData.getString("Currentseats");
                }else{
                    thisYearVoteShare = "0";
                }
                model.setPreviousYearVoteShare(preivousYearVoteShare);
                model.setThisYearVoteShare(thisYearVoteShare);
                model.setParty(party);
                votesSwingData.add(model);
            }
            return votesSwingData;
        } catch (JSONException exception) {
            return null;
        }
    }
}
