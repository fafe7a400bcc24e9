/*
 * Opens NewsActivity and NewsContentActivity with the intents the home's news button and the list
 * rows use, and checks the type spinner, rows, item contents, links, web pages, offline fallbacks
 * and pull-to-refresh against the test server's news data. openList waits for rows; tap finds a
 * row by its name text and returns the started intent, which openItem turns into a content screen.
 * Offline cases either clear the active network through the ConnectivityManager shadow or point
 * baseurl at a closed port, and then rely on what an earlier online load stored.
 */
package com.sollerio.gtmccloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollerio.gtmccloud.AppTestBase;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class NewsTest extends AppTestBase {

    /** Opens the news list as the home screen's news button does, and waits for its rows. */
    private NewsActivity openList(String lang, String name) {
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), NewsActivity.class);
        // The language picks which news the list requests; the name picks the type that starts
        // selected.
        intent.putExtra("lang", lang);
        intent.putExtra("name", name);
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Rows appear only once the adapter has bound and laid them out.
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        return a;
    }

    /** Taps the list row with this name and returns the intent the list started. */
    private Intent tap(NewsActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose name matches is clicked; if none match, nothing starts and the
            // method returns null.
            if (((TextView) row.findViewById(R.id.mom_name)).getText().toString().equals(name)) {
                row.performClick();
            }
        }
        return shadowOf(a).getNextStartedActivity();
    }

    private NewsContentActivity openItem(Intent intent) {
        return Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app should see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void listShowsTheLanguagesTypesAndTheButtonsTypeItems() {
        NewsActivity a = openList("tw", "活動訊息");
        NiceSpinner types = a.findViewById(R.id.type_spinner);
        assertEquals(2, types.getCount());
        assertEquals("公司公告", types.getItemAtPosition(0));
        // The name given to openList is expected to select the second of the two types.
        assertEquals(1, types.getSelectedItemPosition());
        assertEquals("6月|10|2024|員工旅遊|6月|11|2024|尚無內容|", texts(a.findViewById(R.id.recyclerView)));
        // The list asks the server for the language's news once, with the language as a query
        // parameter.
        assertTrue(server.requests().contains("GET /api/developer/news?lang=tw"));

        // Choosing the other type is expected to reload the rows with that type's items.
        types.setSelection(0);
        assertTrue(waitFor(() -> texts(a.findViewById(R.id.recyclerView)).contains("新產品上市")));
    }

    @Test
    public void itemShowsItsContentsFromTheServer() {
        Intent intent = tap(openList("tw", "公司公告"), "新產品上市");
        // The row passes its item id as a string extra.
        assertEquals("1", intent.getStringExtra("id"));
        NewsContentActivity c = openItem(intent);
        RecyclerView rows = c.findViewById(R.id.recyclerview);
        // Three content rows are expected; rows 1 and 2 are checked below to have different view
        // types, 1 and 2.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));
        assertTrue(texts(c.getWindow().getDecorView()).contains("新產品上市|2024/05/20|本公司新產品正式上市。|"));
        assertEquals(1, rows.getAdapter().getItemViewType(1));
        assertEquals(2, rows.getAdapter().getItemViewType(2));
        assertTrue(server.requests().contains("GET /api/developer/news/items/1"));
    }

    @Test
    public void offlineItemShowsTheStoredContents() {
        Intent intent = tap(openList("tw", "活動訊息"), "員工旅遊");
        // Going offline before the item opens makes it show what the list load stored, and no
        // request for item 4 is made.
        goOffline();
        NewsContentActivity c = openItem(intent);
        RecyclerView rows = c.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        assertEquals("六月舉辦員工旅遊。|", texts(rows));
        assertFalse(server.requests().contains("GET /api/developer/news/items/4"));
    }

    @Test
    public void offlineListShowsTheStoredNews() {
        openList("tw", "活動訊息");
        // The first openList stored the news; the second, aimed at a closed port, must show the
        // same rows from storage.
        GtmcApplication.baseurl = "http://127.0.0.1:1/api/developer/";
        NewsActivity a = openList("tw", "活動訊息");
        assertEquals("6月|10|2024|員工旅遊|6月|11|2024|尚無內容|", texts(a.findViewById(R.id.recyclerView)));
    }

    @Test
    public void itemWhoseFirstContentIsAUrlOpensTheLink() {
        Intent intent = tap(openList("tw", "公司公告"), "官網改版");
        // The item's first content is a url, so the tap opens it with ACTION_VIEW instead of the
        // content screen.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().endsWith("/files/about.html"));
    }

    @Test
    public void itemWithAWebPageShowsThePage() {
        Intent intent = tap(openList("tw", "公司公告"), "年度報告");
        NewsContentActivity c = openItem(intent);
        ViewGroup page = c.findViewById(R.id.layout_2);
        // The web page is expected as the last child of the second layout.
        WebView web = (WebView) page.getChildAt(page.getChildCount() - 1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/report.html"));
    }

    @Test
    public void noDataShowsTheEmptyViewAndAFailureTheRetryView() {
        Intent intent = tap(openList("tw", "活動訊息"), "尚無內容");
        View status = openItem(intent).findViewById(R.id.status);
        assertTrue(waitFor(() -> texts(status).equals("No data|")));

        // The same intent with id 99 is expected to reach the failure view instead.
        intent.putExtra("id", "99");
        View failed = openItem(intent).findViewById(R.id.status);
        assertTrue(waitFor(() -> texts(failed).equals("Please try again|")));
    }

    /** Pulls the list down; SwipeRefreshLayout calls its listener only on a finger pull, so it is called as the pull does. */
    private static SwipeRefreshLayout pull(NewsActivity a) throws Exception {
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipe_refresh_layout);
        // Shows the spinner first, as a finger pull would, then reads the private mListener field
        // and calls its onRefresh.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    @Test
    public void offlineRefreshOnlyAsksForTheInternet() throws Exception {
        NewsActivity a = openList("en", "Announcements");
        goOffline();
        // Offline, the refresh stops the spinner at once and only shows the toast.
        assertFalse(pull(a).isRefreshing());
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshOfALanguageWithoutNewsEnds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
        intent.putExtra("lang", "ko");
        intent.putExtra("name", "");
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = pull(a);
        // Two requests for this language are expected: one from opening the list and one from the
        // pull.
        assertTrue(waitFor(() -> server.requests().stream().filter(r -> r.endsWith("news?lang=ko")).count() == 2));
        assertTrue(waitFor(() -> !refresh.isRefreshing()));
        // the pull's load ends before the next test
        synchronized (NewsActivity.class) {
        }
    }
}
