package com.torvaren.storeurvitalsnew.medication.model;

/**
 * One dose time of a medicine being edited: name holds the "HH:mm" time, dosage the same time as
 * 12-hour text and amount the dose.
 */
public class MedicationRecord
{
	private String name;
	private String dosage;
	private float amount;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDosage()
	{
		return dosage;
	}

	public void setDosage(String dosage)
	{
		this.dosage = dosage;
	}

	public float getAmount()
	{
		return amount;
	}

	public void setAmount(float amount)
	{
		this.amount = amount;
	}
}
