/**
 * The level map of GameCanvas.levelData: 128 by 128 tiles of 16 world units, row by row along z.
 */
public final class MapTools {
    // One mark for each of the four enemies of Level.activeUnits.
    private static final int[] marks = new int[4];

    private static int markCount;

    public static void init() {
        markCount = 0;
    }

    /**
     * Clears the enemies' marks of the last frame.
     */
    public static void update() {
        // Called each frame before the enemies record their tiles, so only this frame's positions
        // block.
        markCount = 0;
    }

    /**
     * Marks the tile where a live enemy stands this frame, so that nothing steps into it.
     */
    public static void recordPosition(int x, int z) {
        final int tile = tileAt(x, z);
        // Off-map positions and any marks past the fourth are dropped.
        if (tile >= 0 && markCount < marks.length) {
            marks[markCount++] = tile;
        }
    }

    /**
     * The index of the tile at (x, z) in GameCanvas.levelData, or -1, which no tile has, for a
     * point off the map or on a tile an enemy stands on.
     */
    public static int tileAt(int x, int z) {
        if (x < 0 || z < 0 || x >= 2048 || z >= 2048) {
            return -1;
        }
        // 16-unit tiles, 128 to a row. For example, (904, 1480) gives 92 * 128 + 56 = 11832.
        final int tile = (z >> 4 << 7) + (x >> 4);
        // A marked tile reads as -1, so callers treat an enemy's tile like a point off the map.
        for (int i = markCount - 1; i >= 0; i--) {
            if (marks[i] == tile) {
                return -1;
            }
        }
        return tile;
    }

    private MapTools() {}
}
