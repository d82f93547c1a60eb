/*
 * Read-only holder for usage hours and capacity. Its field names match the keys of the
 * battery_details JSON the tests save; it has no setters or constructor.
 */
package com.zenvafen.batsaver.data;

public class Battery_Details {

	private String standbytime;
	private String talktime;
	private String internet;
	private String music;
	private String video;
	private String batterymAH;

	public String getStandbytime() {
		return standbytime;
	}

	public String getTalktime() {
		return talktime;
	}

	public String getInternet() {
		return internet;
	}

	public String getMusic() {
		return music;
	}

	public String getVideo() {
		return video;
	}

	public String getBatterymAH() {
		return batterymAH;
	}

}
