/*
 * Shows the news items of one category in one language, backed by three local tables for
 * categories, items and content blocks. A background runnable downloads the whole news tree as
 * JSON, replaces all three tables and then posts a NewsViewUpdateEvent. The main-thread subscriber
 * then reloads the categories for the language, picks the one whose name was passed in, fills the
 * shared item list and binds it to the adapter and a category spinner. Swipe-to-refresh reruns the
 * same runnable when a network is present. Tapping an item either opens a "url" content block in
 * another app or opens NewsContentActivity with the item's fields.
 */
package com.sollerio.gtmccloud.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_News_Content;
import com.sollerio.gtmccloud.Database.Table_News_ContentDao;
import com.sollerio.gtmccloud.Database.Table_News_Item;
import com.sollerio.gtmccloud.Database.Table_News_ItemDao;
import com.sollerio.gtmccloud.Database.Table_News_Type;
import com.sollerio.gtmccloud.Database.Table_News_TypeDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.ActivityNewsBinding;
import com.sollerio.gtmccloud.event.NewsViewUpdateEvent;
import com.sollerio.gtmccloud.widget.Connecter;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.jaeger.library.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity {

    ActivityNewsBinding bind;

    /**
     * Replaced in onCreate by the "lang" extra, even when that extra is absent; it selects which
     * categories are fetched, stored and listed, and "tw" switches month labels to the 月 form.
     */
    String lang = "en";
    /**
     * Category name from the intent; the update subscriber calls equals on it, so it must be
     * non-null by the time an event arrives.
     */
    String name;
    int loadingColor=-13948117;
    /**
     * One text color per month, indexed by month number minus one, so index 0 is January.
     */
    private int[] month_color_array=new int[]{-16112801, -15505246, -16738136, -16738688, -10045820, -3481988, -73470, -2451435, -1803739, -1027540, -7262960, -13434549};
    /**
     * Month labels for languages other than "tw", indexed the same way as the colors.
     */
    private String[] month_month_array=new String[]{"Jan.", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};
    /**
     * Items of the selected category that the adapter reads. It is replaced on each update event
     * and each spinner selection before the adapter is notified, and all of these run on the main
     * thread.
     */
    private List<Table_News_Item> itemList;
    NewsListAdapter newsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind= DataBindingUtil.setContentView(this,R.layout.activity_news);

        lang=getIntent().getStringExtra("lang");
        name=getIntent().getStringExtra("name");

        // The adapter is attached only by the first update event, so this list of every stored
        // item is never shown on its own.
        itemList = DBManager.getInstance(getApplicationContext()).getNewsItemDao().loadAll();

        // Fetching and storing run off the main thread. The screen updates later through the
        // posted NewsViewUpdateEvent, so the thread starts once the started screen listens for it.
        Thread saveThread = new Thread(newsRunnable);
        bind.getRoot().post(saveThread::start);

        initView();

    }

    /**
     * The list width is 600 in tablet landscape and 400 otherwise, passed through UtilTool.getDP
     * before use as a pixel width.
     */
    private void initView(){
        int panelW;
        if (StaticMethodPack.isPad(this)){
            panelW=getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE?600:400;
            panelW= UtilTool.getDP(this,panelW);
        }
        else {
            panelW=400;
            panelW=UtilTool.getDP(this,panelW);
        }

        bind.newsBack.setOnClickListener(v -> {
            finish();
        });

        // The refresh indicator starts hidden; the update subscriber hides it again after each
        // reload.
        bind.swipeRefreshLayout.setRefreshing(false);

        bind.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Without a network the runnable is not started, so no event arrives to stop the
            // indicator; it is stopped here instead.
            if (StaticMethodPack.isNetworkConnecting(NewsActivity.this)) {
                Thread saveThread = new Thread(newsRunnable);
                saveThread.start();
            }
            else {
                bind.swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(NewsActivity.this, getString(R.string.Message_please_connect_to_internet),Toast.LENGTH_SHORT).show();
            }
        });

        // The list keeps the computed width at full height, sits under the top bar and is centered
        // horizontally.
        RelativeLayout.LayoutParams recyclerviewParam =new RelativeLayout.LayoutParams(panelW, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerviewParam.addRule (RelativeLayout.BELOW, bind.topLayout.getId());
        recyclerviewParam.addRule (RelativeLayout.CENTER_HORIZONTAL);
        bind.swipeRefreshLayout.setLayoutParams(recyclerviewParam);
    }

    /**
     * Runs on the main thread for each event posted by newsRunnable, whether or not the download
     * succeeded, and rebuilds the list from whatever the tables now hold.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(NewsViewUpdateEvent event){

        final List<Table_News_Type> t = DBManager.getInstance(getApplicationContext()).getNewsTypeDao().queryBuilder()
                .where(Table_News_TypeDao.Properties.Lang.eq(lang))
                .orderAsc(Table_News_TypeDao.Properties.Sort).list();

        final List<String> arr=new LinkedList<>();

        int p=0;

        // arr keeps the query order, so spinner index i matches t.get(i). p ends at the last
        // category whose name matches, or 0 if none does; for names A, B, A and name A, p is 2.
        for (int i = 0; i <t.size();i++){
            arr.add(t.get(i).getName());
            if (name.equals(t.get(i).getName())){
                p=i;
            }
        }

        Table_News_ItemDao newsItemDao = DBManager.getInstance(getApplicationContext()).getNewsItemDao();

        // With no categories for this language, the old list and spinner stay as they are and only
        // the indicator stops.
        if (t.size()==0) {
            bind.swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Items link to their category through Parent_id, which newsRunnable fills with the
        // category's type_id.
        itemList = newsItemDao.queryBuilder()
                .where(Table_News_ItemDao.Properties.Parent_id.eq(t.get(p).getType_id()))
                .orderAsc(Table_News_ItemDao.Properties.Sort).list();

        // The adapter is created once on the first event; later events only refresh it, since it
        // reads itemList directly.
        if (newsListAdapter==null){
            bind.recyclerView.setAdapter(newsListAdapter=new NewsListAdapter());
        }
        else {
            newsListAdapter.notifyDataSetChanged();
        }

        // The spinner gets a new list and a new listener on each event, and the listener holds
        // this event's category list t.
        bind.typeSpinner.attachDataSource(arr);
        bind.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // i indexes t directly because arr was built in the same order.
                long id = t.get(i).getType_id();
                itemList = newsItemDao.queryBuilder()
                        .where(Table_News_ItemDao.Properties.Parent_id.eq(id))
                        .orderAsc(Table_News_ItemDao.Properties.Sort).list();

              newsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bind.typeSpinner.setSelectedIndex(p);

        bind.swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Holding a lock on the class makes a run started in onCreate and one started by a refresh run
     * one after the other, so clears and inserts of the tables never interleave.
     */
    private Runnable newsRunnable=()->{
        synchronized (NewsActivity.class) {

        Connecter connecter = Connecter.getInstance();

        String json = connecter.getNewsJson(lang);

        Table_News_TypeDao newsTypeDao = DBManager.getInstance(getApplicationContext()).getNewsTypeDao();
        Table_News_ItemDao newsItemDao = DBManager.getInstance(getApplicationContext()).getNewsItemDao();
        Table_News_ContentDao newsContentDao = DBManager.getInstance(getApplicationContext()).getNewsContentDao();

        ArrayList<Table_News_Type> t_newslist = new ArrayList<>();
        ArrayList<Table_News_Item> arrayList = new ArrayList<>();
        ArrayList<Table_News_Content> contentList = new ArrayList<>();

        try {

            // A null response (offline or a failed request) keeps the stored tables and shows them.
            if (json==null){
                EventBus.getDefault().post(new NewsViewUpdateEvent());
                return;
            }

            // All three tables are emptied before parsing. If a JSONException stops the parse
            // partway, the rows collected up to that point are still inserted below, and the rest
            // are lost.
            newsTypeDao.deleteAll();
            newsItemDao.deleteAll();
            newsContentDao.deleteAll();

            // Expected shape: an array of categories with name, type_id, sort and an "item" array.
            // Each item has name, sort, news_id, date, an optional editor_web_page and a "content"
            // array. Each content entry has content_id and sort, plus optional content, type,
            // extension and file_url.
            JSONArray json_type = new JSONArray(json);

            for (int i = 0; i < json_type.length(); i++) {

                Table_News_Type t = new Table_News_Type();
                JSONObject type_obj = json_type.getJSONObject(i);
                t.setName(type_obj.getString("name"));
                t.setType_id(type_obj.getLong("type_id"));
                t.setSort(type_obj.getLong("sort"));
                t.setLang(lang);

                t_newslist.add(t);

                JSONArray item_json_array = type_obj.getJSONArray("item");


                for (int j = 0; j < item_json_array.length(); j++) {

                    JSONObject item_json = item_json_array.getJSONObject(j);

                    Table_News_Item item = new Table_News_Item();

                    // The category's type_id becomes the item's parent id, which the subscriber
                    // uses for filtering.
                    item.setParent_id(type_obj.getLong("type_id"));
                    item.setName(item_json.getString("name"));
                    item.setSort(item_json.getLong("sort"));
                    item.setNews_id(item_json.getLong("news_id"));
                    item.setDate(item_json.getString("date"));

                    if (item_json.has("editor_web_page")){
                        item.setEditor_web_page(item_json.getString("editor_web_page"));
                    }

                    arrayList.add(item);

                    JSONArray contentArray = item_json.getJSONArray("content");

                    for (int z = 0; z <contentArray.length(); z++) {

                        JSONObject contentJson = contentArray.getJSONObject(z);

                        Table_News_Content content = new Table_News_Content();

                        Log.e("setParent_id",item_json.getLong("news_id")+"");

                        // Content blocks link to their item through news_id, which the item click
                        // and NewsContentActivity query by.
                        content.setParent_id(item_json.getLong("news_id"));

                        content.setContent_id(contentJson.getLong("content_id"));
                        content.setSort(contentJson.getLong("sort"));

                        if (contentJson.has("content")){
                            content.setContent(contentJson.getString("content"));
                        }

                        // A block without "type" is skipped before it is added, so every stored
                        // block has a type.
                        if (contentJson.has("type")){
                            content.setType(contentJson.getString("type"));
                        }else {
                            continue;
                        }

                        if (contentJson.has("extension")){
                            content.setExtension(contentJson.getString("extension"));
                        }

                        if (contentJson.has("file_url")){
                            content.setFile_url(contentJson.getString("file_url"));
                        }

                        contentList.add(content);


                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each table is filled in one batch transaction, in the order categories, items, content.
        newsTypeDao.insertInTx(t_newslist);
        newsItemDao.insertInTx(arrayList);
        newsContentDao.insertInTx(contentList);

        // Posted only after all inserts, so the subscriber reads the complete new tables.
        EventBus.getDefault().post(new NewsViewUpdateEvent());
        }
    };

    public void setLoadingToastColor(int loadingColor){
        this.loadingColor=loadingColor;
    }

    /**
     * Takes a resource id, such as a drawable or color, not a color value.
     */
    public void setTopLayoutColor(int res){
        bind.topLayout.setBackgroundResource(res);
    }

    public void setStatusBarColor(int color){
        StatusBarUtil.setColor(this,color);
    }

    /**
     * Reads the activity's itemList at each bind and count, so replacing the list and notifying is
     * enough to switch categories.
     */
    private class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = inflater.inflate(R.layout.item_newslist,parent,false);

            ViewHolder viewHolder = new ViewHolder(parent,view);

            // The shared click listener gets the holder back from the clicked view through this
            // tag.
            view.setTag(viewHolder);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Kept on the holder so a click knows which item was tapped.
            holder.table_news=itemList.get(position);

            Table_News_Item news_item = itemList.get(position);

            String dateLeft = news_item.getDate();
            String month ="0",day="0",year="0";
            SimpleDateFormat inputFormat;
            int color=0;

            // Dates are expected as year/month/day with slashes. Month 3 gives "Mar." or "3月" and
            // color index 2.
            inputFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();

            try {
                cal.setTime(inputFormat.parse(dateLeft));
                day=cal.get(Calendar.DATE)+"";
                month=(cal.get(Calendar.MONTH)+1)+"";
                year=cal.get(Calendar.YEAR)+"";
            } catch (ParseException e) {
                // On a parse failure month, day and year stay "0": the month label is cleared,
                // while day and year show "0".
                e.printStackTrace();
            }

            // Calendar months run 0 to 11, so after adding one "0" can only mean the parse failed,
            // and the array index below stays within 0 to 11.
            if (holder.month !=null && month.equals("0")){
                holder.month.setText("");
            }
            else if (holder.month !=null){
                if (lang.equals("tw")){
                    holder.month.setText(month+"月");
                }
                else {
                    holder.month.setText(month_month_array[Integer.parseInt(month)-1]);
                }
                color=month_color_array[Integer.parseInt(month)-1];
                holder.month.setTextColor(color);
            }
            if (holder.day !=null){
                holder.day.setText(day);
            }
            if (holder.year !=null){
                holder.year.setText(year);
            }

            // name is used without a null check, so the item layout must contain mom_name.
            holder.name.setText(news_item.getName());

        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * month, day and year may be null if the item layout lacks those ids, and binding checks
         * them before use.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            Table_News_Item table_news;

            TextView month;
            TextView day;
            TextView year;
            TextView name;

            public ViewHolder(ViewGroup parent, @NonNull View itemView) {
                super(itemView);

                month=itemView.findViewById(R.id.month);

                day=itemView.findViewById(R.id.day);

                year=itemView.findViewById(R.id.year);

                name=itemView.findViewById(R.id.mom_name);

                itemView.setOnClickListener(onClick);
            }

        }



        /**
         * Looks up one content block of the tapped item, with no sort order, to decide where the
         * tap goes. Blocks stored by newsRunnable always have a type, so getType is non-null for
         * them.
         */
        private View.OnClickListener onClick = v -> {

            ViewHolder viewHolder = (ViewHolder) v.getTag();

            List<Table_News_Content> list = DBManager.getInstance(getApplicationContext()).getNewsContentDao().queryBuilder()
                    .where(Table_News_ContentDao.Properties.Parent_id.eq(viewHolder.table_news.getNews_id()))
                    .limit(1).list();

            // A "url" block opens its content as a URI in whichever app handles a view action.
            if (list.size()>0 && list.get(0).getType().equals("url")){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(list.get(0).getContent());
                intent.setData(content_url);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("date",viewHolder.table_news.getDate());
                intent.putExtra("title",viewHolder.table_news.getName());
                // The id travels as a string; NewsContentActivity binds it and uses it both to
                // query stored blocks and to request content.
                intent.putExtra("id",viewHolder.table_news.getNews_id()+"");
                // May be null when the JSON had no editor_web_page, which makes the detail screen
                // show content blocks instead of a web page.
                intent.putExtra("url",viewHolder.table_news.getEditor_web_page());
                intent.setClass(NewsActivity.this,NewsContentActivity.class);
                startActivity(intent);
            }
        };



    }

}
