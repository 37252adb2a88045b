/*
 * Serializable holder pairing a group name with an array of Measurement; ReadingListBuilder turns
 * each group into one list section. The array is stored and returned as the same reference, not
 * copied.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.model;

import com.torvaren.storeurvitalsnew.model.Measurement;

import java.io.Serializable;

public class ReadingGroup implements Serializable{

	String name;
	Measurement[] readings;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReadings(Measurement[] readings) {
		this.readings = readings;
	}
	public Measurement[] getReadings() {
		return readings;
	}
	
}
