/*
 * Exposes a permission name string as Manifest.permission.C2D_MESSAGE within this package.
 */
package com.elveza.gcxq.mi;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.amazonaws.unity.permission.C2D_MESSAGE";
	};
}
