/*
 * Callback interface whose single method is passed the int position of a selection.
 */
package com.zenvafen.batsaver.interfaces;

public interface OnSignSelected {
	public void onSignSelected(int position);
}
