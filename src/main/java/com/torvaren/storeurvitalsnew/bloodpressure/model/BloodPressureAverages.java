/*
 * Plain holder for six averages that a DAO fills through the setters and the screens read through
 * the getters. No value is checked, and a field never set reads as 0.0.
 * SevenDaysAverageFragment.show prints each systolic/diastolic pair rounded to whole numbers, e.g.
 * 120.4 and 79.6 as "120/80".
 */
package com.torvaren.storeurvitalsnew.bloodpressure.model;

/**
 * Average systolic and diastolic over all readings, over condition 0 (Fasting) and over
 * condition 1 (Random).
 */
public class BloodPressureAverages
{
	/**
	 * Systolic and diastolic of the same group form one pair, and the getters keep that pairing
	 * for display.
	 */
	private double overallSystolic;
	private double overallDiastolic;
	private double condition0Systolic;
	private double condition0Diastolic;
	private double condition1Systolic;
	private double condition1Diastolic;

	public double getOverallSystolic()
	{
		return overallSystolic;
	}

	public void setOverallSystolic(double overallSystolic)
	{
		this.overallSystolic = overallSystolic;
	}

	public double getOverallDiastolic()
	{
		return overallDiastolic;
	}

	public void setOverallDiastolic(double overallDiastolic)
	{
		this.overallDiastolic = overallDiastolic;
	}

	public double getCondition0Systolic()
	{
		return condition0Systolic;
	}

	public void setCondition0Systolic(double condition0Systolic)
	{
		this.condition0Systolic = condition0Systolic;
	}

	public double getCondition0Diastolic()
	{
		return condition0Diastolic;
	}

	public void setCondition0Diastolic(double condition0Diastolic)
	{
		this.condition0Diastolic = condition0Diastolic;
	}

	public double getCondition1Systolic()
	{
		return condition1Systolic;
	}

	public void setCondition1Systolic(double condition1Systolic)
	{
		this.condition1Systolic = condition1Systolic;
	}

	public double getCondition1Diastolic()
	{
		return condition1Diastolic;
	}

	public void setCondition1Diastolic(double condition1Diastolic)
	{
		this.condition1Diastolic = condition1Diastolic;
	}
}
