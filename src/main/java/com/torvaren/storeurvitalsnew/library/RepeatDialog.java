/*
 * Lets the user pick which weekdays repeat, using seven toggle buttons backed by the static
 * repeatDays array. onCreate copies the array into the toggles, and the done button copies the
 * toggles back into the array and then dismisses the dialog. Because repeatDays is static, every
 * instance reads and writes the same flags. A choice made in one dialog is therefore what the next
 * one opens with, and what any code reading RepeatDialog.repeatDays sees. Closing the dialog
 * without pressing done leaves the array unchanged.
 */
package com.torvaren.storeurvitalsnew.library;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import com.torvaren.storeurvitals.R;

public class RepeatDialog extends Dialog implements View.OnClickListener {
    // one flag per weekday, index 0 is Sunday; 1 = repeat on that day
    public static int[] repeatDays;
    ToggleButton fridayToggle;
    ToggleButton mondayToggle;
    ToggleButton saturdayToggle;
    ToggleButton sundayToggle;
    ToggleButton thursdayToggle;
    ToggleButton tuesdayToggle;
    ToggleButton wednesdayToggle;
    Button doneButton;
    public Activity activity;

    static {
        // Starts with every day switched on, so a dialog opened before any choice shows all seven
        // toggles checked.
        repeatDays = (new int[]{
                1, 1, 1, 1, 1, 1, 1
        });
    }

    public RepeatDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("Select the repeat mode");
    }

    @Override
    public void onClick(View v) {
        // Only the done button gets this listener, so any other id falls to the default branch and
        // does nothing.
        switch (v.getId()) {
            case R.id.dialogue_done:
                // Each toggle writes its own slot, Sunday at 0 through Saturday at 6, in the same
                // order onCreate reads them. A checked toggle stores 1 and an unchecked one stores
                // 0.
                if (sundayToggle.isChecked()) {
                    repeatDays[0] = 1;
                } else {
                    repeatDays[0] = 0;
                }
                if (mondayToggle.isChecked()) {
                    repeatDays[1] = 1;
                } else {
                    repeatDays[1] = 0;
                }
                if (tuesdayToggle.isChecked()) {
                    repeatDays[2] = 1;
                } else {
                    repeatDays[2] = 0;
                }
                if (wednesdayToggle.isChecked()) {
                    repeatDays[3] = 1;
                } else {
                    repeatDays[3] = 0;
                }
                if (thursdayToggle.isChecked()) {
                    repeatDays[4] = 1;
                } else {
                    repeatDays[4] = 0;
                }
                if (fridayToggle.isChecked()) {
                    repeatDays[5] = 1;
                } else {
                    repeatDays[5] = 0;
                }
                if (saturdayToggle.isChecked()) {
                    repeatDays[6] = 1;
                } else {
                    repeatDays[6] = 0;
                }
                // Dismiss only after all seven slots are written, so the saved pattern is complete
                // when the dialog closes.
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_repeat);
        doneButton = (Button) findViewById(R.id.dialogue_done);
        sundayToggle = (ToggleButton) findViewById(R.id.Sunday_tb);
        mondayToggle = (ToggleButton) findViewById(R.id.Monday_tb);
        tuesdayToggle = (ToggleButton) findViewById(R.id.Tuesday_tb);
        wednesdayToggle = (ToggleButton) findViewById(R.id.Wednesday_tb);
        thursdayToggle = (ToggleButton) findViewById(R.id.Thursday_tb);
        fridayToggle = (ToggleButton) findViewById(R.id.Friday_tb);
        saturdayToggle = (ToggleButton) findViewById(R.id.Saturday_tb);

        // Any stored value other than 1 shows as unchecked, so the toggles mirror the stored 0/1
        // pattern exactly.
        if (repeatDays[0] == 1) {
            sundayToggle.setChecked(true);
        } else {
            sundayToggle.setChecked(false);
        }
        if (repeatDays[1] == 1) {
            mondayToggle.setChecked(true);
        } else {
            mondayToggle.setChecked(false);
        }
        if (repeatDays[2] == 1) {
            tuesdayToggle.setChecked(true);
        } else {
            tuesdayToggle.setChecked(false);
        }
        if (repeatDays[3] == 1) {
            wednesdayToggle.setChecked(true);
        } else {
            wednesdayToggle.setChecked(false);
        }
        if (repeatDays[4] == 1) {
            thursdayToggle.setChecked(true);
        } else {
            thursdayToggle.setChecked(false);
        }
        if (repeatDays[5] == 1) {
            fridayToggle.setChecked(true);
        } else {
            fridayToggle.setChecked(false);
        }
        if (repeatDays[6] == 1) {
            saturdayToggle.setChecked(true);
        } else {
            saturdayToggle.setChecked(false);
        }

        // The listener is attached last, after the toggles already hold the stored state.
        doneButton.setOnClickListener(this);
    }

}
