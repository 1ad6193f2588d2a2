package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One title on the reader's shelf with its newest purchased issues; the subscription dates are
 * null for titles bought issue by issue.
 */
public final class ShelfItem {
    public final String titleId;
    public final String titleName;
    public final String titleType;
    public final String startDate;
    public final String endDate;
    public final int issueCount;
    public final ArrayList<IssueInfo2> issues = new ArrayList<>();

    public ShelfItem(JSONObject o) {
        titleId = o.optString("title_id");
        titleName = o.optString("title_name");
        titleType = o.optString("type");
        startDate = o.optString("start_date", null);
        endDate = o.optString("end_date", null);
        JSONArray list = o.optJSONArray("issues");
        for (int i = 0; list != null && i < list.length(); i++) {
            issues.add(new IssueInfo2(list.optJSONObject(i)));
        }
        issueCount = o.optInt("issue_count", issues.size());
    }
}
