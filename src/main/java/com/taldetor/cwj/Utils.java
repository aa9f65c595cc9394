/*
 * Stores the Context given at construction in a private field.
 */
package com.taldetor.cwj;

import android.content.Context;

/**
 * Keeps the application context for the jersey screen.
 */
public class Utils {

	private Context _context;

	// constructor
	public Utils(Context context) {
		this._context = context;
	}
}
