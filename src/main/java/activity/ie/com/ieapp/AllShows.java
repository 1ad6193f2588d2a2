/*
 * Shows the list of all podcast shows and sends the user on to a show's detail screen. onCreate
 * inflates the layout and wires the views and bottom navigation through getIds. It then either
 * fetches the category JSON through JsonParser or renders rows already stored in IEApplication.db.
 * setPager reloads CategoryList from the database and attaches UserAdapter1, which binds a header
 * row carrying an ad slot followed by plain rows. Navigation taps record a target in the
 * "pref_follow_redirection" preference and close the screen, and onResume reads that same key back
 * so a stored target also closes this screen when it resumes.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.PodcastCategory;
import com.ie.parser.JsonParser;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextViewOpenSansBold;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;

public class AllShows extends BaseActivity {

	private RecyclerView recyclerView;
    /**
     * Filled only by setPager from the database; UserAdapter1 reads this outer field directly and
     * treats null as zero rows.
     */
    ArrayList<PodcastCategory> CategoryList;
    UserAdapter1 userAdapter;
	TextviewGraphic menuText;
	/**
	 * Key that names this list both in the local database and in the JsonParser request, so cached
	 * and fetched rows share it.
	 */
	String category = "podcastAllshows";
	/**
	 * Replaced in getIds by the "url" extra, which is null when the extra is absent; getJsonData
	 * runs after getIds, so it always sees the extra's value.
	 */
	String url = "";
	private Context mContext = null;
    TextViewOpenSansBold textViewOpenSansBold;
    ProgressBar progressBar;
    LinearLayout menuLayout, home, yourSaves, menu, epaper, notification, search;
    TextView savedCount;
    /**
     * Screen-source label passed to the analytics call in onResume and forwarded to the detail
     * screen.
     */
    String from = "";
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
      getWindow();
    setContentView(R.layout.allshows);

      // Leaves from as "" when there are no extras, but getStringExtra yields null when extras
      // exist without a "from" key.
      try {
          if (getIntent().getExtras() != null) {
              from = getIntent().getStringExtra("from");
          }
      } catch (Exception e) {

      }
      // Must run before the listeners below, because getIds is what assigns search and menuLayout;
      // calling setOnClickListener before it would throw a NullPointerException.
      getIds();
      search.setOnClickListener(view -> {
          Intent mainIntent = new Intent(mContext, Search.class);
          startActivity(mainIntent);
          overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
          try {
              MoEngageTab.setMoEngageTapOneAttribute(mContext, "SEARCH_CLICKED",
                      "current_tab", "All shows");
          } catch (Exception e) {

          }
      });

      // Back control: clears any stored redirection so no later resume acts on a stale target, and
      // sets the flag that onResume checks before sending screen analytics.
      menuLayout.setOnClickListener(v -> {
          SharedPrefManager.write("pref_follow_redirection", "");
          finish();
          overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
          try {
              RESUME_FROM_ACTIVITY_AND_BACK = true;
          } catch (Exception e) {

          }
      });

      // Refresh the show list after an app update, when the cached list is stale, or when nothing is cached
      try {
          // Remembers the app version for which the list was last fetched, so a first run or an
          // update forces a network fetch even when rows are cached. Example: stored "" against
          // current "5.1" differs, so "5.1" is written and a fetch starts.
          String previousVersionName = SharedPrefManager.read("version_name_audio_allshows", "");
          PackageManager manager = getApplicationContext().getPackageManager();
          String packageName = getApplicationContext().getPackageName();
          PackageInfo info = null;
          try {
              info = manager.getPackageInfo(packageName, 0);
          } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
          }
          String currentVersionName = info.versionName;
          if (!currentVersionName.equalsIgnoreCase(previousVersionName)) {
              SharedPrefManager.write("version_name_audio_allshows", currentVersionName);
              if (new WaitForInternetCallback(AllShows.this).checkConnection()) {
                  getJsonData(category, url);
              } else {
                  showCustomToast();
              }
          } else {
              // Cached rows are drawn at once, and a fetch may still follow and redraw them
              // through setPager.
              if (IEApplication.db.retrivePodcastcategory(category).size() > 0) {
                  setPager();
              }
              // Refetches only when rows exist and checkCategoryInterval returns true for this
              // category; otherwise the cached list stays as drawn.
              if (IEApplication.db.retrivePodcastcategory(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                  if (new WaitForInternetCallback(AllShows.this).checkConnection()) {
                      getJsonData(category, url);
                  } else {
                      showCustomToast();
                  }
              } else if (IEApplication.db.retrivePodcastcategory(category).size() <= 0) {
                  if (new WaitForInternetCallback(AllShows.this).checkConnection()) {
                      getJsonData(category, url);
                  } else {
                      showCustomToast();
                  }
              }
          }

      } catch (Exception e) {

      }

  }

    private void getIds() {
        RelativeLayout adContainerLayout = findViewById(R.id.adView);
        // Fills the screen-level ad container using the audio ad code at index 3, which is
        // separate from the index 0 code the header row uses.
        String adCode = Util.getAdCode("audio", 3);
        Util.loadTopStickyAd(this, adContainerLayout, adCode);

        savedCount = findViewById(R.id.savedCount);

        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // Label reads settings for a logged-in user and login otherwise; onResume repeats this so
        // the label updates after returning from a login flow.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        search = findViewById(R.id.search);
        menuLayout = findViewById(R.id.backLayout);
        notification = findViewById(R.id.notification);
        // The icon is hidden only when the stored value equals "gone", ignoring case; any other
        // value, including the default "", shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Each navigation tab records its name in pref_follow_redirection and closes this screen,
        // rather than opening the tab itself.
        notification.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        ImageView epaperImage = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaperImage);

        home.setOnClickListener(v -> {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        // The e-paper tap opens through ShareContent and leaves this screen open, unlike the other
        // tabs; any exception it throws is swallowed.
        epaper.setOnClickListener(view -> {

            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {

            }

        });

        yourSaves.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        menu.setOnClickListener(view -> {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

      progressBar = findViewById(R.id.progressBar);
    // Tints the spinner with a multiply filter and keeps it hidden until getJsonData starts a
    // fetch.
    progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
    	  progressBar.setVisibility(View.GONE);

      recyclerView = findViewById(R.id.recycler_view);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setItemAnimator(new DefaultItemAnimator());



    menuText = findViewById(R.id.menuText);
    textViewOpenSansBold = findViewById(R.id.allShowsText);
      // Sets url, used by getJsonData, and the title from the "cat" extra; a missing "cat" extra
      // yields null.
      if (getIntent() != null) {
          url = getIntent().getStringExtra("url");
          menuText.setText(getIntent().getStringExtra("cat"));
      }

  }

    /**
     * Shows the spinner and hands a callback to JsonParser.parsePodcastCategory. On success (b
     * true) the list is reread from the database through setPager, and the callback's arrayList
     * goes unused. The spinner is hidden on either outcome, and the catch hides it if the call
     * throws at once.
     */
    private void getJsonData(String category,String url) {
        try {

            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcastCategory((b, arrayList) -> {

                    progressBar.setVisibility(View.GONE);
                    if (b) {
                        setPager();
                    }

            }, category, url);

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void showCustomToast() {
        ShareContent.showNoInternet(mContext);
    }

  /**
   * Hardware back does what the back control does, then still passes the event to super.
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
  	if (keyCode == KeyEvent.KEYCODE_BACK) {
  		SharedPrefManager.write("pref_follow_redirection", "");
        finish();
        overridePendingTransition(R.anim.enter_from_right,
                R.anim.exit_to_left);
        try {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
        } catch (Exception e) {
        }

  	}
  	return super.onKeyUp(keyCode, event);
  }
    /**
     * Clicks are re-enabled on every resume, so tabs return to clickable after coming back from
     * another screen.
     */
    @Override
    public void onResume() {
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else {
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            // The saved badge shows the database count, e.g. 3 gives "3"; a count of 0 or a
            // database error hides it.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }
        // Screen analytics are sent only when the back flag was set, and the flag is cleared right
        // after so a plain resume does not resend them.
        if (RESUME_FROM_ACTIVITY_AND_BACK) {
            try {
                Util.getInstance().sendScreensGAFirebase(mContext, from, "Audio", "All Shows", null);
            } catch (Exception e) {

            }
        }
        RESUME_FROM_ACTIVITY_AND_BACK = false;
        super.onResume();

        // If the stored target is home, bookmark, notification or settings (ignoring case), it is
        // written back unchanged and this screen closes, so the value survives for the next
        // resume. An empty or other value keeps the screen open.
        String redirectionScreenName = SharedPrefManager.read("pref_follow_redirection", "");
        if (redirectionScreenName.equalsIgnoreCase("home")) {
            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirectionScreenName.equalsIgnoreCase("bookmark")) {
            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirectionScreenName.equalsIgnoreCase("notification")) {
            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (redirectionScreenName.equalsIgnoreCase("settings")) {
            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
	PodcastData podcastData;
	
  
	/**
	 * Cancels a pending PodcastData task when the screen stops; a null field is skipped.
	 */
	@Override
	public void onStop() {
	    super.onStop();
        try {
            if (podcastData != null) {
                podcastData.cancel(true);
            }
        } catch (Exception e) {
        }
	}

  /**
   * Builds a new adapter on each call from the database rows. A null or empty result leaves any
   * earlier adapter in place, and errors are swallowed.
   */
  void setPager() {
      try {
          CategoryList = IEApplication.db.retrivePodcastcategory(category);
          if (CategoryList != null && !CategoryList.isEmpty()) {
              userAdapter = new UserAdapter1();
              recyclerView.setAdapter(userAdapter);
          }
      } catch (Exception e) {

      }
  }
        /**
         * Task shell that shows the spinner before running and, afterwards, hides it and redraws
         * from the database while count is 0; doInBackground does no work and returns null.
         */
        class PodcastData extends AsyncTask<String, String, String> {
    	int count=0;
    	String category,url;
    	public PodcastData(String category,String url){
    		this.category=category;
    		this.url=url;
    	}

		@Override
		protected String doInBackground(String... args) {
            return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);

				progressBar.setVisibility(View.GONE);
			if (count == 0) {
			    setPager();
	  		}
		}
		@Override
		protected void onPreExecute() {
		    super.onPreExecute();
		    progressBar.setVisibility(View.VISIBLE);
		}
    }

    /**
     * RecyclerView adapter over the outer CategoryList; item clicks open AllshowsDetail through
     * intentsend.
     */
    class UserAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


            private final int VIEW_TYPE_ITEM = 0 ;
            private final int VIEW_TYPE_FIRST_ITEM = 1 ;

        @Override
        public int getItemCount() {
            return CategoryList==null?0:CategoryList.size();
        }

        /**
         * Row 0 gets the header layout with its own ad slot, and every later row gets the plain
         * layout.
         */
        @Override
        public int getItemViewType(int position) {
                if (position == 0) {
                    return VIEW_TYPE_FIRST_ITEM;
                } else {
                    return VIEW_TYPE_ITEM;
                }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                // The row kind is chosen by holder class, which matches the view type from
                // getItemViewType.
                if(holder instanceof UserViewHolderFirst)
                {
                    final PodcastCategory category = CategoryList.get(position);
                    ((UserViewHolderFirst)holder).title.setText(category.getName());
                    ((UserViewHolderFirst)holder).episodeCount.setText(category.getCount()+" Episodes");
                    ((UserViewHolderFirst)holder).description.setText(Html.fromHtml(category.getDesc()));

                    // Images whose URL contains "default.png" are not loaded, so the ImageView is
                    // left as it was.
                    if (!category.getImage().contains("default.png")) {
                        try {
                           Glide.with(mContext).load(category.getImage()).into(((UserViewHolderFirst)holder).imageView);
                        }catch (Exception e)
                        {
                            
                        }
                    }

                    ((UserViewHolderFirst)holder).listItem.setOnClickListener(v -> intentsend(position));

                    final RelativeLayout adContainerLayout = ((UserViewHolderFirst)holder).adView;

                    // The ad is requested only while the container is GONE, so once it has been
                    // made visible a rebind of the header skips the request.
                    if (adContainerLayout.getVisibility() == View.GONE) {
                        String adCode = Util.getAdCode("audio", 0);
                        Util.loadTopStickyAd(AllShows.this, adContainerLayout, adCode);
                    }

                }
                else if(holder instanceof UserViewHolder)
                {
                    final PodcastCategory category = CategoryList.get(position);
                    ((UserViewHolder)holder).title.setText(category.getName());
                    ((UserViewHolder)holder).episodeCount.setText(category.getCount()+" Episodes");
                    ((UserViewHolder)holder).description.setText(Html.fromHtml(category.getDesc()));
                    if (!category.getImage().contains("default.png")) {
                        try {
                            Glide.with(mContext).load(category.getImage()).into(((UserViewHolder)holder).imageView);
                        }catch (Exception e)
                        {

                        }
                    }

                    ((UserViewHolder)holder).listItem.setOnClickListener(v -> intentsend(position));

                }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Only the two view types from getItemViewType reach this method, so the null branch
            // is never taken for them.
            if (viewType == VIEW_TYPE_FIRST_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.allshow_item_first, parent, false);
                return new UserViewHolderFirst(view);
            } else if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.allshow_item, parent, false);
                return new UserViewHolder(view);
            } else {
                return null;
            }
        }

        /**
         * Packs the tapped show's name, link, image, share URL, description, episode count and the
         * screen source into the intent for AllshowsDetail.
         */
        protected void intentsend(int position) {
            Intent intent = new Intent(mContext, AllshowsDetail.class);
            intent.putExtra("cat", CategoryList.get(position).getName());
            intent.putExtra("url", CategoryList.get(position).getLink());
            intent.putExtra("image", CategoryList.get(position).getImage());
            intent.putExtra("showName", CategoryList.get(position)
                    .getName());
            intent.putExtra("shareUrl", CategoryList.get(position)
                    .getShareUrl());
            intent.putExtra("desc", CategoryList.get(position)
                    .getDesc());
            intent.putExtra("episodeCount", CategoryList.get(position)
                    .getCount());
            intent.putExtra("from", from);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Holds the views of a plain show row so binding avoids repeated lookups.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder{

        TextviewGraphic title;
        TextviewRobotoRegular description;
        TextviewRobotoCondensed episodeCount;
        LinearLayout listItem;
        ImageView imageView;
        public UserViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            episodeCount = itemView.findViewById(R.id.episodeCount);
            listItem = itemView.findViewById(R.id.list_item);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Same views as the plain row plus the header's ad container.
     */
    static class UserViewHolderFirst extends RecyclerView.ViewHolder{

        TextviewGraphic title;
        TextviewRobotoRegular description;
        TextviewRobotoCondensed episodeCount;
        LinearLayout listItem;
        ImageView imageView;
        RelativeLayout adView;
        public UserViewHolderFirst(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            episodeCount = itemView.findViewById(R.id.episodeCount);
            listItem = itemView.findViewById(R.id.list_item);
            imageView = itemView.findViewById(R.id.imageView);
            adView = itemView.findViewById(R.id.adView);
        }
    }

    /**
     * ListView-style adapter with its own context and list fields, which shadow the activity's
     * fields of the same names inside this class.
     */
    class UserAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<PodcastCategory> CategoryList;
        LayoutInflater inflater;
        public UserAdapter(Context context,
                ArrayList<PodcastCategory> arraylist) {
            mContext = context;
            CategoryList = arraylist;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return CategoryList==null?0:CategoryList.size();
        }
        @Override
        public Object getItem(int position) {
            return CategoryList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
          // Reuses a recycled view when one is given, but still builds a new Holder and looks up
          // its views on every call.
          if (view == null) {
              view = inflater.inflate(R.layout.allshow_item, null);
          }
            Holder holder = new Holder();
            holder.textViewAndroid = view.findViewById(R.id.text);

            holder.image = view.findViewById(R.id.image);
            holder.comingsoon = view.findViewById(R.id.comingsoon);
            // Image height is half the screen width minus 30dp. Example: a 1080px-wide screen at
            // density 3 gives 540 − 90 = 450px.
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                 try {
               int i=(int) px;
              holder.textViewAndroid.setText(CategoryList.get(position).getName());

              
				try {
                    // An empty or default image skips the Glide load, but the height is still set
                    // so rows stay aligned.
                    if (!CategoryList.get(position).getImage().equalsIgnoreCase("") && !CategoryList.get(position).getImage().contains("default.png")) {
                        Glide.with((Context) AllShows.this.mContext).load(CategoryList.get(position).getImage())
                               .into(holder.image);
                        holder.image.getLayoutParams().height=(size.x)/2-i;
                    }else{
                        holder.image.getLayoutParams().height=(size.x)/2-i;
                    }

				} catch (Exception e) {
				}
				
				holder.image.setOnClickListener(v -> {

                    intentsend(position);

                });
				
				// A count below 2 shows the coming-soon overlay at the image's height, e.g. "1"
				// shows it and "12" hides it. A non-numeric count throws, and the outer catch
				// skips the rest of the binding.
				if(    Integer.parseInt(CategoryList.get(position).getCount())<2 ){
					
				holder.comingsoon.setVisibility(View.VISIBLE);
				holder.comingsoon.getLayoutParams().height=(size.x)/2-i;
				}
				else{
					
					holder.comingsoon.setVisibility(View.GONE);	
					
					}
				
				
				holder.comingsoon.setOnClickListener(v -> {
                    intentsend(position);
                });
            } catch (Exception e) {
            }

            return view;
        }



        public class Holder {
            TextViewOpenSansBold textViewAndroid;
            ImageView image;
            ImageView comingsoon;
        }

        /**
         * Same hand-off as UserAdapter1.intentsend but without the episode count, and it uses the
         * context passed to this adapter's constructor.
         */
        protected void intentsend(int position) {
            Intent intent = new Intent(mContext, AllshowsDetail.class);
            intent.putExtra("cat", CategoryList.get(position).getName());
            intent.putExtra("url", CategoryList.get(position).getLink());
            intent.putExtra("image", CategoryList.get(position).getImage());
            intent.putExtra("showName", CategoryList.get(position)
                    .getName());
            intent.putExtra("shareUrl", CategoryList.get(position)
                    .getShareUrl());
            intent.putExtra("desc", CategoryList.get(position)
                    .getDesc());
            intent.putExtra("from", from);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right,
                    R.anim.exit_to_left);
        }

    }


}
