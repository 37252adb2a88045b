/*
 * Switches the end-date dialog between count entry and date entry as the unit spinner changes.
 * Position 3 shows the date field, and every other position shows the amount field.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.View;
import android.widget.AdapterView;

import com.torvaren.storeurvitals.R;

class MenuSelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{

	final EndDateDialog dialog;

	 MenuSelectionListener(EndDateDialog dialog)
    {
        this.dialog = dialog;
    }

	 @Override
     public void onItemSelected(AdapterView parent, View view, int position, long id) {
		 
		 // The selected row's view must contain popup_divider_spinner, because the lookup result
		 // is used without a check.
		 View divider = view.findViewById(R.id.popup_divider_spinner);
		 
		 divider.setVisibility(View.INVISIBLE);

         if (position == 0) {
             dialog.showNumberMode();
         } else if (position == 1) {
             dialog.showNumberMode();
         } else if (position == 2) {
             dialog.showNumberMode();
         } else if (position == 3) {
             dialog.showDateMode();
         } else {
             dialog.showNumberMode(); }

     }

     @Override
     public void onNothingSelected(AdapterView parent) {
         // Do nothing.
     }

}
