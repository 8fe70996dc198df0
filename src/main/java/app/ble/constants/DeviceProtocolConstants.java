/*
 * Public static byte fields naming frame markers, types, subtypes and state codes; none are final.
 */
package app.ble.constants;

/**
 * Frame identifiers and state codes shared across protocol modules.
 */
public class DeviceProtocolConstants
{
    /**
     * Same value as the start byte that FrameParser and PacketParser check, though both compare
     * against literals, so editing this field does not change their parsing.
     */
    public static byte headerMarker = 0x02;
    public static byte typeA = 0x41;
    public static byte typeC = 0x43;
    public static byte typeD = 0x44;
    public static byte subtypeTwo = 0x02;
    public static byte subtypeThree = 0x03;
    public static byte subtypeOne = 0x01;
    public static byte stateTwo = 0x02;
    public static byte stateFour = 0x04;
    public static byte stateFive = 0x05;
    public static byte stateTen = 0x0A;
    public static byte stateEleven = 0x0B;
    public static byte reserved = 0x00;
}
