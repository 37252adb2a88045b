package com.torvaren.storeurvitalsnew.bloodsugar.fragments;

import android.view.View;

/**
 * Configures its picker the same way as OpenFromDatePickerListener and uses the same "datepicker"
 * tag. Exceptions are only printed.
 */
class OpenToDatePickerListener implements View.OnClickListener {
	final OverallAverageFragment fragment;
    private final com.fourmob.datetimepicker.date.b datePicker;

    OpenToDatePickerListener(OverallAverageFragment fragment,com.fourmob.datetimepicker.date.b datePicker)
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
