// Stand-in for Minecraft's login start packet.
package net.minecraft.network.login.client;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

import net.minecraft.network.PacketBuffer;

/**
 * Unlike Minecraft's, implements no Packet interface.
 */
public class CPacketLoginStart
{
    private GameProfile field_149305_a;

    public void readPacketData(PacketBuffer buf) throws IOException
    {
	field_149305_a = new GameProfile(buf.func_150789_c(16));
    }

    public GameProfile getProfile()
    {
	return field_149305_a;
    }
}
