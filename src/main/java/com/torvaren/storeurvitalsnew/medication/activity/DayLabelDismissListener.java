/*
 * Turns the repeat-day flags left in RepeatDialog's static repeatDays into a comma-separated label
 * and writes it into the given EditText when the dialog is dismissed.
 */
package com.torvaren.storeurvitalsnew.medication.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torvaren.storeurvitalsnew.library.RepeatDialog;

class DayLabelDismissListener implements DialogInterface.OnDismissListener{

    final EditText daysLabel;

    DayLabelDismissListener(EditText daysLabel){
        this.daysLabel = daysLabel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {


        StringBuilder label = new StringBuilder();
        // Days are appended in index order 0 to 6, each only when its flag is exactly 1, and each
        // is followed by a comma.
        if(RepeatDialog.repeatDays[0] == 1)
            label.append("S,");
        if(RepeatDialog.repeatDays[1] == 1)
            label.append("M,");
        if(RepeatDialog.repeatDays[2] == 1)
            label.append("T,");
        if(RepeatDialog.repeatDays[3] == 1)
            label.append("W,");
        if(RepeatDialog.repeatDays[4] == 1)
            label.append("Th,");
        if(RepeatDialog.repeatDays[5] == 1)
            label.append("F,");
        if(RepeatDialog.repeatDays[6] == 1)
            label.append("Sa,");

        String daysLabelString = "";
        // The trailing comma is cut off: flags of 1 at indices 1 and 3 give "M,W," and then "M,W".
        // With no flag set, the label stays empty and the field is cleared.
        if(label.length() > 0) {
            daysLabelString = label.substring(0, label.length() - 1);
        }

        daysLabel.setText(daysLabelString);
    }
}
