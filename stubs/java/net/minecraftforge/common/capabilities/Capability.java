// Stand-in for Minecraft Forge 47 (net.minecraftforge.common.capabilities): a named marker for one kind of attached data.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
