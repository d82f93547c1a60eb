/*
 * Holds a year label and a list of MakedataModel entries; the list starts empty, and setModel
 * replaces it with the reference passed in.
 */
package com.zenvafen.batsaver.data;

import java.util.ArrayList;

public class Manufacture {

	private String yearname;
	private ArrayList<MakedataModel> model = new ArrayList<MakedataModel>();

	public String getYearname() {
		return yearname;
	}

	public void setYearname(String yearname) {
		this.yearname = yearname;
	}

	public ArrayList<MakedataModel> getModel() {
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model) {
		this.model = model;
	}

}
