/*
 * Plain holder for one grid cell: its shown level number and lock state code.
 */
package com.elbenex.quizcarlogo;

public class GridItem{

    Integer number_level;
    Integer lock_level;

    GridItem(Integer _number_level, Integer _lock_level) {
        number_level = _number_level;
        lock_level = _lock_level;
    }
}
