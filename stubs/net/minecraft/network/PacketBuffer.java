// Stand-in for Minecraft's PacketBuffer: a packet's bytes, strings as writeUTF writes them.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class PacketBuffer extends DataInputStream
{
    public PacketBuffer(byte[] data)
    {
	super(new ByteArrayInputStream(data));
    }

    public int readableBytes() throws IOException
    {
	return available();
    }

    // readString
    public String func_150789_c(int maxLength) throws IOException
    {
	String s = readUTF();
	if (s.length() > maxLength)
	{
	    throw new IOException("String too long");
	}
	return s;
    }
}
