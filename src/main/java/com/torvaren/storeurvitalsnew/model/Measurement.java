package com.torvaren.storeurvitalsnew.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds a single labelled value with its unit, date and flag. Numeric fields default to 0 and the
 * others to null until set.
 */
public class Measurement implements Serializable
{
	int id;
	double value;
	Date date;
	String label;
	String unit;
	int flag;
    
	/**
	 * 
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @param value
	 */
	public void setValue(double value) {
		this.value = value;
	}
	
	/**
	 * 
	 * @param setId
	 */
	public void setId(int setId) {
		this.id = setId;
	}
	
	/**
	 * 
	 * @param setLabel
	 */
	public void setLabel(String setLabel) {
		this.label = setLabel;
	}
	
	/**
	 * 
	 * @param setDate
	 */
	public void setDate(Date setDate) {
		// Stores the caller's Date reference, so later changes to that Date show here.
		this.date = setDate;
	}

	/**
	 * 
	 * @return flag
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * 
	 * @param setFlag
	 */
	public void setFlag(int setFlag) {
		this.flag = setFlag;
	}
	
	/**
	 * 
	 * @param setUnit
	 */
	public void setUnit(String setUnit) {
		this.unit = setUnit;
	}

	/**
	 * 
	 * @return value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * 
	 * @return date
	 */
	public Date getDate() {
		return date;
	}
	
	/**
	 * 
	 * @return label
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * 
	 * @return unit
	 */
	public String getUnit() {
		return unit;
	}
}
