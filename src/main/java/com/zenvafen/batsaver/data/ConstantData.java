/*
 * Process-wide mutable state shared between the activity and its pages through public statics. It
 * lives longer than any one activity, so values set in one test or launch persist until
 * overwritten. The label tables map BatteryManager int codes, written as decimal strings, to
 * display text: status 2 looks up "Charging". A lookup must use the string form, since an Integer
 * key finds nothing. Plugged codes are single bits 1, 2, 4 and 8, and a combined value such as 3
 * has no entry, so get returns null.
 */
package com.zenvafen.batsaver.data;

import java.util.Hashtable;

public class ConstantData {

	/**
	 * Masked Configuration screen-size value; 0 until MainActivity.onCreate sets it.
	 */
	public static int devicesize_flag;
	/**
	 * Null until MainActivity.onCreate publishes the first snapshot.
	 */
	public static BTInfo_Data btInfo_Data;

	// Hours at full charge and the capacity in mAH; null until set.
	public static String standbytime;
	public static String talktime;
	public static String internet;
	public static String music;
	public static String video;
	public static String batterymAH;

	// Keyed by BatteryManager's int codes as strings.
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();

	static {
		bat_health_hashTable.put("1", "Unknown");
		bat_health_hashTable.put("2", "Good");
		bat_health_hashTable.put("3", "Overheat");
		bat_health_hashTable.put("4", "Dead");
		bat_health_hashTable.put("5", "Over voltage");
		bat_health_hashTable.put("6", "Unspecified failure");
		bat_health_hashTable.put("7", "Cold");

		bat_status_hashTable.put("1", "Unknown");
		bat_status_hashTable.put("2", "Charging");
		bat_status_hashTable.put("3", "Discharging");
		bat_status_hashTable.put("4", "Not charging");
		bat_status_hashTable.put("5", "Full");

		bat_plugged_hashTable.put("0", "Unplugged");
		bat_plugged_hashTable.put("1", "AC");
		bat_plugged_hashTable.put("2", "USB");
		bat_plugged_hashTable.put("4", "Wireless");
		bat_plugged_hashTable.put("8", "Dock");
	}

}
