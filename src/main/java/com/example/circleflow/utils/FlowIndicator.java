package com.example.circleflow.utils;

/**
 * Besides page-switch callbacks from ViewSwitchListener, an indicator also receives raw scroll
 * offsets through onScrolled.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Set the current ViewFlow.
	 * 
	 * This is also a good place to register a data set observer.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * The scroll position has changed. An Indicator may used this method to
	 * react to scrolling.
	 * 
	 * @param h
	 *            Current horizontal scroll origin.
	 * @param v
	 *            Current vertical scroll origin.
	 * @param oldh
	 *            Previous horizontal scroll origin.
	 * @param oldv
	 *            Previous vertical scroll origin.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
