/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.talvavel.dirghdiamond;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.talvavel.dirghdiamond.permission.C2D_MESSAGE";
	}
}
