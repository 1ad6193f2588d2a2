package com.lanrinia.android.oldcode.parseMenu;

import java.io.Serializable;

/**
 * An entry of the menu's link list (read by no caller).
 */
public class Link implements Serializable {

}
