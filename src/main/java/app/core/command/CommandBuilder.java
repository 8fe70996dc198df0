package app.core.command;

/** A command for one device: its payload framed as 02 | payload | XOR of the payload | 03. */
public class CommandBuilder {
    public final String address;
    public final byte[] frame;

    public CommandBuilder(String address, byte[] frame) {
        this.address = address;
        this.frame = frame;
    }

    public static CommandBuilder build(String address, byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = 0x02;
        for (int i = 0; i < payload.length; i++) {
            frame[i + 1] = payload[i];
            frame[payload.length + 1] ^= payload[i];
        }
        frame[payload.length + 2] = 0x03;
        return new CommandBuilder(address, frame);
    }
}
