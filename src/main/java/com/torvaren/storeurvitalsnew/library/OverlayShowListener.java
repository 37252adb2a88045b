package com.torvaren.storeurvitalsnew.library;

import android.content.DialogInterface;
import android.view.View;

/**
 * When the overlay dialog appears, hides the overlay view and toggles the button menu.
 */
class OverlayShowListener implements DialogInterface.OnShowListener
{

	final ExpandableMenuOverlay overlay;

    OverlayShowListener(ExpandableMenuOverlay menuOverlay)
    {
        overlay = menuOverlay;
    }
    
    @Override
    public void onShow(DialogInterface dialog)
    {
        overlay.setVisibility(View.INVISIBLE);
        overlay.buttonMenu.toggle();
    }

}
