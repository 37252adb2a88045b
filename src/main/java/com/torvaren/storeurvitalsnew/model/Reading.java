package com.torvaren.storeurvitalsnew.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One blood pressure reading. It is Serializable because ReadingSection holds an array of these.
 * Numeric fields default to 0 and object fields to null.
 */
public class Reading implements Serializable
{
	int id;
	/**
	 * Kept as double. ReadingFormatter rounds systolic and diastolic to whole numbers for display.
	 */
	double systolic;
	double diastolic;	
	Date date;
	double pulse;
	/**
	 * ReadingFormatter labels 0 as Fasting and 1 as Random. Other values get no condition.
	 */
	int type;
	String condition;
	String notes;
	
	/**
	 * 
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 * 
	 * @param setSystolic
	 */
	public void setSystolic(double setSystolic) {
		this.systolic = setSystolic;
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
	 * @param setCondition
	 */
	public void setCondition(String setCondition) {
		this.condition = setCondition;
	}
	/**
	 * 
	 * @param setDate
	 */
	public void setDate(Date setDate) {
		this.date = setDate;
	}
	/**
	 * 
	 * @return type
	 */
	public int getType() {
		return type;
	}
	/**
	 * 
	 * @param setDiastolic
	 */
	public void setDiastolic(double setDiastolic) {
		this.diastolic = setDiastolic;
	}
	/**
	 * 
	 * @param setType
	 */
	public void setType(int setType) {
		this.type = setType;
	}
	/**
	 * 
	 * @param setNotes
	 */
	public void setNotes(String setNotes) {
		this.notes = setNotes;
	}
	/**
	 * 
	 * @return Systolic
	 */
	public double getSystolic() {
		return systolic;
	}
	/**
	 * 
	 * @param setPulse
	 */
	public void setPulse(double setPulse) {
		this.pulse = setPulse;
	}
	/**
	 * 
	 * @return Diastolic
	 */
	public double getDiastolic() {
		return diastolic;
	}
	/**
	 * 
	 * @return Pulse
	 */
	public double getPulse() {
		return pulse;
	}
	/**
	 * 
	 * @return Date
	 */
	public Date getDate() {
		return date;
	}
	/**
	 * 
	 * @return Condition
	 */
	public String getCondition() {
		return condition;
	}
	/**
	 * 
	 * @return Notes
	 */
	public String getNotes() {
		return notes;
	}
	
}
