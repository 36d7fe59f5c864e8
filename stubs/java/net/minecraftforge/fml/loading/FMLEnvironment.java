// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.loading): the side this run plays, a client with its integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
