/*
 * Shows three ranking lists as ViewPager pages under three tab labels. initViews creates the
 * pages, and initListeners requests rank types 2, 3 and 4 at once. Each rank type doubles as the
 * request code, so RankingCallback can tell the replies apart. updateTabs highlights the tab for a
 * page position; it is called with 0 at start and is reachable from the click and page listeners
 * built with this activity.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltano.quickshake.R;
import com.soltano.quickshake.adapter.BannerPagerAdapter;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.base.util.Logger;

import java.util.ArrayList;

public class RankingListActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    ViewPager viewPager;
    ListView firstRankList;
    ListView secondRankList;
    ListView thirdRankList;

    private HttpClient requester;

    RankingHandler handler;


    private View.OnClickListener clickListener = new RankingClickListener(this);

    private ResponseListener responseListener = new RankingCallback(this);

    /**
     * The rank type serves both as the query value and as the request code. For example, 3
     * requests "/api/rank?type=3" plus the signed query and is tagged 3.
     */
    private void requestRank(int rankType) {
        String url = ApiConfig.baseUrl + "/api/rank?type=" + rankType + ApiConfig.buildSignedQuery();
        Logger.debug("url",url);
        requester.get(url, rankType);
    }

    /**
     * Exactly one tab gets its activated background and white text, and the other two get their
     * normal background and item_title_color. A position outside 0 to 2 changes nothing.
     */
    final void updateTabs(int position) {
        switch (position) {
            case 0:
                tabOne.setBackgroundResource(R.drawable.tab_left_bgd_activited);
                tabOne.setTextColor(Color.WHITE);
                tabTwo.setBackgroundResource(R.drawable.tab_middle_bgd_normal);
                tabTwo.setTextColor(getResources().getColor(R.color.item_title_color));
                tabThree.setBackgroundResource(R.drawable.tab_right_bgd_normal);
                tabThree.setTextColor(getResources().getColor(R.color.item_title_color));
                break;
            case 1:
                tabOne.setBackgroundResource(R.drawable.tab_left_bgd_normal);
                tabOne.setTextColor(getResources().getColor(R.color.item_title_color));
                tabTwo.setBackgroundResource(R.drawable.tab_middle_bgd_activited);
                tabTwo.setTextColor(Color.WHITE);
                tabThree.setBackgroundResource(R.drawable.tab_right_bgd_normal);
                tabThree.setTextColor(getResources().getColor(R.color.item_title_color));
                break;
            case 2:
                tabOne.setBackgroundResource(R.drawable.tab_left_bgd_normal);
                tabOne.setTextColor(getResources().getColor(R.color.item_title_color));
                tabTwo.setBackgroundResource(R.drawable.tab_middle_bgd_normal);
                tabTwo.setTextColor(getResources().getColor(R.color.item_title_color));
                tabThree.setBackgroundResource(R.drawable.tab_right_bgd_activited);
                tabThree.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Pages are added in the order first, second, third, matching tabs one to three and pager
     * positions 0 to 2. Each list has no scrollbar and a 1 px divider.
     */
    private void initPages() {
        ArrayList<View> views = new ArrayList<View>();
        firstRankList = new ListView(this);
        firstRankList.setVerticalScrollBarEnabled(false);
        firstRankList.setDivider(getResources().getDrawable(R.color.list_divider_color));
        firstRankList.setDividerHeight(1);
        views.add(firstRankList);

        secondRankList = new ListView(this);
        secondRankList.setVerticalScrollBarEnabled(false);
        secondRankList.setDivider(getResources().getDrawable(R.color.list_divider_color));
        secondRankList.setDividerHeight(1);
        views.add(secondRankList);

        thirdRankList = new ListView(this);
        thirdRankList.setVerticalScrollBarEnabled(false);
        thirdRankList.setDivider(getResources().getDrawable(R.color.list_divider_color));
        thirdRankList.setDividerHeight(1);
        views.add(thirdRankList);

        BannerPagerAdapter adapter = new BannerPagerAdapter(views, this);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.main_back_layout);
        backLayout.setOnClickListener(clickListener);

        tabOne = (TextView) findViewById(R.id.rank_fragment_tab1);
        tabOne.setOnClickListener(clickListener);

        tabTwo = (TextView) findViewById(R.id.rank_fragment_tab2);
        tabTwo.setOnClickListener(clickListener);

        tabThree = (TextView) findViewById(R.id.rank_fragment_tab3);
        tabThree.setOnClickListener(clickListener);


        viewPager = (ViewPager) findViewById(R.id.common_viewpager);
        viewPager.setOnPageChangeListener(new RankingPageListener(this));

        // initPages needs viewPager, so it must come after the findViewById above.
        initPages();
    }

    @Override
    protected void initListeners() {
        handler = new RankingHandler(this);
        requester = new HttpClient(responseListener);

        // The three requests are sent one after another without waiting for replies; which list
        // each reply fills is decided by its request code in the callback.
        requestRank(2);
        requestRank(3);
        requestRank(4);

    }

    @Override
    protected void initData() {
        // Highlighting tab 0 matches the pager's starting page.
        updateTabs(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        initViews();
        initListeners();
        initData();
    }
}
