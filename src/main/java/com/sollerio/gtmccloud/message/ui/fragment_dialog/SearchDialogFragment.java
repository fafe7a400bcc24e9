/*
 * Collects the thread-list search filters in a dialog and returns them through a listener.
 * onCreate fills in any missing group or people list: groups come at once from the unit DAO, and
 * people come later from GetCreateApiParser. onCreateView wires each row to a picker that writes
 * its choice into the shared fields, then redraws every row through refreshText. The group and
 * people pickers get the same ArrayList objects and change their Permission entries in place, so
 * their callbacks only redraw. The listener must be set before the view is built, otherwise the
 * dialog dismisses itself straight away.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Search filters of the thread list: subject text, groups, authors, status and a date range
 * ("yyyy-MM-dd"). It opens with the filters in use; Finish hands all of them back. Groups come
 * from the local units and authors from the create API, both unselected the first time.
 */
public class SearchDialogFragment extends DialogFragment {
    /**
     * A null or empty startDate or endDate means no limit and is shown as the "all" text; subject
     * may be null, which leaves the edit field empty.
     */
    private String subject, startDate, endDate;
    /**
     * Shared with the pickers by reference, so a choice is held in each Permission's select flag;
     * peopleArrayList stays null until the create API answers.
     */
    private ArrayList<Permission> groupArrayList, peopleArrayList;
    /**
     * 0 means no status filter; n of 1 or more is a 1-based index into R.array.message_status.
     */
    private int status;
    private OnCallBackListener onCallBackListener;
    /**
     * Kept so onDestroy can call cancle on a request that is still running.
     */
    private GetCreateApiParser getCreateApiParser;
    /**
     * These stay null until onCreateView; refreshText checks tvGroup so that it does nothing
     * before then.
     */
    private TextView tvGroup, tvPeople, tvStatus, tvStart, tvEnd;

    public interface OnCallBackListener {
        void onCallBack(String subject, ArrayList<Permission> groupArrayList, ArrayList<Permission> peopleArrayList, String startDate, String endDate, int status);
    }

    public SearchDialogFragment() {
    }

    /**
     * The lists are stored as given, not copied, so the pickers' changes also reach the caller's
     * objects; null lists are built in onCreate.
     */
    public SearchDialogFragment(String subject, ArrayList<Permission> groupArrayList, ArrayList<Permission> peopleArrayList, String startDate, String endDate, int status) {
        this.subject = subject;
        this.groupArrayList = groupArrayList;
        this.peopleArrayList = peopleArrayList;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Every unit becomes an unselected group entry the first time, when the caller passed no
        // list.
        if (groupArrayList == null) {
            groupArrayList = new ArrayList<>();
            for (Table_Unit unit : DBManager.getInstance(getActivity().getApplicationContext()).getUnitDao().loadAll()) {
                groupArrayList.add(new Permission(unit.getId(), unit.getTw_name(), false));
            }
        }
        if (peopleArrayList == null) {
            // Until onSuccess runs, the people row shows "all" and ignores taps.
            runCreateApi();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_dialog_search, container, false);
        // Restored after a turn, the dialog has no listener to hand the filters to.
        if (onCallBackListener == null) {
            dismiss();
            return view;
        }
        EditText edSubject = view.findViewById(R.id.ed_subject);
        tvGroup = view.findViewById(R.id.tv_group);
        tvPeople = view.findViewById(R.id.tv_people);
        tvStatus = view.findViewById(R.id.tv_status);
        tvStart = view.findViewById(R.id.tv_start);
        tvEnd = view.findViewById(R.id.tv_end);
        StateButton tvBack = view.findViewById(R.id.tv_back);
        StateButton tvFinish = view.findViewById(R.id.tv_finish);

        edSubject.setText(subject);
        // Fills every row from the current filters; calls made earlier from onCreate found tvGroup
        // null and drew nothing.
        refreshText();

        tvGroup.setOnClickListener(v -> {
            SelectGroupDialogFragment dialog = new SelectGroupDialogFragment(groupArrayList);
            // transaction removes any earlier picker with this tag in the same transaction that
            // shows the new one, so only one of them stays.
            dialog.show(transaction("select_group_dialog"), "select_group_dialog");
            // By the time this runs, the picker has already changed groupArrayList's entries, so
            // the callback only redraws.
            dialog.setCallBackListener(arrayList -> refreshText());
        });
        tvPeople.setOnClickListener(v -> {
            // People are not loaded, either because the API is still pending or because it failed,
            // so the tap is ignored.
            if (peopleArrayList == null) return;
            SelectPeopleDialogFragment dialog = new SelectPeopleDialogFragment(peopleArrayList);
            dialog.show(transaction("select_people_dialog"), "select_people_dialog");
            dialog.setCallBackListener(arrayList -> refreshText());
        });
        tvStatus.setOnClickListener(v -> {
            // Item 0 is "all" (no status filter); item n is status id n.
            String[] names = getResources().getStringArray(R.array.message_status);
            // With three statuses, items becomes [all, s1, s2, s3], and picking s2 gives which =
            // 2, which is the status id itself.
            String[] items = new String[names.length + 1];
            items[0] = getString(R.string.message_search_all);
            System.arraycopy(names, 0, items, 1, names.length);
            new AlertDialog.Builder(getActivity()).setItems(items, (dialog, which) -> {
                status = which;
                refreshText();
            }).show();
        });
        tvStart.setOnClickListener(v -> pickDate(true));
        tvEnd.setOnClickListener(v -> pickDate(false));
        tvBack.setOnClickListener(v -> dismiss());
        tvFinish.setOnClickListener(v -> {
            if (onCallBackListener != null) {
                // The subject is trimmed; the lists are the same objects the pickers edited.
                onCallBackListener.onCallBack(edSubject.getText().toString().trim(), groupArrayList, peopleArrayList, startDate, endDate, status);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending people request from calling back into a destroyed dialog.
        if (getCreateApiParser != null) getCreateApiParser.cancle();
    }

    private FragmentTransaction transaction(String tag) {
        // Uses the activity's fragment manager, so the picker is a sibling of this dialog, not a
        // child of it.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        return ft;
    }

    private void pickDate(boolean start) {
        // The picker always opens on today's date, not on the date already chosen.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), (picker, year, month, day) -> {
            // The picker's month is 0-based: (987, 2, 5) becomes "0987-03-05", with %04d padding
            // the year and %02d padding month and day.
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            if (start) {
                startDate = date;
            } else {
                endDate = date;
            }
            refreshText();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void refreshText() {
        // onSuccess can call this before the views exist; returning early avoids touching null
        // views.
        if (tvGroup == null) return;
        String all = getString(R.string.message_search_all);
        tvGroup.setText(getString(R.string.message_post_permission_private_group) + ": " + summary(groupArrayList));
        tvPeople.setText(getString(R.string.message_post_permission_private_people) + ": " + summary(peopleArrayList));
        tvStatus.setText(getString(R.string.message_search_status) + ": "
                + (status == 0 ? all : getResources().getStringArray(R.array.message_status)[status - 1]));
        tvStart.setText(getString(R.string.message_search_start) + ": " + (startDate == null || startDate.equals("") ? all : startDate));
        tvEnd.setText(getString(R.string.message_search_end) + ": " + (endDate == null || endDate.equals("") ? all : endDate));
    }

    /**
     * First chosen name plus "and N thing" for the rest; "all" when none is chosen.
     */
    private String summary(ArrayList<Permission> list) {
        // With [A, B, C] where only A and C are selected, result is "A" and count is 2, so the
        // text is "A" + and-text + " 1 " + thing-text.
        String result = null;
        int count = 0;
        if (list != null) {
            for (Permission item : list) {
                if (!item.isSelect()) continue;
                count++;
                if (result == null) result = item.getName();
            }
        }
        if (result == null) return getString(R.string.message_search_all);
        if (count > 1) {
            result += getString(R.string.message_post_permission_private_and) + " " + (count - 1) + " " + getString(R.string.message_post_permission_private_thing);
        }
        return result;
    }

    private void runCreateApi() {
        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groups, List<UsersItem> users) {
                // Every user of every group, once each, in id order.
                TreeMap<Integer, String> treeMap = new TreeMap<>();
                for (GroupsItem group : groups) {
                    for (UsersItem user : group.getUsers()) {
                        treeMap.put(user.getId(), user.getName());
                    }
                }
                ArrayList<Permission> people = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : treeMap.entrySet()) {
                    people.add(new Permission(entry.getKey(), entry.getValue(), false));
                }
                peopleArrayList = people;
                // A null activity means the fragment is detached, and refreshText would need its
                // resources.
                if (getActivity() != null) refreshText();
            }

            @Override
            public void failure() {
            }
        });
        getCreateApiParser.run();
    }
}
