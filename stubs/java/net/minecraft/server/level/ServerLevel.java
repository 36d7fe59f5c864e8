// Stand-in for Minecraft 1.20.1 (net.minecraft.server.level): a server-side level with its server and file-backed saved data.
package net.minecraft.server.level;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    /** Where the level's entities other than players are kept between runs. */
    private final File entitiesFile;

    /**
     * @param dataFolder where this level's saved data files go
     */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.entitiesFile = new File(dataFolder, "entities.dat");
        loadEntities();
    }

    /** Adds back the entities saved by saveEntities, each made from its type id and loaded. */
    private void loadEntities() {
        CompoundTag tag;
        try {
            tag = NbtIo.m_128953_(entitiesFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (tag == null) {
            return;
        }
        ListTag list = tag.m_128437_("Entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag saved = list.m_128728_(i);
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(saved.m_128461_("id")));
            Entity entity = type == null ? null : type.m_20615_(this);
            if (entity != null) {
                entity.m_20258_(saved);
                m_7967_(entity);
            }
        }
    }

    /** Writes the entities other than players, with their type id, as the world is saved. */
    public void saveEntities() {
        ListTag list = new ListTag();
        for (Entity e : getEntities()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
            if (!(e instanceof Player) && id != null) {
                CompoundTag saved = e.m_20240_(new CompoundTag());
                saved.m_128359_("id", id.toString());
                list.add(saved);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Entities", list);
        try {
            NbtIo.m_128955_(tag, entitiesFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
