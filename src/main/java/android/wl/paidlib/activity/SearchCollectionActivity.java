/*
 * Builds a scrolling grid of issue cards from a list of issues passed in the launching intent,
 * with the search query as the toolbar title. All the work happens once in onCreate. It sizes the
 * cover images from the screen width and inflates one card per issue. Each card gets a title, a
 * date and a cover, and cards are packed two to a row in a vertical layout inside a
 * NestedScrollView, which is added to the container. Each card and its read button get click
 * listeners that carry the full list and the card's index. onResume sets up the ad banner again
 * each time the activity comes to the front.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.core.widget.NestedScrollView;

import app.model.IssueInfo;
import app.activity.ShelfBaseActivity;

import com.android.viewerlib.utility.RWViewerLog;
import com.androidquery.AQuery;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class SearchCollectionActivity
        extends ShelfBaseActivity
{

    /**
     * Both point at this activity itself; onCreate sets them, and they stay null until it runs.
     */
    public SearchCollectionActivity activity = null;
    public SearchCollectionActivity context = null;
    public RelativeLayout container = null;
    public Typeface titleTypeface;
    public int columnCount = 0;
    /**
     * Raw list read from the "all_issues_list" extra; onCreate treats each element as an
     * IssueInfo.
     */
    public ArrayList issues;
    public String searchQuery;
    public LayoutInflater inflater;
    public LinearLayout row;
    /**
     * Number of cards placed in each row; onCreate sets it to 2, and it bounds the inner loop.
     */
    public int itemsPerRow;
    public int defaultImageHeight;
    public int defaultImageWidth;
    /**
     * Top padding in pixels for each cover image; onCreate sets it to 20.
     */
    public static int imagePadding;
    /**
     * Cover URL of the card being built; it is overwritten for each issue in the loop.
     */
    public String imageUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_grid);

        this.activity = this;
        this.context = this;


        Bundle b = getIntent().getExtras();
        // The list is cast without a type check, so its elements must be IssueInfo for the casts
        // in the loop to succeed.
        this.issues = (ArrayList) b.getSerializable("all_issues_list");
        this.searchQuery = b.getString("search_query");

        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RWViewerLog.d("arl: SearchCollectionActivity: ", "setupCustomToolbar search_query " + searchQuery);
        setupActionBarTitle(searchQuery);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        container = (RelativeLayout) findViewById(R.id.container);

        container.setBackgroundColor(ThemeColors.backgroundColor);

        Helper.AnalyticsPage(this, "SearchCollectionActivity");

        // Each card image gets half the screen width less 60 px. Example: a 1080 px wide screen
        // gives half 540, narrowWidth 510 and an image width of 480.
        int screenWidth = Helper.getScreenDisplay(this).widthPixels;
        int half = screenWidth / 2;
        int narrowWidth = half - 30;
        this.itemsPerRow = 2;
        this.defaultImageWidth = (half - 60);

        this.imagePadding = 20;

        // Fall back to a wider image when the default one would be too small
        if (this.defaultImageWidth <= 100) {
            // Example: on a 320 px screen, half is 160 and the default width is 100, so the width
            // becomes narrowWidth, 130.
            this.defaultImageWidth = narrowWidth;
        }

        // Height is 1.5 times the width, truncated to an int; for example, 480 wide gives 720
        // high.
        this.defaultImageHeight = ((int)(this.defaultImageWidth * 1.5));
        // columnCount only decides how many rows may be built, through rowCount below; the number
        // of cards per row comes from itemsPerRow.
        this.columnCount = Helper.getcol(screenWidth) - 1;
        this.titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/epapertitlefont.ttf");
        NestedScrollView sv = new NestedScrollView(this);
        FrameLayout.LayoutParams layParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout verticalMain = new LinearLayout(this);
        ArrayList<IssueInfo> allIssuesData = this.issues;
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        verticalMain.setOrientation(LinearLayout.VERTICAL);
        layoutParam.setMargins(0, 0, 0, 0);
        verticalMain.setLayoutParams(layoutParam);

        TextView headingTitle = new TextView(this);
        headingTitle.setTextSize(20.0F);
        headingTitle.setTypeface(this.titleTypeface);
        headingTitle.setPadding(15, 0, 0, 15);
        headingTitle.setTextColor(getResources().getColor(R.color.black));
        headingTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        verticalMain.addView(headingTitle);

        int cnt = 0;
        int sizes = allIssuesData.size();
        // rowCount is a quotient, and the loop below runs irow from 0 to rowCount inclusive.
        // Example: 3 issues and a columnCount of 2 give rowCount 1, so rows 0 and 1 are allowed.
        // Row 0 takes issues 0 and 1, and row 1 takes issue 2 before the cnt == sizes check stops
        // both loops.
        int rowCount = (sizes / this.columnCount);

        // With an empty list no rows are added, and only the heading goes into the scroll view.
        if (allIssuesData.size() > 0)
        {
            for (int irow = 0; irow <= rowCount; irow++)
            {
                // A fresh row is stored in the field on each pass and holds up to itemsPerRow
                // cards.
                this.row = new LinearLayout(this);
                LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                rowParam.setMargins(0, 0, 0, 0);

                this.row.setLayoutParams(rowParam);
                this.row.setGravity(Gravity.CENTER);
                for (int icol = 0; icol < this.itemsPerRow; icol++)
                {
                    // The card is inflated with no parent, so it is attached only when the row
                    // adds it below.
                    View itemView = this.inflater.inflate(R.layout.half_image_view_2, null);
                    TextView tvPurchase = (TextView) itemView.findViewById(R.id.date);
                    FancyButton readButton = (FancyButton) itemView.findViewById(R.id.readButton);
                    TextView tvTitle = (TextView) itemView.findViewById(R.id.title);
                    ImageView ivImage = (ImageView) itemView.findViewById(R.id.iv_latest_vol_image);

                    itemView.setPadding(15, 0, 15, 50);
                    ivImage.setPadding(0, this.imagePadding, 0, 0);

                    // cnt is the index of the next issue across all rows, so it runs from 0 to
                    // sizes - 1 over the whole grid.
                    tvTitle.setText(((IssueInfo)allIssuesData.get(cnt)).title);
                    tvPurchase.setText(Helper.getVolumeDate(((IssueInfo)allIssuesData.get(cnt)).date));

                    this.imageUrl = ((IssueInfo)allIssuesData.get(cnt)).imageUrl;
                    RWViewerLog.d("arl: SearchCollectionActivity: ", "setData() imageUrl " + this.imageUrl);

                    // The image's existing layout params are resized in place, and requestLayout
                    // makes the new size take effect.
                    ivImage.getLayoutParams().width = this.defaultImageWidth;
                    ivImage.getLayoutParams().height = this.defaultImageHeight;
                    ivImage.requestLayout();

                    AQuery aq = new AQuery(ivImage);

                    // A URL equal to the literal string "false" marks an issue with no cover, and
                    // the image is then left unloaded at its fixed size.
                    if (!"false".equals(this.imageUrl)) {
                        Helper.loadImage(this, this.imageUrl, ivImage, null);
                    }

                    this.row.addView(itemView);
                    // cnt is incremented before the listeners are made, so they are given cnt - 1,
                    // the index of this card's issue.
                    cnt++;

                    readButton.setBackgroundColor(Color.WHITE);
                    readButton.setRadius(4);
                    readButton.setBorderWidth(1);
                    readButton.setBorderColor(Color.BLACK);
                    readButton.setFocusBackgroundColor(Color.parseColor("#dddddd"));
                    readButton.setTextColor(Color.BLACK);

                    readButton.setOnClickListener(new SearchItemClickListener( this, allIssuesData, cnt-1 ));
                    itemView.setOnClickListener(new SearchItemViewClickListener( this, allIssuesData, cnt-1 ));
                    // This stops the inner loop after the last issue. The outer check below then
                    // ends the row loop too, once the partial row has been added.
                    if (cnt == sizes) {
                        break;
                    }
                }
                verticalMain.addView(this.row);
                if (cnt == sizes) {
                    break;
                }
            }
        }
        sv.addView(verticalMain);

        this.container.addView(sv);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        LinearLayout llAdLayout = (LinearLayout)findViewById(R.id.llAdLayout);
        // Any views left from an earlier resume are removed before Helper.setAdBanner fills the
        // layout again.
        llAdLayout.removeAllViews();
        Helper.setAdBanner(llAdLayout, this);
    }
}
