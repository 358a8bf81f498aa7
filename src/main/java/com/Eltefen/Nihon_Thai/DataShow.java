package com.Eltefen.Nihon_Thai;

/**
 * Holds a row's title and detail text, as ListItem shows them.
 */
public class DataShow {
	private String title;
	private String detail;

	public DataShow(String title, String detail) {
		this.title = title;
		this.detail = detail;
	}

	public String getTitle() {
		return title;
	}

	public String getDeteil() {
		return detail;
	}
}
