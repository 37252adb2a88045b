/*
 * Spinner listener for the add reading screen that only hides the divider of the selected row;
 * unlike the reports listener, it stores no selection in the activity.
 */
package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class ConditionSpinnerPopupListener implements AdapterView.OnItemSelectedListener {
    final AddReadingBPActivity activity;

    ConditionSpinnerPopupListener(AddReadingBPActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        view.findViewById(R.id.popup_divider_spinner).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
