/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi;

/** Coordinate systems of the map. */
public enum CoordType {
    /** Baidu's latitude/longitude. */
    BD09LL
}
