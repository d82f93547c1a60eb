/*
 * Callback interface whose single method is passed an int position when an action is performed.
 */
package com.zenvafen.batsaver.interfaces;

public interface OnActionPerformed {
	public void onActionPerformed(int position);

}
