package com.torvaren.storeurvitalsnew;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
	@Test
	public void appName() {
		assertEquals("ITS StoreUrVitals", RuntimeEnvironment.getApplication().getString(com.torvaren.storeurvitals.R.string.app_name));
	}
}
