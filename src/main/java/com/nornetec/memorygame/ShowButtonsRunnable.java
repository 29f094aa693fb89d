/*
 * Makes MainMenu's two mode buttons visible, then calls MainMenu.showModeButtons on the same menu.
 */
package com.nornetec.memorygame;

import android.view.View;

final class ShowButtonsRunnable implements Runnable {
    final MainMenu menu;

    ShowButtonsRunnable(MainMenu mainMenu) {
        this.menu = mainMenu;
    }

    @Override
    public final void run() {
        this.menu.modeButton1.setVisibility(View.VISIBLE);
        this.menu.modeButton2.setVisibility(View.VISIBLE);
        MainMenu.showModeButtons(this.menu);
    }
}
