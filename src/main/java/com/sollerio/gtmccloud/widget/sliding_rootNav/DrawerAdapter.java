/*
 * Builds a drawer menu in a RecyclerView from a list of n unit names. Rows are laid out by
 * position: 0 is a title, 1..n are the units, n+1 is the settings title, n+2 is a notification row
 * with a switch, and n+3 is logout. The logout row exists only when logged in, because
 * getItemCount adds 4 rather than 3. getItemViewType picks a layout and onCreateViewHolder
 * inflates it and attaches one shared touch listener; onBindViewHolder then fills text and icons
 * by position. On finger release, that listener reports unit taps and logout taps to the listener
 * given to setEnterCallBackListener.
 */
package com.sollerio.gtmccloud.widget.sliding_rootNav;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    Activity activity;
    ArrayList<String> unitItems;
    private boolean islogin;
    /**
     * Adapter position of the highlighted unit row. Positions are offset by the title row, so the
     * unit shown there is unitItems.get(slsect_postion - 1).
     */
    private int slsect_postion;

    /* Define view types */
    private int title_type      = 0;
    private int content_type    = 1;
    private int content_notification_type    = 2;

    AlphaAnimation alphaUp;       // Fade-in shown when a unit item is pressed

    private OnEnterCallBackListener onEnterCallBackListener;

    public DrawerAdapter(Activity activity, ArrayList<String> unitItems, boolean islogin,int selsect_postion){
        this.unitItems       = unitItems;
        this.activity        = activity;
        this.islogin         = islogin;
        this.slsect_postion  = selsect_postion;

        // Fades from 30% to full opacity over 500 ms and is reused for every unit press.
        alphaUp  = new AlphaAnimation(0.3f,1.0f); alphaUp.setDuration(500);
    }


    // Inflates the appropriate layout according to the ViewType.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Title rows (0) and notification rows (2) get their own layouts; content rows (1), which
        // include units and logout, use item_option_content.
        if (viewType == title_type)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        else if (viewType == content_type)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_content, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_content_notification, parent, false);

        ViewHolder viewHolder = new ViewHolder(parent, view);
        // The tag lets the shared onTouch listener recover this holder, and with it the bound
        // position, from the touched view.
        view.setTag(viewHolder);
        return viewHolder;
    }

    /* Setup the controls text */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Saved so the touch listener knows which row was pressed, because it only receives the
        // view.
        holder.position = position;

        // Tested before the other branches, so the selected unit gets the clicked circle icon
        // instead of the plain one.
        if (position == slsect_postion){
            holder.textView.setText(unitItems.get(position-1));
            if (holder.imageView != null)
                holder.imageView.setImageResource(R.drawable.item_option_circle_click);
        }
        else if(position == 0) {
            holder.textView.setText(activity.getString(R.string.Message_Unit));
        }
        else if (position < unitItems.size()+1) {
            holder.textView.setText(unitItems.get(position -1));
            holder.imageView.setImageResource(R.drawable.item_option_circle);
        }
        else if (position < unitItems.size()+2) {
            holder.textView.setText(activity.getString(R.string.Message_Setting));
        }
        else if (position == unitItems.size()+2) {
            holder.textView.setText(activity.getString(R.string.Message_Notification));
            holder.imageView.setImageResource(R.drawable.icon_remind_top_bell);
            // Rebinding replaces the listener. Unchecking the switch stops
            // FirebaseMessagingService through an Intent, and checking it starts the service
            // again.
            holder.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked==false){
                    Intent intent = new Intent(activity, FirebaseMessagingService.class);
                    activity.stopService(intent);
                }else {
                    Intent intent = new Intent(activity, FirebaseMessagingService.class);
                    activity.startService(intent);
                }
            });
        }
        else if (position == unitItems.size()+3) {
            holder.textView.setText(activity.getString(R.string.Text_Account_Logout));
            // The logout icon is resized to a 28 dp square with a 20 dp left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UtilTool.getDP(activity,28), UtilTool.getDP(activity,28));
            layoutParams.setMargins(UtilTool.getDP(activity,20), 0, 0, 0);
            holder.imageView.setImageResource(R.drawable.ic_logout);
            holder.imageView.setLayoutParams(layoutParams);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With n = 3, a logged-in drawer has 7 rows (0–6, with logout at 6); otherwise it has 6.
        return islogin? unitItems.size()+4 : unitItems.size()+3;
    }

    // return Item type (Title, Content or Notification)
    @Override
    public int getItemViewType(int position) {
        // Only the two header positions use the title layout. The logout row at n+3 falls through
        // to content_type.
        if (position == 0 || position == unitItems.size() + 1)
            return title_type;
        else if (position == unitItems.size() + 2)
            return content_notification_type;
        else
            return content_type;
    }

    /**
     * One listener serves every row. It returns true for every event, so it consumes the whole
     * gesture, and taps are detected here rather than through click listeners.
     */
    private View.OnTouchListener onEnterClick = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewHolder holder = (ViewHolder) v.getTag();
            int action = event.getAction();
            switch ( action ) {
                case MotionEvent.ACTION_DOWN :
                    // Only unit rows (1..n) fade on press; headers, notification and logout rows
                    // do not.
                    if (holder.position > 0 && holder.position < unitItems.size()+1)
                        v.startAnimation(alphaUp);
                    break ;
                case MotionEvent.ACTION_MOVE :
                    break ;
                case MotionEvent.ACTION_UP :
                    // The callback fires on release, not on press. For a unit it passes the row
                    // position, the unit count and isLogout false.
                    if (holder.position > 0 && holder.position < unitItems.size()+1)
                        if (onEnterCallBackListener != null )
                            onEnterCallBackListener.onEnterCallBack(holder.position, unitItems.size(),false);
                    // The logout row at n+3 reports isLogout true. When not logged in, no row
                    // exists at that position, so this never fires.
                    if (holder.position == unitItems.size()+3 && onEnterCallBackListener != null)
                        onEnterCallBackListener.onEnterCallBack(holder.position, unitItems.size(),true);
                    break ;
            }
            return  true ;
        }
    };

    // Custom ViewHolder provides a direct reference to each of the views within a data item.
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;
        public Switch switchButton;
        public View view;
        /**
         * Filled by onBindViewHolder and read by onTouch.
         */
        int position;

        public ViewHolder(ViewGroup parent, View view) {
            super(view);
            textView = view.findViewById(R.id.title);
            // findViewById returns null when the inflated layout lacks the id, so imageView or
            // switchButton may be null depending on the row type.
            imageView = view.findViewById(R.id.icon);
            switchButton = view.findViewById(R.id.switch_button);

            view.setOnTouchListener(onEnterClick);


            if(switchButton!=null){
                // The switch starts checked. This runs before onBindViewHolder attaches the
                // listener, so the initial check triggers no service call.
                switchButton.setChecked(true);
            }

        }
    }

    /* Interface  use on Sliding Menu */
    public interface OnEnterCallBackListener {
        /**
         * position is the adapter row, unit_count is n, and isLogout tells the logout row apart
         * from unit rows.
         */
        void onEnterCallBack(int position, int unit_count,boolean isLogout);
    }
    /**
     * Until this is called the listener stays null, and onTouch then skips every callback.
     */
    public void setEnterCallBackListener(DrawerAdapter.OnEnterCallBackListener onEnterCallBackListener) {
        this.onEnterCallBackListener = onEnterCallBackListener;
    }
}
