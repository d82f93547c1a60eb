/*
 * Tests the activity under Robolectric with a fixed order in each test. First a sticky battery
 * broadcast is sent and, optionally, details are saved to default SharedPreferences or put in
 * ConstantData strings. Then the activity is started and text, padding and icons on both pages are
 * read. The broadcast must come before the start because onCreate reads it once. Every expected
 * number comes from level 45 of 100.
 */
package com.zenvafen.batsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.batsaver.data.ConstantData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Only the usage strings need clearing; btInfo_Data and devicesize_flag are overwritten by
	 * every onCreate.
	 */
	@After
	public void resetConstantData() {
		ConstantData.standbytime = null;
		ConstantData.talktime = null;
		ConstantData.internet = null;
		ConstantData.music = null;
		ConstantData.video = null;
		ConstantData.batterymAH = null;
	}

	/** Sends the sticky battery broadcast as Android does: level 45 of 100, health good, 35.7℃, 4100 mV, Li-ion. */
	static void sendBattery(int status, int plugged) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 357);
		battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
		battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		battery.putExtra(BatteryManager.EXTRA_STATUS, status);
		battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		// As a sticky broadcast it is returned by registerReceiver(null, …), and each send
		// replaces the one before.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
	}

	static void saveDetails() {
		// commit writes synchronously, so the JSON is stored before the activity starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("battery_details", "{\"standbytime\":\"20\",\"talktime\":\"10\",\"internet\":\"8\","
						+ "\"music\":\"40\",\"video\":\"6\",\"batterymAH\":\"3000\"}")
				.commit();
	}

	/** Starts the activity from the launcher intent, as a user does. */
	static Activity start(Class<? extends MainActivity> activityClass) {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), activityClass);
		// setup() runs create, start, resume and makes the activity visible, so the pager's
		// fragments are attached and their views can be found.
		return Robolectric.buildActivity(activityClass, launcher).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Views from both pages can be found at once because ViewPager's default offscreen limit of 1
	 * keeps the page next to item 0 created.
	 */
	static void assertBothPagesMade(Activity activity) {
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(2, pager.getAdapter().getCount());
		assertNotNull(activity.findViewById(R.id.txtstandby));
		assertNotNull(activity.findViewById(R.id.txthealth));
	}

	@Test
	public void startShowsBothPages() {
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		assertBothPagesMade(start(MainActivity.class));
	}

	@Test
	public void btDetailsShowsTheSameScreen() {
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		assertBothPagesMade(start(BT_Details.class));
	}

	@Test
	public void usageHoursFromSavedDetailsScaleByLevel() {
		saveDetails();
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		Activity activity = start(MainActivity.class);
		assertEquals("9 h", text(activity, R.id.txtstandby));
		assertEquals("4 h", text(activity, R.id.txtphone));
		assertEquals("3 h", text(activity, R.id.txtNetwork));
		assertEquals("18 h", text(activity, R.id.txtMusic));
		assertEquals("2 h", text(activity, R.id.txtVideo));
	}

	@Test
	public void usageHoursFromConstantDataWhenNothingSaved() {
		ConstantData.standbytime = "10";
		ConstantData.talktime = "20";
		ConstantData.internet = "30";
		ConstantData.music = "40";
		ConstantData.video = "50";
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		Activity activity = start(MainActivity.class);
		assertEquals("4 h", text(activity, R.id.txtstandby));
		assertEquals("9 h", text(activity, R.id.txtphone));
		assertEquals("13 h", text(activity, R.id.txtNetwork));
		assertEquals("18 h", text(activity, R.id.txtMusic));
		assertEquals("22 h", text(activity, R.id.txtVideo));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreenPadsRowsAndEnlargesText() {
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		Activity activity = start(MainActivity.class);
		float dimension = activity.getResources().getDimension(R.dimen.text18size);
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimension, activity.getResources().getDisplayMetrics());
		// One row per page, so the padding check covers both pages.
		for (int row : new int[] { R.id.llstandby, R.id.llhealth }) {
			LinearLayout layout = activity.findViewById(row);
			assertEquals(10, layout.getPaddingTop());
			assertEquals(10, layout.getPaddingBottom());
		}
		for (int label : new int[] { R.id.lblvideo, R.id.txtVideo, R.id.lblplugged, R.id.txtplugged }) {
			assertEquals(size, ((TextView) activity.findViewById(label)).getTextSize(), 0.01f);
		}
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void pagesRecreatedBySystemKeepSavedDetails() {
		saveDetails();
		sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		assertEquals("9 h", text(activity, R.id.txtstandby));
		// 3000 mAH × 45 / 100 = 1350.
		assertEquals("1350mAH", text(activity, R.id.txtcrntbattery));
	}

	@Test
	public void statusWhileChargingWithSavedCapacity() {
		saveDetails();
		sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
		Activity activity = start(MainActivity.class);
		assertEquals("Good", text(activity, R.id.txthealth));
		assertEquals("1350mAH", text(activity, R.id.txtcrntbattery));
		assertEquals("35.7\u2103", text(activity, R.id.txttemperature));
		assertEquals("4100mV", text(activity, R.id.txtvoltage));
		assertEquals("Li-ion", text(activity, R.id.txttechonlogy));
		assertEquals("Charging", text(activity, R.id.txtstatus));
		assertEquals("USB", text(activity, R.id.txtplugged));
		assertEquals(R.drawable.status_charge_icon, icon(activity));
	}

	@Test
	public void statusWhileDischargingWithUnknownCapacity() {
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		Activity activity = start(MainActivity.class);
		assertEquals("Discharging", text(activity, R.id.txtstatus));
		assertEquals("Unplugged", text(activity, R.id.txtplugged));
		// With no saved details and a null ConstantData.batterymAH the text reads "Unknown mAH",
		// with a space that the numeric form lacks.
		assertEquals("Unknown mAH", text(activity, R.id.txtcrntbattery));
		assertEquals(R.drawable.status_uncharge_icon, icon(activity));
	}

	@Test
	public void capacityFromConstantDataWhenNothingSaved() {
		ConstantData.batterymAH = "2000";
		sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		// 2000 × 45 / 100 = 900, used only because nothing is saved in preferences.
		assertEquals("900mAH", text(start(MainActivity.class), R.id.txtcrntbattery));
	}

	static int icon(Activity activity) {
		// The Robolectric shadow reports the resource id the drawable was inflated from, so it can
		// be compared with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(R.id.imgstatus)).getDrawable()).getCreatedFromResId();
	}
}
