package com.torvaren.storeurvitalsnew.bloodpressure.activity;

import com.jjoe64.graphview.CustomLabelFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

// Shows x-axis values (time in milliseconds) as dates; other labels keep the default.
class DateLabelFormatter implements CustomLabelFormatter {
	private final SimpleDateFormat format;
	final GraphLoadTask owner;

	DateLabelFormatter(GraphLoadTask owner, SimpleDateFormat format) {
		this.owner = owner;
		this.format = format;
	}

	@Override
	public String formatLabel(double value, boolean isValueX) {
		return isValueX ? format.format(new Date((long) value)) : null;
	}
}
