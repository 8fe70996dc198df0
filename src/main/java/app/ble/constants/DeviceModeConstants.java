/*
 * Public static byte fields holding mode and type identifiers; none are final, so any code can
 * reassign them.
 */
package app.ble.constants;

/**
 * Device mode identifiers.
 */
public class DeviceModeConstants
{
    public static byte kindTwo = 0x02;
    public static byte typeP = 0x50;
    public static byte typeS = 0x53;
    public static byte modeTwo = 0x02;
    public static byte modeThree = 0x03;
    public static byte modeOne = 0x01;
    /**
     * Holds the same value as modeTwo.
     */
    public static byte modeTwoAlt = 0x02;
    public static byte spare = 0x00;
}
