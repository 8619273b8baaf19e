package com.dradavo.pdr;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
