// Stand-in for GeckoLib 4: a geometry loaded from its .geo.json; nothing is loaded or drawn here, so it holds nothing.
package software.bernie.geckolib.cache.object;

public final class BakedGeoModel {
}
