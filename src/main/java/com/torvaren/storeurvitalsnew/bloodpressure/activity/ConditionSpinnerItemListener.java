/*
 * Records the condition filter picked in the reports spinner and restyles the chosen row. On each
 * selection it hides the row's divider, shows its text in white on the pressed colour, and writes
 * the position into the activity's selectedCondition.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvaren.storeurvitals.R;

 class ConditionSpinnerItemListener implements AdapterView.OnItemSelectedListener {
     final ReportsBPActivity activity;

     ConditionSpinnerItemListener(ReportsBPActivity activity){
         super();
         this.activity=activity;
     }
     @Override
     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
         view.findViewById(R.id.popup_divider_spinner).setVisibility(View.INVISIBLE);
         TextView tv= (TextView) view.findViewById(R.id.popup_item_spinner);
         tv.setTextColor(Color.parseColor("#FFFFFF"));
         view.setBackgroundColor(activity.getResources().getColor(R.color.app_bp_home_pressed_color));
         // Positions 0, 1 and 2 match the All, Fasting and Random rows the activity builds, in
         // that order.
         activity.selectedCondition = position;
     }

     @Override
     public void onNothingSelected(AdapterView<?> parent) {
     }
 }
