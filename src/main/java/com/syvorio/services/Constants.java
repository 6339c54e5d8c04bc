/*
 * Holds one vendor name and one model name in string arrays.
 */
package com.syvorio.services;

public class Constants {

    public static final String[] AUTHORIZED_VENDOR_LIST = {"infotm"};
    public static final String[] AUTHORIZED_MODEL_LIST = {"p7901a"};
	 
}
