package com.torvaren.storeurvitalsnew.alarm.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.alarm.AlarmWakeLock;
import com.torvaren.storeurvitalsnew.alarm.adapter.AlarmAlertAdapter;
import com.torvaren.storeurvitalsnew.alarm.model.AlarmMeta;
import com.torvaren.storeurvitalsnew.library.DropDownListItem;
import com.torvaren.storeurvitalsnew.library.StandOutFlags;
import com.torvaren.storeurvitalsnew.library.StandOutWindow;
import com.torvaren.storeurvitalsnew.library.Window;
import com.torvaren.storeurvitalsnew.model.ReadingSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Floating medication alert window. Its state is static so that receivers and listeners can reach
 * the one shown window; reset() returns that state to closed.
 */
public class AlarmAlertWindowService extends StandOutWindow {

    static AlarmAlertWindowService instance=null;
    static View rootView;
    static CountDownTimer timer;

    LinearLayout menuLayout;
    RelativeLayout saveLayout;
    public static TextView countdownText;
    public static ImageView alarmIcon;


    /**
     * alertItems and medicines are index-aligned: row i describes medicines.get(i).
     * removeCheckedItems and getCheckedMedicines depend on this.
     */
    public static ArrayList alertItems=new ArrayList();
    public static List<ReadingSummary> medicines = new ArrayList<ReadingSummary>();

    public static List<AlarmMeta> alertSettings = new ArrayList<AlarmMeta>();
    public static ListView alertListView;
    public static AlarmAlertAdapter adapter;

    /**
     * Below 1 means no window content exists. It is set to 100 once content is created, and back
     * to 0 by reset().
     */
    public static int windowStatus=0;
    public static int alarmCount=0;



   /**
    * This default of 5 minutes is overwritten from preferences by startCountdown. The timer ticks
    * once per second.
    */
   public static long timeoutMillis=300000;
   public static long tickMillis=1000;
    /**
     * These flags gate the stop methods, so stopping before starting, or stopping twice, does
     * nothing.
     */
    public static boolean timerRunning=false;
    public static boolean ringtonePlaying = false;

    public static Uri ringtoneUri;
    public static Ringtone ringtone;
	
	String takeAllLabel="Set Take All";
	String skipAllLabel="Set Skip All";

    // Maps a fraction in 0..1 onto a blue, cyan, green, yellow, red, magenta ramp; values outside give blue.
    public static int gradientColor(float fraction){
        float red=0;
        float green=0;
        float blue=1;


        if (fraction >= 0  && fraction < 0.2) {
            red=0;
            green=fraction/0.2f;
            blue=1;
        }
        else if (fraction >= 0.2  && fraction < 0.4) {
            red=0;
            green=1;
            blue=(1-(fraction-0.2f)/0.2f);
        }
        else if (fraction >= 0.4 && fraction < 0.6 ) {
            red=(fraction-0.4f)/0.2f;
            green=1;
            blue=0;
        }
        else if (fraction >= 0.6 && fraction < 0.8 ) {
            red=1;
            green=(1-(fraction-0.6f)/0.2f);
            blue=0;
        }
        else if (fraction >= 0.8 && fraction <= 1 ) {
            red=1;
            green=0;
            blue=(fraction-0.8f)/0.2f;
        }



        // The casts truncate. For example, fraction 0.3 gives green 1 and blue 0.5, which is
        // rgb(0, 255, 127).
        int redLevel = (int) (255 * red);
        int greenLevel = (int) (255 * green);
        int blueLevel = (int) (255 * blue);

        return  Color.rgb(redLevel, greenLevel, blueLevel);
    }
    
    /**
     * Adds a header entry and one row per medicine in meds to the open window, resizes it, and
     * restarts the countdown and tone. This needs instance and the views set when the window was
     * created.
     */
    public static void showAlerts(List meds, int color, String alarmTime, Context context)
    {
        // Both are stopped before restarting, so an earlier timer or tone does not keep running
        // alongside the new one.
        stopCountdown();
        stopRingtone();
        startCountdown();
        playRingtone();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm=(WindowManager)context.getSystemService(WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);

        int height=dm.heightPixels;

        int aHeight=(int) (height*0.7f);

        Resources r=context.getResources();
        int headerSize =  r.getDimensionPixelSize(R.dimen.header_alarm_size);
        int footerSize =  r.getDimensionPixelSize(R.dimen.footer_alarm_size);
        int rowPadding =  r.getDimensionPixelSize(R.dimen.alarm_item);

        AlarmMeta alarmMeta=new AlarmMeta();

        Window layout = windowCache.getCache(0,AlarmAlertWindowService.class);
        WindowManager.LayoutParams params=layout.getLayoutParams();
        layout.setLayoutParams(params);

        // Height is header plus footer plus one row per medicine, capped at 70% of the screen
        // height.
        int myHeight=headerSize +footerSize +(medicines.size() * rowPadding);

        if(myHeight>aHeight)
            myHeight=aHeight;

        params.height=myHeight;


        wm.updateViewLayout(layout, params);


        alarmMeta.setColor(color);
        alarmMeta.setTimeText(alarmTime);
        // Each call appends an entry, so alertSettings holds one colour/time pair per alarm merged
        // into this window.
        alertSettings.add(alarmMeta);

        for(ReadingSummary readingSummary : (List<ReadingSummary>)meds)
        {
            HashMap<String,String> alertmap = new HashMap<String, String>();

            alertmap.put("alert_master_medicine_name",readingSummary.getNote());
            alertmap.put("alert_master_medicine_dosage",readingSummary.getScore()+"");
            alertmap.put("alert_master_medicine_time_color",color+"");
            alertmap.put("alert_master_medicine_time",readingSummary.getCondition());
            alertmap.put("alert_master_medicine_consume_status",readingSummary.getSequence()+"");
            alertItems.add(alertmap);
        }



        adapter=new AlarmAlertAdapter(instance,alertItems);
        alertListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps the "Reminder_timeout" preference to milliseconds. For example, "3 min" gives 180000,
     * shown as "180". Any value other than 2 to 5 minutes gives 300000. Needs instance and
     * countdownText.
     */
    public static void startCountdown(){


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(instance);
        String aTimeout = prefs.getString("Reminder_timeout", "5 min");

        timeoutMillis= 300000;
        if(aTimeout.equals("5 min"))
            timeoutMillis= 300000;
        else if(aTimeout.equals("4 min"))
            timeoutMillis= 240000;
        else if(aTimeout.equals("3 min"))
            timeoutMillis= 180000;
        else if(aTimeout.equals("2 min"))
            timeoutMillis= 120000;
        else
            timeoutMillis= 300000;

        timer=new AlarmAlertTimer(timeoutMillis,tickMillis);
        countdownText.setText((timeoutMillis/1000) + "");
        timer.start();
        timerRunning=true;
    }
    /**
     * Plays only when "reminderTone_Enabled" is the string "true". The stored "alarma" URI
     * replaces the default alarm URI, and any exception is only printed.
     */
    public static void playRingtone(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(instance);
        String reminderEnabled=prefs.getString("reminderTone_Enabled","true");
        String reminderTone = prefs.getString("alarma", "content://settings/system/notification_sound");
        if(reminderEnabled.equals("true")) {
            try {
                ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                ringtoneUri = Uri.parse(reminderTone);
                ringtone = RingtoneManager.getRingtone(instance, ringtoneUri);
                ringtone.play();
                ringtonePlaying=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void stopCountdown(){
        if(timerRunning) {
            timer.cancel();
            timerRunning=false;
        }
    }
    public static void stopRingtone(){
        if(ringtonePlaying) {
            ringtone.stop();
            ringtonePlaying=false;
        }
    }

    /**
     * Returns to the closed state so the next alarm opens a new window. alertSettings is cleared
     * by the receiver when it opens a window, not here.
     */
    public static void reset(){
        windowStatus=0;
        alarmCount=0;
        alertItems.clear();
        medicines.clear();
    }

    // Closing the window from its notification neither saves nor resets, so the service resets as it ends.
    // The alarm's wake lock is released here, as the alert ends.
    @Override
    public void onDestroy(){
        stopCountdown();
        stopRingtone();
        reset();
        AlarmWakeLock.releaseWakeLock();
        super.onDestroy();
    }

   

    @Override
    public int getFlags(int arg0){
        return StandOutFlags.FLAG_BODY_MOVE_ENABLE  | StandOutFlags.FLAG_WINDOW_PINCH_RESIZE_ENABLE | StandOutFlags.FLAG_WINDOW_ASPECT_RATIO_ENABLE | StandOutFlags.FLAG_WINDOW_BRING_TO_FRONT_ON_TOUCH;
    }
    /**
     * Initial window size is 70% of the screen width, with the same capped height rule as
     * showAlerts.
     */
    @SuppressWarnings("deprecation")
    @Override
    public StandOutLayoutParams getParams(int arg0, Window arg1){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
         
        wm.getDefaultDisplay().getMetrics(dm);
		
        int width=dm.widthPixels;
        int height=dm.heightPixels;
         
        int aHeight=(int) (height*0.7f);

        Resources r=this.getResources();
        int headerSize =  r.getDimensionPixelSize(R.dimen.header_alarm_size);
        int footerSize =  r.getDimensionPixelSize(R.dimen.footer_alarm_size);
        int rowPadding =  r.getDimensionPixelSize(R.dimen.alarm_item);
		
		int myHeight=headerSize +footerSize +(medicines.size() * rowPadding);
		
		if(myHeight>aHeight)
			myHeight=aHeight;
	
        
        return new StandOutWindow.StandOutLayoutParams(this, arg0, (int) (width*.70f), myHeight, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
    @Override
    public String getAppName(){
        return "ITS StoreUrVitals";    
    }
    @Override
    public int getAppIcon(){
        return R.drawable.ic_action_top_left;
    }
    @Override
    public String getPersistentNotificationMessage(int arg0){
        return "Tap here to cancel medication reminder";
    }
    @Override
    public Intent getPersistentNotificationIntent(int arg0){
        return getCloseAllIntent(getApplicationContext(), AlarmAlertWindowService.class);
    }
    /**
     * Only the first creation, while windowStatus is below 1, fills the list, starts the timer and
     * tone, and counts the alarm. Listeners are attached every time.
     */
    @Override
    public void createAndAttachView(int id, FrameLayout frame){
        LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.activity_alarm_alert, frame, true);
        findViews();
        // Must be set before startCountdown and playRingtone, which use it as their Context.
        instance=this;
        if(windowStatus<1) {
            populateList();
            windowStatus=100;
            startCountdown();
            playRingtone();
            alarmCount++;
        }
        setListeners();
    }

    /**
     * Rows get the fixed colour #00217c and a time from getCondition(), whereas showAlerts uses
     * the alarm's colour.
     */
    public void populateList(){
        alertItems.clear();
        for (ReadingSummary readingSummary : medicines) {
            HashMap<String, String> alertmap = new HashMap<String, String>();

            alertmap.put("alert_master_medicine_name", readingSummary.getNote());
            alertmap.put("alert_master_medicine_dosage", readingSummary.getScore() + "");
            alertmap.put("alert_master_medicine_time_color", Color.parseColor("#00217c") + "");
            alertmap.put("alert_master_medicine_time", readingSummary.getCondition());
            alertmap.put("alert_master_medicine_consume_status", readingSummary.getSequence() + "");
            alertItems.add(alertmap);
        }

        adapter=new AlarmAlertAdapter(this,alertItems);
        alertListView.setAdapter(adapter);
    }
    
    public void findViews(){
        alertListView=(ListView)rootView.findViewById(R.id.Alarm_Alert_Listing_lst);
        menuLayout=(LinearLayout)rootView.findViewById(R.id.Alarm_Alert_Listing_Menu_lin);
        saveLayout=(RelativeLayout)rootView.findViewById(R.id.Alarm_Alert_Listing_Save_rel);
        countdownText=(TextView)rootView.findViewById(R.id.lr_alarmAlertListing_TimeColor_txt);
        alarmIcon=(ImageView)rootView.findViewById(R.id.AlarmIcon);
    }

    public void setListeners(){
        alertListView.setOnItemClickListener(new AlarmItemClickListener(this));

        menuLayout.setOnClickListener(new MenuClickListener(this));

        saveLayout.setOnClickListener(new SaveClickListener(this));

        alarmIcon.setOnClickListener(new AlarmIconClickListener(this));
    }
	
    public void selectAll(){
		adapter.checkAll();
        adapter.notifyDataSetChanged();
    }
	
    /**
     * Assumes adapter.checked has at least alertItems.size() entries.
     */
    public void deselectAll(){
        for (int i=0;i<alertItems.size();i++)
            adapter.checked[i]=false;

        adapter.notifyDataSetChanged();
    }
    public static void clearChecks(){
        for (int i=0;i<alertItems.size();i++)
            adapter.checked[i]=false;

        adapter.notifyDataSetChanged();
    }
    /**
     * Keeps only unchecked rows, in both lists, at matching indices. For example, checks [true,
     * false, true] leave old row 1 at index 0. Errors are shown in a toast.
     */
    public static void removeCheckedItems(){
        try {

            boolean[] check = adapter.getChecked();

            ArrayList newList = new ArrayList();
            List newMeds = new ArrayList();

            for (int i = 0; i < alertItems.size(); i++) {
                if (!check[i]) {
                    newList.add(alertItems.get(i));
                    newMeds.add(medicines.get(i));
                }

            }

            alertItems.clear();
            medicines.clear();

            alertItems.addAll(newList);
            medicines.addAll(newMeds);
            adapter.notifyDataSetChanged();

            for (int i = 0; i < alertItems.size(); i++)
                adapter.checked[i] = false;

            adapter.notifyDataSetChanged();

            clearChecks();
        }
        catch(Exception err){

            err.printStackTrace();
            Toast.makeText(instance,"Error="+err.toString(),1000).show();
        }

    }
    /**
     * Returns every medicine, not only the checked ones. Each shared object gets sequence 1 if
     * checked and 0 if not.
     */
    public static List getCheckedMedicines(){

        List checkedMeds = new ArrayList();

        boolean[] check = adapter.getChecked();

        for (int i=0;i<alertItems.size();i++){

                if (check[i]) {
                    medicines.get(i).setSequence(1);
                    checkedMeds.add(medicines.get(i));
                }
                else{
                    medicines.get(i).setSequence(0);
                    checkedMeds.add(medicines.get(i));
                }


        }


        return checkedMeds;

    }
    /**
     * Builds two menu entries that run selectAll and deselectAll.
     */
    @Override
    public List getDropDownItems(int arg0){
        List items=new ArrayList();

        items.add(new DropDownListItem(this, R.drawable.ic_action_done_all, takeAllLabel, new SelectAllAction(this)));
        items.add(new DropDownListItem(this, R.drawable.ic_navigation_close, skipAllLabel, new DeselectAllAction(this)));

        return items;
    }
}
