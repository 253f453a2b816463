/*
 * Adds a token check to the server's reading of the login-start packet. After the original fields
 * are read, one extra string is read and POSTed as JSON to an HTTPS endpoint. Reading succeeds
 * only if the reply names the same user as the packet's profile; otherwise an IOException aborts
 * it, and validateToken turns every failure into false.
 */
package me.qualavel.azauthmod.mixin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import me.qualavel.azauthmod.AzAuthMod;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.login.client.CPacketLoginStart;

import org.apache.commons.io.IOUtils;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CPacketLoginStart.class)
public class MixinServerLoginStart
{
    @Shadow
    private GameProfile field_149305_a;

    /**
     * Runs at the end of the original method, so field_149305_a already holds the profile read
     * from the packet.
     */
    @Inject(method = "readPacketData", at = @At("TAIL"))
    public void readPacketData(PacketBuffer buf, CallbackInfo ci) throws IOException
    {
	// Validate the token.
	if (buf.readableBytes() < 1)
	{
	    throw new IOException("Didn't authenticate");
	}
	String inputToken = buf.func_150789_c(1000);
	if (!validateToken(field_149305_a.getName(), inputToken))
	{
	    throw new IOException("Bad authentication.");
	}
    }

    private static boolean validateToken(String username, String token)
    {
	try
	{
	    // The endpoint comes from the authmod.url system property; a non-https URL fails the cast
	    // below and the outer catch rejects it.
	    URL url = new URL(System.getProperty("authmod.url", "https://auth-server.example/api/auth/verify"));
	    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
	    try
	    {
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("content-type", "application/json");
		conn.setDoOutput(true);

		// Build the body with Gson so the token is escaped properly.
		JsonObject body = new JsonObject();
		body.addProperty("access_token", token);
		conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));

		String resp = new String(IOUtils.toByteArray(conn.getInputStream()), StandardCharsets.UTF_8);
		try
		{
		    JsonObject root = new JsonParser().parse(resp).getAsJsonObject();
		    // Accepts when status is absent or not "error" and username matches the profile name
		    // case-sensitively, e.g. username "Alex" accepts Alex but not alex.
		    if (!root.has("status") || !root.get("status").getAsString().equalsIgnoreCase("error"))
		    {
			if (root.has("username"))
			{
			    return root.get("username").getAsString().equals(username);
			}
		    }
		    return false;
		}
		catch (JsonParseException | ClassCastException ex)
		{
		    AzAuthMod.getLogger().error("Error during authentication", ex);
		    return false;
		}
	    }
	    catch (IOException ex)
	    {
		// An HTTP error status makes getInputStream throw; the error body is judged by the same
		// rules, and an unreadable body rethrows to the outer catch.
		String resp;
		try
		{
		    resp = new String(IOUtils.toByteArray(conn.getErrorStream()), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
		    throw ex;
		}
		JsonObject root = new JsonParser().parse(resp).getAsJsonObject();
		if (!root.has("status") || !root.get("status").getAsString().equalsIgnoreCase("error"))
		{
		    if (root.has("username"))
		    {
			return root.get("username").getAsString().equals(username);
		    }
		}
		return false;
	    }
	}
	catch (Exception e)
	{
	    AzAuthMod.getLogger().error("Error during authentication", e);
	    return false;
	}
    }
}
