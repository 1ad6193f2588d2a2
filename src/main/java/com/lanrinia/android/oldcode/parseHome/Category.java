package com.lanrinia.android.oldcode.parseHome;

import java.io.Serializable;

/**
 * A category a post is filed under (read by no caller).
 */
public class Category implements Serializable {

}
