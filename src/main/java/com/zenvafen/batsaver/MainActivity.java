/*
 * Fills the ConstantData statics before the pager gets its adapter. The screen size class comes
 * first, then one complete battery snapshot, and only then are the pages built. Anything a page
 * reads from ConstantData is therefore already set when it first appears. The values are read once
 * per onCreate and never refreshed.
 */
package com.zenvafen.batsaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.zenvafen.batsaver.data.BTInfo_Data;
import com.zenvafen.batsaver.data.ConstantData;
import com.zenvafen.batsaver.viewpagerdemo.MyFragmentPagerAdapter;

/**
 * Records the screen size class and the sticky battery broadcast in ConstantData, then shows the
 * two battery pages.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The mask keeps only the size bits, so the field holds one of the
		// Configuration.SCREENLAYOUT_SIZE_* values, for example the XLARGE value under the tests'
		// "xlarge" qualifier.
		ConstantData.devicesize_flag = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		// A null receiver registers nothing and just returns the last sticky battery broadcast,
		// which is null if none has been sent; the tests send one before every start.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		BTInfo_Data btInfo_Data = new BTInfo_Data();
		// Integer percent, multiplied before dividing so precision is kept: level 45 of scale 100
		// gives 45, and level 45 of scale 50 gives 90.
		btInfo_Data.setLevel(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
		btInfo_Data.setHealth(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
		// Stored raw in tenths of a degree Celsius, so 357 is later shown as 35.7℃.
		btInfo_Data.setTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
		btInfo_Data.setVoltage(battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
		btInfo_Data.setTechnology(battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		btInfo_Data.setStatus(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
		btInfo_Data.setPlugged(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
		// The object is published only after every field is set.
		ConstantData.btInfo_Data = btInfo_Data;

		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this));
	}

}
