package com.lanrinia.android.oldcode.parseHome;

import java.io.Serializable;

/**
 * An exclusive label of a post (read by no caller).
 */
public class Exclusive implements Serializable {

}
