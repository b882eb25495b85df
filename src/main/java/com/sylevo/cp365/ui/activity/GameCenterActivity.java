/*
 * Shows the game center screen: an endlessly looping banner carousel, a horizontal strip of game
 * tags, and one titled horizontal row of games for each group the server returns. onCreate
 * requests the data and then sets up the banner indicator, the page listener and an empty tag
 * list. The response arrives on the main thread. It fills the banner list, appends tags to the
 * list the tag adapter already holds, and inflates a new row into llParent for each game group.
 * Taps on banners, tags, row headers and game logos go to BannerClickHandler, GameSortActivity
 * with a label id, or GameDetailActivity. The search bar and the sort menu item open the search
 * and sort screens.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.v1.Chess.R;
import com.sylevo.android.view.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.caibodata.GameCenterData;
import com.sylevo.cp365.customview.TopicListIndicator;
import com.sylevo.cp365.handler.BannerClickHandler;
import com.sylevo.cp365.network.ErrorResultCallback;
import com.sylevo.cp365.util.ImageLoadUtil;
import com.windo.common.ResourceUtil;
import com.youle.corelib.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心
 */
public class GameCenterActivity extends BaseActivity
{

    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    @BindView(R.id.recycleView_tag)
    RecyclerView recycleViewTag;

    @BindView(R.id.ll_game_search)
    LinearLayout llGameSearch;

    @BindView(R.id.banner_header_viewpager)
    AutoScrollViewPager bannerHeaderViewpager;

    @BindView(R.id.bannner_header_indicator)
    TopicListIndicator bannnerHeaderIndicator;

    /**
     * Banner entries from the response. TopicAdapter is given this same list, so the adapter and
     * the activity share one reference.
     */
    private ArrayList<GameCenterData.DataBean.GameCenterRotationBean> rotationList;

    /**
     * The same list object is held by tagAdapter, so appending here and calling
     * notifyDataSetChanged is enough to show new tags.
     */
    private ArrayList<GameCenterData.DataBean.GameLabelListBean> labelList;
    private GameTagAdapter tagAdapter;
    /**
     * These three fields are reassigned by initHotView for every game group, so after loading they
     * point at the last row added.
     */
    private View hotView;
    private TextView hotTitle;
    private RecyclerView hotRecycler;

    private ArrayList<GameCenterData.DataBean.GameListBean.ListBean> gameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        setTitle("中超游戏中心");

        // loadData runs before initTagList. Its result is observed on the main thread and
        // delivered through the message queue, so it is handled only after onCreate returns, by
        // which time the lists and adapter made in initTagList exist.
        loadData();
        initTagList();
    }

    /**
     * 初始化精彩推荐栏
     */
    private void initHotView()
    {
        // llParent is passed only to supply layout params; with attach set to false, the caller
        // must add the view itself with addView.
        hotView = getLayoutInflater().inflate(R.layout.game_center_view, llParent, false);
        hotTitle = hotView.findViewById(R.id.tv_hot);
        hotRecycler = hotView.findViewById(R.id.recycleView_hot);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        hotRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化游戏标签
     */
    private void initTagList()
    {

        rotationList = new ArrayList<>();

        bannnerHeaderIndicator.setNormalDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_banner_nor)).setSelectedDrawable(ResourceUtil.getDrawable(this, R.drawable.bg_banner_sel_white));
        bannnerHeaderIndicator.setLeftMargin(ScreenUtils.dip2px(8));
        // Keeps the dot indicator in step with the pager by passing it the raw virtual page index
        // unchanged.
        bannerHeaderViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // unbind sets this field to null, so a page callback that arrives late is skipped
                // instead of dereferencing it.
                if (bannnerHeaderIndicator != null) {
                    bannnerHeaderIndicator.setSelectedPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });

        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleViewTag.setLayoutManager(tagLayoutManager);
        labelList = new ArrayList<>();
        tagAdapter = new GameTagAdapter(labelList);
        recycleViewTag.setAdapter(tagAdapter);
    }

    private void loadData()
    {
        // The loading view is dismissed in the success consumer; a failed request is handed to
        // ErrorResultCallback instead.
        showLoading();
        appClient.getGameCenterData(getLoginUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GameCenterData>() {
            @Override
            public void accept(final GameCenterData data)
            {
                dismissLoading();
                // Only the code "0000" counts as success. Any other code leaves the screen
                // unfilled, with only the loading view dismissed.
                if (data != null && data.getCode().equals("0000")) {
                    // When there are no rotations, banner setup is skipped entirely and the pager
                    // gets no adapter.
                    if (data.getData().getGameCenterRotation().size() > 0){
                        rotationList.clear();
                        rotationList.addAll(data.getData().getGameCenterRotation());

                        TopicAdapter pagerAdapter = new TopicAdapter(rotationList);
                        // Keeps as many pages alive on each side as there are banners.
                        bannerHeaderViewpager.setOffscreenPageLimit(rotationList.size());
                        bannerHeaderViewpager.setInterval(5000);
                        bannerHeaderViewpager.setAdapter(pagerAdapter);
                        // Starts deep inside the virtual range so the user can swipe backward as
                        // well as forward. A multiple of the size maps to the first banner: with 3
                        // banners the item is 3000, and 3000 % 3 = 0.
                        bannerHeaderViewpager.setCurrentItem(rotationList.size() * 1000, false);
                        bannnerHeaderIndicator.setIndicatorSize(rotationList.size());
                        // Posted so auto-scroll starts on a later main-thread turn, after the
                        // adapter and the starting item above have been applied.
                        bannerHeaderViewpager.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                bannerHeaderViewpager.startAutoScroll();
                            }
                        });
                    }

                    // Tags are appended without clearing the list first.
                    labelList.addAll(data.getData().getGameLabelList());
                    tagAdapter.notifyDataSetChanged();

                    // Each game group gets its own freshly inflated row. Its title, a
                    // GameListAdapter over the group's games, and a header click listener are set
                    // before the next pass reassigns the fields.
                    for (int i = 0; i < data.getData().getGameList().size(); i++) {
                        initHotView();
                        llParent.addView(hotView);
                        hotTitle.setText(data.getData().getGameList().get(i).getTitle());
                        hotRecycler.setAdapter(new GameListAdapter((ArrayList<GameCenterData.DataBean.GameListBean.ListBean>) data.getData().getGameList().get(i).getList()));
                        // The header's target label comes from the group's first game. It is
                        // captured as final so the click listener can use it.
                        final String labelId = data.getData().getGameList().get(i).getList().get(0).getLabelId();
                        hotView.findViewById(R.id.rl_hot).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                startActivity(GameSortActivity.newIntent(GameCenterActivity.this,labelId));
                            }
                        });
                    }
                }
            }
        }, new ErrorResultCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.game_center_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The sort item opens the sort screen with label id "0". The superclass result is still
        // returned for every item.
        switch (item.getItemId()) {
            case R.id.menu_item_sort:
                startActivity(GameSortActivity.newIntent(this,"0"));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Endless banner pager: each page index maps onto the rotation list by modulo. Each page is a
     * new ImageView that is removed again when the pager destroys it.
     */
    class TopicAdapter extends PagerAdapter
    {

        List<GameCenterData.DataBean.GameCenterRotationBean> rotations;

        public TopicAdapter(List<GameCenterData.DataBean.GameCenterRotationBean> rotations)
        {
            this.rotations = rotations;
        }

        @Override
        public int getCount()
        {
            // Reports Integer.MAX_VALUE pages so swiping never reaches an end. An empty list
            // reports 0, so no page is requested.
            return rotations.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int p)
        {

            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Converts the virtual index to a banner index. For example, page 3001 with 3 banners
            // shows banner 1.
            int position = rotations.size() == 0 ? 0 : p % rotations.size();
            final GameCenterData.DataBean.GameCenterRotationBean rotation = rotations.get(position);
            ImageLoadUtil.loadImage(container.getContext(), rotation.getImage(), imageView, R.drawable.ic_bg_banner_round, R.drawable.ic_bg_banner_round);
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Hands the code, id and URL of this page's banner, captured when the page was
                    // created, to BannerClickHandler.
                    new BannerClickHandler().handleClick(v, rotation.getCode(), rotation.getId(), rotation.getUrl());
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    }


    /**
     * Called through the view binding's debouncing listener. Only the search bar is routed here.
     */
    @OnClick({R.id.ll_game_search})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.ll_game_search:
                startActivity(new Intent(this, SearchGameActivity.class));
                break;
        }
    }

    /**
     * Horizontal tag strip. It reads directly from the list it was given, so callers change that
     * list and then call notifyDataSetChanged.
     */
    class GameTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private ArrayList<GameCenterData.DataBean.GameLabelListBean> labels;

        public GameTagAdapter(ArrayList<GameCenterData.DataBean.GameLabelListBean> labels)
        {
            this.labels = labels;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // The cast holds because createHolder only ever returns a TagViewHolder.
            bindHolder((TagViewHolder) holder, position);
        }

        public void bindHolder(TagViewHolder holder, int position)
        {
            final GameCenterData.DataBean.GameLabelListBean label = labels.get(position);
            holder.tagText.setText(label.getName());
            // The listener is replaced on every bind, so a recycled holder opens the label
            // currently bound to it.
            holder.tagLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    startActivity(GameSortActivity.newIntent(GameCenterActivity.this,label.getId()));
                }
            });
        }

        public TagViewHolder createHolder(ViewGroup parent, int viewType)
        {
            return new TagViewHolder(getLayoutInflater().inflate(R.layout.item_game_tag, parent, false));
        }

        @Override
        public int getItemCount()
        {
            return labels.size();
        }

        class TagViewHolder extends RecyclerView.ViewHolder
        {
            private TextView tagText;
            private LinearLayout tagLayout;

            public TagViewHolder(View itemView)
            {
                super(itemView);
                tagText = itemView.findViewById(R.id.tv_tag);
                tagLayout = itemView.findViewById(R.id.ll_item_tag);
            }
        }
    }

    /**
     * 热门
     */
    class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder>
    {

        /**
         * One group's games. The adapter reads the list directly and never changes it.
         */
        private ArrayList<GameCenterData.DataBean.GameListBean.ListBean> games;

        public GameListAdapter(ArrayList<GameCenterData.DataBean.GameListBean.ListBean> games)
        {
            this.games = games;
        }

        @Override
        public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(GameViewHolder holder, int position)
        {
            bindHolder(holder, position);
        }

        public void bindHolder(GameViewHolder holder, int position)
        {
            final GameCenterData.DataBean.GameListBean.ListBean game = games.get(position);
            // Shows a center-cropped logo with a placeholder while it loads; dontAnimate turns off
            // Glide's default crossfade.
            Glide.with(holder.logoView.getContext()).load(game.getLogoUrl()).centerCrop().placeholder(R.drawable.ic_bg_guess_round).dontAnimate().into(holder.logoView);
            holder.descView.setText(game.getGameName());

            // Only the logo, not the whole item, opens the game's detail screen by game id.
            holder.logoView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    GameDetailActivity.start(view.getContext(),game.getGameId());
                }
            });
        }

        public GameViewHolder createHolder(ViewGroup parent, int viewType)
        {
            return new GameViewHolder(getLayoutInflater().inflate(R.layout.item_csl, parent, false));
        }

        @Override
        public int getItemCount()
        {
            return games.size();
        }

        public class GameViewHolder extends RecyclerView.ViewHolder
        {

            private ImageView logoView;
            private TextView descView;

            public GameViewHolder(View itemView)
            {
                super(itemView);
                logoView = itemView.findViewById(R.id.iv_csl_icon);
                descView = itemView.findViewById(R.id.tv_csl_desc);
            }
        }
    }
}
