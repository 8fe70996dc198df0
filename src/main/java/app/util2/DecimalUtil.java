/*
 * Cuts a float down to c decimal places by scaling it up, truncating it and scaling it back.
 */
package app.util2;

public class DecimalUtil {

    public static float roundToDecimals(float d, int c){
    	int temp = 1;
    	for(int i=0; i<c; i++){
    		temp *= 10;
    	}
    	float tempTemp = (float) temp;
    	float d1 = d*tempTemp;
    	// The int cast drops the fraction toward zero: 2.567 with c=2 gives about 256.7, then 256,
    	// then 2.56.
    	int d2 = (int)d1;
    	float d3 = d2/tempTemp;
    	return d3;
    }
}
