/*
 * Contract for an indicator that follows a ViewPager's page changes, can be bound with an optional
 * starting position, and accepts a further page-change listener.
 */
package com.zenvafen.batsaver.viewpagerdemo;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();
}
