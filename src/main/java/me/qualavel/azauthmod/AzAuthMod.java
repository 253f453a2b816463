/*
 * Registers the Forge mod and, during pre-initialization, keeps the mod logger and the mod object
 * in static fields so other code can reach them through the static getters.
 */
package me.qualavel.azauthmod;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixins;

@Mod(modid = "authmod", name = "Authentication", version = "1.0.0")
public class AzAuthMod
{
    /**
     * Null until preInit runs, so getLogger callers such as the login check need preInit to have
     * happened first.
     */
    private static Logger logger;
    
    private static AzAuthMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
	Mixins.getConfigs();
	logger = event.getModLog();
	instance = this;
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
    }

    public static Logger getLogger()
    {
	return logger;
    }

    public static AzAuthMod getInstance()
    {
	return AzAuthMod.instance;
    }
}
