// Stand-in for Kongzue DialogV3: told the chosen menu row.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
