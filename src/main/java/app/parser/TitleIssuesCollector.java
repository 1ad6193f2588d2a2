package app.parser;

import java.util.ArrayList;

import org.json.JSONArray;

import app.model.IssueInfo2;

/**
 * Reads a page of one title's issues on the reader's shelf.
 */
public final class TitleIssuesCollector {
    public ArrayList<IssueInfo2> issues = new ArrayList<>();

    public void parse(JSONArray data) {
        for (int i = 0; data != null && i < data.length(); i++) {
            issues.add(new IssueInfo2(data.optJSONObject(i)));
        }
    }
}
