/*
 * Builds one of two battery pages, chosen by the current_page argument. Page 1 scales per-use hour
 * figures by the current charge level, and page 2 shows health, temperature, voltage, technology,
 * charge state, plug source and estimated remaining capacity. Both pages read shared static state
 * from ConstantData: the live battery readings in btInfo_Data, the code-to-text lookup tables, the
 * screen size flag and the per-device figures. They also read a JSON string of saved details from
 * the default SharedPreferences. onCreate must run before onCreateView, because it sets the page
 * number and, for a recreated fragment, the preferences and gson that onCreateView relies on.
 */
package com.zenvafen.batsaver.viewpagerdemo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.batsaver.R;
import com.zenvafen.batsaver.data.Battery_Details;
import com.zenvafen.batsaver.data.ConstantData;
import com.google.gson.Gson;

public class MyFragment extends Fragment {
	/**
	 * A value of 1 or 2 picks the page; any other value makes onCreateView return null.
	 */
	private int mCurrentPage;
	Activity mainActivity;
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	/**
	 * Holds the saved JSON, or stays empty when nothing was saved; only the constructor or
	 * onCreate assigns it.
	 */
	private String strbattery_details = "";
	private Battery_Details get_battery_details;
	/**
	 * Charge level as a percentage, filled by each page-1 branch before scaling; page 2 declares
	 * its own local copy instead.
	 */
	private int intLevel;
	private Gson gson;

	/**
	 * Leaves mainActivity null, and onCreate takes that as the signal to load the activity,
	 * preferences and gson itself.
	 */
	public MyFragment() {

	}

	/**
	 * Sets mainActivity, preferences and gson, and reads the stored battery_details JSON. A
	 * fragment that the system recreates through the no-argument constructor gets them in
	 * onCreate instead. An empty string means nothing was saved, and both pages then skip their
	 * saved-details branch.
	 */
	public MyFragment(Activity mainActivity) {
		this.mainActivity = mainActivity;
		preferences = PreferenceManager.getDefaultSharedPreferences(this.mainActivity);
		editor = preferences.edit();
		strbattery_details = preferences.getString("battery_details", "");
		gson = new Gson();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments to be set, or getArguments returns null and this call throws; the pager
		// adapter always supplies current_page as the page index plus one, so the value is 1 or 2.
		mCurrentPage = getArguments().getInt("current_page", 1);
		// Null only after the no-argument constructor; on this path editor stays unset.
		if (mainActivity == null) {
			mainActivity = getActivity();
			preferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
			strbattery_details = preferences.getString("battery_details", "");
			gson = new Gson();
		}
	}

	/**
	 * Inflates the layout for the current page and fills its text fields from ConstantData and the
	 * saved JSON; it returns null when mCurrentPage is neither 1 nor 2.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = null;
		if (mCurrentPage == 1) {
			v = inflater.inflate(R.layout.betteryinfo, container, false);

			LinearLayout llstandby = (LinearLayout) v.findViewById(R.id.llstandby);
			LinearLayout llphone = (LinearLayout) v.findViewById(R.id.llphone);
			LinearLayout llnetwork = (LinearLayout) v.findViewById(R.id.llnetwork);
			LinearLayout llmusic = (LinearLayout) v.findViewById(R.id.llmusic);
			LinearLayout llvideo = (LinearLayout) v.findViewById(R.id.llvideo);

			TextView lblstandby = (TextView) v.findViewById(R.id.lblstandby);
			TextView lblphone = (TextView) v.findViewById(R.id.lblphone);
			TextView lblNetwork = (TextView) v.findViewById(R.id.lblNetwork);
			TextView lblmusic = (TextView) v.findViewById(R.id.lblmusic);
			TextView lblvideo = (TextView) v.findViewById(R.id.lblvideo);
			TextView txtstandby = (TextView) v.findViewById(R.id.txtstandby);
			TextView txtphone = (TextView) v.findViewById(R.id.txtphone);
			TextView txtNetwork = (TextView) v.findViewById(R.id.txtNetwork);
			TextView txtMusic = (TextView) v.findViewById(R.id.txtMusic);
			TextView txtVideo = (TextView) v.findViewById(R.id.txtVideo);

			// A screen larger than normal adds 10 px of top and bottom padding to every row. On one
			// larger than large, all labels and values also get the text18size dimension.
			if (ConstantData.devicesize_flag > Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				llstandby.setPadding(0, 10, 0, 10);
				llphone.setPadding(0, 10, 0, 10);
				llnetwork.setPadding(0, 10, 0, 10);
				llmusic.setPadding(0, 10, 0, 10);
				llvideo.setPadding(0, 10, 0, 10);

				if (ConstantData.devicesize_flag > Configuration.SCREENLAYOUT_SIZE_LARGE) {
					lblstandby.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblphone.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblNetwork.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblmusic.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblvideo.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));

					txtstandby.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtphone.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtNetwork.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtMusic.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtVideo.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
				}
			}

			// Only standbytime is null-checked, so talktime, internet, music and video must also
			// hold integer strings here, or parseInt throws.
			if (ConstantData.standbytime != null) {
				Log.e("ConstantData.standbytime", ConstantData.standbytime + "");
				// btInfo_Data must already hold a reading; the level is a whole percentage.
				intLevel = ConstantData.btInfo_Data.getLevel();

				Log.e("intLevel", intLevel + "");

				// Multiplying before dividing keeps integer precision: a standbytime of "300" at
				// level 57 gives 300*57/100 = 17100/100 = 171 h, and the fraction is dropped.
				int standbydisplay = Integer.parseInt(ConstantData.standbytime) * intLevel / 100;
				txtstandby.setText(standbydisplay + " h");

				int phonedisplay = Integer.parseInt(ConstantData.talktime) * intLevel / 100;
				txtphone.setText(phonedisplay + " h");

				int Networkdisplay = Integer.parseInt(ConstantData.internet) * intLevel / 100;
				txtNetwork.setText(Networkdisplay + " h");

				int Musicdisplay = Integer.parseInt(ConstantData.music) * intLevel / 100;
				txtMusic.setText(Musicdisplay + " h");

				int Videodisplay = Integer.parseInt(ConstantData.video) * intLevel / 100;
				Log.e("Videodisplay", ConstantData.video + "");
				Log.e("intLevel", intLevel + "");

				txtVideo.setText(Videodisplay + " h");
			}

			// Runs after the ConstantData branch, so when both sources exist the saved details
			// overwrite the values just set.
			if (!strbattery_details.equalsIgnoreCase("")) {
				// gson is set wherever the string is read: in the one-argument constructor or in
				// onCreate.
				get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);

				intLevel = ConstantData.btInfo_Data.getLevel();

				Log.e("intLevel", intLevel + "");

				// Same scaling applied to the saved figures, for example a saved "400" at level 50
				// gives 400*50/100 = 200 h.
				int standbydisplay = Integer.parseInt(get_battery_details.getStandbytime()) * intLevel / 100;
				txtstandby.setText(standbydisplay + " h");

				int phonedisplay = Integer.parseInt(get_battery_details.getTalktime()) * intLevel / 100;
				txtphone.setText(phonedisplay + " h");

				int Networkdisplay = Integer.parseInt(get_battery_details.getInternet()) * intLevel / 100;
				txtNetwork.setText(Networkdisplay + " h");

				int Musicdisplay = Integer.parseInt(get_battery_details.getMusic()) * intLevel / 100;
				txtMusic.setText(Musicdisplay + " h");

				int Videodisplay = Integer.parseInt(get_battery_details.getVideo()) * intLevel / 100;
				Log.e("Videodisplay", ConstantData.video + "");
				Log.e("intLevel", intLevel + "");

				txtVideo.setText(Videodisplay + " h");
			}
		}

		// Independent of the page-1 block; exactly one of the two runs for a valid page number.
		if (mCurrentPage == 2) {

			v = inflater.inflate(R.layout.betterystatus, container, false);

			LinearLayout llhealth = (LinearLayout) v.findViewById(R.id.llhealth);
			LinearLayout llcurrentbattery = (LinearLayout) v.findViewById(R.id.llcurrentbattery);
			LinearLayout lltempture = (LinearLayout) v.findViewById(R.id.lltempture);
			LinearLayout llvoltage = (LinearLayout) v.findViewById(R.id.llvoltage);
			LinearLayout lltechnology = (LinearLayout) v.findViewById(R.id.lltechnology);
			LinearLayout llstatus = (LinearLayout) v.findViewById(R.id.llstatus);
			LinearLayout llplugged = (LinearLayout) v.findViewById(R.id.llplugged);
			ImageView imgstatus = (ImageView) v.findViewById(R.id.imgstatus);

			TextView lblhealth = (TextView) v.findViewById(R.id.lblhealth);
			TextView lblcurrentbattery = (TextView) v.findViewById(R.id.lblcurrentbattery);
			TextView lbltemperature = (TextView) v.findViewById(R.id.lbltemperature);
			TextView lblvoltage = (TextView) v.findViewById(R.id.lblvoltage);
			TextView lbltechonlogy = (TextView) v.findViewById(R.id.lbltechonlogy);
			TextView lblstatus = (TextView) v.findViewById(R.id.lblstatus);
			TextView lblplugged = (TextView) v.findViewById(R.id.lblplugged);

			TextView txthealth = (TextView) v.findViewById(R.id.txthealth);
			TextView txtcrntbattery = (TextView) v.findViewById(R.id.txtcrntbattery);
			TextView txttemperature = (TextView) v.findViewById(R.id.txttemperature);
			TextView txtvoltage = (TextView) v.findViewById(R.id.txtvoltage);
			TextView txttechonlogy = (TextView) v.findViewById(R.id.txttechonlogy);
			TextView txtstatus = (TextView) v.findViewById(R.id.txtstatus);
			TextView txtplugged = (TextView) v.findViewById(R.id.txtplugged);

			// Applies the same screen-size rule as page 1 to the seven status rows and their
			// labels.
			if (ConstantData.devicesize_flag > Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				llhealth.setPadding(0, 10, 0, 10);
				llcurrentbattery.setPadding(0, 10, 0, 10);
				lltempture.setPadding(0, 10, 0, 10);
				llvoltage.setPadding(0, 10, 0, 10);
				lltechnology.setPadding(0, 10, 0, 10);
				llstatus.setPadding(0, 10, 0, 10);
				llplugged.setPadding(0, 10, 0, 10);

				if (ConstantData.devicesize_flag > Configuration.SCREENLAYOUT_SIZE_LARGE) {
					lblhealth.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblcurrentbattery.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lbltemperature.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblvoltage.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lbltechonlogy.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblstatus.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					lblplugged.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));

					txthealth.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtcrntbattery.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txttemperature.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtvoltage.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txttechonlogy.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtstatus.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
					txtplugged.setTextSize(mainActivity.getResources().getDimension(R.dimen.text18size));
				}
			}

			// The lookup tables are keyed by the integer code written as a decimal string, so a
			// health code of 2 looks up "2".
			int inthealth = ConstantData.btInfo_Data.getHealth();
			String strhealth = ConstantData.bat_health_hashTable.get(String.valueOf(inthealth));

			int Temperature = ConstantData.btInfo_Data.getTemperature();

			// Battery temperature is reported in tenths of a degree
			float fltTemperature = Temperature / 10f;

			// A reading of 315 becomes 31.5 and is shown as "31.5℃", using the degree Celsius sign
			// U+2103.
			String strTemperature = String.valueOf(fltTemperature) + "\u2103";

			int intvoltage = ConstantData.btInfo_Data.getVoltage();

			// Voltage is shown as the raw integer followed by mV, with no scaling.
			String strtvoltage = String.valueOf(intvoltage) + "mV";

			String strtechonlogy = ConstantData.btInfo_Data.getTechnology();

			// This local variable shadows the field, so the page-2 capacity figures use this
			// reading only.
			int intLevel = ConstantData.btInfo_Data.getLevel();

			int intstatus = ConstantData.btInfo_Data.getStatus();

			// The status code must be present in bat_status_hashTable, because a null text would
			// throw in the comparison below.
			String strstatus = ConstantData.bat_status_hashTable.get(String.valueOf(intstatus));

			// The comparison ignores case; only CHARGING or FULL shows the charging icon, and
			// every other status shows the uncharged one.
			if (strstatus.equalsIgnoreCase("CHARGING") || strstatus.equalsIgnoreCase("FULL")) {
				imgstatus.setImageResource(R.drawable.status_charge_icon);
			} else {
				imgstatus.setImageResource(R.drawable.status_uncharge_icon);
			}

			int intplugged = ConstantData.btInfo_Data.getPlugged();

			String strplugged = ConstantData.bat_plugged_hashTable.get(String.valueOf(intplugged));

			// Shown as the fallback when neither ConstantData.batterymAH nor a saved string
			// exists.
			txtcrntbattery.setText("Unknown mAH");

			if (ConstantData.batterymAH != null) {
				// Remaining capacity is the rated capacity scaled by the level, for example "3000"
				// at level 40 gives 3000*40/100 = 1200mAH.
				int calulatemAH = Integer.parseInt(ConstantData.batterymAH) * intLevel / 100;
				txtcrntbattery.setText(calulatemAH + "mAH");
			}

			// Checked last, so a saved capacity replaces both the fallback text and the
			// ConstantData value.
			if (!strbattery_details.equalsIgnoreCase("")) {
				get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);

				int calulatemAH = Integer.parseInt(get_battery_details.getBatterymAH()) * intLevel / 100;
				txtcrntbattery.setText(calulatemAH + "mAH");
			}

			txthealth.setText(strhealth);

			txttemperature.setText(strTemperature);
			txtvoltage.setText(strtvoltage);
			txttechonlogy.setText(strtechonlogy);

			txtstatus.setText(strstatus);
			txtplugged.setText(strplugged);

		}

		// Null if the page number matched neither branch.
		return v;
	}
}
