/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.zenvafen.batsaver.data;

public class MakedataModel {

}
