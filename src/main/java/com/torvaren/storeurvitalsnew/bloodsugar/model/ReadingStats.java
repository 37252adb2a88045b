/*
 * Mutable holder for three boxed Double values, low, high and mid; each stays null until its
 * setter is called.
 */
package com.torvaren.storeurvitalsnew.bloodsugar.model;

public class ReadingStats {
	Double low;
	Double high;
	Double mid;
	
	public Double getLow() {
		return low;
	}
	public void setLow(Double low) {
		this.low = low;
	}
	public Double getHigh() {
		return high;
	}
	public void setHigh(Double high) {
		this.high = high;
	}
	public Double getMid() {
		return mid;
	}
	public void setMid(Double mid) {
		this.mid = mid;
	}
	
	
}
