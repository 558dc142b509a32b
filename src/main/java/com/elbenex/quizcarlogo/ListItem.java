/*
 * Holds one set row: its number, the percent for the bar, and the flag ListAdapter treats true as
 * open.
 */
package com.elbenex.quizcarlogo;

public class ListItem{

    Integer number_level_set;
    Integer percent;
    Boolean lock_set;

    ListItem(Integer _number_level_set, Integer _percent, Boolean _lock_set) {
        number_level_set = _number_level_set;
        percent = _percent;
        lock_set = _lock_set;
    }
}
