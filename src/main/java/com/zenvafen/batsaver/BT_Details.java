package com.zenvafen.batsaver;

/**
 * The same battery screen as MainActivity, under another name.
 */
public class BT_Details extends MainActivity {

}
