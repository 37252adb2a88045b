package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.view.View;

/**
 * Shows the from-date picker under the tag "datepicker". 1985 matches the default from year in
 * initDates. Exceptions are only printed.
 */
class OpenFromDatePickerListener implements View.OnClickListener {
		
		final OverallAverageFragment fragment;
	    private final com.fourmob.datetimepicker.date.b datePicker;

	    OpenFromDatePickerListener(OverallAverageFragment fragment,com.fourmob.datetimepicker.date.b datePicker)
	    {
	       this.fragment = fragment;
	        this.datePicker = datePicker;
	    }

	    @Override
	    public void onClick(View v) {
	        try {
	        	datePicker.e(false);
				datePicker.a(1985,2028);
	        	datePicker.f(false);
	            
	        	datePicker.show(fragment
						.getActivity().getSupportFragmentManager(), "datepicker");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
