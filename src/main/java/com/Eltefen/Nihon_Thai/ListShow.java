/*
 * Immutable holder for one line of list text, read through getTitle.
 */
package com.Eltefen.Nihon_Thai;

public class ListShow {
	private String text;

	public ListShow(String text) {
		this.text = text;
	}

	public String getTitle() {
		return text;
	}
}
