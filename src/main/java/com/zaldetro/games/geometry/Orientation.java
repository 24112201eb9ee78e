/*
 * Sweep axis; SweepEdge compares x for Vertical, y for Horizontal.
 */
package com.zaldetro.games.geometry;

enum Orientation {
    Vertical,
    Horizontal;
}
