/*
 * Pairs each program's background image with a distance by index: both arrays hold ten entries, so
 * PROGRAMIMGS[i] matches PROGRAMDISTANCE[i].
 */
package com.utils;

import com.landavio.R;

public class ProgramUtility {

	public static int [] PROGRAMIMGS = {R.drawable.bg_jianbuzou,R.drawable.bg_jingzou,R.drawable.bg_kaluliranshao,
		R.drawable.bg_nailimanpao,R.drawable.bg_nailipao,R.drawable.bg_qingbupao,R.drawable.bg_qingmanpao,R.drawable.bg_sanbujiaolian,
		R.drawable.bg_sudunaili,R.drawable.bg_sudutigao};	
	public static double [] PROGRAMDISTANCE= {50,40,60,50,60,30,30,30,70,40};
}
