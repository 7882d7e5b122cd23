/*
 * Holds one swipe card's text and ARGB color; DataBaseHandler builds these with the no-argument
 * constructor and setters.
 */
package com.ralnodor.makecashmoney.modelwa;

public class DatawaSwipecards {

	public DatawaSwipecards() {
	}

	public DatawaSwipecards(String quote, int color) {
		this.qte = quote;
		this.color = color;
	}

	public String qte;
	public int color;
	/**
	 * Neither constructor sets remark or name.
	 */
	public String remark;
	public String name;

	public String getQuote() {
		return qte;
	}

	public void setQuote(String quote) {
		this.qte = quote;
	}

	public Integer getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

}
