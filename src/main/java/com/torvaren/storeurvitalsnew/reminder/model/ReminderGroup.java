package com.torvaren.storeurvitalsnew.reminder.model;

import com.torvaren.storeurvitalsnew.model.ReminderItem;

import java.util.List;

/**
 * One reminder time (key) with the ReportSettings repeat rows of the medicines taken then.
 */
public class ReminderGroup
{
	private ReminderItem key;
	private List children;

	public ReminderItem getKey()
	{
		return key;
	}

	public void setKey(ReminderItem key)
	{
		this.key = key;
	}

	public List getChildren()
	{
		return children;
	}

	public void setChildren(List children)
	{
		this.children = children;
	}
}
