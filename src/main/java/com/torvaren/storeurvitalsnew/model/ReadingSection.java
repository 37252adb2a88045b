/*
 * A titled group of readings; ReadingFormatter turns each one into a titled list section.
 */
package com.torvaren.storeurvitalsnew.model;

import java.io.Serializable;

public class ReadingSection implements Serializable
{
	String title;
	
	Reading[] readings;
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setReadings(Reading[] readings)
	{
		this.readings = readings;
	}
	
	public Reading[] getReadings()
	{
		return readings;
	}

}
