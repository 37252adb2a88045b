// Stand-in for the datetimepicker library's clock view (com.sleepbot.datetimepicker.time.RadialPickerLayout): here the frame holding the platform's TimePicker.
package com.sleepbot.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;

public class RadialPickerLayout extends FrameLayout {

	public RadialPickerLayout(Context context) {
		super(context);
	}
}
