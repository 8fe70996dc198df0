/*
 * Single callback that hands an int flag to its implementer.
 */
package com.me;

public interface IPagerDisplay {
	
    void onDisplay(int flag);
}
