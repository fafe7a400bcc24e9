/*
 * A fragment that shows a paged list of message threads from a listing API, with filters for
 * subject, groups, authors, status and date range. onCreateView binds the views, registers on the
 * activity-scoped event bus, sets up the list and fires the first request. The public
 * runListingAPI turns the shared filter fields into a query path, and the private overload runs
 * the request, then creates or updates HomeAdapter and wires load-more through nextUrl. The search
 * dialog callback and the close buttons on the filter chips both write those same fields and then
 * refetch. Event bus handlers drive the upload progress panel, refresh after a post, and remove or
 * update single threads.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.adapter.HomeAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.Threads;
import com.sollerio.gtmccloud.message.api.Parser.GetListingApiParser;
import com.sollerio.gtmccloud.message.base.BaseMainFragment;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.HomeChangeStatusEvent;
import com.sollerio.gtmccloud.message.event.HomeDeletePostEvent;
import com.sollerio.gtmccloud.message.event.PostDataSuccessEvent;
import com.sollerio.gtmccloud.message.event.UploadFileProcessEvent;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadTask;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.PostPageDialogFragment;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.SearchDialogFragment;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the filter state, the current request and the adapter. Views are bound in onCreateView, so
 * the request callbacks check refreshLayout and recyclerview for null before using them.
 */
public class HomeFragment extends BaseMainFragment {

    private static final String TAG = "Fragmentation";
    public RelativeLayout topLayout;
    LinearLayoutManager linearLayoutManager;
    ImageView btBack, icSearch;
    TextView noDataText;
    RelativeLayout mainLayout, uploadLayout;
    TextView progressText;
    NumberProgressBar progress;
    SwipeRefreshLayout refreshLayout;
    FloatingActionButton fab;
    RecyclerView recyclerview;
    LinearLayout layoutBottom;
    HomeAdapter messageMainAdapter;
    /**
     * The next-page URL from the last successful response, including a refresh. Null means there
     * are no more pages, and load-more then ends the list.
     */
    String nextUrl;
    /**
     * Read from the arguments in onCreate. When it is non-null, onCreateView opens that thread on
     * top of the list.
     */
    String thread_id;
    /**
     * The most recent listing request. Every call creates a new one, and only refresh calls cancel
     * the previous one first.
     */
    GetListingApiParser getListingApiParser;
    /**
     * Selectable entries shared with the search dialog. Their isSelect flags decide both the URL
     * parameters and the chips, and closing a chip clears the flag in place.
     */
    ArrayList<Permission> groupArrayList, peopleArrayList;
    /**
     * For these filters, null and "" both mean the filter is off.
     */
    String startDate, endDate, subject;
    /**
     * 0 means no status filter. Any other value is sent as the status parameter and is a 1-based
     * index into R.array.message_status.
     */
    int status = 0;
    private boolean isUpload = false;
    HorizontalScrollView scrollView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The id travels as a String argument and is parsed with Integer.parseInt in onCreateView. A
     * value that is not numeric throws there, and the exception is swallowed, so nothing opens.
     */
    public static HomeFragment newInstance(String thread_id){
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("thread_id", thread_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            thread_id = bundle.getString("thread_id");
        }
        // An empty stored user id counts as no permission, so the host activity is finished. This
        // method still returns normally, so onCreateView and its first request may still run.
        if(Hawk.get("userid","").equals("")){
            T.showLong(_mActivity, getString(R.string.message_no_permissions));
            _mActivity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_home, container, false);
        // Matched by unregister in onDestroyView, so the @Subscribe handlers only run while the
        // view exists.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        ((MessageServiceActivity) _mActivity).setFragmentAnimator(new DefaultHorizontalAnimator());
        recyclerview = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        fab = rootView.findViewById(R.id.fab);
        layoutBottom = rootView.findViewById(R.id.layout_bottom);
        topLayout = rootView.findViewById(R.id.title_layout);
        mainLayout = rootView.findViewById(R.id.main_layout);
        progress = rootView.findViewById(R.id.progress);
        uploadLayout = rootView.findViewById(R.id.upload_layout);
        progressText = rootView.findViewById(R.id.progress_text);
        btBack = rootView.findViewById(R.id.bt_back);
        icSearch = rootView.findViewById(R.id.ic_search);
        noDataText = rootView.findViewById(R.id.no_data_text);
        topLayout.setBackgroundResource(((MessageServiceActivity) getActivity()).title_res);
        // This must follow the findViewById calls, because it uses recyclerview and refreshLayout.
        // It also starts the refresh spinner, which the request's success or fail callback turns
        // off.
        setupRecyclerView();
        String lang = "en";
        if (Hawk.get("now_unit_lang", "").equals("tw")) {
            lang = "tw";
        }
        // The first load sends only the language and the token, with no filter parameters, even if
        // the filter fields still hold values from an earlier view.
        runListingAPI(lang + "/threads?token=" + Hawk.get("token"), true);
        // On tablets the list keeps a content width of 80% of the shorter screen side and is
        // centred. For 1200x1920 that gives min 1200, padding 120, content 960 and 120 px on each
        // side; for 1920x1200 each side gets (1920-960)/2 = 480.
        if (StaticMethodPack.isPad(getActivity())) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int min = Math.min(metrics.widthPixels, metrics.heightPixels);
            int padding = min / 10;
            int contentWidth = min - (padding * 2);
            recyclerview.setPadding((metrics.widthPixels - contentWidth) / 2, 0, (metrics.widthPixels - contentWidth) / 2, 0);
        }

        // Tablets show the thread as a dialog: any fragment tagged "dialog" is removed and the
        // transaction goes on the back stack. Phones push a full CommentArticleFragment instead.
        // Any exception, such as a thread id that is not numeric, is swallowed.
        if(thread_id != null){
            try{
                if (StaticMethodPack.isPad(getActivity())) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    new CommentArticleDialogFragment(Integer.parseInt(thread_id)).show(ft, "dialog");
                } else {
                    start(CommentArticleFragment.newInstance(Integer.parseInt(thread_id)));
                }
            }catch (Exception e){}
        }
        setOnclick();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static upload_state_wait flag means an upload is waiting on the server. The panel
        // then shows only the processing text, with no bar, and the post button stays hidden until
        // PostDataSuccessEvent.
        if (UploadTask.upload_state_wait) {
            isUpload = true;
            fab.hide();
            uploadLayout.setVisibility(View.VISIBLE);
            progressText.setText(getResources().getString(R.string.message_post_process));
            progress.setVisibility(View.INVISIBLE);
        } else {
            uploadLayout.setVisibility(View.INVISIBLE);
            fab.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (StaticMethodPack.isPad(getActivity())) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int min = Math.min(metrics.widthPixels, metrics.heightPixels);
            int padding = min / 10;
            int contentWidth = min - (padding * 2);
            // Portrait uses padding = min/10 on each side. When the width is the shorter side this
            // equals (width - contentWidth)/2, so both branches keep the same 80% content width;
            // for min 1200 each side is 120 px.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerview.setPadding((metrics.widthPixels - contentWidth) / 2, 0, (metrics.widthPixels - contentWidth) / 2, 0);
            } else {
                recyclerview.setPadding(padding, 0, padding, 0);
            }
        }
    }

    //搜尋條件設置
    private void setmScroll(){
        // Rebuilds the whole chip row from the current filter state. Index 0 is removed only when
        // the bar has more than one child, so a scroll view added by an earlier call is replaced
        // rather than stacked.
        scrollView = new HorizontalScrollView(getActivity());
        if (layoutBottom.getChildCount() > 1) {
            layoutBottom.removeViewAt(0);
        }
        layoutBottom.addView(scrollView,0);

        final LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(linearLayout);

        // Chips appear in this order: subject, selected groups, status, selected people, start
        // date, end date.
        if(subject != null && !subject.equals("")){
            setSearchItem(linearLayout, subject, "subject");
        }
        if(groupArrayList != null){
            for (Permission permission : groupArrayList){
                if(permission.isSelect()){
                    setSearchItem(linearLayout, permission.getName(), "group");
                }
            }
        }
        if(status != 0){
            // status is shifted down by one because 0 means no filter, so status 1 shows the first
            // array entry.
            setSearchItem(linearLayout, getActivity().getResources().getStringArray(R.array.message_status)[status-1], "status");
        }
        if(peopleArrayList != null){
            for (Permission permission : peopleArrayList){
                if(permission.isSelect()){
                    setSearchItem(linearLayout, permission.getName(), "people");
                }
            }
        }
        if(startDate != null && !startDate.equals("")){
            setSearchItem(linearLayout, startDate, "startDate");
        }
        if(endDate != null && !endDate.equals("")){
            setSearchItem(linearLayout, endDate, "endDate");
        }
    }

    /**
     * Builds one chip, a 160x50 dp card with the filter text and a close icon. Closing the chip
     * clears only the matching piece of filter state, removes the chip, shows the spinner and
     * refetches with the remaining filters.
     */
    private void setSearchItem(LinearLayout linearLayout, String text, String type){

        CardView card_view = new CardView(getActivity());
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                UtilTool.getDP(getActivity(), 160),
                UtilTool.getDP(getActivity(), 50));
        card_view.setMinimumWidth(UtilTool.getDP(getActivity(), 100));
        lp2.setMargins(8, 4, 8, 4);
        card_view.setLayoutParams(lp2);
        card_view.setCardElevation(12);
        card_view.setUseCompatPadding(true);
        card_view.setRadius(10);
        linearLayout.addView(card_view);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        card_view.addView(relativeLayout);
        relativeLayout.setPadding(4,4,4,4);
        relativeLayout.setBackgroundColor(Color.WHITE);

        ImageView close = new ImageView(getActivity());
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
                UtilTool.getDP(getActivity(), 30),
                UtilTool.getDP(getActivity(), 30));
        iconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
        close.setLayoutParams(iconLp);
        close.setImageResource(R.drawable.ic_message_close2);
        close.setPadding(14, 14, 14, 14);
        relativeLayout.addView(close);

        final TextView textView = new TextView(getActivity());
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tvLp.addRule(RelativeLayout.LEFT_OF, close.getId());
        tvLp.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(tvLp);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(0xff2b2b2b);
        textView.setGravity(Gravity.CENTER);
        // The text spans the full width, so the 34 dp right padding keeps it clear of the 30 dp
        // close icon at the right edge.
        textView.setPadding(0,0,UtilTool.getDP(getActivity(), 34),0);
        relativeLayout.addView(textView);

        // Group and people chips find their entries by display name, so every entry whose name
        // equals the chip text is deselected. Text filters are reset to "", which the URL builder
        // treats as absent.
        close.setOnClickListener(view -> {
            if(type.equals("subject")){
                subject = "";
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            } else if(type.equals("group")){
                if(groupArrayList != null){
                    for (Permission permission : groupArrayList){
                        if(permission.getName().equals(textView.getText().toString())){
                            permission.setSelect(false);
                        }
                    }
                }
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            } else if(type.equals("status")){
                status = 0;
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            } else if(type.equals("people")){
                if(peopleArrayList != null){
                    for (Permission permission : peopleArrayList){
                        if(permission.getName().equals(textView.getText().toString())){
                            permission.setSelect(false);
                        }
                    }
                }
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            } else if(type.equals("startDate")){
                startDate = "";
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            } else if(type.equals("endDate")){
                endDate = "";
                linearLayout.removeView(card_view);
                refreshLayout.setRefreshing(true);
                runListingAPI();
            }
        });
    }

    private void setOnclick() {
        //發布按鈕
        fab.setOnClickListener(view -> {
            // Tablets show the post page as a dialog, replacing any existing "post_dialog". Phones
            // push PostArticleFragment with an empty argument.
            if (StaticMethodPack.isPad(getActivity())) {
                FragmentTransaction ft = _mActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = _mActivity.getSupportFragmentManager().findFragmentByTag("post_dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                new PostPageDialogFragment().show(ft, "post_dialog");
            } else {
                start(PostArticleFragment.newInstance(""));
            }
        });

        //搜尋按鈕
        icSearch.setOnClickListener(view -> {
            FragmentTransaction ft = _mActivity.getSupportFragmentManager().beginTransaction();
            Fragment prev = _mActivity.getSupportFragmentManager().findFragmentByTag("search_dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            // The dialog starts from the current filter values. Its callback replaces all six
            // fields at once, refetches, and only then rebuilds the chips.
            SearchDialogFragment searchDialogFragment = new SearchDialogFragment(subject, groupArrayList, peopleArrayList, startDate, endDate, status);
            searchDialogFragment.setCancelable(true);
            searchDialogFragment.show(ft, "search_dialog");
            searchDialogFragment.setCallBackListener((subject, groupArrayList, peopleArrayList, startDate, endDate, status) -> {
                HomeFragment.this.subject = subject;
                HomeFragment.this.groupArrayList = groupArrayList;
                HomeFragment.this.peopleArrayList = peopleArrayList;
                HomeFragment.this.status = status;
                HomeFragment.this.startDate = startDate;
                HomeFragment.this.endDate = endDate;
                refreshLayout.setRefreshing(true);
                runListingAPI();
                setmScroll();
            });
        });

        //返回鍵
        btBack.setOnClickListener(view -> _mActivity.onBackPressed());
    }

    @Override
    public boolean onBackPressedSupport() {
        // A back press first leaves a full-screen video and consumes the event. Only when no video
        // is full screen does normal back handling run.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels whichever request was started last. onCreateView always starts one, so the
        // field is set by the time the view is destroyed.
        getListingApiParser.cancle();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    private void setupRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first and last visible positions are read on every scroll. They are used to
                // release video playback that has scrolled off screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The play position and tag belong to the shared GSYVideoManager. If the tag is
                // "FileViewPagerAdapter", the position is outside the visible range and the player
                // is not full screen, all videos are released and the list redraws. For example,
                // play position 2 with rows 4 to 8 visible gets released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("FileViewPagerAdapter") &&
                            (position < firstVisibleItem || position > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            messageMainAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        // Pull-to-refresh calls the public overload, so it re-applies the current filters, unlike
        // the first load in onCreateView.
        refreshLayout.setOnRefreshListener(this::runListingAPI);
    }

    /**
     * The query is rebuilt from the filter state each time. Each selected group or author adds a
     * repeated parameter. For example, with subject "a", groups 3 and 5, status 2, and a stored unit
     * language of "tw", the path is
     * "tw/threads?token=...&search=a&group=3&group=5&status=2".
     */
    public void runListingAPI() {
        String lang = "en";
        if (Hawk.get("now_unit_lang", "").equals("tw")) {
            lang = "tw";
        }
        String url = lang + "/threads?token=" + Hawk.get("token");
        if(subject != null && !subject.equals("")){
            url += "&search="+Uri.encode(subject);
        }
        if(groupArrayList != null){
            for (Permission permission : groupArrayList){
                if(permission.isSelect()){
                    url += "&group="+permission.getId();
                }
            }
        }
        // Selected people are sent under the "author" parameter, one parameter for each selected
        // entry.
        if(peopleArrayList != null){
            for (Permission permission : peopleArrayList){
                if(permission.isSelect()){
                    url += "&author="+permission.getId();
                }
            }
        }
        if(status != 0){
            url += "&status="+status;
        }
        // Only the subject is Uri-encoded; the dates are appended exactly as they are stored.
        if(startDate != null && !startDate.equals("")){
            url += "&start="+startDate;
        }
        if(endDate != null && !endDate.equals("")){
            url += "&end="+endDate;
        }
        runListingAPI(url, true);
    }

    /**
     * refresh=true replaces the list and cancels the previous request. refresh=false is a
     * load-more page and is appended, without cancelling a refresh that may still be running.
     */
    private void runListingAPI(String url, boolean refresh) {
        if (refresh && getListingApiParser != null) {
            getListingApiParser.cancle();
        }
        getListingApiParser = new GetListingApiParser(getActivity(), url, new GetListingApiParser.RequestCallBack() {
            @Override
            public void success(Threads threads) {
                // A null activity means the fragment is detached, so the response is dropped
                // without touching any views.
                if (getActivity() != null) {
                    nextUrl = threads.getNextPageUrl();
                    if (refreshLayout != null) refreshLayout.setRefreshing(false);

                    // The empty text is shown only on a refresh that returns no rows. A load-more
                    // page with no rows does not show it here.
                    if(threads.getData() != null && threads.getData().size() != 0){
                        noDataText.setVisibility(View.INVISIBLE);
                    }else if(refresh){
                        noDataText.setVisibility(View.VISIBLE);
                    }

                    // The first successful response creates the adapter and registers the
                    // load-more listener once; later responses reuse that adapter. The listener
                    // reads nextUrl when it fires, so it always requests the most recently
                    // reported page.
                    if (messageMainAdapter == null) {
                        messageMainAdapter = new HomeAdapter(threads.getData(), HomeFragment.this, linearLayoutManager);
                        if (recyclerview != null) {
                            recyclerview.setAdapter(messageMainAdapter);
                        }

                        //加載更多
                        messageMainAdapter.setOnLoadMoreListener(() -> {
                            if (nextUrl != null) runListingAPI(nextUrl, false);
                            else {
                                recyclerview.post(() -> messageMainAdapter.loadMoreEnd());
                            }
                        });
                    } else {
                        if (refresh) {
                            // A refresh only swaps the data and does not change the load-more
                            // state.
                            messageMainAdapter.setNewData(threads.getData());
                        } else {
                            // An empty page shows the empty text only if the adapter itself holds
                            // no rows.
                            if(threads.getData() != null && threads.getData().size() != 0){
                                noDataText.setVisibility(View.INVISIBLE);
                            }else if(messageMainAdapter.getData().isEmpty()){
                                noDataText.setVisibility(View.VISIBLE);
                            }
                            messageMainAdapter.addData(threads.getData());
                            // A null next-page URL marks the end of the list; otherwise the
                            // adapter can ask for another page. Both calls are posted to the
                            // RecyclerView's message queue instead of being run directly.
                            if (threads.getNextPageUrl() == null) {
                                recyclerview.post(() -> messageMainAdapter.loadMoreEnd());
                            } else {
                                recyclerview.post(() -> messageMainAdapter.loadMoreComplete());
                            }
                        }
                    }
                }
            }

            @Override
            public void fail() {
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
                try{
                    T.showLong(_mActivity, getString(R.string.message_no_permissions));
                    _mActivity.finish();
                }catch (Exception e){}
            }
        });
        getListingApiParser.run();
    }

    /*---------------------------------Event_Bus-------------------------------------*/
    //發布文章結束後，重新刷列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PostDataSuccessEvent event) {
        // Sent when a post finishes. It resets the upload panel and refetches with the current
        // filters so that the new thread appears.
        isUpload = false;
        fab.show();
        uploadLayout.setVisibility(View.INVISIBLE);
        T.showShort(getActivity(), getResources().getString(R.string.message_post_success));
        runListingAPI();
    }

    //上傳進度監聽
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(UploadFileProcessEvent event) {
        fab.hide();
        isUpload = true;
        uploadLayout.setVisibility(View.VISIBLE);
        // 100 means the file transfer is done and the server is still processing, so the bar is
        // hidden and the processing text is shown. Lower values show the percentage on the bar.
        if (event.process == 100) {
            progress.setVisibility(View.INVISIBLE);
            progressText.setText(getResources().getString(R.string.message_post_process));
        } else {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(event.process);
            progressText.setText(getResources().getString(R.string.message_post_upload));
        }
    }

    //刪除列表指定項目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeDeletePostEvent event) {
        // Removes only the first row whose id matches. If no list has loaded yet,
        // messageMainAdapter is null, and the resulting NullPointerException is swallowed.
        try{
            List<DataItem> dataItems = messageMainAdapter.getData();
            for(int i =0 ; i< dataItems.size(); i++){
                if(dataItems.get(i).getId() == event.thread_id){
                    messageMainAdapter.remove(i);
                    break;
                }
            }
        }catch (Exception e){}
    }

    //狀態更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeChangeStatusEvent event) {
        // Updates the status of the first matching row in place and redraws only that row. Events
        // that arrive before the adapter exists are swallowed the same way.
        try{
            List<DataItem> dataItems = messageMainAdapter.getData();
            for(int i =0 ; i< dataItems.size(); i++){
                if(dataItems.get(i).getId() == event.thread_id){
                    dataItems.get(i).setStatusId(event.status_id);
                    messageMainAdapter.setData(i, dataItems.get(i));
                    messageMainAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }catch (Exception e){}
    }
}
