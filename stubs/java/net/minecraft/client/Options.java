// Stand-in for Minecraft 1.20.1 (net.minecraft.client): the client options the mod uses, camera mode and key mappings, kept in memory.
package net.minecraft.client;

public class Options {
    /** keyMappings: Forge's key-mapping registration appends to this array. */
    public KeyMapping[] f_92059_ = new KeyMapping[0];
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
