/*
 * Single-method callback interface that is handed a SwipeMenu instance through create.
 */
package com.PelvoDex.SchoolTeacher.ui.swipemenu;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
