/*
 * Looks up the crystal drawable for a zero-based index. RandomTileRunnable and TileClickListener
 * use it to turn a tile's stored tag back into the image to draw, so the tag, not the drawable,
 * carries a tile's identity.
 */
package com.nornetec.memorygame;

public final class CrystalDrawables {
    /** Maps a crystal index (0-11) to its drawable; other values give 0. */
    public static int getCrystalDrawable(int index) {
        // The value starts at 0 so that an index matching no case falls through and gets a
        // resource id of 0 instead of an exception.
        int value = 0;
        // Index n selects crystal n+1, so 5 gives crystal6. RandomTileRunnable only produces 0 to
        // 5, so it only ever uses crystal1 to crystal6.
        switch (index) {
            case 0:
                value = R.drawable.crystal1;
                break;
            case 1:
                value = R.drawable.crystal2;
                break;
            case 2:
                value = R.drawable.crystal3;
                break;
            case 3:
                value = R.drawable.crystal4;
                break;
            case 4:
                value = R.drawable.crystal5;
                break;
            case 5:
                value = R.drawable.crystal6;
                break;
            case 6:
                value = R.drawable.crystal7;
                break;
            case 7:
                value = R.drawable.crystal8;
                break;
            case 8:
                value = R.drawable.crystal9;
                break;
            case 9:
                value = R.drawable.crystal10;
                break;
            case 10:
                value = R.drawable.crystal11;
                break;
            case 11:
                value = R.drawable.crystal12;
                break;
        }
        return value;
    }
}
