/*
 * Shows the from-date picker of OverallAverageFragment on a click. Vibration is off, years run
 * from 1985 through 2028, and the dialog stays open after a day is tapped. The picked date goes to
 * the FromDateListener set in setListeners.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.view.View;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class OpenFromDatePickerListener implements View.OnClickListener {
		
		final OverallAverageFragment fragment;
	    private final DatePickerDialog datePicker;

	    OpenFromDatePickerListener(OverallAverageFragment fragment,DatePickerDialog datePicker)
	    {
	       this.fragment = fragment;
	        this.datePicker = datePicker;
	    }

	    @Override
	    public void onClick(View v) {
	        try {
	        	datePicker.setVibrate(false);
				datePicker.setYearRange(1985,2028);
	        	datePicker.setCloseOnSingleTapDay(false);
	            
	        	datePicker.show(fragment
						.getActivity().getSupportFragmentManager(), "datepicker");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
