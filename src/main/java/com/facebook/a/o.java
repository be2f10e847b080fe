/*
 * Holds five shared int arrays of resource ids, with one, four, seven, four and two entries.
 */
package com.facebook.a;

// Resource id arrays
public final class o
{
    public static final int[] a= { 2130772007 };
    /**
     * final fixes only the array reference, so any code can still overwrite the elements of these
     * arrays.
     */
    public static final int[] b= {2130772012,
						              2130772013,
						              2130772014,
						              2130772015};  
    public static final int[] c= {2130772000,
						              2130772001,
						              2130772002,
						              2130772003,						                
						              2130772004,
						              2130772005,
						              2130772006
						             };
    public static final int[] d= 
    {
    	2130772008,    		
		2130772009,
		2130772010,
		2130772011 };
    public static final int[] e= {2130772016,2130772017 };
}
