/*
 * Feeds a ViewPager exactly two MyFragment pages. Both constructors only store the hosting
 * activity, a BT_Details or a MainActivity, and each new fragment receives that activity.
 */
package com.zenvafen.batsaver.viewpagerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvafen.batsaver.BT_Details;
import com.zenvafen.batsaver.MainActivity;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	final int PAGE_COUNT = 2;
	Activity mainActivity;

	public MyFragmentPagerAdapter(FragmentManager fm, BT_Details bt_Details) {
		super(fm);
		mainActivity = bt_Details;
	}

	public MyFragmentPagerAdapter(FragmentManager fm, MainActivity mainActivity) {
		super(fm);
		this.mainActivity = mainActivity;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int page) {
		Fragment fragement = new MyFragment(mainActivity);
		Bundle data = new Bundle();
		// Converts the zero-based index to the one-based page number MyFragment expects, so index
		// 0 becomes page 1 and index 1 becomes page 2.
		data.putInt("current_page", page + 1);
		fragement.setArguments(data);
		return fragement;
	}

}
