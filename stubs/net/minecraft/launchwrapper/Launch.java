// Stand-in for LaunchWrapper's Launch: loads the mod, then takes logins (NAME [TOKEN]) from stdin.
// Without LaunchWrapper's class loading Mixin weaves nothing, so this runs the injector itself.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import me.qualavel.azauthmod.AzAuthMod;
import me.qualavel.azauthmod.mixin.MixinServerLoginStart;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.login.client.CPacketLoginStart;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Unlike LaunchWrapper's Launch, which builds a class loader and starts the game, main here
 * initialises the mod, then turns each stdin line into writeUTF strings and feeds them through the
 * packet and the injector.
 */
public class Launch
{
    public static Map<String, Object> blackboard = new HashMap<>();

    public static LaunchClassLoader classLoader = new LaunchClassLoader();

    public static void main(String[] args) throws Exception
    {
	AzAuthMod mod = new AzAuthMod();
	mod.preInit(new FMLPreInitializationEvent("authmod"));
	mod.init(new FMLInitializationEvent());
	Field profile = MixinServerLoginStart.class.getDeclaredField("field_149305_a");
	profile.setAccessible(true);
	Scanner in = new Scanner(System.in);
	while (in.hasNextLine())
	{
	    String[] words = in.nextLine().split(" ");
	    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    DataOutputStream out = new DataOutputStream(bytes);
	    for (String word : words)
	    {
		out.writeUTF(word);
	    }
	    PacketBuffer buf = new PacketBuffer(bytes.toByteArray());
	    CPacketLoginStart packet = new CPacketLoginStart();
	    MixinServerLoginStart injector = new MixinServerLoginStart();
	    try
	    {
		packet.readPacketData(buf);
		profile.set(injector, packet.getProfile());
		injector.readPacketData(buf, new CallbackInfo("readPacketData", false));
		System.out.println(words[0] + " logged in");
	    }
	    catch (IOException e)
	    {
		System.out.println(words[0] + " disconnected: " + e.getMessage());
	    }
	}
    }
}
