// Stand-in for Minecraft 1.20.1 (net.minecraft.core): the offline player UUID, stable for a name.
package net.minecraft.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UUIDUtil {

    /** createOfflinePlayerUUID */
    public static UUID m_235879_(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
