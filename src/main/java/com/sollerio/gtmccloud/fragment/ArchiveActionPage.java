/*
 * Shows a small untitled dialog of archive actions (add favourite, remove favourite, delete file,
 * cancel) and reports the chosen one as an int code through OnArchiveActionSelectListener. The
 * caller chooses which rows appear by passing their view ids in the VisibleRes integer list
 * argument. onCreate reads that list and onViewCreated makes those rows visible. Any tap closes
 * the dialog, and cancel reports nothing.
 */
package com.sollerio.gtmccloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

import java.util.ArrayList;

public class ArchiveActionPage extends DialogFragment implements View.OnClickListener{

    /**
     * These are action codes, not view ids; onClick maps each row id to one of them.
     */
    public static final int ARCHIVE_ACTION_ADD_FAVORITE = 0;
    public static final int ARCHIVE_ACTION_REMOVE_FAVORITE = 1;
    public static final int ARCHIVE_ACTION_DELETE_FILE = 2;

    /**
     * View ids read from arguments: the VisibleRes list must be set before onCreate, or
     * getArguments() is null and onCreate throws, or the list is null and the loop in
     * onViewCreated throws.
     */
    private ArrayList<Integer> visibleRes;

    private OnArchiveActionSelectListener onArchiveActionSelectListener;

    /**
     * Set this before the user taps; without a listener a tap still dismisses the dialog but
     * reports nothing.
     */
    public void setOnArchiveActionSelectListener(OnArchiveActionSelectListener onArchiveActionSelectListener){
        this.onArchiveActionSelectListener = onArchiveActionSelectListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);

        visibleRes = (ArrayList<Integer>) this.getArguments().getIntegerArrayList("VisibleRes");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_archive_action, container, false);
        TextView textView = v.findViewById(R.id.ArchiveAction_remove_Favorite);
        TextView textView2 = v.findViewById(R.id.ArchiveAction_add_Favorite);
        TextView textView3 = v.findViewById(R.id.ArchiveAction_delete_File);
        TextView textView4 = v.findViewById(R.id.ArchiveAction_cancel);
        // setTextSize(float) uses sp: tablets get 22 for the actions and 26 for cancel, phones 14
        // and 18.
        if(StaticMethodPack.isPad(getContext())){
            textView.setTextSize(22);
            textView2.setTextSize(22);
            textView3.setTextSize(22);
            textView4.setTextSize(26);
        }else{
            textView.setTextSize(14);
            textView2.setTextSize(14);
            textView3.setTextSize(14);
            textView4.setTextSize(18);
        }

        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ArchiveAction_add_Favorite).setOnClickListener(this);
        view.findViewById(R.id.ArchiveAction_remove_Favorite).setOnClickListener(this);
        view.findViewById(R.id.ArchiveAction_delete_File).setOnClickListener(this);
        view.findViewById(R.id.ArchiveAction_cancel).setOnClickListener(this);

        // Only the listed rows become visible; the rest keep the visibility the layout gives them,
        // and an id missing from this layout makes findViewById return null and throw.
        for(Integer t:visibleRes){
            view.findViewById(t).setVisibility(View.VISIBLE);
        }

    }
    public void onResume(){
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        // Widths are raw pixels, not dp: tablet 1050 landscape or 1000 portrait, phone 950 or 900,
        // with height wrapping content; each resume reapplies this, so the current orientation's
        // width is used.
        if(getDialog().getWindow()!=null) {
            int width;
            if(StaticMethodPack.isPad(getContext())){
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    width = 1050;
                }else{
                    width = 1000;
                }
            }else{
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    width = 950;
                }else{
                    width = 900;
                }
            }

            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel matches no branch, so it only reaches dismiss(); dismiss runs after the callback
        // whatever was tapped.
        if(onArchiveActionSelectListener!=null){
            int id = view.getId();
            if(id == R.id.ArchiveAction_add_Favorite){
                onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_ADD_FAVORITE);
            }else if(id == R.id.ArchiveAction_remove_Favorite){
                onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_REMOVE_FAVORITE);
            }else if(id == R.id.ArchiveAction_delete_File){
                onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_DELETE_FILE);
            }
        }
        dismiss();
    }

    public interface OnArchiveActionSelectListener{
        void onArchiveActionSelect(int action);
    }
}
