package com.nornetec.memorygame;

import android.view.View;

/**
 * Reveals the card layout and then tells the menu it is showing.
 */
final class ShowMenuRunnable implements Runnable {
    final MainMenu menu;

    ShowMenuRunnable(MainMenu mainMenu) {
        this.menu = mainMenu;
    }

    @Override
    public final void run() {
        // Visibility changes before the callback, so animateCardLayout sees a visible layout.
        this.menu.cardLayout.setVisibility(View.VISIBLE);
        MainMenu.animateCardLayout(this.menu);
    }
}
