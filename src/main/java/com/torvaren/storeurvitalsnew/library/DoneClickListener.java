package com.torvaren.storeurvitalsnew.library;

import android.view.View;

/**
 * Done button handler; forwards to confirm, which reports the end date.
 */
class DoneClickListener implements View.OnClickListener
{
	
	 final EndDateDialog dialog;

	 DoneClickListener(EndDateDialog enddateDialog)
    {
        dialog = enddateDialog;
    }

   @Override
     public void onClick(View v) {
         dialog.confirm();
     }

}
