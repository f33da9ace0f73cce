package com.palantir.utilities;

import java.awt.event.MouseAdapter;

/**
 * One adapter for mouse, motion and wheel events, which MouseAdapter already listens for.
 */
public class FullMouseAdapter extends MouseAdapter {
}
