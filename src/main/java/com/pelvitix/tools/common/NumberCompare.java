/*
 * Three-way long comparison; compare(3, 7) gives -1, and equal values give 0.
 */
package com.pelvitix.tools.common;

public class NumberCompare {
	public static int compare(long first, long second){
		return first < second ? -1 : (first == second ? 0 : 1);
	}
}
