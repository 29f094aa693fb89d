/*
 * Handles a tap on a crystal choice. It plays sound 2, copies the tapped view's tag and matching
 * image into the lowest-numbered hidden answer slot and shows that slot, then shows the confirm
 * control once the last hidden slot is filled.
 */
package com.nornetec.memorygame;

import android.view.View;
import android.widget.ImageButton;

final class TileClickListener implements View.OnClickListener {
    final SecondGame game;

    TileClickListener(SecondGame secondGame) {
        this.game = secondGame;
    }

    @Override
    public final void onClick(View view) {
        SecondGame.soundPool.play(this.game.soundIds.get(2), 1.0f, 1.0f, 0, 0, 1.0f);
        int drawableId = CrystalDrawables.getCrystalDrawable((Integer) view.getTag());
        int i = 0;
        ImageButton imageButton = null;
        // Find the first hidden slot and count how many slots are still hidden.
        for (int i2 = this.game.sequenceLength - 1; i2 >= 0; i2--) {
            this.game.slotRow = i2 / 8;
            this.game.slotCol = i2 % 8;
            if (this.game.cardButtons[this.game.slotRow][this.game.slotCol].getVisibility() == View.INVISIBLE) {
                i++;
                imageButton = this.game.cardButtons[this.game.slotRow][this.game.slotCol];
            }
        }
        if (imageButton != null) {
            imageButton.setImageDrawable(this.game.getResources().getDrawable(drawableId));
            imageButton.setTag(view.getTag());
            imageButton.setVisibility(View.VISIBLE);
        }
        // The count i is taken before this fill, so 1 means the slot just filled was the last
        // hidden one. With three slots hidden, the third tap triggers confirm.
        if (i == 1) {
            this.game.setConfirmVisible(true);
        }
    }
}
