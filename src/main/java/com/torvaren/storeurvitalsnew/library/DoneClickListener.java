/*
 * Forwards the Done button tap to EndDateDialog.confirm, which reports the end date and closes the
 * dialog.
 */
package com.torvaren.storeurvitalsnew.library;

import android.view.View;

class DoneClickListener implements View.OnClickListener
{
	
	 final EndDateDialog dialog;

	 DoneClickListener(EndDateDialog dialog)
    {
        this.dialog = dialog;
    }

   @Override
     public void onClick(View v) {
         dialog.confirm();
     }

}
