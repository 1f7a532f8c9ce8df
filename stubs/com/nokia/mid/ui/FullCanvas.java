/*
 * Stand-in for Nokia's com.nokia.mid.ui.FullCanvas, which no registry serves.
 * It is a plain MIDP 2.0 Canvas drawn over the whole screen; the game calls
 * nothing else of the Nokia UI API.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    /**
     * Commands can be added here, unlike Nokia's FullCanvas, where addCommand throws.
     */
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
