/*
 * Shows a bottom popup that lists catalog search keywords grouped by page and filters them as the
 * user types. On creation it merges every non-empty keyword of each search entry into one
 * slash-joined string per page, in first-seen page order, and hands that map to the adapter. A
 * text watcher rebuilds a filtered map on each edit and swaps it into the adapter. Tapping a row
 * reports it to the listener and closes the sheet, so the listener must be set before the sheet is
 * shown.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogSearchBottomSheet extends BottomPopupView {
    EditText editText;
    TextView tv_close;
    TextView tv_empty;
    CatalogSearchAdapter adapter;
    List<InfoBean.SearchBean> infoSearches;
    RecyclerView recyclerView;
    Listener listener;
    /**
     * Page number to joined keywords; the LinkedHashMap keeps pages in the order they first appear
     * in infoSearches, so the list order follows the input.
     */
    HashMap<Integer, String> map = new LinkedHashMap<>();
    /**
     * Built fresh for each non-empty query, so results from earlier edits never carry over.
     */
    HashMap<Integer, String> searchMap;
    Context context;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottomsheet_catalog_search;
    }


    public CatalogSearchBottomSheet(Context context, List<InfoBean.SearchBean> infoSearches) {
        super(context);
        this.context = context;
        this.infoSearches = infoSearches;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = findViewById(R.id.et_keyword);
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(v -> dismiss());

        tv_empty = findViewById(R.id.tv_empty);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CatalogSearchAdapter();
        // Forwards whatever the adapter reports for the tapped row, then closes the sheet.
        adapter.setOnItemClickListener(position -> {
            listener.onSelect(position);
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Entries sharing a page merge: page 3 with keywords "a" and "b", then a later entry for
        // page 3 with "c", yields 3 -> "a/b/c".
        for (int i = 0; i < infoSearches.size(); i++) {
            int page = infoSearches.get(i).getPage();
            for (int j = 0; j < infoSearches.get(i).getKeyword().size(); j++) {
                String s = (String) infoSearches.get(i).getKeyword().get(j);
                // Null or empty keywords are skipped so no empty segments appear between slashes.
                if (s == null || s.isEmpty()) {
                    continue;
                }
                if (map.containsKey(page)) {
                    map.put(page, map.get(page) + "/" + s);
                } else {
                    map.put(page, s);
                }
            }
        }
        adapter.setList(map);
        // The empty label shows only when the unfiltered list has no rows.
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces and newlines are stripped from the query only, not from stored keywords,
                // so typing "ab c" searches for "abc".
                String search = s.toString().replaceAll(" ", "").replaceAll("\n", "");
                if (search.isEmpty()) {
                    // An empty query restores the full list instead of filtering.
                    adapter.setList(map);
                } else {
                    searchMap = new LinkedHashMap<>();
                    for (Map.Entry<Integer, String> entry : map.entrySet()) {
                        // A case-sensitive substring match against the whole joined string, so a
                        // query such as "a/b" can span two keywords.
                        if (entry.getValue().contains(search)) {
                            searchMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    adapter.setList(searchMap);
                }
                tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Runs on every close, whether from the close label, a row tap or the popup's own dismissal.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface Listener {
        void onSelect(int pageIndex);

        void onDismiss();
    }
}
