package com.lanrinia.android.oldcode.parseMenu;

import java.io.Serializable;

/**
 * A section's highlight block in the menu JSON (read by no caller).
 */
public class Highlight implements Serializable {

}
